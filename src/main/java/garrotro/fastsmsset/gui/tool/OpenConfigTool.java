/*
 * Lets the user pick a .csr file in a chooser that starts at the current saved path, reads it into
 * the configuration through FastSMSSetApp, then rebuilds the Settings panel. Only a read that
 * returns without throwing makes the file current and clears the data-changed status; a failed
 * read reports the exception message and leaves both as they were.
 */
package garrotro.fastsmsset.gui.tool;

import garrotro.fastsmsset.application.FastSMSSetApp;
import garrotro.fastsmsset.comm.RemoteAccess;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import java.io.File;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Opens a configuration file (.csr) into the model and rebuilds the Settings tab to show it.
 */
public class OpenConfigTool extends AbstractTool {

	public OpenConfigTool(Icon icon, Icon icon16) {
		updateLabel();
		setIcon(icon);
		setIcon16(icon16);
	}

	@Override
	public void enabledTool() {
		super.enabledTool();
		Gui gui = Gui.getDefaultInstance();
		// Starts in the folder of the path kept in toolmodel, so the last opened or saved file
		// sets where the chooser opens.
		JFileChooser fc = new JFileChooser(gui.toolmodel.getCurrentSavedFilePath());
		fc.setFileFilter(new FileNameExtensionFilter(FastSMSSetApp.DEFAULT_SAVE_TEXT, "csr"));
		// Cancel or closing the dialog returns here, before the model is touched.
		if (fc.showOpenDialog(gui) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File f = fc.getSelectedFile();
		boolean loaded = false;
		try {
			FastSMSSetApp.readConfigurationFromFile(f);
			loaded = true;
		} catch (Exception ex) {
			showError(gui, FastSMSSetLanguage.getDefault().getString("IDS_OPEN_FILE_ERROR")
					+ String.valueOf(RemoteAccess.newline) + ex.getMessage());
		}
		// also after a failure, since the model may have been read in part
		gui.rebuildSettingsPanel();
		// After a failure the previous path stays current.
		if (loaded) {
			gui.toolmodel.setCurrentSavedFilePath(f.getPath());
			gui.toolmodel.setDataChangeStatus(false);
		}
	}

	@Override
	public void updateLabel() {
		setToolTip(FastSMSSetLanguage.getDefault().getString("IDS_HINT_OPEN"));
		setLabel(FastSMSSetLanguage.getDefault().getString("IDS_MENU_OPEN"));
	}
}
