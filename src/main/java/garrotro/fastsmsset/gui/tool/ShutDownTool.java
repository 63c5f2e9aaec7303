/*
 * Shuts the connected device down through SerialComModule after two gates: local authentication,
 * then OK in a warning confirmation. Failing either gate returns without contacting the device. A
 * successful shutDown is confirmed with an information dialog; a thrown exception is shown as a
 * communication failure with its message.
 */
package garrotro.fastsmsset.gui.tool;

import garrotro.fastsmsset.comm.RemoteAccess;
import garrotro.fastsmsset.comm.SerialComModule;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * Shuts the device down after the user confirms.
 */
public class ShutDownTool extends AbstractTool {

	public ShutDownTool(Icon icon, Icon icon16) {
		updateLabel();
		setIcon(icon);
		setIcon16(icon16);
	}

	@Override
	public void enabledTool() {
		super.enabledTool();
		Gui gui = Gui.getDefaultInstance();
		SerialComModule scm = SerialComModule.getDefaultInstance();
		// Authentication comes first, so the shutdown question is only shown to an authenticated
		// user.
		if (!scm.doLocalAuthentication()) {
			return;
		}
		FastSMSSetLanguage lang = FastSMSSetLanguage.getDefault();
		// Only OK proceeds. Cancel and closing the dialog both return.
		if (JOptionPane.showConfirmDialog(gui, lang.getString("IDS_SHUTDOWN_QUESTION"), getLabel(),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.OK_OPTION) {
			return;
		}
		try {
			scm.shutDown();
			JOptionPane.showMessageDialog(gui, lang.getString("IDS_SHUTDOWN_DONE"), getLabel(),
					JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception ex) {
			showError(gui, lang.getString("IDS_COMM_FAILED") + String.valueOf(RemoteAccess.newline) + ex.getMessage());
		}
	}

	@Override
	public void updateLabel() {
		setToolTip(FastSMSSetLanguage.getDefault().getString("IDS_HINT_SHUTDOWN"));
		setLabel(FastSMSSetLanguage.getDefault().getString("IDS_MENU_SHUTDOWN"));
	}
}
