/*
 * Module with one String output port whose run loop prints a status line and then sends the same
 * greeting string twice on each pass, repeating with no exit from the loop.
 */
package webflow.modules.Test;

import webflow.backend.MetaModule;
import webflow.backend.Module;
import webflow.backend.OutputPort;

public class Source implements Module {
    OutputPort outport;
    String str;

    public MetaModule initialize() {
	// create new OutputPort and register its PortID
	MetaModule metamodule = new MetaModule("mm");

	outport = new OutputPort("String");
	metamodule.putPortID(outport.getPortID());

	return metamodule;
    }

    public void run() {
	while (true) {
	    System.out.println("Source is running...");

	    str = "Hello world!";
	    outport.send(str);

	    str = "Hello world!";
	    outport.send(str);
	}
    }
    public void destroy() {
	outport.destroyPort();
    }

    public void stop() {
    }
}
