/*
 * Stand-in for the extended jamod the program was built against, which is not served.
 * The RTU work (framing, CRC, retries) is handed to jamod 1.2 (net.wimpi:jamod:1.2); this class
 * only opens the port, because jamod 1.2's own SerialConnection.open() is binary-incompatible
 * with nrjavaserial (CommPortIdentifier.open returns RXTXPort there).
 */
package net.wimpi.modbus.net;

import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

import net.wimpi.modbus.ModbusIOException;
import net.wimpi.modbus.io.ModbusRTUTransport;
import net.wimpi.modbus.io.ModbusTransport;
import net.wimpi.modbus.msg.ExceptionResponse;
import net.wimpi.modbus.msg.ModbusResponse;
import net.wimpi.modbus.util.ModbusUtil;
import net.wimpi.modbus.util.SerialParameters;

/**
 * Serial port opened through gnu.io, handed to jamod 1.2's RTU transport for Modbus transactions,
 * and open for raw bytes (modem commands) on the same port.
 */
public class RTUSerialConnection extends SerialConnection {

	private static final int OPEN_TIMEOUT = 2000;

	private final SerialParameters params;
	private final int receiveTimeout;
	private SerialPort port;
	private InputStream in;
	private OutputStream out;
	private RTUTransport transport;
	private int interCharTime;

	/**
	 * @param receiveTimeout ms to wait for the bytes of a reply
	 */
	public RTUSerialConnection(SerialParameters p, int receiveTimeout) {
		super(p);
		params = p;
		this.receiveTimeout = receiveTimeout;
	}

	@Override
	public void open() throws Exception {
		String name = params.getPortName();
		if (name == null) {
			throw new Exception("No serial port");
		}
		CommPortIdentifier id;
		try {
			id = CommPortIdentifier.getPortIdentifier(name);
		} catch (NoSuchPortException ex) {
			throw new Exception("Serial port " + name + " not found");
		}
		try {
			port = id.open("FastSMSSet", OPEN_TIMEOUT);
		} catch (PortInUseException ex) {
			throw new Exception("Serial port " + name + " is in use");
		}
		try {
			port.setSerialPortParams(params.getBaudRate(), params.getDatabits(), params.getStopbits(),
					params.getParity());
			port.setFlowControlMode(params.getFlowControlIn() | params.getFlowControlOut());
			port.enableReceiveTimeout(receiveTimeout);
			in = port.getInputStream();
			out = port.getOutputStream();
			transport = new RTUTransport();
			transport.setEcho(params.isEcho());
			transport.setCommPort(port);
		} catch (Exception ex) {
			close();
			throw new Exception("Serial port " + name + ": " + ex.getMessage());
		}
	}

	@Override
	public ModbusTransport getModbusTransport() {
		return transport;
	}

	@Override
	public void close() {
		if (port != null) {
			port.close();
			port = null;
		}
	}

	/**
	 * Writes raw bytes, one at a time with the inter-character time between them when one is set.
	 */
	public void write(byte[] data) throws Exception {
		if (interCharTime <= 0) {
			out.write(data);
		} else {
			for (int i = 0; i < data.length; i++) {
				out.write(data[i]);
				out.flush();
				Thread.sleep(interCharTime);
			}
		}
		out.flush();
	}

	/**
	 * Reads the raw bytes waiting, at most data.length; returns their count, 0 when none wait.
	 */
	public int read(byte[] data) throws Exception {
		int n = Math.min(in.available(), data.length);
		return n > 0 ? in.read(data, 0, n) : 0;
	}

	/** Number of received bytes waiting to be read. */
	public int available() throws IOException {
		return in.available();
	}

	public void setInterCharTime(int ms) {
		interCharTime = ms;
	}

	/**
	 * jamod 1.2's RTU transport also reading exception replies, which it would otherwise take for
	 * a CRC error; the transaction then turns them into a ModbusSlaveException.
	 */
	private static class RTUTransport extends ModbusRTUTransport {

		private PushbackInputStream pin;

		@Override
		public void prepareStreams(InputStream is, OutputStream os) throws IOException {
			pin = new PushbackInputStream(is, 2);
			super.prepareStreams(pin, os);
		}

		@Override
		public ModbusResponse readResponse() throws ModbusIOException {
			try {
				int uid = next();
				int fc = next();
				if ((fc & 0x80) == 0) {
					pin.unread(fc);
					pin.unread(uid);
					return super.readResponse();
				}
				byte[] frame = { (byte) uid, (byte) fc, (byte) next(), (byte) next(), (byte) next() };
				int[] crc = ModbusUtil.calculateCRC(frame, 0, 3);
				if ((frame[3] & 0xff) != crc[0] || (frame[4] & 0xff) != crc[1]) {
					throw new ModbusIOException("CRC error in exception reply");
				}
				ExceptionResponse res = new ExceptionResponse(fc & 0x7f, frame[2] & 0xff);
				res.setUnitID(uid);
				res.setHeadless();
				return res;
			} catch (IOException ex) {
				throw new ModbusIOException(ex.getMessage());
			}
		}

		private int next() throws IOException, ModbusIOException {
			int b = pin.read();
			if (b == -1) {
				throw new ModbusIOException("timeout");
			}
			return b;
		}
	}
}
