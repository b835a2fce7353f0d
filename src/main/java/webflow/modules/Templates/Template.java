package webflow.modules.Templates;

import java.io.IOException;

import webflow.backend.Module;

/**
 * The base of the modules that a control panel talks to: each line that
 * arrives on the control socket goes to update_value().
 */
public abstract class Template implements Module {
    protected ControlSocket socket;

    public void CreateServerSocket() {
	try {
	    socket = new ControlSocket();
	} catch (IOException e) {
	    System.err.println("Template: no control socket: " + e);
	    return;
	}
	Thread reader = new Thread() {
	    public void run() {
		String line;
		while ((line = socket.readLine()) != null)
		    update_value(line);
	    }
	};
	reader.setDaemon(true);
	reader.start();
    }

    public int getControlPort() {
	return socket.getPort();
    }

    public abstract void update_value(String msg);
}
