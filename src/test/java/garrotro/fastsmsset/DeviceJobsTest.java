/*
 * Drives the running program through its menus against a device started in a directory of its own,
 * and checks each job in three places: the texts collected in messages, the model in
 * DataContainer, and the device's own files and log (config.csr, device.properties, deviceLog).
 * The static fields are set once in up and shared by every test, as is the single Gui. Several
 * tests therefore restore the outputs, inputs, device type, config status, clock or PIN they
 * change. Swing is only touched through onEdt or invokeLater. The private helpers walk component
 * trees, read private fields by reflection and rewrite device.properties.
 */
package garrotro.fastsmsset;

import static garrotro.fastsmsset.ProgramRun.*;
import static org.junit.Assert.*;

import com.nikhaldimann.inieditor.IniEditor;

import garrotro.fastsmsset.application.ConfigData;
import garrotro.fastsmsset.comm.SerialComModule;
import garrotro.fastsmsset.gui.DiagnosticDialog;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.IOPanel;
import garrotro.fastsmsset.gui.LogFileFrame;
import garrotro.fastsmsset.gui.SettingsPanel;
import garrotro.fastsmsset.gui.swing.InputComponent;
import garrotro.fastsmsset.gui.swing.OutputComponent;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;
import garrotro.fastsmsset.model.DataContainer;
import garrotro.fastsmsset.model.DateTime;
import garrotro.fastsmsset.model.DiagnoseInfo;
import garrotro.fastsmsset.model.Settings;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Diagnose, upload, download, date and time, PIN and the I/O view against the device stand-in (an
 * analog type), and the rules they rest on.
 */
public class DeviceJobsTest {

    /**
     * Directory of the device started in up; config.csr, device.properties and options.tmp are
     * read or written relative to it.
     */
    private static File dir;
    private static Gui gui;
    private static SerialComModule scm;
    /**
     * The PIN the device holds as far as these tests know; changePin replaces it only after
     * IDS_PIN_CHANGED, so later PIN changes pass the right current PIN whatever the test order.
     */
    private static String pin = "1234";

    @BeforeClass
    public static void up() throws Exception {
        // analogValuesShownOnAnalogTypesOnly restores this device type in its finally block, and
        // ioViewFollowsTheDeviceAndSwitchesAnOutput expects its analog reading 512 in the first
        // input row.
        dir = startDevice("DeviceJobsTest", "DeviceType=CMS-10ADF");
        gui = start();
        // Every test needs a live connection; failing here stops the class before any menu is
        // used.
        assertTrue(gui.toolmodel.isDeviceConnected());
        // Tests call this module directly to set or read registers without going through a dialog.
        scm = SerialComModule.getDefaultInstance();
    }

    @Before
    public void clear() {
        // Clearing per test keeps assertions such as the negative check in
        // uploadRefusedWhenTheSettingsChecksRefuse from seeing messages of earlier tests.
        messages.clear();
    }

    @Test
    public void diagnoseShowsStatusAndTimeAndTheLogFile() throws Exception {
        // a weak signal of three digits
        DeviceLinkTest.option(dir, "SignalStrength", "-105");
        menu("IDS_MENU_DIAGNOSE");
        final DiagnosticDialog d = window(DiagnosticDialog.class);
        String shown = onEdt(() -> texts(d));
        // texts ends each component text with "|", so "000123|" must be a whole text. Only the
        // first ten characters of the date are compared, e.g. "03.02.2031" from "03.02.2031
        // 04:05:06", so the time of day may differ.
        assertTrue(shown, shown.contains("2.05|") && shown.contains("000123|")
                && shown.contains(new DateTime().toString().substring(0, 10)));
        // The progress bar holds the raw signal value set above, -105, not a percentage.
        assertEquals(-105, (int) onEdt(() -> find(d, JProgressBar.class, null).getValue()));
        // The click is queued with invokeLater rather than run inside onEdt, so this thread is
        // free to wait in window for the frame.
        SwingUtilities.invokeLater(find(d, JButton.class, lang("IDS_LOGFILE"))::doClick);
        final LogFileFrame f = window(LogFileFrame.class);
        // The frame's log must show the status request made when the diagnose dialog opened.
        assertTrue(onEdt(() -> find(f, JTextArea.class, null).getText()).contains("Status file requested"));
        onEdt(() -> { f.dispose(); return null; });
    }

