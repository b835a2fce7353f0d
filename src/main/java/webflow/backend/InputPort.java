package webflow.backend;

import java.util.Hashtable;
import java.util.concurrent.ArrayBlockingQueue;

/** A module's input: keeps the few objects sent to it until the module receives them. */
public class InputPort {
    // every port, input or output, by its ID
    static Hashtable ports = new Hashtable();
    private static int lastPortID = 0;

    int portID;
    ArrayBlockingQueue queue = new ArrayBlockingQueue(4);

    public InputPort(String type) {
	portID = register(this);
    }

    static synchronized int register(Object port) {
	lastPortID++;
	ports.put(Integer.valueOf(lastPortID), port);
	return lastPortID;
    }

    public int getPortID() {
	return portID;
    }

    /** Waits for the next object sent to this port. */
    public Object receive() {
	try {
	    return queue.take();
	} catch (InterruptedException e) {
	    return null;
	}
    }

    public void destroyPort() {
	ports.remove(Integer.valueOf(portID));
    }
}
