/*
 * Module with one String input port whose run loop takes each value from that port and prints it,
 * with the same prefix, to both standard output and standard error, without ever leaving the loop.
 */
package webflow.modules.Test;

import webflow.backend.InputPort;
import webflow.backend.MetaModule;
import webflow.backend.Module;

public class Sink implements Module {
    InputPort inport;
    String str;

    public MetaModule initialize() {
	// create new InputPort and register its PortID
	MetaModule metamodule = new MetaModule("mm");

	inport = new InputPort("String");
	metamodule.putPortID(inport.getPortID());

	return metamodule;
    }

    public void run() {
	while (true) {
	    str = (String) inport.receive();
	    System.out.println("1in received: " + str);
	    System.err.println("1in received: " + str);
	}
    }
    public void destroy() {
	inport.destroyPort();
    }

    public void stop() {
    }
}
