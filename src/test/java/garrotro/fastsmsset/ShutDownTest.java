/*
 * Starts the program and the device, chooses the Shut down menu item and confirms both dialogs
 * through the dialog watcher. It then checks that the device logged the shutdown and that the item
 * hides once config.ini's ShutDown option is false.
 */
package garrotro.fastsmsset;

import static garrotro.fastsmsset.ProgramRun.*;
import static org.junit.Assert.*;

import garrotro.fastsmsset.application.ConfigData;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import javax.swing.JMenuItem;

import org.junit.Test;

/** Shut down, offered when config.ini says so; the stand-in stops answering after it. */
public class ShutDownTest {

    @Test
    public void shutDownOfferedByConfigAskedThenSent() throws Exception {
        startDevice("ShutDownTest");
        final Gui gui = start();
        FastSMSSetLanguage lang = FastSMSSetLanguage.getDefault();
        final JMenuItem item = onEdt(() -> find(gui.getJMenuBar(), JMenuItem.class, lang.getString("IDS_MENU_SHUTDOWN")));
        assertTrue(item.isVisible() && item.isEnabled());
        menu("IDS_MENU_SHUTDOWN");
        // Both texts are searched in every message recorded so far, so the order of these two
        // waits does not matter.
        message(lang.getString("IDS_SHUTDOWN_DONE"));
        message(lang.getString("IDS_SHUTDOWN_QUESTION"));
        assertTrue(deviceLog().contains("Shut down"));
        ConfigData.setStatus("Option", "ShutDown", "false");
        assertFalse(onEdt(() -> {
            gui.checkShutDownStatus();
            return item.isVisible();
        }));
    }
}
