package webflow.backend;

import java.util.Vector;

/** What a module tells of itself: its name and the IDs of its ports, in order. */
public class MetaModule {
    String name;
    Vector portIDs = new Vector();

    public MetaModule(String name) {
	this.name = name;
    }

    public void putPortID(int portID) {
	portIDs.addElement(Integer.valueOf(portID));
    }
}
