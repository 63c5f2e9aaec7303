/*
 * Starts the program with no device behind the configured port and checks that it reports the port
 * error, writes its default config, opens on the settings tab and stays usable.
 */
package garrotro.fastsmsset;

import static garrotro.fastsmsset.ProgramRun.*;
import static org.junit.Assert.*;

import garrotro.fastsmsset.application.ConfigData;
import garrotro.fastsmsset.application.FastSMSSetApp;
import garrotro.fastsmsset.gui.AboutDialog;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import java.io.File;

import javax.swing.JScrollPane;

import org.junit.Test;

/** The program starts without a device. */
public class StartTest {

    @Test
    public void startsWithSettingsTabAndReportsTheMissingPort() throws Exception {
        // Nothing creates this path, so opening the serial port fails.
        System.setProperty("gnu.io.rxtx.SerialPorts", "/tmp/fss-none/ttyNone");
        final Gui gui = start();
        message(FastSMSSetLanguage.getDefault().getString("IDS_INITIALIZE_SERIAL_PORT_ERROR"));
        assertTrue(new File(FastSMSSetApp.SYSTEM_PROP_USER_PATH + FastSMSSetApp.APP_CONFIG_FILENAME).exists());
        assertEquals("true", ConfigData.getStatus("Option", "ShutDown"));
        // The first tab wraps the settings panel in a scroll pane; the view is read on the event
        // thread.
        assertSame(gui.getSettingsPanel(), onEdt(() -> ((JScrollPane) gui.getWorkingJTabbedPane().getComponentAt(0)).getViewport().getView()));
        assertFalse(gui.toolmodel.isDeviceConnected());
        // the window still works after the error
        menu("IDS_MENU_ABOUT");
        onEdt(() -> {
            window(AboutDialog.class).dispose();
            return null;
        });
    }
}
