/*
 * Stand-in for the extended jamod the program was built against, which is not served. It shadows
 * jamod 1.2's class of the same name (the project's classes come first on the class path) and
 * hands the RTU work (framing, CRC, retries) to jamod 1.2 (net.wimpi:jamod:1.2).
 */
package net.wimpi.modbus.facade;

import java.util.Timer;
import java.util.TimerTask;

import net.wimpi.modbus.Modbus;
import net.wimpi.modbus.ModbusException;
import net.wimpi.modbus.ModbusSlaveException;
import net.wimpi.modbus.data.Register;
import net.wimpi.modbus.io.ModbusSerialTransaction;
import net.wimpi.modbus.msg.ModbusRequest;
import net.wimpi.modbus.msg.ModbusResponse;
import net.wimpi.modbus.msg.ReadMultipleRegistersRequest;
import net.wimpi.modbus.msg.ReadMultipleRegistersResponse;
import net.wimpi.modbus.msg.WriteMultipleRegistersRequest;
import net.wimpi.modbus.net.RTUSerialConnection;
import net.wimpi.modbus.util.SerialParameters;

/**
 * Modbus RTU master on one serial port: holding register reads and writes, raw access to the
 * port, and, during a CSD call, an idle timer that runs a disconnect task when no transaction
 * happened for the CSD timeout.
 */
public class ModbusSerialMaster {

	private static final int POLL_TIME = 10;

	private final RTUSerialConnection connection;
	private final int transTimeout;
	private int transInterframeTimeout;
	private int retries = Modbus.DEFAULT_RETRIES;

	private boolean csdConnected;
	private TimerTask disconnectCSDTask;
	private int csdTimeout;
	private Timer csdTimer;
	private TimerTask idleTask;

	/**
	 * @param transTimeout ms to wait for a reply
	 * @param transInterframeTimeout ms of silence that ends a frame
	 */
	public ModbusSerialMaster(SerialParameters p, int transTimeout, int transInterframeTimeout) {
		connection = new RTUSerialConnection(p, transTimeout);
		this.transTimeout = transTimeout;
		this.transInterframeTimeout = transInterframeTimeout;
	}

	public void connect() throws Exception {
		connection.open();
	}

	public synchronized void disconnect() {
		stopIdleTimer();
		if (csdTimer != null) {
			csdTimer.cancel();
			csdTimer = null;
		}
		connection.close();
	}

	public synchronized Register[] readMultipleRegisters(int unitid, int ref, int count) throws Exception {
		ReadMultipleRegistersResponse res = (ReadMultipleRegistersResponse) execute(unitid,
				new ReadMultipleRegistersRequest(ref, count));
		if (res.getWordCount() != count) {
			throw new Exception("Modbus reply with " + res.getWordCount() + " registers instead of " + count);
		}
		Register[] regs = new Register[count];
		for (int i = 0; i < count; i++) {
			regs[i] = new Register(res.getRegisterValue(i));
		}
		return regs;
	}

	public synchronized void writeMultipleRegisters(int unitid, int ref, net.wimpi.modbus.procimg.Register[] regs)
			throws Exception {
		execute(unitid, new WriteMultipleRegistersRequest(ref, regs));
	}

	private ModbusResponse execute(int unitid, ModbusRequest req) throws Exception {
		stopIdleTimer();
		try {
			req.setUnitID(unitid);
			ModbusSerialTransaction trans = new ModbusSerialTransaction(connection);
			trans.setRequest(req);
			trans.setRetries(retries);
			trans.execute();
			return trans.getResponse();
		} catch (ModbusSlaveException ex) {
			throw new Exception("The device refused the request (Modbus exception " + ex.getType() + ": "
					+ exceptionName(ex.getType()) + ")");
		} catch (ModbusException ex) {
			throw new Exception("No valid reply from the device (" + ex.getMessage() + ")");
		} finally {
			startIdleTimer();
		}
	}

	private static String exceptionName(int code) {
		switch (code) {
		case 1:
			return "illegal function";
		case 2:
			return "illegal data address";
		case 3:
			return "illegal data value";
		case 4:
			return "device failure";
		default:
			return "unknown";
		}
	}

	/** The port for raw bytes. */
	public RTUSerialConnection getSerialConnection() {
		return connection;
	}

	/** Number of tries of each transaction. */
	public void setTransRetries(int retries) {
		this.retries = retries;
	}

	public void setTransInterframeTimeout(int interframetimeout) {
		transInterframeTimeout = interframetimeout;
	}

	/** ms between the bytes of raw writes. */
	public void setInterCharTime(int ms) {
		connection.setInterCharTime(ms);
	}

	/** handleInterframeTimeout with the master's own timeouts. */
	public boolean handleInterframeTimeout() throws Exception {
		return handleInterframeTimeout(transInterframeTimeout, transTimeout);
	}

	/**
	 * Waits up to timeout ms for a first byte, then until no new byte came for interframetimeout
	 * ms.
	 *
	 * @return true when bytes are waiting to be read
	 */
	public boolean handleInterframeTimeout(int interframetimeout, int timeout) throws Exception {
		long deadline = System.currentTimeMillis() + timeout;
		int n = connection.available();
		while (n == 0 && System.currentTimeMillis() < deadline) {
			Thread.sleep(POLL_TIME);
			n = connection.available();
		}
		if (n == 0) {
			return false;
		}
		long quietSince = System.currentTimeMillis();
		while (System.currentTimeMillis() - quietSince < interframetimeout) {
			Thread.sleep(POLL_TIME);
			int m = connection.available();
			if (m != n) {
				n = m;
				quietSince = System.currentTimeMillis();
			}
		}
		return connection.available() > 0;
	}

	public synchronized void setCSDConnectedStatus(boolean b) {
		csdConnected = b;
		startIdleTimer();
	}

	/** Task run when a CSD call stays idle for the CSD timeout. */
	public synchronized void setdisConnectCSDTask(TimerTask tt) {
		disconnectCSDTask = tt;
		startIdleTimer();
	}

	public synchronized void setCSDTimeout(int ms) {
		csdTimeout = ms;
		startIdleTimer();
	}

	/**
	 * (Re)starts the idle timer while a CSD call is up. A TimerTask runs once only, so each start
	 * schedules a fresh wrapper around the disconnect task.
	 */
	private void startIdleTimer() {
		stopIdleTimer();
		if (csdConnected && disconnectCSDTask != null && csdTimeout > 0) {
			if (csdTimer == null) {
				csdTimer = new Timer("CSD idle timer", true);
			}
			final TimerTask task = disconnectCSDTask;
			idleTask = new TimerTask() {
				@Override
				public void run() {
					task.run();
				}
			};
			csdTimer.schedule(idleTask, csdTimeout);
		}
	}

	private void stopIdleTimer() {
		if (idleTask != null) {
			idleTask.cancel();
			idleTask = null;
		}
	}
}
