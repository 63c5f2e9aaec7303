package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Properties;

/**
 * Stand-in for the SMS relay and the GSM modem, for tests without hardware. It plays both devices
 * on one end of a pty pair made by socat (see stubs/standin.sh): as modem it answers AT command
 * lines (OK, CONNECT 9600 for a dial with a number, NO CARRIER without one, "+++" back to command
 * mode); as relay it is Modbus RTU slave 1 answering function codes 3 and 16 from its own holding
 * registers. The register numbers are the same as in garrotro.fastsmsset.data.ModbusRegisterMap.
 * Device type, password, SIM PIN, versions, signal, networks and inputs come from an options file
 * (stubs/device.properties) that is read again on every request. The work folder holds the
 * current configuration (config.csr, a copy of the start configuration made at every start and
 * replaced by an upload), the status file (status.txt; its ProviderList stays empty until a
 * network search ran) and the log file (log.txt, one line per action). It uses no program classes.
 */
public class DeviceStandIn implements Runnable {

	/** Register numbers, the same as garrotro.fastsmsset.data.ModbusRegisterMap. */
	static final int CONTROL = 0, STATUS = 1, PASSWORD = 10, PIN_CHANGE = 20, DATE_TIME = 30,
			DIGITAL_INPUT = 40, ANALOG_INPUT = 41, DIGITAL_OUTPUT = 50, ANALOG_OUTPUT = 51,
			FILE_SELECT = 100, FILE_DIRECTION = 101, FILE_LENGTH = 102, FILE_OFFSET = 104, FILE_DATA = 200;
	static final int REGISTERS = 320, WINDOW = 240, SLAVE = 1;
	static final String[] STATUS_KEYS = {"DeviceType", "GSMVersion", "JVMVersion", "ApplicationVersion",
			"SPIOSVersion", "HardwareVersion", "SerialNumber", "ErrorCode", "SignalStrength"};
	static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");

	private final File pty, options, startConfig, configFile, statusFile, logFile;
	private final int[] regs = new int[REGISTERS];
	private Properties opts = new Properties();
	private volatile boolean running;
	private Thread thread;
	private InputStream in;
	private OutputStream out;
	private boolean dataMode, callActive, passwordOk, shutDown;
	private String simPin, providerList = "";
	private long timeOffset, searchDue;
	private byte[] transfer;

	/** A Modbus exception reply with its code. */
	static class Refused extends Exception {
		private static final long serialVersionUID = 1L;
		final int code;
		Refused(int code) { this.code = code; }
	}