    @Test
    public void logFileButtonOnlyWhenConfigSaysSo() throws Exception {
        try {
            // With the Option/Logfile status off the button must be absent; the assertion expects
            // find to give null when no button has that text.
            ConfigData.setStatus("Option", "Logfile", "false");
            menu("IDS_MENU_DIAGNOSE");
            final DiagnosticDialog d = window(DiagnosticDialog.class);
            assertNull(onEdt(() -> find(d, JButton.class, lang("IDS_LOGFILE"))));
            onEdt(() -> { d.dispose(); return null; });
        } finally {
            // Restored in finally so a failing assertion does not leave the button hidden for the
            // diagnose test.
            ConfigData.setStatus("Option", "Logfile", "true");
        }
    }

    @Test
    public void uploadSendsTheCheckedSettings() throws Exception {
        // setField writes straight into the Settings tab fields; the checks on config.csr show
        // that upload sent both values to the device.
        setField("PINcode", "2580");
        setField("des", "Upload 42");
        menu("IDS_MENU_UPLOAD");
        message(lang("IDS_UPLOAD_SUCCEED"));
        // config.csr holds the device's configuration as Key = Value lines, read as ISO-8859-1.
        String csr = read(new File(dir, "config.csr"));
        assertTrue(csr, csr.contains("DeviceDescription = Upload 42") && csr.contains("PIN = 2580"));
    }

    @Test
    public void uploadRefusedWhenTheSettingsChecksRefuse() throws Exception {
        // count reads the device log, so comparing it before and after shows neither refused
        // upload reached the device.
        int uploads = count("Configuration received");
        // A two-digit PIN with an accepted description singles out the PIN rule.
        setField("PINcode", "12");
        setField("des", "SMS Relay");
        menu("IDS_MENU_UPLOAD");
        message(lang("IDS_PIN_MUST_4"));
        // With a valid PIN again, only the description can cause the second refusal.
        setField("PINcode", "1234");
        setField("des", "+41000000000"); // the default receiver's number
        menu("IDS_MENU_UPLOAD");
        message(lang("IDS_INVALIDATE_DESCRIPTION"));
        setField("des", "SMS Relay");
        // The empty onEdt call waits until EDT work queued before it has run, so the count and
        // message checks see both attempts finished.
        onEdt(() -> null);
        assertEquals(uploads, count("Configuration received"));
        // messages holds every text shown since clear, so neither attempt may have shown a success
        // dialog.
        assertFalse(messages.toString().contains(lang("IDS_UPLOAD_SUCCEED")));
    }

    @Test
    public void downloadReadsTheDeviceConfigurationIntoTheModel() throws Exception {
        File csr = new File(dir, "config.csr");
        // The device file is edited in place so download sees known values. (?m)^ ties PIN to a
        // line start, so a key that only ends in PIN stays untouched. The startup entry keeps a
        // comma inside its text.
        Files.write(csr.toPath(), read(csr).replaceFirst("DeviceDescription = .*", "DeviceDescription = Relay 7")
                .replaceFirst("(?m)^PIN = .*", "PIN = 4321").replaceFirst("Entry02 = .*", "Entry02 = Anna,+41791234567")
                .replaceFirst("StartupMessage = .*", "StartupMessage = false,Up, again").getBytes("ISO-8859-1"));
        // Kept to show that download replaces the settings panel instead of refreshing the old
        // one.
        SettingsPanel before = gui.getSettingsPanel();
        menu("IDS_MENU_DOWNLOAD");
        message(lang("IDS_DOWNLOAD_SUCCEED"));
        Settings s = DataContainer.getDefaultInstance().getSettings();
        assertEquals("Relay 7", s.getSMSRelayDescription());
        assertEquals("4321", s.getPIN1());
        // From "false,Up, again" the first field is the flag and the rest, comma included, is the
        // text.
        assertEquals("Up, again", s.getStartupText());
        assertFalse(s.getStartupMessage());
        // Entry02 in the file lands at receiver index 1 in the model.
        assertEquals("Anna,+41791234567", DataContainer.getDefaultInstance().getPhonebook().getReceiverAt(1).getInformation());
        assertNotSame(before, gui.getSettingsPanel());
        // The new panel's description field is reached through its private stab field, so the view
        // was rebuilt from the downloaded model.
        assertEquals("Relay 7", onEdt(() -> ((JTextField) field(field(gui.getSettingsPanel(), "stab"), "des")).getText()));
    }

