package garrotro.fastsmsset.gui;

/**
 * Length of an SMS text in GSM 03.38 characters: every character of the extension table is sent
 * as escape (0x1B) plus the character, so it counts twice.
 */
public class MessageLengthChecker {

    /** The GSM 03.38 escape character. */
    public static final char ESCAPE = '\u001B';

    /** The extension characters: ^ { } \ [ ~ ] | and the euro sign. */
    public static final String EXTENSION_CHARACTERS = "^{}\\[~]|\u20AC";

    /**
     * Returns the text with an escape in front of every extension character; null counts as an
     * empty text.
     */
    public static String convertMessage(String message) {
        StringBuilder sb = new StringBuilder();
        if (message != null) {
            for (int i = 0; i < message.length(); i++) {
                char c = message.charAt(i);
                if (EXTENSION_CHARACTERS.indexOf(c) >= 0) {
                    sb.append(ESCAPE);
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Returns the length of the converted text.
     */
    public static int getLength(String message) {
        return convertMessage(message).length();
    }
}
