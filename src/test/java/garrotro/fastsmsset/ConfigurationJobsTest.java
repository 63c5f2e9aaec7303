/*
 * Drives the running main window with no device attached. The program is started once for the
 * class, and the shared DataContainer model is reset to defaults before each test. Settings tab
 * controls are reached through their private fields by reflection. Actions run on the Swing event
 * thread through edt or onEdt. The ProgramRun helpers menu, message, chooseFile, window, find,
 * onDialog and waitFor drive menus, dialogs and reported messages. Files are written under
 * target/it/cfg and read back into the model for comparison.
 */
package garrotro.fastsmsset;

import static garrotro.fastsmsset.ProgramRun.*;
import static org.junit.Assert.*;

import garrotro.fastsmsset.application.*;
import garrotro.fastsmsset.gui.*;
import garrotro.fastsmsset.gui.swing.FontChooser;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;
import garrotro.fastsmsset.model.*;
import garrotro.lib.util.sizefilter.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.*;
import javax.swing.text.*;

import org.junit.*;

/**
 * The Settings tab, save, open, print preview, language, undo and redo, about, and closing with
 * unsaved changes from the main window (no device), then their rules.
 */
public class ConfigurationJobsTest {

    /**
     * Shared by all tests and started only once, in startProgram.
     */
    static Gui gui;
    static final File DIR = new File("target/it/cfg").getAbsoluteFile();
    /**
     * The model every test changes; reset restores it before each test.
     */
    static final DataContainer DC = DataContainer.getDefaultInstance();

    /**
     * Lets the lambdas throw checked exceptions, which Runnable does not allow.
     */
    interface Run {
        void run() throws Exception;
    }

    /**
     * Runs an action with no result on the event thread by wrapping it as an onEdt call that
     * returns null.
     */
    static void edt(Run r) throws Exception {
        onEdt(() -> {
            r.run();
            return null;
        });
    }

    @BeforeClass
    public static void startProgram() throws Exception {
        // The RXTX port list names one port that does not exist, so port setup fails and start
        // reports the serial port error that the next line waits for.
        System.setProperty("gnu.io.rxtx.SerialPorts", new File(DIR, "none").getPath());
        gui = start();
        message(lang("IDS_INITIALIZE_SERIAL_PORT_ERROR"));
        // Created after start; every save in the tests writes here.
        DIR.mkdirs();
    }

    /** Default model with a valid PIN in a new Settings tab, nothing changed. */
    @Before
    public void reset() throws Exception {
        // Cleared so that a test only sees the messages it causes itself.
        messages.clear();
        edt(() -> {
            Settings s = DC.getSettings();
            // The phonebook is reset first because the Settings and the input ports take phonebook
            // receiver 0 as their default receiver.
            DC.getPhonebook().getDefaultData();
            s.getDefaultData();
            // Status sending off and a four-digit PIN let the default model pass every save check.
            s.setSendStatus(false);
            s.setPIN1("1234".toCharArray());
            for (InputPort p : DC.getInputPorts()) p.getDefaultData();
            for (OutputPort p : DC.getOutputPorts()) p.getDefaultData();
            gui.rebuildSettingsPanel();
            // Cleared last, after the rebuild, so each test starts with no unsaved change.
            gui.toolmodel.setDataChangeStatus(false);
        });
    }

