package webflow.backend;

import java.util.Vector;

/** What a module tells of itself: the IDs of its ports, in order. */
public class MetaModule {
    Vector portIDs = new Vector();

    public MetaModule(String name) {
    }

    public void putPortID(int portID) {
	portIDs.addElement(Integer.valueOf(portID));
    }
}
