package webflow.modules.Test;

import webflow.backend.InputPort;
import webflow.backend.MetaModule;
import webflow.backend.Module;
import webflow.backend.OutputPort;

// TEST MODULES FOR CORE DEMO

//append a "processed" marker to the input and send it on
public class Proc implements Module {
	InputPort inport;
	OutputPort outport;
	String str;

	public MetaModule initialize() {
		// create new OutputPort and InputPort and register their PortIDs
		MetaModule metamodule = new MetaModule("mm");

		outport = new OutputPort("String");
		metamodule.putPortID(outport.getPortID());

		inport = new InputPort("String");
		metamodule.putPortID(inport.getPortID());

		return metamodule;
	}

	public void run() {
		int num = 0;
		while (true) {
			System.out.println("Proc is running");
			str = (String) inport.receive();

			outport.send(str + ". <-- processed(" + num + ")");
		}
	}
	public void destroy() {
		outport.destroyPort();
		inport.destroyPort();
	}

	public void stop() {
	}

}
