// Part of a small replacement for the shared-data collaboration toolkit
// and its server (no registry serves it): a session, linked to the SessionServer
// once its client joins; hands the data that arrives to its channels.
package SharedData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Hashtable;

public class Session implements Manageable, Runnable {
    String host, name;
    int port;
    Socket link;
    BufferedReader in;
    PrintWriter out;
    Hashtable channels = new Hashtable();

    Session(String host, int port, String name) {
	this.host = host;
	this.port = port;
	this.name = name;
    }

    public void join(Client client) throws IOException {
	link = new Socket(host, port);
	in = new BufferedReader(new InputStreamReader(link.getInputStream()));
	out = new PrintWriter(link.getOutputStream(), true);
	out.println("JOIN\t" + name + "\t" + client.getName());
	Thread reader = new Thread(this);
	reader.setDaemon(true);
	reader.start();
    }

    public void leave(Client client) throws IOException {
	link.close();
    }

    public void run() {
	try {
	    String line;
	    while ((line = in.readLine()) != null) {
		String[] f = line.split("\t", 4);
		Channel channel = (Channel) channels.get(f[1]);
		if (f[0].equals("DATA") && channel != null && channel.consumer != null) {
		    Data data = new Data(f[3]);
		    data.sender = f[2];
		    channel.consumer.dataReceived(data);
		}
	    }
	} catch (IOException e) {
	}
    }
}
