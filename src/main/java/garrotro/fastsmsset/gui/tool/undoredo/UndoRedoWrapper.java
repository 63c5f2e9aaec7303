package garrotro.fastsmsset.gui.tool.undoredo;

import garrotro.fastsmsset.gui.Gui;

import java.util.ArrayList;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoManager;

/**
 * Collects the text edits of a panel's text components in the panel's UndoManager and points the
 * undo and redo actions at that manager.
 */
public class UndoRedoWrapper {

	private UndoManager undoManager;
	private UndoAction undoAction;
	private RedoAction redoAction;
	private ArrayList<JTextComponent> components = new ArrayList<JTextComponent>();

	private UndoableEditListener listener = new UndoableEditListener() {
		public void undoableEditHappened(UndoableEditEvent e) {
			undoManager.addEdit(e.getEdit());
			activate();
			// a typed change is an unsaved change
			Gui.getDefaultInstance().toolmodel.setDataChangeStatus(true);
		}
	};

	public UndoRedoWrapper(UndoManager um, UndoAction undo, RedoAction redo) {
		undoManager = um;
		undoAction = undo;
		redoAction = redo;
		activate();
	}

	public void addTextComponent(JTextComponent c) {
		components.add(c);
	}

	/**
	 * Starts recording the edits of the added components.
	 */
	public void addUndoableEditListener() {
		for (int i = 0; i < components.size(); i++) {
			// removed first, so a second start does not record each edit twice
			components.get(i).getDocument().removeUndoableEditListener(listener);
			components.get(i).getDocument().addUndoableEditListener(listener);
		}
	}

	/**
	 * Stops recording, e.g. while the panel fills its fields from the model.
	 */
	public void removeUndoableEditListener() {
		for (int i = 0; i < components.size(); i++) {
			components.get(i).getDocument().removeUndoableEditListener(listener);
		}
	}

	private void activate() {
		undoAction.setUndoManager(undoManager);
		redoAction.setUndoManager(undoManager);
	}
}
