/*
 * Lists the given names in a window that closing only disposes.
 */
package webflow.modules.demo.collab;

import java.awt.Frame;
import java.awt.List;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** A window that lists the names of those in the chat. */
public class ClientFrame extends Frame implements ChatDebugFlags
{
    List names;

    public ClientFrame(String[] list){
        super("In the chat");
        // At least four rows show: two names give 4 rows, six names give 6.
        names = new List(Math.max(list.length, 4));
        for (int i = 0; i < list.length; i++)
            names.add(list[i]);
        add(names);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e){
                dispose();
            }
        });
        pack();
    }

    public void start(){
        show();
    }
}
