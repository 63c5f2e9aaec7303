package garrotro.fastsmsset.gui.swing;

import garrotro.fastsmsset.comm.SerialComModule;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;
import garrotro.fastsmsset.model.IO.Output;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * One output row of the I/O view (310 x 30): the output name ("O1"), its state (green when 1) and
 * a button that switches the output on the device to the other state. The row follows its model.
 */
public class OutputComponent extends JPanel implements Observer {

    private Output output;
    private JLabel stateLabel;
    private JButton switchButton;

    public OutputComponent(Output output) {
        this.output = output;
        setLayout(null);

        JLabel name = new JLabel("O" + output.getNumber());
        add(name);
        name.setBounds(10, 5, 40, 20);

        // State and button sit under the output column header of the I/O view.
        stateLabel = new JLabel("", SwingConstants.CENTER);
        stateLabel.setOpaque(true);
        stateLabel.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
        add(stateLabel);
        stateLabel.setBounds(165, 5, 30, 20);

        switchButton = new JButton();
        switchButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                switchOutput();
            }
        });
        add(switchButton);
        switchButton.setBounds(205, 3, 100, 24);

        setSize(310, 30);
        refresh();
        output.addObserver(this);
    }

    /**
     * Shows the new model state; the I/O view changes its model on the event thread only.
     */
    @Override
    public void update(Observable o, Object arg) {
        refresh();
    }

    private void refresh() {
        int state = output.getState();
        stateLabel.setText(String.valueOf(state));
        stateLabel.setBackground(state != 0 ? Color.GREEN : Color.LIGHT_GRAY);
        switchButton.setText(FastSMSSetLanguage.getDefault().getString(state != 0 ? "IDS_SWITCH_OFF" : "IDS_SWITCH_ON"));
    }

    /**
     * Writes the other state to the output's bit (output n is bit n-1) and, when the device took
     * it, to the model; a failure is shown.
     */
    private void switchOutput() {
        int newState = output.getState() != 0 ? 0 : 1;
        try {
            SerialComModule.getDefaultInstance().setDigitalOutputs(output.getNumber() - 1, 1, new int[]{newState});
            output.setState(newState);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this,
                    String.format(FastSMSSetLanguage.getDefault().getString("IDS_OUTPUT_SWITCH_ERROR"), output.getNumber())
                    + "\n" + ex.getMessage(),
                    FastSMSSetLanguage.getDefault().getString("IDS_MSG_ERROR"), JOptionPane.ERROR_MESSAGE);
        }
    }
}
