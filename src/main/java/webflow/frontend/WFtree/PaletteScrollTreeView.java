/*
 * Shows a module tree in a scrollable panel with a refresh button below it, as a palette for the
 * editor. The tree root comes either straight from the caller or from the first item of a
 * ModuleTree. defineButtons creates both components and definePanel places them, so definePanel
 * needs defineButtons to have run first. refresh rebuilds the root from the module tree and
 * redraws the panel and the editor.
 */
package webflow.frontend.WFtree;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.util.Vector;

import uci.graphedit.ActiveButton;
import uci.graphedit.Palette;

import webflow.frontend.ModuleTree;
import webflow.frontend.ModuleTreeItem;
import webflow.frontend.UserInterfaceDebug;
import webflow.frontend.WebEditor;

/**
 * This brings up a panel with a Module Tree using a ScrollTree. 
 **/

public class PaletteScrollTreeView extends Palette implements UserInterfaceDebug {
    private ModuleTree myMtree;
    private TreeNode root;
    private int width = 400;
    private int height = 300;
    ActiveScrollTree myScrollTreePanel;
    ActiveButton ab;
    Frame myFrame;
    WebEditor myEditor;

    public PaletteScrollTreeView
	(WebEditor editor, TreeNode root, int w, int h, Frame frame) 
    {
	super(1,1,"Scrolller");
	this.myEditor = editor;
	this.root = root;
	this.width = w;
	this.height = h;
	this.myFrame = frame;

    }
    public PaletteScrollTreeView
	(WebEditor editor, ModuleTree root, int w, int h, Frame frame) 
    {
	super(1,1,"Scrolller");
	this.myEditor = editor;
	this.myMtree = root;
	// The root is built from the first element of the module tree's item list, so that list must
	// not be empty here.
	this.root = new ModuleTreeNode((ModuleTreeItem) myMtree.getItems().firstElement());
	
	this.width = w;
	this.height = h;
	this.myFrame = frame;

    }

    public void setFrame(Frame f) {
	if (f != null)
	    myFrame = f;
    }

    public Vector defineButtons() 
    {
	Vector buttons = new Vector();
	myScrollTreePanel = new ActiveScrollTree(root,width,height,myFrame);
	buttons.addElement(myScrollTreePanel);
	ActionRefreshModuleTree ref = new ActionRefreshModuleTree(myMtree,this);
	ab = new ActiveButton("Refresh Modules",ref);
	ab.component().resize(400,20);
	buttons.addElement(ab);
	return buttons;
    }    
    public void definePanel() 
    {
	this.rows(Math.max(this.rows(),height)); 
	// Layout is absolute: the tree fills width by height from the top-left, and the 20-pixel-high
	// button sits directly below it across the same width.
	this.setLayout(null);
	myScrollTreePanel.component().reshape(0,0,width,height);
	ab.component().reshape(0,height,width,20);
	this.add(myScrollTreePanel.component());
	this.add(ab.component());
	this.setFont(new Font("Helvetica", Font.PLAIN, 10));
    }
    public Dimension preferredSize() {
	return minimumSize();
    }
    public Dimension minimumSize() {
	// Adds room for the 20-pixel button plus margins; the default 400 by 300 gives 410 by 330.
	return new Dimension(width+10, height+30);
    }
    public void refresh(TreeNode t) {
	// Rebuilds the root from the stored module tree's first item, hands it to the scroll panel,
	// then asks the editor to redraw.
	root = new ModuleTreeNode((ModuleTreeItem) myMtree.getItems().firstElement());
	myScrollTreePanel.refresh(root);
	myEditor.refresh();
    }
}
