/*
 * Opens the about dialog over the main window; its tooltip and label come from language keys and
 * are set again by updateLabel.
 */
package garrotro.fastsmsset.gui.tool;

import garrotro.fastsmsset.gui.AboutDialog;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import javax.swing.Icon;

/**
 * Shows the about dialog.
 */
public class AboutTool extends AbstractTool {

	public AboutTool(Icon icon, Icon icon16) {
		updateLabel();
		setIcon(icon);
		setIcon16(icon16);
	}

	@Override
	public void enabledTool() {
		super.enabledTool();
		// Runs after the base call has notified the observers.
		new AboutDialog(Gui.getDefaultInstance());
	}

	@Override
	public void updateLabel() {
		setToolTip(FastSMSSetLanguage.getDefault().getString("IDS_HINT_ABOUT"));
		setLabel(FastSMSSetLanguage.getDefault().getString("IDS_MENU_ABOUT"));
	}
}
