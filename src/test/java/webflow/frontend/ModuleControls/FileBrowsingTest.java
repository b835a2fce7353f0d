/*
 * Joins FileBrowser, EditFile and Collector through ModuleManager once for the whole class, then
 * drives FileBrowser over its control port, first directly and then through the controls3 window.
 * Collector.got is static, so each test polls the descriptors that reach the end of the chain;
 * edited.log gathers each path that EditFile hands to the editor script.
 */
package webflow.frontend.ModuleControls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import webflow.backend.InputPort;
import webflow.backend.MetaModule;
import webflow.backend.Module;
import webflow.backend.ModuleManager;
import webflow.modules.QuantumSimulations.WFFileDescriptor;
import webflow.modules.Templates.ControlSocket;
import webflow.modules.Templates.Template;

/** FileBrowser, then EditFile, then a Collector of the descriptors EditFile hands on. */
public class FileBrowsingTest {
    static File dir, edited;
    static int browserPort;

    /**
     * The chain's last module: turns each descriptor into directory|name|host|attribute.
     */
    public static class Collector implements Module {
	/**
	 * Holds up to 10 entries; tests poll with a 10 s limit.
	 */
	static ArrayBlockingQueue got = new ArrayBlockingQueue(10);
	InputPort inport;

	public MetaModule initialize() {
	    MetaModule mm = new MetaModule("mm");
	    inport = new InputPort("WFFileDescriptor");
	    mm.putPortID(inport.getPortID());
	    return mm;
	}

	public void run() {
	    while (true) {
		WFFileDescriptor d = (WFFileDescriptor) inport.receive();
		got.add(d.getFileDirectory() + "|" + d.getFileName() + "|" + d.getFileHost() + "|" + d.getFileAttribute());
	    }
	}

	public void stop() {
	}

	public void destroy() {
	}
    }

    @BeforeClass
    public static void startModules() throws Exception {
	dir = Files.createTempDirectory("browse").toFile();
	new File(dir, "GAMESS").mkdir();
	// The space in the name checks that the whole name after the time is kept.
	new File(dir, "GAMESS/my input.inp").createNewFile();
	new File(dir, "plain.txt").createNewFile();
	edited = new File(dir, "edited.log");
	File editor = new File(dir, "editor.sh");
	// The editor script appends its first argument, one line per call, to edited.log.
	Files.write(editor.toPath(), ("#!/bin/sh\necho \"$1\" >> '" + edited + "'\n").getBytes());
	editor.setExecutable(true);

	ModuleManager manager = new ModuleManager();
	browserPort = ((Template) manager.add("webflow.modules.QuantumSimulations.FileBrowser")).getControlPort();
	Template edit = (Template) manager.add("webflow.modules.QuantumSimulations.EditFile");
	manager.add(Collector.class.getName());
	manager.connect();
	manager.start();
	// EditFile is sent DISP with localhost, then, half a second later, EDIT with the script's
	// path.
	ControlSocket control = new ControlSocket("localhost", edit.getControlPort());
	control.send("DISPlocalhost");
	Thread.sleep(500);
	control.send("EDIT" + editor);
	control.stop();
    }

    @Test
    public void fileBrowserListsAndSendsTheChosenFileOnToTheEditor() throws Exception {
	ControlSocket control = new ControlSocket("localhost", browserPort);
	control.send("SWING_REQ" + dir);
	// A listing answer starts with the directory, then the count of lines that follow.
	assertEquals(dir.getPath(), control.readLine());
	String listing = "";
	for (int n = Integer.parseInt(control.readLine()); n > 0; n--)
	    listing += control.readLine() + "\n";
	// A name in a listing line follows a space, hence the leading blank in each check.
	assertTrue(listing, listing.contains(" GAMESS\n") && listing.contains(" plain.txt\n"));

	// For a missing directory the test expects two lines: total xx, then NotFound.
	control.send("SWING_REQ" + dir + "/missing");
	assertEquals(dir + "/missing", control.readLine());
	assertEquals("2", control.readLine());
	assertEquals("total xx", control.readLine());
	assertEquals("NotFound", control.readLine());

	control.send("SWING_REPLY" + dir + "/GAMESS/my input.inp");
	// The directory keeps its trailing slash; the test expects attribute GAMESS for a file under
	// GAMESS and default elsewhere, with host local.
	assertEquals(dir + "/GAMESS/|my input.inp|local|GAMESS", Collector.got.poll(10, TimeUnit.SECONDS));
	control.send("SWING_REPLY" + dir + "/plain.txt");
	assertEquals(dir + "/|plain.txt|local|default", Collector.got.poll(10, TimeUnit.SECONDS));
	control.stop();
	// The editor was run with the chosen file's full path.
	assertTrue(new String(Files.readAllBytes(edited.toPath())).contains(dir + "/plain.txt\n"));
    }

    @Test
    public void controlsListADirectoryAndSendTheFileDoubleClicked() throws Exception {
	final controls3 c = new controls3("localhost", browserPort);
	c.setVisible(true);
	// Blocks until the window has linked, so the request below is not lost.
	c.waitUntilSocketReady();
	c.directory.setText(dir + "/GAMESS");
	// Fires the field's action listener, which sends SWING_REQ for dir/GAMESS.
	c.directory.postActionEvent();
	// Polls up to 10 s until at least four rows show; the test expects my input.inp at row 3.
	for (int i = 0; i < 100 && c.tree.getRowCount() < 4; i++)
	    Thread.sleep(100);
	assertEquals("my input.inp", c.tree.getPathForRow(3).getLastPathComponent().toString());

	// The double click is built at row 3's bounds and dispatched on the event thread.
	SwingUtilities.invokeAndWait(new Runnable() {
	    public void run() {
		Rectangle r = c.tree.getRowBounds(3);
		c.tree.dispatchEvent(new MouseEvent(c.tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
			r.x + 5, r.y + 5, 2, false));
	    }
	});
	assertEquals("my input.inp", c.file.getText());
	assertEquals(dir + "/GAMESS", c.directory.getText());
	assertEquals(dir + "/GAMESS/|my input.inp|local|GAMESS", Collector.got.poll(10, TimeUnit.SECONDS));
	assertTrue(new String(Files.readAllBytes(edited.toPath())).contains(dir + "/GAMESS/my input.inp\n"));
	c.socket.stop();
	c.dispose();
    }
}
