package garrotro.fastsmsset.gui.tool;

import garrotro.fastsmsset.application.FastSMSSetApp;
import garrotro.fastsmsset.comm.RemoteAccess;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.PrintPreviewFrame;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import java.awt.Component;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Saves to a file chosen by the user. With the configuration type (.csr, the default) the checked
 * model is saved and becomes the current file; with the text type (.txt) the text shown in the
 * print preview frame is saved.
 */
public class SaveConfigTool extends AbstractTool {

	private PrintPreviewFrame frame;
	private String fileType = FastSMSSetApp.CONFIGURATION_FILE_EXT;

	/**
	 * @param f the print preview whose text or configuration is saved; null for the main window
	 */
	public SaveConfigTool(Icon icon, PrintPreviewFrame f) {
		frame = f;
		updateLabel();
		setIcon(icon);
	}

	/**
	 * @param ext FastSMSSetApp.CONFIGURATION_FILE_EXT or FastSMSSetApp.TEXT_FILE_EXT
	 */
	public void setFileType(String ext) {
		fileType = ext;
	}

	@Override
	public void enabledTool() {
		super.enabledTool();
		Gui gui = Gui.getDefaultInstance();
		Component parent = frame != null ? frame : gui;
		boolean configuration = fileType.equals(FastSMSSetApp.CONFIGURATION_FILE_EXT);
		if (configuration && !gui.checkSettings()) {
			return;
		}
		JFileChooser fc = new JFileChooser(gui.toolmodel.getCurrentSavedFilePath());
		fc.setFileFilter(new FileNameExtensionFilter(configuration ? FastSMSSetApp.DEFAULT_SAVE_TEXT
				: FastSMSSetApp.LOG_SAVE_TEXT, fileType.substring(1)));
		if (fc.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File f = fc.getSelectedFile();
		if (!f.getName().toLowerCase().endsWith(fileType)) {
			f = new File(f.getPath() + fileType);
		}
		try {
			if (configuration) {
				FastSMSSetApp.saveConfigurationInFile(f);
				gui.toolmodel.setCurrentSavedFilePath(f.getPath());
				gui.toolmodel.setDataChangeStatus(false);
			} else {
				Writer w = new FileWriter(f);
				try {
					w.write(frame.getData());
				} finally {
					w.close();
				}
			}
		} catch (Exception ex) {
			showError(parent, FastSMSSetLanguage.getDefault().getString("IDS_SAVE_FILE_ERROR")
					+ String.valueOf(RemoteAccess.newline) + ex.getMessage());
		}
	}

	@Override
	public void updateLabel() {
		setToolTip(FastSMSSetLanguage.getDefault().getString("IDS_HINT_SAVE"));
		setLabel(FastSMSSetLanguage.getDefault().getString("IDS_MENU_SAVE"));
	}
}
