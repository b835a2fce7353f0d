package webflow.frontend.WFtree;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Test;

import webflow.backend.Module;
import webflow.frontend.WebEditor;

/**
 * Opens the editor's palette, checks its rows, then compiles a new module into the test class
 * folder and checks that Refresh Modules shows it.
 */
public class PaletteScrollTreeViewTest {

    /**
     * Reads the rows on the Swing event thread and joins them with spaces.
     */
    static String rows(final JTree tree) throws Exception {
	final StringBuffer rows = new StringBuffer();
	SwingUtilities.invokeAndWait(new Runnable() {
	    public void run() {
		for (int i = 0; i < tree.getRowCount(); i++)
		    rows.append(tree.getPathForRow(i).getLastPathComponent()).append(' ');
	    }
	});
	return rows.toString().trim();
    }

    @Test
    public void paletteShowsTheModulesAndRefreshPicksUpANewOne() throws Exception {
	WebEditor editor = new WebEditor();
	editor.setVisible(true);
	PaletteScrollTreeView palette = (PaletteScrollTreeView) editor.getComponent(0);
	// Names sort case by case, so uppercase comes first: Source precedes readFile and writeFile.
	// Templates is absent, as Template is abstract and ControlSocket is no Module, and readFolder
	// drops folders left with no module.
	assertEquals("modules QuantumSimulations EditFile FileBrowser Test Proc Sink Source readFile writeFile",
		rows(palette.myScrollTreePanel.tree));

	// a new module class in a folder of the class path
	File classes = new File(PaletteScrollTreeViewTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
	// The source sits in a temporary folder; only its class file goes onto the class path.
	File source = new File(Files.createTempDirectory("module").toFile(), "webflow/modules/Extra/Echo.java");
	source.getParentFile().mkdirs();
	Files.write(source.toPath(), ("package webflow.modules.Extra;\n"
		+ "public class Echo implements webflow.backend.Module {\n"
		+ "    public webflow.backend.MetaModule initialize() { return null; }\n"
		+ "    public void run() {}\n    public void stop() {}\n    public void destroy() {}\n}\n").getBytes());
	String modules = new File(Module.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
	// The main classes are on the compile path so Module resolves; 0 means success.
	assertEquals(0, javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null,
		"-cp", modules, "-d", classes.getPath(), source.getPath()));
	try {
	    Component refresh = palette.ab.component();
	    refresh.dispatchEvent(new ActionEvent(refresh, ActionEvent.ACTION_PERFORMED, "Refresh Modules"));
	    // Extra sorts ahead of QuantumSimulations; Echo's initialize() is never run, since
	    // isModule() loads classes without initializing them.
	    assertEquals("modules Extra Echo QuantumSimulations EditFile FileBrowser Test Proc Sink Source readFile writeFile",
		    rows(palette.myScrollTreePanel.tree));
	} finally {
	    // Deletes the class, then its now empty folder, so a later run sees the original list.
	    new File(classes, "webflow/modules/Extra/Echo.class").delete();
	    new File(classes, "webflow/modules/Extra").delete();
	    editor.dispose();
	}
    }
}
