package webflow.backend;

import java.util.Vector;

/** A module's output: hands what is sent to every input port it is joined to. */
public class OutputPort {
    int portID;
    Vector receivers = new Vector();

    public OutputPort(String type) {
	portID = InputPort.register(this);
    }

    public int getPortID() {
	return portID;
    }

    public void connect(InputPort inport) {
	receivers.addElement(inport);
    }

    public boolean isConnected() {
	return !receivers.isEmpty();
    }

    /** Waits while a receiving port is full; dropped when joined to nothing. */
    public void send(Object obj) {
	for (int i = 0; i < receivers.size(); i++) {
	    try {
		((InputPort) receivers.elementAt(i)).queue.put(obj);
	    } catch (InterruptedException e) {
		return;
	    }
	}
    }

    public void destroyPort() {
	receivers.removeAllElements();
	InputPort.ports.remove(Integer.valueOf(portID));
    }
}
