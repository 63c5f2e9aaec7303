/*
 * Checks how the program finds and reaches the device: the port search, the password prompt before
 * a device job, the manual provider search in the settings, and menus that follow the connection.
 * Setup adds a second pseudo-terminal from socat with no device behind it, so the search must pick
 * the right one of two listed ports. DeviceJobsTest uses the package-visible option.
 */
package garrotro.fastsmsset;

import static garrotro.fastsmsset.ProgramRun.*;
import static org.junit.Assert.*;

import garrotro.fastsmsset.application.ConfigData;
import garrotro.fastsmsset.comm.SerialComModule;
import garrotro.fastsmsset.gui.DiagnosticDialog;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.ProviderSearchDialog;
import garrotro.fastsmsset.gui.SetPasswordDialog;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;
import garrotro.fastsmsset.model.DataContainer;
import garrotro.fastsmsset.model.Settings;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Device search, local authentication, network search and the start with the device, against the
 * device stand-in.
 */
public class DeviceLinkTest {

    static File dir;
    static Gui gui;
    /**
     * Written by the dialog handler and read by the test thread, so volatile.
     */
    static volatile Window asked;
    static String port;

    /** Starts with the device's port and a second port, both device paths, the second without a device. */
    @BeforeClass
    public static void startConnected() throws Exception {
        dir = startDevice("DeviceLinkTest");
        // The device's port, as placed in the RXTX port list property.
        port = System.getProperty("gnu.io.rxtx.SerialPorts");
        final File other = new File("/tmp/fss-DeviceLinkTest/ttyZ");
        // A link left by an earlier run would let waitFor pass before socat creates the new one.
        other.delete();
        final Process socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + other, "pty,raw,echo=0").start();
        // socat lives until the JVM ends, not just until this class finishes.
        Runtime.getRuntime().addShutdownHook(new Thread(socat::destroy));
        waitFor(other::exists);
        // Both ports are listed before start, so the program sees two ports in this order.
        System.setProperty("gnu.io.rxtx.SerialPorts", port + File.pathSeparator + other);
        gui = start();
        assertEquals(Arrays.asList(port, other.getPath()), SerialComModule.getAvailablePortNames());
    }

    static String lang(String key) {
        return FastSMSSetLanguage.getDefault().getString(key);
    }

    /** Changes one option of the running stand-in. */
    static void option(File dir, String key, String value) throws Exception {
        File f = new File(dir, "device.properties");
        Properties p = new Properties();
        p.load(new FileInputStream(f));
        p.setProperty(key, value);
        // Rewrites device.properties with one key changed and the others kept.
        p.store(new FileOutputStream(f), null);
    }

    static boolean enabled(String key) throws Exception {
        // Finds the menu item by its translated text and reads its enabled state on the EDT.
        return onEdt(() -> find(gui.getJMenuBar(), JMenuItem.class, lang(key)).isEnabled());
    }

    /** The next dialog (the password dialog) gets p and OK. */
    static void answerPassword(final String p) {
        // Registered before the menu call so it answers the dialog that opens; asked keeps the
        // dialog to check its type and that it closed.
        onDialog(d -> {
            asked = d;
            find(d, JPasswordField.class, null).setText(p);
            find(d, JButton.class, lang("IDS_OK")).doClick();
        });
    }

    @Test
    public void searchDeviceConnectsAndToolsFollow() throws Exception {
        assertTrue(gui.toolmodel.getLocalConnectionEnable());
        assertTrue(enabled("IDS_MENU_DIAGNOSE"));
        onEdt(() -> {
            gui.toolmodel.disableComPort();
            return null;
        });
        assertFalse(enabled("IDS_MENU_DIAGNOSE"));
        menu("IDS_MENU_SEARCH_DEVICE");
        // The success text has the found port filled in, and it must be the device's port, not the
        // socat one.
        message(String.format(lang("IDS_SEARCH_DEVICE_SUCCEED"), port));
        waitFor(() -> enabled("IDS_MENU_DIAGNOSE"));
        assertTrue(gui.toolmodel.getLocalConnectionEnable());
        // The search stores its result in the config.
        assertEquals("true", ConfigData.getStatus("Option", "LocalConnection"));
        assertEquals(port, ConfigData.getStatus("Option", "PortNumber"));
    }

    @Test
    public void diagnoseAsksForThePassword() throws Exception {
        option(dir, "Password", "secret");
        // from marks the log length, so only entries written by this test are checked.
        final int from = deviceLog().length();
        answerPassword("wrong");
        menu("IDS_MENU_DIAGNOSE");
        message(lang("IDS_WRONG_PASSWORD"));
        waitFor(() -> !asked.isShowing());
        onEdt(() -> null);
        assertTrue(asked instanceof SetPasswordDialog);
        assertTrue(deviceLog().substring(from).contains("Password refused"));
        // After a refused password no status request reaches the device.
        assertFalse(deviceLog().substring(from).contains("requested"));

        answerPassword("secret");
        menu("IDS_MENU_DIAGNOSE");
        final DiagnosticDialog d = window(DiagnosticDialog.class);
        // (?s) lets .* cross lines: acceptance must be logged before the status request.
        assertTrue(deviceLog().substring(from).matches("(?s).*Password accepted.*Status file requested.*"));
        onEdt(() -> {
            d.dispose();
            return null;
        });
    }

    @Test
    public void manualNetworkSearchStoresTheChoiceAndCancelGoesBackToAutomatic() throws Exception {
        final Settings s = DataContainer.getDefaultInstance().getSettings();
        final JRadioButton manual = find(gui.getSettingsPanel(), JRadioButton.class, lang("IDS_MANUAL"));
        // OK runs first, then Cancel, so the second pass sees the choice stored by the first.
        for (final String button : new String[] {"IDS_OK", "IDS_CANCEL"}) {
            SwingUtilities.invokeLater(manual::doClick);
            final ProviderSearchDialog d = window(ProviderSearchDialog.class);
            final JList<?> list = find(d, JList.class, null);
            // The list fills from the network search; the test waits until all three entries are
            // in.
            waitFor(() -> onEdt(() -> list.getModel().getSize() == 3));
            onEdt(() -> {
                if (button.equals("IDS_OK")) {
                    assertEquals("22801 Swisscom", list.getModel().getElementAt(0).toString());
                    list.setSelectedIndex(1);
                } else {
                    // the stored choice is shown again
                    assertEquals(1, list.getSelectedIndex());
                }
                find(d, JButton.class, lang(button)).doClick();
                return null;
            });
            // The button closed the dialog within the onEdt call above.
            assertFalse(d.isShowing());
            if (button.equals("IDS_OK")) {
                assertFalse(s.isProviderSearchAutomatic());
                assertEquals("22802", s.getGSMServiceProvider());
                // The stored provider list keeps the name of its third entry.
                assertEquals("Salt", s.getServiceProviderList().get(2).getName());
            }
        }
        // Cancel switches back to automatic search and reselects its radio button.
        assertTrue(s.isProviderSearchAutomatic());
        assertTrue(onEdt(() -> find(gui.getSettingsPanel(), JRadioButton.class, lang("IDS_AUTOMATIC")).isSelected()));
        assertTrue(deviceLog().contains("Network search done"));
    }
}
