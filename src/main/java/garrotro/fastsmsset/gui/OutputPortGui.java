package garrotro.fastsmsset.gui;

import garrotro.fastsmsset.model.DigitalOutputPort;
import garrotro.fastsmsset.model.OutputPort;

import java.util.ArrayList;

/**
 * Checks the message texts of one output port. The program has no editor panel for the port, so
 * the texts are read from the model.
 */
public class OutputPortGui {

    private OutputPort port;

    public OutputPortGui(OutputPort port) {
        this.port = port;
    }

    /**
     * Adds a TooLongMessageField for the on, off and state confirmation texts when its length is
     * over max.
     */
    public void setMaxCharCount(int max, ArrayList<TooLongMessageField> list) {
        DigitalOutputPort dop = port.getDigitalOutputPort();
        TooLongMessageField.addIfTooLong(dop.getOnConfirmationText(), max, list);
        TooLongMessageField.addIfTooLong(dop.getOffConfirmationText(), max, list);
        TooLongMessageField.addIfTooLong(dop.getReplyMessageText(), max, list);
    }
}
