/*
 * Background task that writes the current model to the upload file in the user folder, sends that
 * file to the device through SerialComModule and passes on progress. done() then shows either a
 * success message or the failure's message.
 */
package garrotro.fastsmsset.controller;

import garrotro.fastsmsset.application.FastSMSSetApp;
import garrotro.fastsmsset.comm.SerialComModule;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

/**
 * Saves the model to the upload file in the user folder and sends it to the device.
 */
public class Upload extends SwingWorker<Void, Void> {

	private File file = new File(FastSMSSetApp.SYSTEM_PROP_USER_PATH + FastSMSSetApp.DEFAULT_CONFIG_FILENAME);

	@Override
	protected Void doInBackground() throws Exception {
		firePropertyChange("status", null, FastSMSSetLanguage.getDefault().getString("IDS_UPLOADING"));
		// The file is rewritten before every send, so the device always gets the model as it
		// stands now rather than an earlier save.
		FastSMSSetApp.saveConfigurationInFile(file);
		SerialComModule.getDefaultInstance().uploadConfig(file, this);
		return null;
	}

	/**
	 * Called by the transfer with the share sent so far (0..100).
	 */
	public void setTransferProgress(int percent) {
		setProgress(percent);
	}

	@Override
	protected void done() {
		FastSMSSetLanguage lang = FastSMSSetLanguage.getDefault();
		try {
			get();
			JOptionPane.showMessageDialog(Gui.getDefaultInstance(), lang.getString("IDS_UPLOAD_SUCCEED"),
					lang.getString("IDS_MSG_INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception ex) {
			// get() wraps a failure from doInBackground in an ExecutionException; its cause holds
			// the readable message, and the exception itself is used when there is no cause.
			Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
			JOptionPane.showMessageDialog(Gui.getDefaultInstance(), cause.getMessage(),
					lang.getString("IDS_MSG_ERROR"), JOptionPane.ERROR_MESSAGE);
		}
	}
}
