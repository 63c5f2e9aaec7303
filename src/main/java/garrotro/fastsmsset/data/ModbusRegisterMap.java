package garrotro.fastsmsset.data;

/**
 * Holding register addresses of the device and one object for each register block. The device
 * stand-in (stubs/java/standin) keeps the same numbers.
 */
public class ModbusRegisterMap {

	/** Bit 0: search the networks (the device clears it when done); bit 1: shut down. */
	public static final int CONTROL = 0;
	/** 4 registers: 0 authentication (0 accepted), 1 reserved, 2 SMS status, 3 reserved. */
	public static final int STATUS = 1;
	/** 8 registers: up to 16 characters. */
	public static final int PASSWORD = 10;
	public static final int PASSWORD_COUNT = 8;
	/** 8 registers: current PIN (20-23), new PIN (24-27). */
	public static final int PIN_CHANGE = 20;
	/** 6 registers: year, month, day, hour, minute, second. */
	public static final int DATE_TIME = 30;
	public static final int DATE_TIME_COUNT = 6;
	/** Bit i = input i+1, read only. */
	public static final int DIGITAL_INPUT = 40;
	/** One register per input, read only. */
	public static final int ANALOG_INPUT = 41;
	/** Bit i = output i+1. */
	public static final int DIGITAL_OUTPUT = 50;
	/** One register per output. */
	public static final int ANALOG_OUTPUT = 51;
	/** File selector: FILE_CONFIGURATION, FILE_STATUS or FILE_LOG. */
	public static final int FILE_SELECT = 100;
	/** DIRECTION_UPLOAD or DIRECTION_DOWNLOAD. */
	public static final int FILE_DIRECTION = 101;
	/** 2 registers: byte length, high word first. */
	public static final int FILE_LENGTH = 102;
	/** 2 registers: byte offset of the next chunk, high word first. */
	public static final int FILE_OFFSET = 104;
	/** 120 registers: data window of 240 bytes. */
	public static final int FILE_DATA = 200;

	public static final int FILE_CONFIGURATION = 1;
	public static final int FILE_STATUS = 2;
	public static final int FILE_LOG = 3;
	/** PC to device. */
	public static final int DIRECTION_UPLOAD = 1;
	/** Device to PC. */
	public static final int DIRECTION_DOWNLOAD = 2;

	private static ModbusRegisterMap defaultInstance = null;

	private final ControlRegister controlRegister = new ControlRegister();
	private final StatusRegister statusRegister = new StatusRegister();
	private final PasswordRegister passwordRegister = new PasswordRegister();
	private final PINChangeRegister pinChangeRegister = new PINChangeRegister();
	private final DateTimeRegister dateTimeRegister = new DateTimeRegister();
	private final DigitalInputRegister digitalInputRegister = new DigitalInputRegister();
	private final AnalogInputRegister analogInputRegister = new AnalogInputRegister();
	private final DigitalOutputRegister digitalOutputRegister = new DigitalOutputRegister();
	private final AnalogOutputRegister analogOutputRegister = new AnalogOutputRegister();
	private final ConfigurationFile configurationFile = new ConfigurationFile();
	private final StatusFile statusFile = new StatusFile();
	private final LogFile logFile = new LogFile();

	public static ModbusRegisterMap getDefaultInstance() {
		if (defaultInstance == null) {
			defaultInstance = new ModbusRegisterMap();
		}
		return defaultInstance;
	}

	public ControlRegister getControlRegister() {
		return controlRegister;
	}

	public StatusRegister getStatusRegister() {
		return statusRegister;
	}

	public PasswordRegister getPasswordRegister() {
		return passwordRegister;
	}

	public PINChangeRegister getPINChangeRegister() {
		return pinChangeRegister;
	}

	public DateTimeRegister getDateTimeRegister() {
		return dateTimeRegister;
	}

	public DigitalInputRegister getDigitalInputRegister() {
		return digitalInputRegister;
	}

	public AnalogInputRegister getAnalogInputRegister() {
		return analogInputRegister;
	}

	public DigitalOutputRegister getDigitalOutputRegister() {
		return digitalOutputRegister;
	}

	public AnalogOutputRegister getAnalogOutputRegister() {
		return analogOutputRegister;
	}

	public ConfigurationFile getConfigurationFile() {
		return configurationFile;
	}

	public StatusFile getStatusFile() {
		return statusFile;
	}

	public LogFile getLogFile() {
		return logFile;
	}
}
