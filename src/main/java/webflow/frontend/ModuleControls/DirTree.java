package webflow.frontend.ModuleControls;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/** A tree of one directory listing: the directory, and an entry per ls -al line under it. */
public class DirTree extends JTree
{
	String directory = "";

	public DirTree()
	{
		super(new DefaultMutableTreeNode(""));
	}

	public void setListing(String dir, String[] lines)
	{
		directory = dir;
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(dir);
		for (int i = 0; i < lines.length; i++)
		{
			if (!lines[i].startsWith("total"))
				root.add(new DefaultMutableTreeNode(entryName(lines[i])));
		}
		setModel(new DefaultTreeModel(root));
	}

	/** The name in an ls -al line is all that follows the time; a shorter line stands as it is. */
	static String entryName(String line)
	{
		int at = 0;
		for (int field = 0; field < 8; field++)
		{
			while (at < line.length() && line.charAt(at) == ' ') at++;
			while (at < line.length() && line.charAt(at) != ' ') at++;
		}
		if (at >= line.length()) return line;
		return line.substring(at + 1);
	}

	/** The full path of the entry at the end of the tree path. */
	public String getSelectedItem(TreePath path)
	{
		if (path.getPathCount() == 1) return directory;
		String name = path.getLastPathComponent().toString();
		return directory.endsWith("/") ? directory + name : directory + "/" + name;
	}
}
