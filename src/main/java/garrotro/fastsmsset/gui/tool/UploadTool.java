/*
 * Starts an upload only when local authentication succeeds and gui.checkSettings accepts the
 * settings. Because of the && order, the settings are not checked when authentication fails. The
 * Upload task is started with execute and then handed to a RemoteAccessStateDialog to show its
 * progress.
 */
package garrotro.fastsmsset.gui.tool;

import garrotro.fastsmsset.comm.SerialComModule;
import garrotro.fastsmsset.controller.Upload;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.RemoteAccessStateDialog;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import javax.swing.Icon;

/**
 * Checks the settings and sends the configuration to the device, showing the progress.
 */
public class UploadTool extends AbstractTool {

	public UploadTool(Icon icon, Icon icon16) {
		updateLabel();
		setIcon(icon);
		setIcon16(icon16);
	}

	@Override
	public void enabledTool() {
		super.enabledTool();
		Gui gui = Gui.getDefaultInstance();
		if (SerialComModule.getDefaultInstance().doLocalAuthentication() && gui.checkSettings()) {
			Upload task = new Upload();
			// Execute runs before the dialog is built, so the dialog attaches to a task that has
			// already started.
			task.execute();
			new RemoteAccessStateDialog(gui, task, true);
		}
	}

	@Override
	public void updateLabel() {
		setToolTip(FastSMSSetLanguage.getDefault().getString("IDS_HINT_UPLOAD"));
		setLabel(FastSMSSetLanguage.getDefault().getString("IDS_MENU_UPLOAD"));
	}
}