	public DeviceStandIn(File pty, File options, File startConfig, File workDir) {
		this.pty = pty;
		this.options = options;
		this.startConfig = startConfig;
		workDir.mkdirs();
		configFile = new File(workDir, "config.csr");
		statusFile = new File(workDir, "status.txt");
		logFile = new File(workDir, "log.txt");
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 4) {
			System.err.println("usage: java standin.DeviceStandIn <pty-path> <options-file> <start-config.csr> <work-dir>");
			System.exit(2);
		}
		DeviceStandIn d = new DeviceStandIn(new File(args[0]), new File(args[1]), new File(args[2]), new File(args[3]));
		d.start();
		d.thread.join();
	}

	/** Runs the device in a daemon thread. */
	public void start() {
		running = true;
		thread = new Thread(this, "DeviceStandIn");
		thread.setDaemon(true);
		thread.start();
	}

	/** Ends the run loop and waits for it briefly. */
	public void stop() throws InterruptedException {
		running = false;
		if (thread != null) thread.join(2000);
	}

	public void run() {
		try {
			in = new FileInputStream(pty);
			out = new FileOutputStream(pty);
			writeFile(configFile, readFile(startConfig));
			loadOptions();
			simPin = opt("SimPin");
			writeFile(statusFile, statusText());
			log("Started on " + pty);
			while (running) {
				finishSearch();
				int b = readByte(50);
				if (b < 0 || b == '\r' || b == '\n') continue;
				if (b == 'A' || b == 'a') atLine(b);
				else if (b == '+') escape();
				else modbus(b);
			}
		} catch (IOException e) {
			if (running) e.printStackTrace();
		} finally {
			running = false;
			close(in);
			close(out);
		}
	}

	// ------------------------------ serial line ------------------------------

	/** Next byte, or -1 when none came within timeout ms or the device stops. */
	private int readByte(int timeout) throws IOException {
		long end = System.currentTimeMillis() + timeout;
		while (in.available() <= 0) {
			if (!running || System.currentTimeMillis() >= end) return -1;
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				return -1;
			}
		}
		return in.read();
	}

	private void send(byte[] data) throws IOException {
		out.write(data);
		out.flush();
	}

	private void answer(String text) throws IOException {
		send(("\r\n" + text + "\r\n").getBytes("ISO-8859-1"));
	}

	// ------------------------------ modem ------------------------------

	/** A text line up to '\r'; AT commands are handled in command mode only. */
	private void atLine(int first) throws IOException {
		StringBuilder sb = new StringBuilder().append((char) first);
		int b;
		while ((b = readByte(1000)) >= 0 && b != '\r') sb.append((char) b);
		String cmd = sb.toString().trim().toUpperCase();
		if (b < 0 || dataMode || !cmd.startsWith("AT")) return;
		if (cmd.startsWith("ATD")) {
			String number = cmd.substring(3).replaceFirst("^[TP]", "").replace(";", "").trim();
			if (number.length() == 0) {
				answer("NO CARRIER");
				return;
			}
			dataMode = callActive = true;
			log("Call from modem: " + number);
			answer("CONNECT 9600");
			return;
		}
		if (cmd.startsWith("ATH") && callActive) {
			callActive = false;
			log("Call ended");
		}
		answer("OK");
	}

	/** "+++" alone (followed by silence or a line end) leaves data mode. */
	private void escape() throws IOException {
		int n = 1, b;
		while ((b = readByte(50)) == '+') n++;
		while (b == '\r' || b == '\n') b = readByte(50);
		if (n == 3 && b < 0 && dataMode) {
			dataMode = false;
			log("Data mode left");
			answer("OK");
			return;
		}
		while (b >= 0) b = readByte(20);
	}

	// ------------------------------ Modbus RTU ------------------------------

	/** Total frame length implied by the bytes so far: >0 known, -1 not yet known, 0 unknown (silence ends it). */
	private static int frameLength(byte[] a, int len) {
		if (a[0] != SLAVE) return 0;
		if (len < 2) return -1;
		if (a[1] == 3) return 8;
		if (a[1] == 16) return len < 7 ? -1 : 9 + (a[6] & 0xff);
		return 0;
	}

	private void modbus(int first) throws IOException {
		byte[] a = new byte[512];
		int len = 0;
		a[len++] = (byte) first;
		while (len < a.length) {
			int need = frameLength(a, len);
			if (need > 0 && len >= need) break;
			int b = readByte(need == 0 ? 20 : 500);
			if (b < 0) {
				if (need != 0) return;
				break;
			}
			a[len++] = (byte) b;
		}
		if (len < 4 || a[0] != SLAVE || crc(a, len - 2) != ((a[len - 2] & 0xff) | (a[len - 1] & 0xff) << 8)) return;
		byte[] reply;
		try {
			if (a[1] == 3 && len == 8) reply = readRegisters(word(a, 2), word(a, 4));
			else if (a[1] == 16 && len >= 9) reply = writeRegisters(word(a, 2), word(a, 4), a, len);
			else throw new Refused(1);
		} catch (Refused r) {
			reply = new byte[] {SLAVE, (byte) (a[1] | 0x80), (byte) r.code};
		}
		int c = crc(reply, reply.length);
		ByteArrayOutputStream f = new ByteArrayOutputStream();
		f.write(reply, 0, reply.length);
		f.write(c & 0xff);
		f.write(c >> 8);
		send(f.toByteArray());
		if (shutDown) running = false;
	}

	static int crc(byte[] a, int len) {
		int c = 0xffff;
		for (int i = 0; i < len; i++) {
			c ^= a[i] & 0xff;
			for (int k = 0; k < 8; k++) c = (c & 1) != 0 ? (c >> 1) ^ 0xa001 : c >> 1;
		}
		return c;
	}

	private static int word(byte[] a, int i) {
		return (a[i] & 0xff) << 8 | (a[i + 1] & 0xff);
	}

	private static boolean overlaps(int start, int count, int block, int size) {
		return start < block + size && block < start + count;
	}

	private byte[] readRegisters(int start, int count) throws Refused {
		if (count < 1 || count > 125 || start + count > REGISTERS) throw new Refused(2);
		refresh();
		byte[] r = new byte[3 + 2 * count];
		r[0] = SLAVE;
		r[1] = 3;
		r[2] = (byte) (2 * count);
		for (int i = 0; i < count; i++) {
			r[3 + 2 * i] = (byte) (regs[start + i] >> 8);
			r[4 + 2 * i] = (byte) regs[start + i];
		}
		return r;
	}

	private byte[] writeRegisters(int start, int count, byte[] a, int len) throws Refused, IOException {
		if (count < 1 || count > 123 || (a[6] & 0xff) != 2 * count || len != 9 + 2 * count) throw new Refused(3);
		if (start + count > REGISTERS || overlaps(start, count, STATUS, 4) || overlaps(start, count, DIGITAL_INPUT, 7))
			throw new Refused(2);
		refresh();
		int[] old = regs.clone();
		for (int i = 0; i < count; i++) regs[start + i] = word(a, 7 + 2 * i);
		if (overlaps(start, count, CONTROL, 1)) control();
		if (overlaps(start, count, PASSWORD, 8)) password();
		if (overlaps(start, count, PIN_CHANGE, 8)) changePin();
		if (overlaps(start, count, DATE_TIME, 6)) setDateTime();
		for (int i = 0; i < 16; i++)
			if (((old[DIGITAL_OUTPUT] ^ regs[DIGITAL_OUTPUT]) >> i & 1) != 0)
				log("Output " + (i + 1) + " switched " + ((regs[DIGITAL_OUTPUT] >> i & 1) != 0 ? "ON" : "OFF"));
		for (int i = 0; i < 4; i++)
			if (old[ANALOG_OUTPUT + i] != regs[ANALOG_OUTPUT + i])
				log("Analog output " + (i + 1) + " set to " + regs[ANALOG_OUTPUT + i]);
		if (overlaps(start, count, FILE_DIRECTION, 1)) startTransfer();
		if (overlaps(start, count, FILE_OFFSET, 2) && regs[FILE_DIRECTION] == 2) fillWindow();
		if (overlaps(start, count, FILE_DATA, WINDOW / 2) && regs[FILE_DIRECTION] == 1) storeChunk(start + count - FILE_DATA);
		return new byte[] {SLAVE, 16, a[2], a[3], a[4], a[5]};
	}

	// ------------------------------ register blocks ------------------------------

	/** Updates the registers that follow the options, the clock and the password state. */
	private void refresh() {
		loadOptions();
		finishSearch();
		regs[STATUS] = opt("Password").length() > 0 && !passwordOk ? 1 : 0;
		regs[STATUS + 1] = 0;
		regs[STATUS + 2] = number(opt("SmsStatus"));
		regs[STATUS + 3] = 0;
		LocalDateTime t = now();
		int[] dt = {t.getYear(), t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute(), t.getSecond()};
		System.arraycopy(dt, 0, regs, DATE_TIME, 6);
		String[] d = opt("DigitalInputs").split(",");
		regs[DIGITAL_INPUT] = 0;
		for (int i = 0; i < d.length && i < 16; i++) if (number(d[i]) != 0) regs[DIGITAL_INPUT] |= 1 << i;
		String[] an = opt("AnalogInputs").split(",");
		for (int i = 0; i < 6; i++) regs[ANALOG_INPUT + i] = i < an.length ? number(an[i]) & 0xffff : 0;
	}

	private void control() throws IOException {
		if ((regs[CONTROL] & 1) != 0 && searchDue == 0) {
			searchDue = System.currentTimeMillis() + 500;
			log("Network search started");
		}
		if ((regs[CONTROL] & 2) != 0) {
			log("Shut down");
			shutDown = true;
		}
	}

	/** Ends a network search that is due: ProviderList from the options, bit 0 cleared. */
	private void finishSearch() {
		if (searchDue == 0 || System.currentTimeMillis() < searchDue) return;
		searchDue = 0;
		providerList = opt("Networks");
		regs[CONTROL] &= ~1;
		try {
			writeFile(statusFile, statusText());
		} catch (IOException e) {
			e.printStackTrace();
		}
		log("Network search done");
	}

	private void password() {
		passwordOk = text(PASSWORD, 8).equals(opt("Password"));
		log(passwordOk ? "Password accepted" : "Password refused");
	}

	private void changePin() throws Refused {
		String current = text(PIN_CHANGE, 4), next = text(PIN_CHANGE + 4, 4);
		for (int i = 0; i < 8; i++) regs[PIN_CHANGE + i] = 0;
		if (!current.equals(simPin) || next.length() == 0) {
			log("PIN change refused");
			throw new Refused(3);
		}
		simPin = next;
		log("PIN changed");
	}

	private void setDateTime() throws Refused {
		int[] r = regs;
		try {
			LocalDateTime t = LocalDateTime.of(r[DATE_TIME], r[DATE_TIME + 1], r[DATE_TIME + 2], r[DATE_TIME + 3],
					r[DATE_TIME + 4], r[DATE_TIME + 5]);
			timeOffset = ChronoUnit.MILLIS.between(LocalDateTime.now(), t);
			log("Date/time set to " + t.format(FORMAT));
		} catch (DateTimeException e) {
			throw new Refused(3);
		}
	}

	/** Written FILE_DIRECTION: 1 prepares an upload of FILE_LENGTH bytes, 2 prepares the selected file. */
	private void startTransfer() throws Refused, IOException {
		int select = regs[FILE_SELECT], direction = regs[FILE_DIRECTION];
		transfer = null;
		if (direction == 1 && select == 1) {
			int length = regs[FILE_LENGTH] << 16 | regs[FILE_LENGTH + 1];
			if (length > 1 << 20) throw new Refused(3);
			transfer = new byte[length];
			if (length == 0) storeChunk(0);
		} else if (direction == 2 && select >= 1 && select <= 3) {
			String[] names = {"Configuration", "Status file", "Log file"};
			transfer = select == 1 ? readFile(configFile) : select == 2 ? statusText() : readFile(logFile);
			if (select == 2) writeFile(statusFile, transfer);
			regs[FILE_LENGTH] = transfer.length >>> 16;
			regs[FILE_LENGTH + 1] = transfer.length & 0xffff;
			log(names[select - 1] + " requested (" + transfer.length + " bytes)");
		} else {
			throw new Refused(3);
		}
	}

	private int fileOffset() throws Refused {
		int offset = regs[FILE_OFFSET] << 16 | regs[FILE_OFFSET + 1];
		if (transfer == null || offset > transfer.length) throw new Refused(3);
		return offset;
	}

	/** Puts the download bytes from the current offset into the data window. */
	private void fillWindow() throws Refused {
		int offset = fileOffset();
		for (int i = 0; i < WINDOW; i += 2) {
			int hi = offset + i < transfer.length ? transfer[offset + i] & 0xff : 0;
			int lo = offset + i + 1 < transfer.length ? transfer[offset + i + 1] & 0xff : 0;
			regs[FILE_DATA + i / 2] = hi << 8 | lo;
		}
	}

	/** Copies the written window registers into the upload at the current offset; stores the file at its end. */
	private void storeChunk(int registers) throws Refused, IOException {
		int offset = fileOffset();
		int n = Math.min(2 * registers, transfer.length - offset);
		for (int i = 0; i < n; i++) transfer[offset + i] = (byte) (regs[FILE_DATA + i / 2] >> (i % 2 == 0 ? 8 : 0));
		if (offset + n < transfer.length) return;
		writeFile(configFile, transfer);
		log("Configuration received (" + transfer.length + " bytes)");
		transfer = null;
		regs[FILE_DIRECTION] = 0;
	}

	// ------------------------------ helpers ------------------------------

	/** Characters of count registers from first, high byte first, up to the first zero byte. */
	private String text(int first, int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 2 * count; i++) {
			int c = regs[first + i / 2] >> (i % 2 == 0 ? 8 : 0) & 0xff;
			if (c == 0) break;
			sb.append((char) c);
		}
		return sb.toString();
	}

	private byte[] statusText() throws IOException {
		StringBuilder sb = new StringBuilder("[Status]\r\n");
		for (String k : STATUS_KEYS) sb.append(k).append('=').append(opt(k)).append("\r\n");
		sb.append("ProviderList=").append(providerList).append("\r\n");
		return sb.toString().getBytes("ISO-8859-1");
	}

	private void loadOptions() {
		Properties p = new Properties();
		try {
			InputStream s = new FileInputStream(options);
			try {
				p.load(s);
				opts = p;
			} finally {
				s.close();
			}
		} catch (IOException e) {
			System.err.println("Options not read: " + e.getMessage());
		}
	}

	private String opt(String key) {
		return opts.getProperty(key, "").trim();
	}

	private static int number(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private LocalDateTime now() {
		return LocalDateTime.now().plus(timeOffset, ChronoUnit.MILLIS);
	}

	/** Appends one time-stamped line (device clock) to the log file and prints it. */
	private void log(String action) {
		String line = now().format(FORMAT) + " " + action;
		System.out.println(line);
		try {
			Writer w = new FileWriter(logFile, true);
			try {
				w.write(line + "\r\n");
			} finally {
				w.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static byte[] readFile(File f) throws IOException {
		InputStream s = new FileInputStream(f);
		try {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = s.read(buf)) > 0;) b.write(buf, 0, n);
			return b.toByteArray();
		} finally {
			s.close();
		}
	}

	private static void writeFile(File f, byte[] data) throws IOException {
		OutputStream s = new FileOutputStream(f);
		try {
			s.write(data);
		} finally {
			s.close();
		}
	}

	private static void close(java.io.Closeable c) {
		try {
			if (c != null) c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
