/*
 * Sets the wait cursor on the main window, calls RemoteAccess.hangUp and restores the default
 * cursor.
 */
package garrotro.fastsmsset.gui.tool;

import garrotro.fastsmsset.comm.RemoteAccess;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import java.awt.Cursor;

import javax.swing.Icon;

/**
 * Ends the remote call and goes back to the local connection, showing the wait cursor meanwhile.
 */
public class HangUpTool extends AbstractTool {

	public HangUpTool(Icon icon, Icon icon16) {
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
			// Runs on the caller's thread, so this method returns only after hangUp returns.
			RemoteAccess.hangUp();
		} finally {
			// In finally, so the cursor comes back even if hangUp throws.
			gui.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	@Override
	public void updateLabel() {
		setToolTip(FastSMSSetLanguage.getDefault().getString("IDS_HINT_HANG_UP"));
		setLabel(FastSMSSetLanguage.getDefault().getString("IDS_MENU_HANG_UP"));
	}
}
