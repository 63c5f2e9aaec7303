package garrotro.fastsmsset.gui;

import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

/**
 * Accepts a text component only when every character can be sent in an SMS: it is in the GSM
 * 03.38 default alphabet or, while optional characters are valid (the default), in its extension
 * table. The first other character is named in an error message.
 */
public class MessageInputVerifier extends InputVerifier {

    /** The GSM 03.38 default alphabet; the index of a character is its GSM code. */
    public static final String GSM_ALPHABET =
            "@\u00A3$\u00A5\u00E8\u00E9\u00F9\u00EC\u00F2\u00C7\n\u00D8\u00F8\r\u00C5\u00E5"
            + "\u0394_\u03A6\u0393\u039B\u03A9\u03A0\u03A8\u03A3\u0398\u039E\u001B\u00C6\u00E6\u00DF\u00C9"
            + " !\"#\u00A4%&'()*+,-./"
            + "0123456789:;<=>?"
            + "\u00A1ABCDEFGHIJKLMNO"
            + "PQRSTUVWXYZ\u00C4\u00D6\u00D1\u00DC\u00A7"
            + "\u00BFabcdefghijklmno"
            + "pqrstuvwxyz\u00E4\u00F6\u00F1\u00FC\u00E0";

    private boolean optionalCharValid = true;

    /**
     * With false, the extension characters (MessageLengthChecker.EXTENSION_CHARACTERS) are refused
     * as well.
     */
    public void setOptionalCharValidStatus(boolean b) {
        optionalCharValid = b;
    }

    @Override
    public boolean verify(JComponent input) {
        String text = ((JTextComponent) input).getText();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean valid = GSM_ALPHABET.indexOf(c) >= 0
                    || (optionalCharValid && MessageLengthChecker.EXTENSION_CHARACTERS.indexOf(c) >= 0);
            if (!valid) {
                JOptionPane.showMessageDialog(input,
                        String.format(FastSMSSetLanguage.getDefault().getString("IDS_INVALID_CHARACTER"), String.valueOf(c)),
                        FastSMSSetLanguage.getDefault().getString("IDS_MSG_ERROR"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return true;
    }
}
