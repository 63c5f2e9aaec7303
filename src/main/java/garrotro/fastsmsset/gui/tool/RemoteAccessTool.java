package garrotro.fastsmsset.gui.tool;

import garrotro.fastsmsset.comm.RemoteAccess;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.RemoteAccessStateDialog;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * Dials the device through the GSM modem (remote access by CSD call) and shows the dialling
 * state until the call is up or has failed.
 */
public class RemoteAccessTool extends AbstractTool {

	public RemoteAccessTool(Icon icon, Icon icon16) {
		updateLabel();
		setIcon(icon);
		setIcon16(icon16);
	}

	@Override
	public void enabledTool() {
		super.enabledTool();
		Gui gui = Gui.getDefaultInstance();
		String number = JOptionPane.showInputDialog(gui, FastSMSSetLanguage.getDefault().getString("IDS_ENTER_PHONE_NUMBER"),
				getLabel(), JOptionPane.QUESTION_MESSAGE);
		if (number != null) {
			RemoteAccess ra = new RemoteAccess(number.trim());
			ra.execute();
			new RemoteAccessStateDialog(gui, ra, false);
		}
	}

	@Override
	public void updateLabel() {
		setToolTip(FastSMSSetLanguage.getDefault().getString("IDS_HINT_REMOTE_ACCESS"));
		setLabel(FastSMSSetLanguage.getDefault().getString("IDS_MENU_REMOTE_ACCESS"));
	}
}
