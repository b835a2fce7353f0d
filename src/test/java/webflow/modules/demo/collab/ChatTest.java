/*
 * Starts a session server on a free port and drives chat clients against it through their actions,
 * checking the Messages areas.
 */
package webflow.modules.demo.collab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.TextArea;
import java.net.ServerSocket;

import org.junit.Test;

import SharedData.SessionServer;

public class ChatTest {

    static int startServer() throws Exception {
	// Takes a free port from the system, then closes it so the server can bind it.
	ServerSocket free = new ServerSocket(0);
	final int port = free.getLocalPort();
	free.close();
	Thread server = new Thread() {
	    public void run() {
		try {
		    SessionServer.main(new String[] {"" + port});
		} catch (Exception e) {
		    throw new RuntimeException(e);
		}
	    }
	};
	// A daemon thread lets the JVM exit while the server is still running.
	server.setDaemon(true);
	server.start();
	// Gives the server half a second to start listening.
	Thread.sleep(500);
	return port;
    }

    static ChatUserApp app(int port) {
	ChatUserApp app = new ChatUserApp();
	app.getArgs(new String[] {"-server", "localhost", "-port", "" + port, "-type", "socket"});
	app.initialize();
	return app;
    }

    static void say(ChatUserApp app, String line) {
	app.typeField.setText(line);
	app.action(null, "Say");
    }

    static void waitFor(TextArea area, String text) throws InterruptedException {
	// Polls up to 100 times 50 ms, then fails showing the area's text.
	for (int i = 0; i < 100 && !area.getText().contains(text); i++)
	    Thread.sleep(50);
	assertTrue(area.getText(), area.getText().contains(text));
    }

    @Test
    public void membersOfTheChatChannelSeeEachOthersLines() throws Exception {
	int port = startServer();
	ChatUserApp ann = app(port), bob = app(port);
	ann.action(null, "Set Name");
	// Set Name with an empty name field puts this message in the field.
	assertEquals("Need to give a name before \"Set Name\"", ann.nameField.getText());
	ann.nameField.setText("ann");
	ann.action(null, "Set Name");
	bob.nameField.setText("bob");
	bob.action(null, "Set Name");
	// Gives both name settings time to reach the server before any line is said.
	Thread.sleep(300);

	say(ann, "hello");
	waitFor(bob.messageArea, "ann: hello\n");
	say(bob, "hi ann");
	// Each member sees every line, in the order said, as name: text.
	waitFor(ann.messageArea, "ann: hello\nbob: hi ann\n");
	waitFor(bob.messageArea, "ann: hello\nbob: hi ann\n");

	// ChatUserA links, brings the names and may then set its own
	ChatUserA carol = new ChatUserA("localhost", port);
	carol.init();
	// The Set Name button stays off until the DataSocket has brought the names.
	assertTrue(!carol.setNameButton.isEnabled());
	carol.s.start();
	// Waits at most 5 s for the DataSocket thread to end.
	carol.s.join(5000);
	assertTrue(carol.setNameButton.isEnabled());
	assertEquals("ann bob", carol.cf.names.getItem(0) + " " + carol.cf.names.getItem(1));
	carol.nameField.setText("carol");
	carol.action(null, "Set Name");
	Thread.sleep(300);
	carol.typeField.setText("carol here");
	carol.action(null, "Say");
	waitFor(ann.messageArea, "carol: carol here\n");
	waitFor(carol.messageArea, "carol: carol here\n");

	bob.action(null, "SignOff");
	Thread.sleep(300);
	say(ann, "bye");
	waitFor(ann.messageArea, "ann: bye\n");
	// After SignOff, bob gets no further lines.
	assertTrue(!bob.messageArea.getText().contains("bye"));
	carol.cf.dispose();
	carol.dispose();
    }

    @Test
    public void startsWithoutTypeOrSizeOptions() throws Exception {
	int port = startServer();
	ChatUserApp app = new ChatUserApp();
	app.getArgs(new String[] {"-server", "localhost", "-port", "" + port});
	app.initialize();
	// Without -type or size options the client still starts, and its frame is at least its
	// preferred size.
	app.makeFrame(app);
	Frame frame = (Frame) app.getParent();
	assertTrue(frame.getWidth() >= app.getPreferredSize().width && frame.getHeight() >= app.getPreferredSize().height);
	app.nameField.setText("dan");
	app.action(null, "Set Name");
	say(app, "hello");
	waitFor(app.messageArea, "dan: hello\n");
	frame.dispose();
    }
}
