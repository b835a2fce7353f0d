/*
 * Wraps a JTree in a scroll pane and opens every row, both when built and after refresh() swaps in
 * a new root.
 */
package webflow.frontend.WFtree;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/** A scrolling view of a tree of TreeNodes, shown all open. */
public class ActiveScrollTree {
    JTree tree;
    JScrollPane pane;

    public ActiveScrollTree(TreeNode root, int w, int h, Frame frame) {
	tree = new JTree(root);
	pane = new JScrollPane(tree);
	pane.setSize(w, h);
	expand();
    }

    public Component component() {
	return pane;
    }

    public void refresh(TreeNode root) {
	tree.setModel(new DefaultTreeModel(root));
	expand();
    }

    /**
     * getRowCount() is read on each pass and grows as rows open, so nested folders open too: a
     * root with one folder holding one leaf goes from 2 rows to 3.
     */
    void expand() {
	for (int i = 0; i < tree.getRowCount(); i++)
	    tree.expandRow(i);
    }
}
