package garrotro.fastsmsset.gui.tool;

import garrotro.fastsmsset.comm.SerialComModule;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import java.awt.Cursor;

import javax.swing.Icon;

/**
 * Searches the device on the serial ports and connects to the port where it answers.
 */
public class SearchDeviceTool extends AbstractTool {

	public SearchDeviceTool(Icon icon, Icon icon16) {
		updateLabel();
		setIcon(icon);
		setIcon16(icon16);
	}

	@Override
	public void enabledTool() {
		super.enabledTool();
		Gui gui = Gui.getDefaultInstance();
		gui.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		try {
			// shows the result itself
			SerialComModule.getDefaultInstance().searchSMS(true);
		} finally {
			gui.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	@Override
	public void updateLabel() {
		setToolTip(FastSMSSetLanguage.getDefault().getString("IDS_HINT_SEARCH_DEVICE"));
		setLabel(FastSMSSetLanguage.getDefault().getString("IDS_MENU_SEARCH_DEVICE"));
	}
}
