package garrotro.fastsmsset.gui;

import garrotro.fastsmsset.model.DigitalInputPort;
import garrotro.fastsmsset.model.InputPort;

import java.util.ArrayList;

/**
 * Checks the message texts of one input port. The program has no editor panel for the port, so
 * the texts are read from the model.
 */
public class InputPortGui {

    private InputPort port;

    public InputPortGui(InputPort port) {
        this.port = port;
    }

    /**
     * Adds a TooLongMessageField for the high and for the low event text when its length is over
     * max.
     */
    public void setMaxCharCount(int max, ArrayList<TooLongMessageField> list) {
        DigitalInputPort dip = port.getDigitalInputPort();
        TooLongMessageField.addIfTooLong(dip.getHighEventMessageText(), max, list);
        TooLongMessageField.addIfTooLong(dip.getLowEventMessageText(), max, list);
    }
}
