/*
 * Opens a new PrintPreviewFrame and has it load its content through writeData. If that throws, the
 * frame is disposed and the error names the current saved file path.
 */
package garrotro.fastsmsset.gui.tool;

import garrotro.fastsmsset.comm.RemoteAccess;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.PrintPreviewFrame;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import javax.swing.Icon;

/**
 * Shows the last saved configuration file in a PrintPreviewFrame.
 */
public class PrintPreviewTool extends AbstractTool {

	public PrintPreviewTool(Icon icon, Icon icon16) {
		updateLabel();
		setIcon(icon);
		setIcon16(icon16);
	}

	@Override
	public void enabledTool() {
		super.enabledTool();
		Gui gui = Gui.getDefaultInstance();
		// Each call builds its own frame. It is disposed again when writeData throws, so a failed
		// load leaves no frame behind.
		PrintPreviewFrame frame = new PrintPreviewFrame();
		try {
			frame.writeData();
		} catch (Exception ex) {
			frame.dispose();
			// The message appends the path from toolmodel, not ex.getMessage().
			showError(gui, FastSMSSetLanguage.getDefault().getString("IDS_OPEN_FILE_ERROR")
					+ String.valueOf(RemoteAccess.newline) + gui.toolmodel.getCurrentSavedFilePath());
		}
	}

	@Override
	public void updateLabel() {
		setToolTip(FastSMSSetLanguage.getDefault().getString("IDS_HINT_PRINT_PREVIEW"));
		setLabel(FastSMSSetLanguage.getDefault().getString("IDS_MENU_PRINT_PREVIEW"));
	}
}
