package garrotro.fastsmsset.gui.tool;

import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import java.util.Locale;

import javax.swing.Icon;

/**
 * Switches the user interface to one language.
 */
public class LanguageTool extends AbstractTool {

	private Locale locale;
	private String labelKey;

	/**
	 * @param labelKey language key of the language's name
	 */
	public LanguageTool(Locale l, Icon icon16, String labelKey) {
		locale = l;
		this.labelKey = labelKey;
		updateLabel();
		setIcon16(icon16);
	}

	@Override
	public void enabledTool() {
		super.enabledTool();
		Gui gui = Gui.getDefaultInstance();
		boolean changed = gui.toolmodel.getDataChangeStatus();
		gui.getLanguageModel().setLocale(locale);
		// relabelling the Settings tab runs its combo box handlers, which mark the data as changed
		gui.toolmodel.setDataChangeStatus(changed);
	}

	@Override
	public void updateLabel() {
		setToolTip(FastSMSSetLanguage.getDefault().getString(labelKey));
		setLabel(FastSMSSetLanguage.getDefault().getString(labelKey));
	}
}
