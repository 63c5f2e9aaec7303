/*
 * Prints the preview frame's text. It copies frame.getData() into a new JTextArea, styles it with
 * the font and colour currently chosen in FontChooser, and calls print, which shows the print
 * dialog first. A failure is reported over the preview frame with the exception message.
 */
package garrotro.fastsmsset.gui.tool;

import garrotro.fastsmsset.comm.RemoteAccess;
import garrotro.fastsmsset.gui.PrintPreviewFrame;
import garrotro.fastsmsset.gui.swing.FontChooser;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import javax.swing.Icon;
import javax.swing.JTextArea;

/**
 * Prints the text of a print preview, in its chosen font, after the system print dialog.
 */
public class PrintConfigTool extends AbstractTool {

	/**
	 * Set once by the constructor. It is both the source of the text and the parent of the error
	 * dialog.
	 */
	private PrintPreviewFrame frame;

	public PrintConfigTool(Icon icon, PrintPreviewFrame f) {
		frame = f;
		updateLabel();
		setIcon(icon);
	}

	@Override
	public void enabledTool() {
		super.enabledTool();
		JTextArea text = new JTextArea(frame.getData());
		text.setFont(FontChooser.getSelectedFont());
		text.setForeground(FontChooser.getSelectedColor());
		// Long lines wrap at word boundaries instead of running on as one line.
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		try {
			text.print();
		} catch (Exception ex) {
			showError(frame, FastSMSSetLanguage.getDefault().getString("IDS_PRINT_ERROR")
					+ String.valueOf(RemoteAccess.newline) + ex.getMessage());
		}
	}

	@Override
	public void updateLabel() {
		setToolTip(FastSMSSetLanguage.getDefault().getString("IDS_HINT_PRINT"));
		setLabel(FastSMSSetLanguage.getDefault().getString("IDS_MENU_PRINT"));
	}
}
