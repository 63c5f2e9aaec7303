/*
 * Checks the serial protocol against the simulated device: password checks, a refused PIN change,
 * file transfers, the network search bit, the network list, local authentication and the state
 * after the device stops answering. One program and one device are started once and shared through
 * static fields. Tests run in name order, and e_ comes last because it shuts the device down.
 */
package garrotro.fastsmsset;

import static garrotro.fastsmsset.DeviceLinkTest.lang;
import static garrotro.fastsmsset.DeviceLinkTest.option;
import static garrotro.fastsmsset.ProgramRun.*;
import static org.junit.Assert.*;

import garrotro.fastsmsset.application.ConfigData;
import garrotro.fastsmsset.comm.NetWork;
import garrotro.fastsmsset.comm.SerialComModule;
import garrotro.fastsmsset.controller.Download;
import garrotro.fastsmsset.controller.ReadLogFile;
import garrotro.fastsmsset.controller.Upload;
import garrotro.fastsmsset.data.ControlRegister;
import garrotro.fastsmsset.data.ModbusRegisterMap;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.SetPasswordDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;

import net.wimpi.modbus.data.Register;
import net.wimpi.modbus.facade.ModbusSerialMaster;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The device protocol and the rules that device search, local authentication and network search
 * rest on, through the program's master and the stand-in. The last test shuts the stand-in down (control bit 1), so the order is fixed.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DeviceProtocolTest {

    static File dir;
    static Gui gui;
    static SerialComModule scm;

    /**
     * The device goes first because startDevice sets the serial port property that the program
     * reads when start opens its port.
     */
    @BeforeClass
    public static void startConnected() throws Exception {
        dir = startDevice("DeviceProtocolTest");
        gui = start();
        scm = SerialComModule.getDefaultInstance();
    }

    @Test
    public void a_textIsPackedTwoCharactersARegisterAndRefusalsThrow() throws Exception {
        // A 3-character and a 16-character password cover an odd and an even length; dropping the
        // first character must give status 1, and the full password must give 0.
        for (String pw : new String[] {"abc", "0123456789abcdef"}) {
            option(dir, "Password", pw);
            scm.setPassword(pw.substring(1));
            assertEquals(1, scm.getAuthenticationStatus());
            scm.setPassword(pw);
            assertEquals(0, scm.getAuthenticationStatus());
        }
        // Eight equal registers make a PIN the device rejects; the master wraps the device's
        // exception reply as "Modbus exception 3", illegal data value.
        Register[] wrongPin = new Register[8];
        for (int i = 0; i < 8; i++) {
            wrongPin[i] = new Register(0x3939);
        }
        try {
            scm.changePIN(wrongPin);
            fail();
        } catch (Exception ex) {
            assertTrue(ex.getMessage(), ex.getMessage().contains("Modbus exception 3"));
        }
        assertTrue(deviceLog().contains("PIN change refused"));
    }

    @Test
    public void b_filesMoveInChunksOfAnyLength() throws Exception {
        File sent = new File(dir, "sent.csr"), back = new File(dir, "back.csr");
        // Lengths 1, 240 and 483 check that no size is cut or padded on the way to the device or
        // back.
        for (int len : new int[] {1, 240, 483}) {
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                // Values start at 128, which casts to -128, so signed bytes are covered; i = 20
                // gives 268, stored as 12.
                data[i] = (byte) (i * 7 + 128);
            }
            Files.write(sent.toPath(), data);
            Upload u = new Upload();
            scm.uploadConfig(sent, u);
            assertArrayEquals(data, Files.readAllBytes(new File(dir, "config.csr").toPath()));
            Download d = new Download();
            scm.downloadConfig(back, d);
            assertArrayEquals(data, Files.readAllBytes(back.toPath()));
            assertEquals(100, u.getProgress());
            assertEquals(100, d.getProgress());
        }
        scm.getLogFile(back, new ReadLogFile(back));
        // The log must exceed 240 bytes and be a prefix of the device log, which may have grown
        // since the read; ISO-8859-1 keeps one character per byte.
        assertTrue(back.length() > 240);
        assertTrue(deviceLog().startsWith(new String(Files.readAllBytes(back.toPath()), "ISO-8859-1")));
    }

    @Test
    public void c_networkSearchBitAndProviderPairs() throws Exception {
        // The master field is private, so reflection fetches it to write the control register
        // directly.
        Field f = SerialComModule.class.getDeclaredField("msm");
        f.setAccessible(true);
        final ModbusSerialMaster msm = (ModbusSerialMaster) f.get(scm);
        final ControlRegister cr = ModbusRegisterMap.getDefaultInstance().getControlRegister();
        // Setting bit (1, 0) starts the network search: it reads back 1 while bit (1, 1) stays 0,
        // and the device clears it when the search is done.
        cr.set_control_register(msm, 1, 0);
        assertEquals(1, cr.get_control_register(msm, 1, 0));
        assertEquals(0, cr.get_control_register(msm, 1, 1));
        waitFor(() -> cr.get_control_register(msm, 1, 0) == 0);
        assertTrue(deviceLog().contains("Network search done"));

        // Codes and names come in pairs; the trailing code without a name yields no entry, so five
        // fields give two networks.
        option(dir, "Networks", "22801,Swisscom,22802,Sunrise,99999");
        ArrayList<NetWork> n = scm.getAllNetworks();
        assertEquals(2, n.size());
        assertEquals("22802", n.get(1).getCode());
        assertEquals("Sunrise", n.get(1).getName());
        option(dir, "Networks", "");
        assertTrue(scm.getAllNetworks().isEmpty());
    }

    /**
     * A one-element array lets the dialog handler lambda record the dialog it saw.
     */
    static final JDialog[] asked = new JDialog[1];

    /** The next dialog is recorded and answered with the button of the given text (the first when null). */
    static void answer(final String button) {
        asked[0] = null;
        onDialog(d -> {
            asked[0] = d;
            find(d, JButton.class, button).doClick();
        });
    }

    @Test
    public void d_localAuthenticationAsksOnlyWhenTheDeviceWantsAPassword() throws Exception {
        option(dir, "Password", "");
        answer(lang("IDS_CANCEL"));
        assertTrue(scm.doLocalAuthentication());
        option(dir, "Password", "secret");
        scm.setPassword("x");
        gui.toolmodel.setRemoteConnectionStatus(true);
        assertTrue(scm.doLocalAuthentication());
        gui.toolmodel.setRemoteConnectionStatus(false);
        // No dialog showed for an empty device password or during a remote call, so the queued
        // Cancel handler is still waiting.
        assertNull(asked[0]);
        // With a wrong password and no remote call, the password dialog shows and the queued
        // Cancel makes authentication fail.
        assertFalse(scm.doLocalAuthentication());
        assertTrue(asked[0] instanceof SetPasswordDialog);
    }

    @Test
    public void e_withoutAnAnsweringDevice() throws Exception {
        int from = deviceLog().length();
        scm.shutDown();
        waitFor(() -> deviceLog().contains("Shut down"));
        assertFalse(deviceLog().substring(from).contains("search"));
        answer(null);
        // With the device silent, authentication fails and the network list is empty without any
        // password dialog.
        assertFalse(scm.doLocalAuthentication());
        assertTrue(scm.getAllNetworks().isEmpty());
        assertNull(asked[0]);
        assertNull(scm.searchSMS(true));
        message(lang("IDS_SEARCH_DEVICE_ERROR"));
        assertFalse(gui.toolmodel.isDeviceConnected());
        assertEquals("false", ConfigData.getStatus("Option", "LocalConnection"));
    }
}
