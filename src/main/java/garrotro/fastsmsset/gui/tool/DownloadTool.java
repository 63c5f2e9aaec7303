/*
 * After local authentication, starts a Download task and opens a RemoteAccessStateDialog over the
 * main window with that task; without authentication nothing happens.
 */
package garrotro.fastsmsset.gui.tool;

import garrotro.fastsmsset.comm.SerialComModule;
import garrotro.fastsmsset.controller.Download;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.RemoteAccessStateDialog;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import javax.swing.Icon;

/**
 * Reads the configuration from the device into the model, showing the progress.
 */
public class DownloadTool extends AbstractTool {

	public DownloadTool(Icon icon, Icon icon16) {
		updateLabel();
		setIcon(icon);
		setIcon16(icon16);
	}

	@Override
	public void enabledTool() {
		super.enabledTool();
		if (SerialComModule.getDefaultInstance().doLocalAuthentication()) {
			Download task = new Download();
			// The task is started before the state dialog is created, so the dialog receives a
			// task that is already running.
			task.execute();
			new RemoteAccessStateDialog(Gui.getDefaultInstance(), task, true);
		}
	}

	@Override
	public void updateLabel() {
		setToolTip(FastSMSSetLanguage.getDefault().getString("IDS_HINT_DOWNLOAD"));
		setLabel(FastSMSSetLanguage.getDefault().getString("IDS_MENU_DOWNLOAD"));
	}
}
