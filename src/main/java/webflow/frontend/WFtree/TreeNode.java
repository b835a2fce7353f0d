package webflow.frontend.WFtree;

import javax.swing.tree.DefaultMutableTreeNode;

/** A node of the trees that the front end shows. */
public class TreeNode extends DefaultMutableTreeNode {
    public TreeNode(Object userObject) {
	super(userObject);
    }
}
