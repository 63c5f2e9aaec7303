package garrotro.fastsmsset.gui.swing;

import garrotro.fastsmsset.gui.tool.AbstractTool;
import garrotro.fastsmsset.model.LanguageModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;

/**
 * Tool bar button of one tool: shows its icon and tooltip, follows its enabled state and runs it
 * when clicked. Registered on the LanguageModel, it has the tool relabel itself.
 */
public class FastSMSSetToolButton extends JButton implements Observer {

	private AbstractTool tool;

	public FastSMSSetToolButton(AbstractTool t) {
		tool = t;
		setIcon(tool.getIcon());
		setFocusable(false);
		showTool();
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tool.enabledTool();
			}
		});
		tool.addObserver(this);
	}

	public void update(Observable o, Object arg) {
		if (o instanceof LanguageModel) {
			tool.updateLabel();
		}
		showTool();
	}

	private void showTool() {
		setToolTipText(tool.getToolTip());
		setEnabled(tool.isEnabled());
	}
}
