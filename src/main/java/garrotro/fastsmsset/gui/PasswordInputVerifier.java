package garrotro.fastsmsset.gui;

import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

/**
 * Accepts a password field holding at least the minimum number of characters. On failure the
 * Settings tab is shown, the field gets the focus and a message names the minimum.
 */
public class PasswordInputVerifier extends InputVerifier {

    private int minlength;

    public PasswordInputVerifier(int minlength) {
        this.minlength = minlength;
    }

    @Override
    public boolean verify(JComponent input) {
        if (((JPasswordField) input).getPassword().length < minlength) {
            Gui.getDefaultInstance().getWorkingJTabbedPane().setSelectedIndex(0);
            input.requestFocusInWindow();
            JOptionPane.showMessageDialog(Gui.getDefaultInstance(),
                    String.format(FastSMSSetLanguage.getDefault().getString("IDS_PASSWORD_TOO_SHORT"), minlength),
                    FastSMSSetLanguage.getDefault().getString("IDS_MSG_ERROR"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
}