    @Test
    public void dateTimeShownAndSetToThePcClock() throws Exception {
        // A device date years ahead keeps the device time in the question apart from today.
        scm.setDateTime(new DateTime(2031, 2, 3, 4, 5, 6));
        menu("IDS_MENU_DATETIME");
        String today = new DateTime().toString().substring(0, 10);
        // Only the fixed start of each language text is matched, since the rest is filled with
        // values. "04:0" accepts 04:05 give or take a few minutes of drift.
        assertTrue(message(lang("IDS_DATETIME_QUESTION").substring(0, 12)).contains("03.02.2031 04:0"));
        // Answering the question sets the device to the PC date, seen in the confirmation and in
        // the device log.
        assertTrue(message(lang("IDS_DATETIME_SET").substring(0, 15)).contains(today));
        assertTrue(deviceLog().contains("Date/time set to " + today));
    }

    @Test
    public void dateTimeRegisterPacking() throws Exception {
        try {
            // toString pads to two digits, so month 2 reads "02".
            assertEquals("03.02.2031 04:05:06", new DateTime(2031, 2, 3, 4, 5, 6).toString());
            DateTime now = new DateTime();
            // getMonth is 1-based like LocalDate, January being 1.
            assertEquals(LocalDate.now().getMonthValue(), now.getMonth());
            scm.setDateTime(new DateTime(2031, 2, 3, 4, 5, 6));
            assertTrue(deviceLog().contains("Date/time set to 03.02.2031 04:05:06"));
            DateTime back = scm.getDateTime();
            // Seconds are not compared, so the read-back only has to agree to the minute.
            assertEquals("2031 2 3 4 5", back.getYear() + " " + back.getMonth() + " " + back.getDay() + " "
                    + back.getHour() + " " + back.getMinute());
        } finally {
            // The clock goes back to now so other tests can compare against today's date.
            scm.setDateTime(new DateTime());
        }
    }

    @Test
    public void ioViewFollowsTheDeviceAndSwitchesAnOutput() throws Exception {
        // All four outputs start off, so the click below must switch the second one on.
        scm.setDigitalOutputs(0, 4, new int[] {0, 0, 0, 0});
        menu("IDS_MENU_IO");
        waitFor(() -> ioDialog() != null);
        final JDialog d = ioDialog();
        // row strips the leading I/O label and the trailing "|". Row 0 must read digital 1 and
        // analog 512, from the device's default inputs that the last line restores.
        waitFor(() -> onEdt(() -> "1|512".equals(row(d, InputComponent.class, 0))));
        // Changing device.properties while the dialog is open shows the view polls the device;
        // input row 1 must turn to 1.
        setInputs("DigitalInputs", "0,1,0,0,0,0");
        waitFor(() -> onEdt(() -> row(d, InputComponent.class, 1).startsWith("1")));
        // The second OutputComponent is "Output 2" in the device log: rows count from 0, device
        // outputs from 1.
        SwingUtilities.invokeLater(find(all(d, OutputComponent.class).get(1), JButton.class, null)::doClick);
        waitFor(() -> deviceLog().contains("Output 2 switched ON"));
        // Once switched on, the row shows state 1 and its button offers to switch off.
        waitFor(() -> onEdt(() -> row(d, OutputComponent.class, 1).startsWith("1|" + lang("IDS_SWITCH_OFF"))));
        onEdt(() -> { d.dispose(); return null; });
        setInputs("DigitalInputs", "1,0,1,0,0,0");
    }

