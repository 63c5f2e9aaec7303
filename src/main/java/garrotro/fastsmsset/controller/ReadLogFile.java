/*
 * Background task that downloads the device log into the file given by the caller, passing
 * transfer progress on as SwingWorker progress. On success it opens a LogFileFrame; on any failure
 * it shows a generic communication error, not the exception's message.
 */
package garrotro.fastsmsset.controller;

import garrotro.fastsmsset.comm.SerialComModule;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.LogFileFrame;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

/**
 * Reads the device log into a file and shows it in a LogFileFrame.
 */
public class ReadLogFile extends SwingWorker<Void, Void> {

	private File file;

	public ReadLogFile(File f) {
		file = f;
	}

	@Override
	protected Void doInBackground() throws Exception {
		firePropertyChange("status", null, FastSMSSetLanguage.getDefault().getString("IDS_READING_LOGFILE"));
		// Blocks this worker thread until the transfer ends; passing this task lets the transfer
		// report progress through setTransferProgress.
		SerialComModule.getDefaultInstance().getLogFile(file, this);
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
		try {
			get();
			new LogFileFrame(Gui.getDefaultInstance());
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(Gui.getDefaultInstance(),
					FastSMSSetLanguage.getDefault().getString("IDS_COMM_FAILED"),
					FastSMSSetLanguage.getDefault().getString("IDS_MSG_ERROR"), JOptionPane.ERROR_MESSAGE);
		}
	}
}
