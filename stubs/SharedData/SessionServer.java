// Part of a small replacement for the shared-data collaboration toolkit
// and its server (no registry serves it): the server that relays the data
// of each channel between the members of a session, and tells who is in
// the chat (the line NAMES).
// usage: SessionServer <port>
package SharedData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

public class SessionServer implements Runnable {
    static Vector members = new Vector();

    Socket link;
    PrintWriter out;
    String session, name;
    Vector channels = new Vector();

    SessionServer(Socket link) {
	this.link = link;
    }

    public static void main(String[] args) throws IOException {
	ServerSocket server = new ServerSocket(Integer.parseInt(args[0]));
	System.out.println("SessionServer: listening on port " + server.getLocalPort());
	while (true)
	    new Thread(new SessionServer(server.accept())).start();
    }

    public void run() {
	try {
	    BufferedReader in = new BufferedReader(new InputStreamReader(link.getInputStream()));
	    out = new PrintWriter(link.getOutputStream(), true);
	    String line;
	    while ((line = in.readLine()) != null) {
		String[] f = line.split("\t", 3);
		if (f[0].equals("JOIN")) {
		    session = f[1];
		    name = f[2];
		    members.addElement(this);
		} else if (f[0].equals("CHANNEL")) {
		    channels.addElement(f[1]);
		} else if (f[0].equals("LEAVECHANNEL")) {
		    channels.removeElement(f[1]);
		} else if (f[0].equals("SEND")) {
		    relay(f[1], f[2]);
		} else if (f[0].equals("NAMES")) {
		    out.println(names());
		}
	    }
	} catch (IOException e) {
	}
	members.removeElement(this);
	try {
	    link.close();
	} catch (IOException e) {
	}
    }

    void relay(String channel, String text) {
	synchronized (members) {
	    for (int i = 0; i < members.size(); i++) {
		SessionServer member = (SessionServer) members.elementAt(i);
		if (member.session.equals(session) && member.channels.contains(channel))
		    member.out.println("DATA\t" + channel + "\t" + name + "\t" + text);
	    }
	}
    }

    static String names() {
	StringBuffer line = new StringBuffer("NAMES");
	synchronized (members) {
	    for (int i = 0; i < members.size(); i++)
		line.append("\t").append(((SessionServer) members.elementAt(i)).name);
	}
	return line.toString();
    }
}
