package garrotro.fastsmsset.gui;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * A message text that is longer than allowed: its component (null when the text has no editor in
 * this program) and the tab of the main window that shows it.
 */
public class TooLongMessageField {

    private JComponent component;
    private int tab;

    public TooLongMessageField(JComponent component, int tab) {
        this.component = component;
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }

    /**
     * Marks the component with a pink background; does nothing without a component.
     */
    public void highlight() {
        if (component != null) {
            component.setBackground(Color.PINK);
        }
    }

    /**
     * Adds a field without component to the list, and counts it in the Settings tab, when the
     * converted length of text is over max.
     */
    static void addIfTooLong(String text, int max, ArrayList<TooLongMessageField> list) {
        if (MessageLengthChecker.getLength(text) > max) {
            list.add(new TooLongMessageField(null, 0));
            Gui.getDefaultInstance().getSettingsPanel().addTooLongMessageCount(1);
        }
    }
}
