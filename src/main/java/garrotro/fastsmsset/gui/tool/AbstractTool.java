package garrotro.fastsmsset.gui.tool;

import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import java.awt.Component;
import java.util.Observable;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * Base of every tool: label, tooltip, icons and enabled state, shown by the tool bar buttons and
 * menu items that observe it. Every change notifies the observers.
 */
public abstract class AbstractTool extends Observable {

	private String label;
	private String toolTip;
	private Icon icon;
	private Icon icon16;
	private boolean enabled = true;

	public void setLabel(String s) {
		label = s;
		changed();
	}

	public String getLabel() {
		return label;
	}

	public void setToolTip(String s) {
		toolTip = s;
		changed();
	}

	public String getToolTip() {
		return toolTip;
	}

	public void setIcon(Icon i) {
		icon = i;
		changed();
	}

	public Icon getIcon() {
		return icon;
	}

	public void setIcon16(Icon i) {
		icon16 = i;
		changed();
	}

	public Icon getIcon16() {
		return icon16;
	}

	public void setEnabled(boolean b) {
		enabled = b;
		changed();
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Runs the tool; the base tells the observers that it runs.
	 */
	public void enabledTool() {
		changed();
	}

	public void disabledTool() {
		setEnabled(false);
	}

	/**
	 * Sets label and tooltip from the language keys of the tool, for the current language.
	 */
	public abstract void updateLabel();

	/**
	 * Shows text in a modal error message over parent.
	 */
	protected static void showError(Component parent, String text) {
		JOptionPane.showMessageDialog(parent, text, FastSMSSetLanguage.getDefault().getString("IDS_MSG_ERROR"),
				JOptionPane.ERROR_MESSAGE);
	}

	private void changed() {
		setChanged();
		notifyObservers(this);
	}
}
