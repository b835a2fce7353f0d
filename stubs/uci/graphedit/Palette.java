// Stand-in for the graph-editing library's Palette (no registry serves that
// library): a Panel that builds itself through defineButtons() and
// definePanel(), once, before it is first shown.
package uci.graphedit;

import java.awt.Panel;
import java.util.Vector;

public abstract class Palette extends Panel {
    int rows;
    boolean defined = false;

    public Palette(int rows, int columns, String name) {
	this.rows = rows;
    }

    public abstract Vector defineButtons();

    public abstract void definePanel();

    public int rows() {
	return rows;
    }

    public void rows(int rows) {
	this.rows = rows;
    }

    public void addNotify() {
	if (!defined) {
	    defined = true;
	    defineButtons();
	    definePanel();
	}
	super.addNotify();
    }
}
