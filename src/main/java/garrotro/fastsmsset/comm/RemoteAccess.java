package garrotro.fastsmsset.comm;

import garrotro.fastsmsset.application.FastSMSSetApp;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import java.io.InputStream;
import java.util.Properties;
import java.util.TimerTask;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * Remote access (CSD) through a GSM modem on the serial port: dials the relay and hands the call
 * to SerialComModule, which runs Modbus over it; hangUp() ends the call and goes back to the local
 * connection. The modem settings come from the class path file modem.property.
 */
public class RemoteAccess extends SwingWorker<Boolean, Void> {

	public static final char[] newline = {'\r', '\n'};

	private static final String[] COMMAND_RESULTS = {"OK", "ERROR"};
	/** Dial result codes; DIAL_ERROR_KEYS holds the message for each failing one. */
	private static final String[] DIAL_RESULTS = {"CONNECT", "NO CARRIER", "BUSY", "NO DIALTONE", "ERROR"};
	private static final String[] DIAL_ERROR_KEYS = {null, "IDS_RA_NO_CARRIER", "IDS_RA_BUSY", "IDS_RA_NO_DIALTONE", "IDS_RA_DIAL_ERROR"};

	private static final Properties modemProperties = loadModemProperties();

	private String number;

	public RemoteAccess(String number) {
		this.number = number;
	}

	/**
	 * Switches the port to the modem speed, initializes the modem and dials. Returns true when
	 * connected; any failure is thrown with a localized message.
	 */
	@Override
	protected Boolean doInBackground() throws Exception {
		FastSMSSetLanguage lang = FastSMSSetLanguage.getDefault();
		SerialComModule sc = SerialComModule.getDefaultInstance();
		int responseTimeout = getIntProperty("ResponseTimeout");

		firePropertyChange("status", null, lang.getString("IDS_RA_INIT_MODEM"));
		sc.init(sc.getPortName(), SerialComModule.DEFAULT_REMOTE_CONNECTION_SPEED,
				SerialComModule.DEFAULT_REMOTE_CONNECTION_PARITY, responseTimeout,
				SerialComModule.DEFAULT_TRANSMIT_INTERFRAME_TIMEOUT);
		sendCommand(sc, getProperty("InitCommand"));
		if (waitForResult(sc, responseTimeout, COMMAND_RESULTS) != 0) {
			throw new Exception(lang.getString("IDS_RA_MODEM_NOT_READY"));
		}

		firePropertyChange("status", null, String.format(lang.getString("IDS_RA_DIALING"), number));
		sendCommand(sc, getProperty("DialCommand") + number);
		int connectTimeout = getIntProperty("ConnectTimeout");
		int result = waitForResult(sc, connectTimeout, DIAL_RESULTS);
		if (result < 0) {
			throw new Exception(String.format(lang.getString("IDS_RA_NO_ANSWER"), connectTimeout / 1000));
		}
		if (result > 0) {
			throw new Exception(lang.getString(DIAL_ERROR_KEYS[result]));
		}

		// Connected: an idle call is hung up after the CSD timeout.
		sc.setCSDTimeout(getIntProperty("CSDTimeout"));
		sc.setdisConnectCSDTask(new TimerTask() {
			public void run() {
				// on the event thread, like every other use of the port
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						hangUp();
					}
				});
			}
		});
		sc.setCSDConnectedStatus(true);
		Gui.getDefaultInstance().toolmodel.setRemoteConnectionStatus(true);
		firePropertyChange("status", null, String.format(lang.getString("IDS_RA_CONNECTED"), number));
		return Boolean.TRUE;
	}

	/**
	 * On failure the local connection is restored (init() reports its own errors) and the
	 * reason is shown.
	 */
	@Override
	protected void done() {
		try {
			get();
		} catch (Exception ex) {
			SerialComModule sc = SerialComModule.getDefaultInstance();
			sc.disconnect();
			sc.init();
			Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
			JOptionPane.showMessageDialog(Gui.getDefaultInstance(), cause.getMessage(),
					FastSMSSetLanguage.getDefault().getString("IDS_MSG_ERROR"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Leaves the modem's data mode, hangs up and goes back to the local connection. Does nothing
	 * when no remote connection is up. The local connection is restored even when the modem does
	 * not answer. Runs on the event thread.
	 */
	public static void hangUp() {
		if (!Gui.getDefaultInstance().toolmodel.getRemoteConnectionStatus()) {
			return;
		}
		SerialComModule sc = SerialComModule.getDefaultInstance();
		try {
			int guardTime = getIntProperty("GuardTime");
			int responseTimeout = getIntProperty("ResponseTimeout");
			sc.setCSDConnectedStatus(false);
			Thread.sleep(guardTime);
			sc.write(getProperty("EscapeSequence").getBytes("ISO-8859-1"));
			Thread.sleep(guardTime);
			waitForResult(sc, responseTimeout, COMMAND_RESULTS);
			sendCommand(sc, getProperty("HangUpCommand"));
			waitForResult(sc, responseTimeout, COMMAND_RESULTS);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		Gui.getDefaultInstance().toolmodel.setRemoteConnectionStatus(false);
		sc.disconnect();
		sc.init();
	}

	/**
	 * Inter-character time (ms) for the modem link.
	 */
	public static int getInterCharTime() {
		return getIntProperty("InterCharTime");
	}

	//-------------------------------- help methods ------------------------------//

	private static void sendCommand(SerialComModule sc, String command) throws Exception {
		sc.write((command + "\r").getBytes("ISO-8859-1"));
	}

	/**
	 * Collects the modem's reply until it holds one of the given result codes or timeout ms have
	 * passed. Returns the index of the code found, or -1 on timeout.
	 */
	private static int waitForResult(SerialComModule sc, int timeout, String[] results) throws Exception {
		StringBuilder reply = new StringBuilder();
		byte[] buf = new byte[64];
		long end = System.currentTimeMillis() + timeout;
		long left;
		while ((left = end - System.currentTimeMillis()) > 0) {
			if (sc.handleInterframeTimeout(SerialComModule.DEFAULT_TRANSMIT_INTERFRAME_TIMEOUT, (int) left)) {
				int n;
				while ((n = sc.read(buf)) > 0) {
					reply.append(new String(buf, 0, n, "ISO-8859-1"));
				}
				for (int i = 0; i < results.length; i++) {
					if (reply.indexOf(results[i]) >= 0) {
						return i;
					}
				}
			}
		}
		return -1;
	}

	private static String getProperty(String key) {
		return modemProperties.getProperty(key).trim();
	}

	private static int getIntProperty(String key) {
		return Integer.parseInt(getProperty(key));
	}

	private static Properties loadModemProperties() {
		Properties p = new Properties();
		try {
			InputStream in = RemoteAccess.class.getResourceAsStream(FastSMSSetApp.MODEM_PROP_FILENAME);
			p.load(in);
			in.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return p;
	}
}
