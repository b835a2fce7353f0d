package webflow.frontend.WFtree;

import uci.graphedit.Action;

import webflow.frontend.ModuleTree;

/** The "Refresh Modules" button's action: reads the modules again and shows them. */
public class ActionRefreshModuleTree implements Action {
    ModuleTree tree;
    PaletteScrollTreeView palette;

    public ActionRefreshModuleTree(ModuleTree tree, PaletteScrollTreeView palette) {
	this.tree = tree;
	this.palette = palette;
    }

    public void perform() {
	tree.readModules();
	palette.refresh(null);
    }
}
