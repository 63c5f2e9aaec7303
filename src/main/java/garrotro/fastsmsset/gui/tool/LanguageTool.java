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
		Gui.getDefaultInstance().getLanguageModel().setLocale(locale);
	}

	@Override
	public void updateLabel() {
		setToolTip(FastSMSSetLanguage.getDefault().getString(labelKey));
		setLabel(FastSMSSetLanguage.getDefault().getString(labelKey));
	}
}
