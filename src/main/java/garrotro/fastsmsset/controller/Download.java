package garrotro.fastsmsset.controller;

import garrotro.fastsmsset.application.FastSMSSetApp;
import garrotro.fastsmsset.comm.SerialComModule;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

/**
 * Receives the device configuration into a file in the user folder, loads it into the model and
 * rebuilds the Settings tab.
 */
public class Download extends SwingWorker<Void, Void> {

	private File file = new File(FastSMSSetApp.SYSTEM_PROP_USER_PATH + "/download.csr");

	@Override
	protected Void doInBackground() throws Exception {
		firePropertyChange("status", null, FastSMSSetLanguage.getDefault().getString("IDS_DOWNLOADING"));
		SerialComModule.getDefaultInstance().downloadConfig(file, this);
		return null;
	}

	/**
	 * Called by the transfer with the share received so far (0..100).
	 */
	public void setTransferProgress(int percent) {
		setProgress(percent);
	}

	@Override
	protected void done() {
		FastSMSSetLanguage lang = FastSMSSetLanguage.getDefault();
		try {
			get();
			FastSMSSetApp.readConfigurationFromFile(file);
			Gui.getDefaultInstance().rebuildSettingsPanel();
			Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
			JOptionPane.showMessageDialog(Gui.getDefaultInstance(), lang.getString("IDS_DOWNLOAD_SUCCEED"),
					lang.getString("IDS_MSG_INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception ex) {
			Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
			JOptionPane.showMessageDialog(Gui.getDefaultInstance(), cause.getMessage(),
					lang.getString("IDS_MSG_ERROR"), JOptionPane.ERROR_MESSAGE);
		}
	}
}
