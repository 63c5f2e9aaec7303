/*
 * After local authentication succeeds, reads the device clock and asks the user, showing both
 * times. On yes it writes the current PC time and reads the clock again. Any exception from
 * reading or setting ends in one error message with the failure text.
 */
package garrotro.fastsmsset.gui.tool;

import garrotro.fastsmsset.comm.RemoteAccess;
import garrotro.fastsmsset.comm.SerialComModule;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;
import garrotro.fastsmsset.model.DateTime;

import java.awt.Cursor;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * Shows the device time next to the PC time and, when the user agrees, sets the device to the PC
 * clock and shows the time read back.
 */
public class DateTimeTool extends AbstractTool {

	public DateTimeTool(Icon icon, Icon icon16) {
		updateLabel();
		setIcon(icon);
		setIcon16(icon16);
	}

	@Override
	public void enabledTool() {
		super.enabledTool();
		Gui gui = Gui.getDefaultInstance();
		SerialComModule scm = SerialComModule.getDefaultInstance();
		if (!scm.doLocalAuthentication()) {
			// A failed authentication ends the tool without a message here.
			return;
		}
		FastSMSSetLanguage lang = FastSMSSetLanguage.getDefault();
		try {
			DateTime device = scm.getDateTime();
			// The first placeholder gets the device time, the second the PC time.
			int choice = JOptionPane.showConfirmDialog(gui, String.format(lang.getString("IDS_DATETIME_QUESTION"),
					device.toString(), new DateTime().toString()), getLabel(), JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);
			if (choice == JOptionPane.YES_OPTION) {
				gui.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				try {
					scm.setDateTime(new DateTime());
					// Read back, so the message shows what the device holds, not what was sent.
					device = scm.getDateTime();
				} finally {
					// Restores the cursor even when the set or the read throws.
					gui.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
				JOptionPane.showMessageDialog(gui, String.format(lang.getString("IDS_DATETIME_SET"), device.toString()),
						getLabel(), JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (Exception ex) {
			showError(gui, lang.getString("IDS_COMM_FAILED") + String.valueOf(RemoteAccess.newline) + ex.getMessage());
		}
	}

	@Override
	public void updateLabel() {
		setToolTip(FastSMSSetLanguage.getDefault().getString("IDS_HINT_DATETIME"));
		setLabel(FastSMSSetLanguage.getDefault().getString("IDS_MENU_DATETIME"));
	}
}