    @Test
    public void analogValuesShownOnAnalogTypesOnly() throws Exception {
        // Each case pairs a device type with the expected first input row. The first type shows
        // only the digital value; the second also shows the analog value.
        String[][] cases = {{"CMS-10F", "1"}, {"CMS-10ACDF", "1|512"}};
        try {
            for (final String[] c : cases) {
                setInputs("DeviceType", c[0]);
                menu("IDS_MENU_IO");
                // Waiting for the title to end in the type rules out a dialog still showing the
                // earlier type.
                waitFor(() -> ioDialog() != null && ioDialog().getTitle().endsWith(c[0]));
                final JDialog d = ioDialog();
                waitFor(() -> onEdt(() -> c[1].equals(row(d, InputComponent.class, 0))));
                onEdt(() -> { d.dispose(); return null; });
            }
        } finally {
            setInputs("DeviceType", "CMS-10ADF");
        }
    }

    @Test
    public void switchingOneOutputKeepsTheOthers() throws Exception {
        scm.setDigitalOutputs(0, 4, new int[] {1, 0, 1, 0});
        // Single-output writes change only that output: outputs 2 on and 3 off on top of 1,0,1,0
        // read back as 1,1,0,0.
        scm.setDigitalOutputs(1, 1, new int[] {1});
        scm.setDigitalOutputs(2, 1, new int[] {0});
        assertArrayEquals(new int[] {1, 1, 0, 0}, scm.getDigitalOutputs(0, 4));
        // A read from offset 1 of length 2 returns only outputs 2 and 3.
        assertArrayEquals(new int[] {1, 0}, scm.getDigitalOutputs(1, 2));
        String log = deviceLog();
        assertTrue(log.contains("Output 2 switched ON") && log.contains("Output 3 switched OFF"));
        // Output 1 kept its value through the single writes, so the device never logged it
        // switching off.
        assertFalse(log.contains("Output 1 switched OFF"));
        scm.setDigitalOutputs(0, 4, new int[] {0, 0, 0, 0});
    }

    @Test
    public void pinChangedAndAWrongCurrentPinRefused() throws Exception {
        // The device refuses a wrong current PIN, and pin stays as it was because changePin only
        // records a PIN after IDS_PIN_CHANGED.
        changePin("9999", "4321", "IDS_PIN_CHANGE_ERROR");
        assertTrue(deviceLog().contains("PIN change refused"));
        // pin now holds 4321 for later tests.
        changePin(pin, "4321", "IDS_PIN_CHANGED");
        assertTrue(deviceLog().contains("PIN changed"));
    }

    @Test
    public void pinRegistersCarryOddAndFullLengthPins() throws Exception {
        // A three-digit new PIN is refused by the program before any PIN change reaches the
        // device, so the log count stays equal.
        int changes = count("PIN change");
        changePin(pin, "123", "IDS_PIN_DIGITS");
        assertEquals(changes, count("PIN change"));
        // A five-digit PIN is accepted. Its four-digit prefix is then refused as the current PIN,
        // so the device compares the whole PIN, not a fixed four digits.
        changePin(pin, "13579", "IDS_PIN_CHANGED");
        changePin("1357", "2468", "IDS_PIN_CHANGE_ERROR");
        // Eight digits are accepted too; the next step returns to a four-digit PIN.
        changePin("13579", "12345678", "IDS_PIN_CHANGED");
        changePin("12345678", "1234", "IDS_PIN_CHANGED");
    }

    @Test
    public void diagnoseInfoFromAStatusFile() throws Exception {
        File f = new File("target/it/status-rule.txt");
        // GSMVersion carries spaces around it, and ProviderList ends in a code without a name.
        Files.write(f.toPath(), ("[Status]\r\nDeviceType=CMS-10AD\r\nGSMVersion= 2.07 \r\nSignalStrength=-91\r\n"
                + "ProviderList=22801,Swisscom,22802,Sunrise,22803\r\n").getBytes("ISO-8859-1"));
        IniEditor ini = new IniEditor(true);
        ini.load(f);
        DiagnoseInfo i = new DiagnoseInfo(ini, new DateTime(2031, 12, 24, 18, 30, 0));
        // Codes and names are read in pairs, joined as "code name" and separated by ", "; the
        // trailing code without a name is dropped.
        assertEquals("22801 Swisscom, 22802 Sunrise", i.getProviderList());
        assertEquals("2.07", i.getGSMVersion());
        // A key absent from the file reads as an empty string.
        assertEquals("", i.getSerialNumber());
        assertEquals("-91", i.getSignalStrength());
        // The date comes from the DateTime argument, not from the file.
        assertEquals("24.12.2031 18:30:00", i.getDateTime());
        assertEquals("CMS-10AD", i.getDeviceType());
        ini.set("Status", "ProviderList", "");
        // An empty provider list gives an empty string.
        assertEquals("", new DiagnoseInfo(ini, new DateTime()).getProviderList());
    }

