/*
 * Runs chains of test modules through ModuleManager and checks what comes out. The first test runs
 * the manager in a separate JVM with Source, Proc and Sink and reads its standard output; the
 * others build chains in this JVM with start(), which adds, connects and starts the modules in the
 * order given.
 */
package webflow.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;

import org.junit.Test;

import webflow.modules.Templates.ControlSocket;
import webflow.modules.Templates.Template;

public class ModuleManagerTest {

    @Test
    public void sourceProcSinkChainPrintsTheProcessedLine() throws Exception {
	String classes = new File(ModuleManager.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
	// The child JVM uses this test's own class location as its class path; its standard error is
	// discarded.
	Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classes,
		"webflow.backend.ModuleManager", "webflow.modules.Test.Source", "webflow.modules.Test.Proc",
		"webflow.modules.Test.Sink").redirectError(ProcessBuilder.Redirect.DISCARD).start();
	try {
	    BufferedReader lines = new BufferedReader(new InputStreamReader(p.getInputStream()));
	    String line = lines.readLine();
	    // Skips other output for up to 10000 lines until Sink's line appears.
	    for (int i = 0; i < 10000 && !line.startsWith("1in received"); i++)
		line = lines.readLine();
	    assertEquals("1in received: Hello world!. <-- processed(0)", line);
	} finally {
	    p.destroy();
	}
    }

    @Test
    public void writeFileWritesTheNextStringToTheFileItIsGiven() throws Exception {
	ModuleManager manager = start("webflow.modules.Test.Source", "webflow.modules.Test.writeFile");
	File file = File.createTempFile("written", ".txt");
	// Deleting the file lets the loop below tell when writeFile has created and filled it.
	file.delete();
	// Element 1 is writeFile, the second module added.
	ControlSocket control = new ControlSocket("localhost",
		((Template) manager.modules.elementAt(1)).getControlPort());
	control.send("FILENAME" + file.getPath());
	// Waits up to 100 times 100 ms, 10 s in all.
	for (int i = 0; i < 100 && !(file.exists() && file.length() > 0); i++)
	    Thread.sleep(100);
	// a later name that cannot be opened leaves the earlier file as it is
	control.send("FILENAME" + file.getPath() + "/none");
	Thread.sleep(1500);
	control.stop();
	assertEquals("Hello world!", new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void unknownModuleClassIsRefused() {
	// add() returns null when the class cannot be loaded.
	assertNull(new ModuleManager().add("webflow.modules.Test.NoSuchModule"));
    }

    static ModuleManager start(String... classNames) {
	ModuleManager manager = new ModuleManager();
	// A null return from add() is not checked here.
	for (String name : classNames)
	    manager.add(name);
	manager.connect();
	manager.start();
	return manager;
    }
}
