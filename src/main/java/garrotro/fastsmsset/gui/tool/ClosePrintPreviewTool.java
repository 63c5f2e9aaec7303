/*
 * Bound to one print preview frame, which it disposes when run; label and tooltip come from
 * language keys, set in the constructor and again by updateLabel.
 */
package garrotro.fastsmsset.gui.tool;

import garrotro.fastsmsset.gui.PrintPreviewFrame;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import javax.swing.Icon;

/**
 * Closes a print preview.
 */
public class ClosePrintPreviewTool extends AbstractTool {

	private PrintPreviewFrame frame;

	public ClosePrintPreviewTool(Icon icon, PrintPreviewFrame f) {
		frame = f;
		updateLabel();
		setIcon(icon);
	}

	@Override
	public void enabledTool() {
		super.enabledTool();
		// Closes only the frame given at construction.
		frame.dispose();
	}

	@Override
	public void updateLabel() {
		setToolTip(FastSMSSetLanguage.getDefault().getString("IDS_HINT_CLOSE"));
		setLabel(FastSMSSetLanguage.getDefault().getString("IDS_CLOSE"));
	}
}
