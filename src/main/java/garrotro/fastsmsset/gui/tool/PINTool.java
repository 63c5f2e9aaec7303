/*
 * Changes the device's SIM PIN in a fixed order: local authentication through SerialComModule, a
 * dialog with two password fields, a format check on both entries, packing both PINs into one
 * Register array, and one changePIN call. Every cancel or failed check returns before anything is
 * sent. A send failure is reported with the exception message.
 */
package garrotro.fastsmsset.gui.tool;

import garrotro.fastsmsset.comm.RemoteAccess;
import garrotro.fastsmsset.comm.SerialComModule;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.settings.GuiSettings;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;
import garrotro.lib.util.sizefilter.NumberInputDocumentSizeFilter;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.text.AbstractDocument;

import net.wimpi.modbus.data.Register;

/**
 * Changes the SIM PIN on the device: asks the current and the new PIN (4 to 8 digits) and sends
 * both; the device refuses a wrong current PIN.
 */
public class PINTool extends AbstractTool {

	/** Registers per PIN: 8 characters, 2 per register */
	private static final int PIN_REGISTERS = GuiSettings.PIN_MODEM_LENGTH / 2;

	public PINTool(Icon icon, Icon icon16) {
		updateLabel();
		setIcon(icon);
		setIcon16(icon16);
	}

	@Override
	public void enabledTool() {
		super.enabledTool();
		Gui gui = Gui.getDefaultInstance();
		SerialComModule scm = SerialComModule.getDefaultInstance();
		// Nothing is asked unless local authentication succeeds.
		if (!scm.doLocalAuthentication()) {
			return;
		}
		FastSMSSetLanguage lang = FastSMSSetLanguage.getDefault();
		JPasswordField current = pinField();
		JPasswordField next = pinField();
		// With a null layout each label and field is placed by the setBounds calls below. The
		// preferred size must cover them: the second row at y 35 with height 20 ends at 55, inside
		// 60, and the fields end at x 225, inside 230.
		JPanel panel = new JPanel(null);
		JLabel currentLabel = new JLabel(lang.getString("IDS_CURRENT_PIN"));
		JLabel nextLabel = new JLabel(lang.getString("IDS_NEW_PIN"));
		panel.add(currentLabel);
		panel.add(current);
		panel.add(nextLabel);
		panel.add(next);
		currentLabel.setBounds(0, 5, 120, 20);
		current.setBounds(125, 5, 100, 20);
		nextLabel.setBounds(0, 35, 120, 20);
		next.setBounds(125, 35, 100, 20);
		panel.setPreferredSize(new Dimension(230, 60));
		if (JOptionPane.showConfirmDialog(gui, panel, getLabel(), JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
			return;
		}
		String oldPIN = new String(current.getPassword());
		String newPIN = new String(next.getPassword());
		// With the lengths 4 and 8 named in the class comments, this is [0-9]{4,8}: "1234" passes,
		// while "123" or an empty field fails. The length cap in pinField does not prevent a short
		// entry, so this check is still needed.
		String digits = "[0-9]{" + GuiSettings.PIN1_LENGTH + "," + GuiSettings.PIN_MODEM_LENGTH + "}";
		if (!oldPIN.matches(digits) || !newPIN.matches(digits)) {
			showError(gui, lang.getString("IDS_PIN_DIGITS"));
			return;
		}
		// The old PIN fills the first PIN_REGISTERS slots and the new PIN the next ones. With 4
		// registers per PIN that is 8 registers: old at 0 to 3, new at 4 to 7.
		Register[] data = new Register[2 * PIN_REGISTERS];
		putPIN(data, 0, oldPIN);
		putPIN(data, PIN_REGISTERS, newPIN);
		try {
			scm.changePIN(data);
			JOptionPane.showMessageDialog(gui, lang.getString("IDS_PIN_CHANGED"), getLabel(),
					JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception ex) {
			showError(gui, lang.getString("IDS_PIN_CHANGE_ERROR") + String.valueOf(RemoteAccess.newline)
					+ ex.getMessage());
		}
	}

	/**
	 * Each field gets its own NumberInputDocumentSizeFilter sized to PIN_MODEM_LENGTH.
	 */
	private JPasswordField pinField() {
		JPasswordField f = new JPasswordField();
		((AbstractDocument) f.getDocument()).setDocumentFilter(
				new NumberInputDocumentSizeFilter(GuiSettings.PIN_MODEM_LENGTH));
		return f;
	}

	/**
	 * Writes pin into PIN_REGISTERS registers from index start: two characters per register, high
	 * byte first, zero padded.
	 */
	private static void putPIN(Register[] data, int start, String pin) {
		for (int i = 0; i < PIN_REGISTERS; i++) {
			// For pin "123456" and 4 registers, i=0 packs '1','2', i=1 '3','4', i=2 '5','6', and
			// i=3 is past the end, so both bytes are 0. The byte cast keeps the low 8 bits of each
			// char, which hold the ASCII digit code.
			byte high = 2 * i < pin.length() ? (byte) pin.charAt(2 * i) : 0;
			byte low = 2 * i + 1 < pin.length() ? (byte) pin.charAt(2 * i + 1) : 0;
			data[start + i] = new Register(high, low);
		}
	}

	@Override
	public void updateLabel() {
		setToolTip(FastSMSSetLanguage.getDefault().getString("IDS_HINT_PIN"));
		setLabel(FastSMSSetLanguage.getDefault().getString("IDS_MENU_PIN"));
	}
}
