package garrotro.fastsmsset.gui.tool;

import garrotro.fastsmsset.gui.PrintPreviewFrame;
import garrotro.fastsmsset.gui.swing.FontChooser;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import javax.swing.Icon;

/**
 * Lets the user choose the font and colour of a print preview.
 */
public class ChooseFontTool extends AbstractTool {

	private PrintPreviewFrame frame;

	public ChooseFontTool(Icon icon, PrintPreviewFrame f) {
		frame = f;
		updateLabel();
		setIcon(icon);
	}

	@Override
	public void enabledTool() {
		super.enabledTool();
		// modal: returns when the choice is made
		new FontChooser(frame);
		frame.updateFont();
	}

	@Override
	public void updateLabel() {
		setToolTip(FastSMSSetLanguage.getDefault().getString("IDS_HINT_FONT"));
		setLabel(FastSMSSetLanguage.getDefault().getString("IDS_MENU_FONT"));
	}
}
