// Stand-in for the graph-editing library's ActiveButton (no registry serves
// that library): a button that performs its Action when pressed.
package uci.graphedit;

import java.awt.Button;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ActiveButton implements ActionListener {
    Button button;
    Action action;

    public ActiveButton(String label, Action action) {
	this.action = action;
	button = new Button(label);
	button.addActionListener(this);
    }

    public Component component() {
	return button;
    }

    public void actionPerformed(ActionEvent e) {
	action.perform();
    }
}
