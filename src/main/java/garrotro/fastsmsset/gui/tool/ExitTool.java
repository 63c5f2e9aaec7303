/*
 * Checks the change flag of the tool model: Yes runs a save, No exits directly, and any other
 * answer keeps the program open.
 */
package garrotro.fastsmsset.gui.tool;

import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * Ends the program; with unsaved changes it first asks whether to save them.
 */
public class ExitTool extends AbstractTool {

	public ExitTool(Icon icon, Icon icon16) {
		updateLabel();
		setIcon(icon);
		setIcon16(icon16);
	}

	@Override
	public void enabledTool() {
		super.enabledTool();
		Gui gui = Gui.getDefaultInstance();
		if (gui.toolmodel.getDataChangeStatus()) {
			int choice = JOptionPane.showConfirmDialog(gui, FastSMSSetLanguage.getDefault().getString("IDS_SAVE_CHANGES"),
					getLabel(), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (choice == JOptionPane.YES_OPTION) {
				// A SaveConfigTool made without icons, run only to save.
				new SaveConfigTool(null, null).enabledTool();
				// still changed: the save was refused or cancelled
				if (gui.toolmodel.getDataChangeStatus()) {
					return;
				}
			} else if (choice != JOptionPane.NO_OPTION) {
				return;
			}
		}
		// The main window is disposed before the JVM ends with status 0.
		gui.dispose();
		System.exit(0);
	}

	@Override
	public void updateLabel() {
		setToolTip(FastSMSSetLanguage.getDefault().getString("IDS_HINT_EXIT"));
		setLabel(FastSMSSetLanguage.getDefault().getString("IDS_MENU_EXIT"));
	}
}
