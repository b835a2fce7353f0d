package webflow.frontend;

import java.util.Vector;

/** A folder or a module of the ModuleTree. */
public class ModuleTreeItem {
    String name;
    Vector children = new Vector();

    public ModuleTreeItem(String name) {
	this.name = name;
    }

    public Vector getChildren() {
	return children;
    }

    public String toString() {
	return name;
    }
}
