package garrotro.fastsmsset.gui.tool.undoredo;

import garrotro.fastsmsset.gui.Gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.UndoManager;

/**
 * Redoes the last undone text edit of the active panel; enabled only while there is one.
 */
public class RedoAction extends AbstractAction {

	private UndoManager undoManager;

	public RedoAction() {
		setEnabled(false);
	}

	public void setUndoManager(UndoManager um) {
		undoManager = um;
		update();
	}

	public void actionPerformed(ActionEvent e) {
		if (undoManager != null && undoManager.canRedo()) {
			undoManager.redo();
		}
		update();
		Gui.getDefaultInstance().undoAction.update();
	}

	public void update() {
		setEnabled(undoManager != null && undoManager.canRedo());
	}
}
