package garrotro.fastsmsset.gui.tool.undoredo;

import garrotro.fastsmsset.gui.Gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.UndoManager;

/**
 * Undoes the last text edit of the active panel; enabled only while there is one.
 */
public class UndoAction extends AbstractAction {

	private UndoManager undoManager;

	public UndoAction() {
		setEnabled(false);
	}

	public void setUndoManager(UndoManager um) {
		undoManager = um;
		update();
	}

	public void actionPerformed(ActionEvent e) {
		if (undoManager != null && undoManager.canUndo()) {
			undoManager.undo();
		}
		update();
		Gui.getDefaultInstance().redoAction.update();
	}

	public void update() {
		setEnabled(undoManager != null && undoManager.canUndo());
	}
}
