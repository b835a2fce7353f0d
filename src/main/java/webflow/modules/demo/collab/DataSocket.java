/*
 * Links to the chat server on its own thread, asks for the names, and passes them to the
 * ChatUserA.
 */
package webflow.modules.demo.collab;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * ChatUserA's link to the chat server: asks who is in the chat, shows
 * the names, and lets the user set a name.
 */
public class DataSocket extends Thread implements ChatDebugFlags
{
    String host;
    int port;
    ChatUserA user;

    public DataSocket(String host, int port, ChatUserA user){
        this.host = host;
        this.port = port;
        this.user = user;
    }

    public void run(){
        try{
            Socket link = new Socket(host, port);
            PrintWriter out = new PrintWriter(link.getOutputStream(), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(link.getInputStream()));
            out.println("NAMES");
            // The answer is one line of tab-separated fields; the link closes once it is read.
            String[] names = in.readLine().split("\t");
            link.close();
            user.hostname = host;
            user.hostport = port;
            // The first field is dropped: a reply of x, ann and bob separated by tabs leaves {ann,
            // bob}.
            String[] list = new String[names.length - 1];
            System.arraycopy(names, 1, list, 0, list.length);
            user.showNames(list);
            user.enable_but();
        }
        catch(Exception e){
            System.err.println("DataSocket: cannot link to the chat server "
                               + host + ":" + port + ": " + e);
        }
    }
}
