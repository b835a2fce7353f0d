package webflow.frontend;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import webflow.frontend.WFtree.PaletteScrollTreeView;

/** The front end's window, with the palette of the modules. */
public class WebEditor extends Frame implements UserInterfaceDebug {
    PaletteScrollTreeView palette;

    public WebEditor() {
	super("WebFlow Editor");
	palette = new PaletteScrollTreeView(this, new ModuleTree(), 400, 300, this);
	add(palette);
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		System.exit(0);
	    }
	});
	pack();
    }

    /** Lays the window out again. */
    public void refresh() {
	validate();
	repaint();
    }

    public static void main(String[] args) {
	new WebEditor().setVisible(true);
    }
}
