package garrotro.fastsmsset;

import static garrotro.fastsmsset.ProgramRun.*;
import static org.junit.Assert.*;

import garrotro.fastsmsset.comm.SerialComModule;
import garrotro.fastsmsset.gui.DiagnosticDialog;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.RemoteAccessStateDialog;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** Remote access through the GSM modem (the stand-in plays modem and relay), work through the call, hang up. */
public class RemoteAccessTest {

    private static Gui gui;
    private static SerialComModule sc;

    @BeforeClass
    public static void startProgram() throws Exception {
        // a password the local connection would ask for; the remote call does not
        startDevice("Remote", "Password=secret");
        gui = start();
        sc = SerialComModule.getDefaultInstance();
    }

    private static String text(String key) {
        return FastSMSSetLanguage.getDefault().getString(key);
    }

    /** Device > Remote access, answering the number prompt with number. */
    private static void dial(String number) throws Exception {
        onDialog(d -> {
            find(d, JTextField.class, null).setText(number);
            find(d, JButton.class, null).doClick();
        });
        menu("IDS_MENU_REMOTE_ACCESS");
    }

    private static void waitForCall() throws Exception {
        waitFor(() -> gui.toolmodel.getRemoteConnectionStatus());
        assertEquals(9600, sc.getBaudRate());
    }

    /** The call is over and the local connection (19200 baud) is back. */
    private static void waitForLocal() throws Exception {
        waitFor(() -> !gui.toolmodel.getRemoteConnectionStatus() && sc.getBaudRate() == 19200
                && gui.toolmodel.getLocalConnectionEnable());
    }

    @Test
    public void dialsRunsDiagnoseThroughTheCallAndHangsUpByMenu() throws Exception {
        int mark = deviceLog().length();
        dial("0791234567");
        waitForCall();
        menu("IDS_MENU_DIAGNOSE");
        DiagnosticDialog dd = window(DiagnosticDialog.class);
        assertNotNull(find(dd, JTextField.class, "CMS-10F"));
        onEdt(() -> {
            dd.dispose();
            return null;
        });
        menu("IDS_MENU_HANG_UP");
        waitForLocal();
        String log = deviceLog().substring(mark);
        int call = log.indexOf("Call from modem: 0791234567"), status = log.indexOf("Status file requested"),
                escape = log.indexOf("Data mode left"), end = log.indexOf("Call ended");
        assertTrue(log, 0 <= call && call < status && status < escape && escape < end);
    }

    @Test
    public void failedDialsEndInAMessageWithTheLocalConnectionBack() throws Exception {
        // an empty number: the modem answers NO CARRIER (the watcher presses OK on the empty prompt)
        menu("IDS_MENU_REMOTE_ACCESS");
        message(text("IDS_RA_NO_CARRIER"));
        waitForLocal();
        // the modem is switched off: the init command gets no answer
        device.stop();
        try {
            dial("0791234567");
            RemoteAccessStateDialog rd = window(RemoteAccessStateDialog.class);
            waitFor(() -> find(rd, JLabel.class, text("IDS_RA_INIT_MODEM")) != null);
            message(text("IDS_RA_MODEM_NOT_READY"));
            waitForLocal();
        } finally {
            device.start();
        }
    }

    @Test
    public void idleCallIsHungUpAfterTheCSDTimeoutWhileTransactionsKeepItUp() throws Exception {
        int mark = deviceLog().length();
        dial("0791234567");
        waitForCall();
        // instead of modem.property's 120 s: the program's disconnect task stays, only the timeout is shorter
        sc.setCSDTimeout(1500);
        long end = System.currentTimeMillis() + 3500;
        while (System.currentTimeMillis() < end) {
            sc.getDateTime();
        }
        // each transaction restarts the idle timer: no hang-up while they run
        assertFalse(deviceLog().substring(mark).contains("Data mode left"));
        waitForLocal();
        String log = deviceLog().substring(mark);
        int escape = log.indexOf("Data mode left");
        assertTrue(log, 0 <= escape && escape < log.indexOf("Call ended"));
    }
}
