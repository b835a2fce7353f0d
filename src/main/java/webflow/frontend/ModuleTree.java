package webflow.frontend;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import webflow.backend.Module;

/**
 * The modules under webflow/modules on the class path: a folder per
 * package, a leaf per class that implements Module and is not abstract.
 */
public class ModuleTree {
    Vector items;

    public ModuleTree() {
	readModules();
    }

    /** All the items, the root first. */
    public Vector getItems() {
	return items;
    }

    /** Reads the modules again from the class path. */
    public void readModules() {
	Vector found = new Vector();
	ModuleTreeItem root = new ModuleTreeItem("modules");
	found.addElement(root);
	try {
	    Enumeration dirs = getClass().getClassLoader().getResources("webflow/modules");
	    while (dirs.hasMoreElements()) {
		URL url = (URL) dirs.nextElement();
		if (url.getProtocol().equals("file"))
		    readFolder(root, new File(url.toURI()), "webflow.modules", found);
	    }
	} catch (Exception e) {
	    System.err.println("ModuleTree: cannot read the modules: " + e);
	}
	items = found;
    }

    void readFolder(ModuleTreeItem folder, File dir, String pkg, Vector found) {
	String[] names = dir.list();
	Arrays.sort(names);
	for (int i = 0; i < names.length; i++) {
	    File f = new File(dir, names[i]);
	    if (f.isDirectory()) {
		ModuleTreeItem sub = child(folder, names[i]);
		if (sub == null) {
		    sub = new ModuleTreeItem(names[i]);
		    folder.children.addElement(sub);
		    found.addElement(sub);
		}
		readFolder(sub, f, pkg + "." + names[i], found);
		if (sub.children.isEmpty()) {      // no module in it
		    folder.children.removeElement(sub);
		    found.removeElement(sub);
		}
	    } else if (names[i].endsWith(".class") && names[i].indexOf('$') < 0) {
		String name = names[i].substring(0, names[i].length() - 6);
		if (isModule(pkg + "." + name)) {
		    ModuleTreeItem leaf = new ModuleTreeItem(name);
		    folder.children.addElement(leaf);
		    found.addElement(leaf);
		}
	    }
	}
    }

    // a package may stand in more than one folder of the class path
    static ModuleTreeItem child(ModuleTreeItem folder, String name) {
	for (int i = 0; i < folder.children.size(); i++) {
	    ModuleTreeItem item = (ModuleTreeItem) folder.children.elementAt(i);
	    if (item.name.equals(name))
		return item;
	}
	return null;
    }

    boolean isModule(String className) {
	try {
	    Class c = Class.forName(className, false, getClass().getClassLoader());
	    return Module.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers());
	} catch (Throwable e) {
	    System.err.println("ModuleTree: cannot load " + className + ": " + e);
	    return false;
	}
    }
}
