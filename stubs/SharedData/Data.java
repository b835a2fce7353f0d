// Part of a small replacement for the shared-data collaboration toolkit
// and its server (no registry serves it): a line of text sent on a channel, with
// the name of its sender once it arrives.
package SharedData;

public class Data {
    String text, sender;

    public Data(String text) {
	this.text = text;
    }

    public void setPriority(int priority) {      // the server relays every line alike
    }

    public String getText() {
	return text;
    }

    public String getSender() {
	return sender;
    }
}