    static String lang(String key) {
        return FastSMSSetLanguage.getDefault().getString(key);
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String name) throws Exception {
        // getDeclaredField sees only fields declared in the object's own class, not inherited
        // ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /** A Settings tab control by name. */
    static <T> T w(String name) throws Exception {
        // Two levels: the field stab of the settings panel, then the named control inside it.
        return get(get(gui.getSettingsPanel(), "stab"), name);
    }

    static void type(String name, String text) throws Exception {
        edt(() -> ((JTextComponent) w(name)).setText(text));
    }

    static void click(String... names) throws Exception {
        // Each click runs as its own event-thread call, in the given order.
        for (String n : names) edt(() -> ((AbstractButton) w(n)).doClick());
    }

    static void select(String name, int i) throws Exception {
        edt(() -> ((JComboBox<?>) w(name)).setSelectedIndex(i));
    }

    static void saved(File f) throws Exception {
        // The saved path matches only after a save or open has finished.
        waitFor(() -> f.getPath().equals(gui.toolmodel.getCurrentSavedFilePath()));
    }

    static void refused(String key) throws Exception {
        messages.clear();
        menu("IDS_MENU_SAVE");
        // Keys starting with IDS are looked up in the language; any other text is expected as it
        // stands, e.g. an already formatted message.
        message(key.startsWith("IDS") ? lang(key) : key);
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()));
    }

    static void tool(JToolBar bar, int i) {
        // invokeLater rather than edt, so a click that opens a modal dialog does not block the
        // test thread.
        SwingUtilities.invokeLater(((AbstractButton) bar.getComponent(i))::doClick);
    }

    @Test
    public void settingsControlsWriteTheModel() throws Exception {
        Settings s = DC.getSettings();
        select("devicename", 2);
        // The asserts show that daytimesave and remote_status_inquiry start selected, so these
        // clicks turn them off.
        click("daytimesave", "weekly", "localAuthentication", "send_status_1", "remote_status_inquiry");
        assertEquals("CMS-10F", s.getDeviceType());
        assertTrue(s.getPeriodicalTime().getWeekly() && s.getLocalAuthenticateEnable() && s.getSendStatus());
        assertFalse(s.getDayLightTimeSaving() || s.getAllowRemoteStatus());
        assertTrue(onEdt(() -> ((JComponent) w("enterPassword")).isEnabled() && !((JComponent) w("state_input")).isEnabled()));
        // With the I/O status sent, the start-up text has 75 characters left.
        assertEquals(String.format(lang("IDS_REMAINING"), 75), onEdt(() -> ((JLabel) w("remaining_chars2")).getText()));
        assertTrue(gui.toolmodel.getDataChangeStatus());
    }

    @Test
    public void saveIsRefusedByEachCheck() throws Exception {
        // Each failing check is fixed before the next one, so every later check is reached.
        type("PINcode", "123");
        refused("IDS_PIN_MUST_4");
        type("PINcode", "1234");
        select("devicename", 2);
        click("localAuthentication");
        type("enterPassword", "abc");
        refused(String.format(lang("IDS_PASSWORD_TOO_SHORT"), 4));
        type("enterPassword", "abcd");
        // Equals the default receiver name ignoring case, which containDeviceDescription treats as
        // taken.
        type("des", "RECEIVER 1");
        refused("IDS_INVALIDATE_DESCRIPTION");
        type("des", "Tank");
        // 99 zeros, one more than a port message may hold.
        String tooLong = String.format("%099d", 0);
        // Index 5 is input 6; the text is set in the model, not through a control.
        DigitalInputPort in = DC.getInputPorts().get(5).getDigitalInputPort();
        in.setLowEventMessageText(tooLong);
        refused("IDS_MESSAGE_TOO_LONG");
        in.setLowEventMessageText("low");
        // 80 fit 91, not the 75 with the I/O status on
        type("startup_text", tooLong.substring(0, 80));
        click("send_status_1");
        refused("IDS_MESSAGE_TOO_LONG");
        assertEquals(Color.PINK, onEdt(() -> ((JComponent) w("startup_text")).getBackground()));
        type("startup_text", "Up");
        // Index -1 clears the receiver box, leaving the status without a receiver.
        select("rn1", -1);
        refused("IDS_NO_RECEIVER");
    }

    @Test
    public void saveWritesTheChosenCsrFile() throws Exception {
        type("des", "Tank 7");
        // Chosen without an extension; the save adds .csr, as the next lines expect.
        chooseFile(new File(DIR, "saved"));
        menu("IDS_MENU_SAVE");
        File csr = new File(DIR, "saved.csr");
        saved(csr);
        assertFalse(gui.toolmodel.getDataChangeStatus());
        assertTrue(read(csr).contains("PIN = 1234\n") && read(csr).contains("DeviceDescription = Tank 7\n"));
        // the separator of the English GUI, with another default locale, which stays
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMAN);
        try {
            edt(() -> FastSMSSetApp.saveConfigurationInFile(csr));
            assertEquals(Locale.GERMAN, Locale.getDefault());
        } finally {
            Locale.setDefault(before);
        }
        assertTrue(read(csr).contains("DecimalSeperator = .\n"));
    }

    @Test
    public void phonebookGapsAndEmptyTextsReadBack() throws Exception {
        File f = new File(DIR, "gaps.csr");
        // ID 3 with no ID 2 leaves a gap in the phonebook, written as Entry03.
        Receiver pump = new Receiver(3, "Pump", "+41790000003");
        DC.getPhonebook().getReceivers().add(pump);
        DC.getSettings().addReceiver(pump);
        InputPort in = DC.getInputPorts().get(0);
        in.addReceiver(pump);
        in.setKeywordSelected(true);
        // The empty keyword and empty texts must read back empty rather than as defaults.
        in.setKeyWord("");
        in.getDigitalInputPort().setHighEventMessageText("");
        DC.getOutputPorts().get(0).getDigitalOutputPort().setOnConfirmationText("");
        FastSMSSetApp.saveConfigurationInFile(f);
        assertTrue(read(f).contains("Entry03 = Pump,+41790000003\n"));
        // input 2 without its receiver list
        Files.write(f.toPath(), read(f).replaceFirst("(\\[Input_2\\][^\\[]*)MessageReceiverList = 1\n", "$1").getBytes());
        // Called directly so the read has to restore every value, not find it left over.
        reset();
        edt(() -> FastSMSSetApp.readConfigurationFromFile(f));
        assertEquals(Arrays.asList(1, 3), ids(DC.getSettings().getReceivers()));
        assertEquals(Arrays.asList(1, 3), ids(in.getReceivers()));
        // An input whose receiver list is missing from the file gets no receivers, not the default
        // one.
        assertEquals(Arrays.asList(), ids(DC.getInputPorts().get(1).getReceivers()));
        assertTrue(in.getKeywordSelected() && in.getKeyWord().isEmpty() && in.getDigitalInputPort().getHighEventMessageText().isEmpty());
        assertEquals("", DC.getOutputPorts().get(0).getDigitalOutputPort().getOnConfirmationText());
    }

    static List<Integer> ids(List<Receiver> receivers) {
        List<Integer> ids = new ArrayList<Integer>();
        for (Receiver r : receivers) ids.add(r.getID());
        return ids;
    }

    @Test
    public void openLoadsTheFileAndReportsMissedKeys() throws Exception {
        File f = new File(DIR, "open.csr");
        edt(() -> {
            DC.getSettings().setSMSRelayDescription("Pump house", false);
            DC.getSettings().setDeviceType("CMS-10ADF");
            FastSMSSetApp.saveConfigurationInFile(f);
        });
        // Removes every SendIOStatus line, so open must report that key as missed.
        Files.write(f.toPath(), read(f).replaceAll("SendIOStatus.*\n", "").getBytes());
        reset();
        chooseFile(f);
        menu("IDS_MENU_OPEN");
        assertTrue(message("Missed settings").contains("section=General_Settings,option=SendIOStatus"));
        saved(f);
        assertEquals("Pump house", onEdt(() -> ((JTextField) w("des")).getText()));
        // Index 3 of the device box is CMS-10ADF.
        assertEquals(3, (int) onEdt(() -> ((JComboBox<?>) w("devicename")).getSelectedIndex()));
        assertFalse(gui.toolmodel.getDataChangeStatus());
    }

    @Test
    public void printPreviewShowsTheSavedFile() throws Exception {
        File f = new File(DIR, "preview.csr");
        type("des", "Preview 1");
        chooseFile(f);
        menu("IDS_MENU_SAVE");
        saved(f);
        menu("IDS_MENU_PRINT_PREVIEW");
        PrintPreviewFrame p = window(PrintPreviewFrame.class);
        String text = onEdt(p::getData);
        assertTrue(text.contains("FileName:" + f.getPath()) && text.contains("DeviceDescription = Preview 1"));
        // The toolbar buttons are used by position: 0 font, 1 print, 2 save, 3 close.
        JToolBar bar = find(p, JToolBar.class, null);
        tool(bar, 0);
        FontChooser fc = window(FontChooser.class);
        edt(() -> {
            // Font.BOLD is 1 and is used here as the index in the style box.
            find(fc, JComboBox.class, null).setSelectedIndex(Font.BOLD);
            find(fc, JButton.class, lang("IDS_OK")).doClick();
        });
        assertTrue(onEdt(() -> find(p, JTextArea.class, null).getFont().isBold()));
        // print dialog or no-service message; the preview takes the first handler
        AtomicBoolean printDialog = new AtomicBoolean();
        onDialog(d -> {});
        onDialog(d -> {
            printDialog.set(true);
            d.dispose();
        });
        tool(bar, 1);
        waitFor(printDialog::get);
        // .csr: the model, not the preview text
        File g = new File(DIR, "fromPreview.csr");
        chooseFile(g);
        tool(bar, 2);
        saved(g);
        // Saving from the preview writes the same bytes as the menu save.
        assertEquals(read(f), read(g));
        tool(bar, 3);
        waitFor(() -> !p.isShowing());
    }

    static String menuText() throws Exception {
        // The first menu's title, "File" in English and "Datei" in German.
        return onEdt(() -> gui.getJMenuBar().getMenu(0).getText());
    }

    @Test
    public void languageSwitchIsStoredForNextStart() throws Exception {
        try {
            menu("IDS_MENU_GERMAN");
            waitFor(() -> "Datei".equals(menuText()));
            assertEquals("\u00d6ffnen...", onEdt(() -> gui.getJMenuBar().getMenu(0).getItem(0).getText()));
            assertNotNull(onEdt(() -> find(gui, JCheckBox.class, "Automatische Sommerzeit")));
            // The choice is stored under Option/Language in the config file.
            assertEquals("de", ConfigData.getStatus("Option", "Language"));
            assertFalse(gui.toolmodel.getDataChangeStatus());
            Locale.setDefault(Locale.ENGLISH);
            // At start, the stored language replaces the default locale, as the next assert
            // checks.
            FastSMSSetApp.setLocale();
            assertEquals(Locale.GERMAN, Locale.getDefault());
        } finally {
            // Switches back to English even on failure, so later tests find English texts.
            menu("IDS_MENU_ENGLISH");
            waitFor(() -> "File".equals(menuText()));
        }
    }

    @Test
    public void undoRedoActOnSettingsTextEdits() throws Exception {
        JTextField des = w("des");
        edt(() -> {
            // "SMS Relay" has 9 characters, so X is appended at its end as one edit.
            des.setCaretPosition(9);
            des.replaceSelection("X");
        });
        menu("IDS_MENU_UNDO");
        waitFor(() -> "SMS Relay".equals(onEdt(des::getText)));
        // The one edit is undone, so nothing is left to undo.
        assertFalse(gui.undoAction.isEnabled());
        menu("IDS_MENU_REDO");
        waitFor(() -> "SMS RelayX".equals(onEdt(des::getText)));
        assertTrue(gui.undoAction.isEnabled() && !gui.redoAction.isEnabled());
    }

    @Test
    public void aboutShowsTheAboutDialog() throws Exception {
        menu("IDS_MENU_ABOUT");
        AboutDialog d = window(AboutDialog.class);
        assertEquals(lang("IDS_MENU_ABOUT"), d.getTitle());
        edt(d::dispose);
    }

    @Test
    public void closingWithTypedChangesAsksToSave() throws Exception {
        type("des", "Changed");
        assertTrue(gui.toolmodel.getDataChangeStatus());
        AtomicBoolean cancelled = new AtomicBoolean();
        // First dialog: its first button is clicked; the second dialog, the file chooser, is then
        // cancelled.
        onDialog(d -> find(d, AbstractButton.class, null).doClick());
        onDialog(d -> {
            find(d, JFileChooser.class, null).cancelSelection();
            cancelled.set(true);
        });
        // Sent as if the user closed the window.
        edt(() -> gui.dispatchEvent(new WindowEvent(gui, WindowEvent.WINDOW_CLOSING)));
        message(lang("IDS_SAVE_CHANGES"));
        // A cancelled save keeps the window open and the change pending.
        assertTrue(cancelled.get() && gui.isShowing() && gui.toolmodel.getDataChangeStatus());
    }

    /** Input i analog or not, limit flags x, y, y, x. */
    static void flags(int i, boolean analog, boolean x, boolean y) {
        // x drives exceed high and fall below low, y the other two; change detection is on only
        // when analog and x.
        AnalogInputPort a = DC.getInputPorts().get(i).getAnalogInputPort();
        DC.getInputPorts().get(i).setAnalog(analog);
        a.setExceedHighLevelEnable(x);
        a.setFallBelowHighLevelEnable(y);
        a.setExceedLowLevelEnable(y);
        a.setFallBelowLowLevelEnable(x);
        a.setChangeEnable(analog && x);
    }

    @Test
    public void savedAnalogEventsAndOutputsReadBack() throws Exception {
        File f = new File(DIR, "trip.csr");
        DC.getSettings().setDeviceType("CMS-10F");
        DigitalOutputPort o = DC.getOutputPorts().get(1).getDigitalOutputPort();
        DC.getInputPorts().get(0).getAnalogInputPort().setUnit("");
        // saved with every field count of Event1 and Event2 (inputs 1-4), read over the inverse
        for (int n = 0; n < 2; n++) {
            // For n = 0, the four inputs cover all four combinations of x and y. n = 1 writes the
            // inverse into the model without saving, so the read must overwrite every value.
            for (int i = 0; i < 4; i++) flags(i, n == 0, (i & 1) != n, (i & 2) / 2 != n);
            o.setOutputTimerSelected(n == 0);
            o.setOutputTime(2.5f - n);
            // n = 0 gives 'm' and 2.5, the values in the file; n = 1 gives 'n' and 1.5.
            o.setTimeUnit((char) ('m' + n));
            o.setCallInStatus(n == 0);
            o.setOnConfirmationText(n + " on");
            if (n == 0) FastSMSSetApp.saveConfigurationInFile(f);
        }
        // change detection on input 1 was off in the file
        DC.getInputPorts().get(0).getAnalogInputPort().setChangeEnable(true);
        edt(() -> FastSMSSetApp.readConfigurationFromFile(f));
        for (int i = 0; i < 4; i++) {
            AnalogInputPort a = DC.getInputPorts().get(i).getAnalogInputPort();
            // The flags as saved for n = 0.
            boolean x = (i & 1) != 0, y = (i & 2) != 0;
            // Change detection reads back as x because it was saved as analog && x, with analog
            // on.
            assertArrayEquals(new boolean[] {true, x, y, y, x, x}, new boolean[] {DC.getInputPorts().get(i).getAnalog(),
                a.getExceedHighLevelEnable(), a.getFallBelowHighLevelEnable(), a.getExceedLowLevelEnable(),
                a.getFallBelowLowLevelEnable(), a.getChangeEnable()});
        }
        assertTrue(o.getOutputTimerSelected() && o.getCallInStatus());
        assertEquals("2.5m0 on", "" + o.getOutputTime() + o.getTimeUnit() + o.getOnConfirmationText());
    }

    @Test
    public void openReportsOnlyRequiredMissedKeys() throws Exception {
        File f = new File(DIR, "part.csr");
        // Only the PIN and the device type are given; the open must still load the PIN.
        Files.write(f.toPath(), "[GSM_Settings]\nPIN = 9876\n[General_Settings]\nDeviceType = CMS-10F\n".getBytes());
        edt(() -> FastSMSSetApp.readConfigurationFromFile(f));
        String m = message("Missed settings");
        assertTrue(m.contains("section=GSM_Settings,option=AutomaticSearch") && m.contains("section=Input_6,option=AnalogMode"));
        // Provider is not a required key and DeviceType is present, so neither is reported.
        assertFalse(m.contains("option=Provider") || m.contains("option=DeviceType"));
        assertEquals("9876", DC.getSettings().getPIN1());
        try {
            // A missing file throws with the open error text instead of reporting keys.
            FastSMSSetApp.readConfigurationFromFile(new File(DIR, "none.csr"));
            fail();
        } catch (Exception e) {
            assertEquals(lang("IDS_OPEN_FILE_ERROR"), e.getMessage());
        }
    }

    @Test
    public void gsmExtensionCharactersCountTwice() throws Exception {
        // An escape character goes before each extension character such as the euro sign and '{';
        // 'a' and the umlaut stay single.
        assertEquals("a\u001B\u20AC\u001B{\u00c4", MessageLengthChecker.convertMessage("a\u20AC{\u00c4"));
        // Nine extension characters at two each give 18.
        assertEquals(18, MessageLengthChecker.getLength("^{}\\[~]|\u20AC"));
        // a port text of 49 euro signs fits the 98 of a port message, 50 do not
        String euros = String.format("%050d", 0).replace('0', '\u20AC');
        DigitalOutputPort o = DC.getOutputPorts().get(0).getDigitalOutputPort();
        // 49 euro signs count 98, which fits; 50 count 100.
        o.setOnConfirmationText(euros.substring(1));
        assertFalse(onEdt(gui.getSettingsPanel()::checkCharTooLong));
        o.setOnConfirmationText(euros);
        assertTrue(onEdt(gui.getSettingsPanel()::checkCharTooLong));
        // Only the one too-long field is listed.
        assertEquals(1, gui.getSettingsPanel().getTooLongMessageField().size());
    }

    static boolean verify(InputVerifier v, JTextComponent t, String text) throws Exception {
        return onEdt(() -> {
            t.setText(text);
            return v.verify(t);
        });
    }

    @Test
    public void verifiersRefuseWhatCannotBeSent() throws Exception {
        MessageInputVerifier m = new MessageInputVerifier();
        JTextField t = new JTextField();
        assertTrue(verify(m, t, "\u00c4@\u00a3\u00df\n\u20AC{"));
        // The Cyrillic letter is refused and named in the message.
        assertFalse(verify(m, t, "Z\u00fcrich \u0436"));
        message(String.format(lang("IDS_INVALID_CHARACTER"), "\u0436"));
        m.setOptionalCharValidStatus(false);
        assertFalse(verify(m, t, "?#all\u20AC"));
        TimeInputVerifier tv = new TimeInputVerifier();
        assertTrue(verify(tv, t, "0:00") && verify(tv, t, "23:59"));
        // Hour 24, minute 60 and a time without a colon are refused; a one-digit hour passes.
        assertFalse(verify(tv, t, "24:00") || verify(tv, t, "7:60") || verify(tv, t, "730"));
        // the schedule time as the Settings tab shows it passes its own verifier
        PeriodicalTime pt = new PeriodicalTime();
        pt.setTime("9:05");
        assertTrue(verify(tv, t, pt.getTime()));
    }

    /** The text after typing the parts and then "xy" over the last two. */
    static String typed(DocumentFilter f, String... parts) throws Exception {
        return onEdt(() -> {
            JTextField t = new JTextField();
            ((AbstractDocument) t.getDocument()).setDocumentFilter(f);
            // Each part is inserted at the caret, so refused parts just leave the text unchanged.
            for (String p : parts) t.replaceSelection(p);
            t.select(t.getText().length() - 2, t.getText().length());
            t.replaceSelection("xy");
            return t.getText();
        });
    }

    @Test
    public void sizeFiltersLimitWhatCanBeTyped() throws Exception {
        // "cde" would give 5 characters and is refused; "cd" makes "abcd", whose last two become
        // "xy".
        assertEquals("abxy", typed(new DocumentSizeFilter(4), "ab", "cde", "cd"));
        // The euro sign counts 2, so "abc" would reach 5 and is refused, while "ab" reaches
        // exactly 4.
        assertEquals("\u20ACxy", typed(new MessageDocumentSizeFilter(4), "\u20AC", "abc", "ab"));
        // "a", the fifth digit and "xy" are all refused, so "1234" stays.
        assertEquals("1234", typed(new NumberInputDocumentSizeFilter(4), "12", "a", "34", "5"));
        // Colons are stripped before the digit check, but the length still counts them, so "12:30"
        // is full at 5.
        assertEquals("12:30", typed(new TimeInputDocumentSizeFilter(), "1h", "12", ":30", "0"));
    }

    static boolean check(boolean status, boolean inputs) throws Exception {
        return onEdt(() -> DC.checkReceivers(status, inputs));
    }

    @Test
    public void receiversAreCheckedForStatusAndInputs() throws Exception {
        for (InputPort p : DC.getInputPorts()) p.removeDefaultReceivers();
        // The Settings still have their default receiver, so the status check passes without a
        // message.
        assertTrue(check(true, false) && messages.isEmpty());
        // With every input list empty, the input check fails.
        assertFalse(check(false, true));
        message(lang("IDS_NO_RECEIVER"));
        // One receiver on input 6 is enough for the input check.
        DC.getInputPorts().get(5).addReceiver(DC.getPhonebook().getReceiverAt(0));
        DC.getSettings().removeDefaultReceivers();
        assertTrue(check(false, true));
        messages.clear();
        assertFalse(check(true, false));
        message(lang("IDS_NO_RECEIVER"));
        assertFalse(DC.getPhonebook().containEmailAddress());
        DC.getPhonebook().getReceivers().add(new Receiver(2, "Mail", "a@b.ch"));
        assertTrue(DC.getPhonebook().containEmailAddress());
    }
}
