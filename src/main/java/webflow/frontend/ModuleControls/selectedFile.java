/*
 * Keeps a text field in step with clicks on a directory tree and sends a chosen file path over the
 * viewer's socket. The name decides the role: "file" shows the last path segment and "directory"
 * shows everything before the last slash. Pressing Enter in a "file" field, or double-clicking a
 * tree row, sends "SWING_REPLY" followed by the full path.
 */
package webflow.frontend.ModuleControls;

import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class selectedFile extends JTextField implements
	MouseListener, ActionListener
{
	public String name;
	public String fullFilePath;
	controls3 viewer;
	
	public selectedFile( String val, int cols, String mname, controls3 v)
	{
		super(val,cols);
		name = mname;
		addActionListener(this);
		viewer = v;

	}
	
	public void actionPerformed(ActionEvent e)
	{
		if (name.equals("file")) 
		{
		// Typing here changes only the file name, so the path is rebuilt from the viewer's
		// directory field; directory "/tmp" and text "a.dat" give "/tmp/a.dat".
		fullFilePath = viewer.directory.getText() + "/" + getText();
	          System.out.println("File :" + fullFilePath + " are sent in ActionPerformed!!!");
		viewer.waitUntilSocketReady().send("SWING_REPLY"+ 
					      fullFilePath);	              
		}	
	}
	public void mouseClicked(MouseEvent e) 
	{
            String file =null;
            String maindir =null;
	    System.out.println("inside  selectedFile!!!");
	    // The event source is cast to DirTree, so this listener must only be attached to DirTree
	    // components.
	    DirTree dtree = (DirTree)(e.getComponent());
	    int selRow = dtree.getRowForLocation(e.getX(), e.getY());
	    TreePath path = dtree.getPathForLocation(e.getX(), e.getY());
	    if (path != null )
	    {
		fullFilePath = dtree.getSelectedItem(path);
		int fileind = fullFilePath.lastIndexOf("/");
		// For "/home/a/b.txt" the last slash is at 7, giving file "b.txt" and maindir "/home/a".
		file = fullFilePath.substring(fileind+1); 
		maindir = fullFilePath.substring(0,fileind);
		if(selRow != -1) 
		{
		    if(e.getClickCount() == 1) 
		    {
			System.out.println("One Cliect pressed inside selectedfile !!!");
			if (name.equals("file")) setText(file);
			else if (name.equals("directory")) setText(maindir);
		    }
		    else if(e.getClickCount() == 2) 
		    {
			System.out.println("Two Cliect pressed inside selectedfile !!!");
			if (name.equals("file")) setText(file);
			else if (name.equals("directory")) setText(maindir);

			// Only a double click on a non-empty file name sends, so single clicks just update the
			// text.
			if ((file.length() > 0) && (name.equals("file"))) 
			{
			    // send the full path name of the selected file
			    System.out.println("File :" + fullFilePath + " are sent!!!");
			    viewer.waitUntilSocketReady().send("SWING_REPLY"+ fullFilePath);
			}
		    }
		}
	    }
	}
	public void mouseEntered(MouseEvent e) { }
	public void mouseExited(MouseEvent e) { }
	public void mousePressed(MouseEvent e) { }
	public void mouseReleased(MouseEvent e) { }
	
    }
