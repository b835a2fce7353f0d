package webflow.modules.Templates;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A module's control socket, a line of text at a time: the module's end
 * listens and takes one control at a time, the control's end links to it.
 */
public class ControlSocket {
    ServerSocket server;
    Socket link;
    BufferedReader in;
    PrintWriter out;

    /** The module's end, listening on a free port. */
    public ControlSocket() throws IOException {
	server = new ServerSocket(0);
    }

    /** The control's end, linked to a module's control port. */
    public ControlSocket(String host, int port) throws IOException {
	open(new Socket(host, port));
    }

    void open(Socket s) throws IOException {
	if (link != null)
	    link.close();
	link = s;
	in = new BufferedReader(new InputStreamReader(s.getInputStream()));
	out = new PrintWriter(s.getOutputStream(), true);
    }

    public int getPort() {
	return server.getLocalPort();
    }

    /** The next line; the module's end waits for the next control when one closes. null once stopped. */
    public String readLine() {
	while (true) {
	    try {
		if (in == null)
		    open(server.accept());
		String line = in.readLine();
		if (line != null)
		    return line;
	    } catch (IOException e) {
	    }
	    if (server == null || server.isClosed())
		return null;
	    in = null;
	}
    }

    public void send(String line) {
	if (out != null)
	    out.println(line);
    }

    public void stop() {
	try {
	    if (link != null)
		link.close();
	    if (server != null)
		server.close();
	} catch (IOException e) {
	    System.err.println("ControlSocket: " + e);
	}
    }
}
