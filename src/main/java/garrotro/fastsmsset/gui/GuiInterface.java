package garrotro.fastsmsset.gui;

import garrotro.fastsmsset.gui.tool.undoredo.UndoRedoWrapper;

import java.util.Observer;

/**
 * A tab of the main window: follows the language, moves its data between the model and the
 * controls, and registers its text components for undo and redo.
 */
public interface GuiInterface extends Observer {

    void changeLanguage();

    /** Loads the controls from the model. */
    void getData();

    /** Writes the controls back into the model. */
    void setData();

    void makeUndoRedoWrapper(UndoRedoWrapper urWrapper);
}
