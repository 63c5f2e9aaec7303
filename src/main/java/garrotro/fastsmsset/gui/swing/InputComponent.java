package garrotro.fastsmsset.gui.swing;

import garrotro.fastsmsset.model.IO.IOModule;
import garrotro.fastsmsset.model.IO.Input;

import java.awt.Color;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * One input row of the I/O view (390 x 30): the input name ("I1"), its state (green when 1) and,
 * for analog device types (CMS-10AD, CMS-10ADF, CMS-10ACDF), the analog value. The row follows its model.
 */
public class InputComponent extends JPanel implements Observer {

    private Input input;
    private JLabel stateLabel;
    /** Null for device types without analog inputs. */
    private JTextField valueField;

    public InputComponent(Input input, String type) {
        this.input = input;
        setLayout(null);

        JLabel name = new JLabel("I" + input.getNumber());
        add(name);
        name.setBounds(10, 5, 40, 20);

        // Under the digital column header of the I/O view
        stateLabel = new JLabel("", SwingConstants.CENTER);
        stateLabel.setOpaque(true);
        stateLabel.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
        add(stateLabel);
        stateLabel.setBounds(130, 5, 30, 20);

        if (IOModule.isAnalog(type)) {
            // Under the analog column header of the I/O view
            valueField = new JTextField();
            valueField.setEditable(false);
            valueField.setHorizontalAlignment(SwingConstants.RIGHT);
            add(valueField);
            valueField.setBounds(265, 5, 100, 20);
        }

        setSize(390, 30);
        refresh();
        input.addObserver(this);
    }

    /**
     * Shows the new model values; the I/O view changes its model on the event thread only.
     */
    @Override
    public void update(Observable o, Object arg) {
        refresh();
    }

    private void refresh() {
        int state = input.getState();
        stateLabel.setText(String.valueOf(state));
        stateLabel.setBackground(state != 0 ? Color.GREEN : Color.LIGHT_GRAY);
        if (valueField != null) {
            valueField.setText(String.valueOf(input.getValue()));
        }
    }
}
