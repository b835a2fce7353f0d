package webflow.frontend.WFtree;

import java.util.Vector;

import webflow.frontend.ModuleTreeItem;

/** The node of a ModuleTreeItem, with a node for each of its children. */
public class ModuleTreeNode extends TreeNode {
    public ModuleTreeNode(ModuleTreeItem item) {
	super(item);
	Vector children = item.getChildren();
	for (int i = 0; i < children.size(); i++)
	    add(new ModuleTreeNode((ModuleTreeItem) children.elementAt(i)));
    }
}
