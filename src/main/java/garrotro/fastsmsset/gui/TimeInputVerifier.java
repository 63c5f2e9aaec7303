package garrotro.fastsmsset.gui;

import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

/**
 * Accepts a time as H:MM or HH:MM with hours 0 to 23 and minutes 0 to 59; anything else is
 * refused with a message.
 */
public class TimeInputVerifier extends InputVerifier {

    @Override
    public boolean verify(JComponent input) {
        String text = ((JTextComponent) input).getText();
        boolean valid = false;
        if (text.matches("\\d{1,2}:\\d{2}")) {
            String[] parts = text.split(":");
            int hour = Integer.parseInt(parts[0]);
            int minute = Integer.parseInt(parts[1]);
            valid = hour <= 23 && minute <= 59;
        }
        if (!valid) {
            JOptionPane.showMessageDialog(input, FastSMSSetLanguage.getDefault().getString("IDS_INVALID_TIME"),
                    FastSMSSetLanguage.getDefault().getString("IDS_MSG_ERROR"), JOptionPane.ERROR_MESSAGE);
        }
        return valid;
    }
}
