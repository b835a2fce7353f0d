/*
 * Shows a directory field, a DirTree of that directory's listing and a file field, linked to a
 * module's control port from a thread of its own. Pressing Enter in the directory field sends
 * SWING_REQ followed by the field's text, and run() hands each answer to the tree. Senders go
 * through waitUntilSocketReady(), since socket stays null until run() has linked.
 */
package webflow.frontend.ModuleControls;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import webflow.modules.Templates.ControlSocket;

/**
 * The FileBrowser module's control panel: lists a directory of the
 * module's host and sends the file chosen in it to the module.
 * usage: controls3 <host> <control port>
 */
public class controls3 extends JFrame implements Runnable
{
	String host;
	int port;
	ControlSocket socket;
	selectedFile directory, file;
	DirTree tree;

	public controls3(String host, int port)
	{
		super("File Browser");
		this.host = host;
		this.port = port;
		directory = new selectedFile("", 30, "directory", this);
		file = new selectedFile("", 30, "file", this);
		tree = new DirTree();
		// Both fields get the tree's mouse events.
		tree.addMouseListener(directory);
		tree.addMouseListener(file);
		directory.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				waitUntilSocketReady().send("SWING_REQ" + directory.getText());
			}
		});
		getContentPane().add(directory, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(tree), BorderLayout.CENTER);
		getContentPane().add(file, BorderLayout.SOUTH);
		setSize(500, 400);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		// Linking runs off the constructor's thread, so the window can show before the module
		// answers.
		new Thread(this).start();
	}

	/** Links to the module, then shows each listing that it answers with. */
	public void run()
	{
		try {
			ControlSocket s = new ControlSocket(host, port);
			s.send("_make_connection");
			// Setting socket under the lock, with notifyAll(), wakes every caller blocked in
			// waitUntilSocketReady().
			synchronized (this) {
				socket = s;
				notifyAll();
			}
		} catch (IOException e) {
			System.err.println("controls3: cannot link to " + host + ":" + port + ": " + e);
			System.exit(1);
		}
		String dir;
		// Each answer is a directory line, a count line, then that many listing lines; a null line
		// ends the loop.
		while ((dir = socket.readLine()) != null)
		{
			final String d = dir;
			final String[] lines = new String[Integer.parseInt(socket.readLine())];
			for (int i = 0; i < lines.length; i++)
				lines[i] = socket.readLine();
			// The tree is changed on the Swing event thread, from final copies of the answer.
			SwingUtilities.invokeLater(new Runnable() {
				public void run()
				{
					tree.setListing(d, lines);
				}
			});
		}
	}

	public synchronized ControlSocket waitUntilSocketReady()
	{
		// Rechecks after each wake, since wait() can return before socket is set; an interrupt
		// just waits again.
		while (socket == null)
		{
			try {
				wait();
			} catch (InterruptedException e) {
			}
		}
		return socket;
	}

	public static void main(String[] args)
	{
		new controls3(args[0], Integer.parseInt(args[1])).setVisible(true);
	}
}