    // ------------------------------------------------------------------------------------------

    /** Answers the PIN dialog with current and next; waits for the message of key. */
    private static void changePin(final String current, final String next, String key) throws Exception {
        // Registered before the menu opens the dialog. It puts the current PIN in the first
        // password field and the new one in the second, then clicks the first button found.
        onDialog(d -> {
            List<JPasswordField> f = all(d, JPasswordField.class);
            f.get(0).setText(current);
            f.get(1).setText(next);
            find(d, JButton.class, null).doClick();
        });
        menu("IDS_MENU_PIN");
        message(lang(key));
        if (key.equals("IDS_PIN_CHANGED")) {
            pin = next;
        }
    }

    /**
     * Returns the showing dialog that contains an IOPanel, or null while none is open, which
     * waitFor polls for.
     */
    private static JDialog ioDialog() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && find(w, IOPanel.class, null) != null) {
                return (JDialog) w;
            }
        }
        return null;
    }

    /** The texts of the labels, fields and buttons of row i of type t, "|" separated. */
    private static String row(Container c, Class<? extends Container> t, int i) {
        return texts(all(c, t).get(i)).replaceFirst("^[IO][0-9]\\|", "").replaceAll("\\|$", "");
    }

    private static String texts(Component c) {
        StringBuilder sb = new StringBuilder();
        // Depth-first over all descendants, so parts follow the tree order; empty texts are
        // skipped so separators never double.
        for (Component x : all(c, Component.class)) {
            String s = x instanceof JLabel ? ((JLabel) x).getText() : x instanceof JTextComponent
                    ? ((JTextComponent) x).getText() : x instanceof AbstractButton ? ((AbstractButton) x).getText() : null;
            if (s != null && !s.isEmpty()) {
                sb.append(s).append('|');
            }
        }
        return sb.toString();
    }

    /**
     * Recursive: matches nested inside a match are found too, in tree order, and c itself is never
     * tested.
     */
    private static <T extends Component> List<T> all(Component c, Class<T> t) {
        List<T> r = new ArrayList<T>();
        if (c instanceof Container) {
            for (Component x : ((Container) c).getComponents()) {
                if (t.isInstance(x)) {
                    r.add(t.cast(x));
                }
                r.addAll(all(x, t));
            }
        }
        return r;
    }

    /** Sets a text field of the Settings tab. */
    private static void setField(final String name, final String text) throws Exception {
        onEdt(() -> {
            ((JTextComponent) field(field(gui.getSettingsPanel(), "stab"), name)).setText(text);
            return null;
        });
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only in the object's own class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static void setInputs(String key, String value) throws Exception {
        File f = new File(dir, "device.properties");
        Properties p = new Properties();
        p.load(new FileInputStream(f));
        p.setProperty(key, value);
        // Writing to a temporary file and moving it atomically means the running device never
        // reads a half-written properties file.
        File t = new File(dir, "options.tmp");
        FileOutputStream out = new FileOutputStream(t);
        p.store(out, null);
        out.close();
        Files.move(t.toPath(), f.toPath(), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
    }

    private static int count(String s) throws Exception {
        // s is a regular expression. The limit -1 keeps trailing empty pieces, so n matches always
        // give n+1 pieces, even at the end of the log.
        return deviceLog().split(s, -1).length - 1;
    }

    private static String read(File f) throws Exception {
        // ISO-8859-1 maps each byte to one char, so the text can be edited and written back byte
        // for byte.
        return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
    }

    private static String lang(String key) {
        return FastSMSSetLanguage.getDefault().getString(key);
    }
}
