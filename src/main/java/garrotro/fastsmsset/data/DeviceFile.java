package garrotro.fastsmsset.data;

import garrotro.fastsmsset.comm.SerialComModule;

import java.io.File;
import java.nio.file.Files;

import net.wimpi.modbus.data.Register;
import net.wimpi.modbus.facade.ModbusSerialMaster;

/**
 * A file on the device, moved in chunks through the file registers (selector, direction, length,
 * offset and the data window). Upload is PC to device, download is device to PC.
 */
abstract class DeviceFile {

	/** Takes the share of the file moved so far. */
	interface Progress {
		void setTransferProgress(int percent);
	}

	private final int file;

	/**
	 * @param file the file selector value, e.g. ModbusRegisterMap.FILE_LOG
	 */
	DeviceFile(int file) {
		this.file = file;
	}

	/** Sends f to the device; progress may be null. */
	void upload(ModbusSerialMaster msm, int slave, File f, Progress progress) throws Exception {
		byte[] data = Files.readAllBytes(f.toPath());
		int len = data.length;
		msm.writeMultipleRegisters(slave, ModbusRegisterMap.FILE_SELECT,
				Registers.of(file, ModbusRegisterMap.DIRECTION_UPLOAD, len >>> 16, len & 0xffff, 0, 0));
		int off = 0;
		while (off < len) {
			int n = Math.min(SerialComModule.MAX_MESSAGE_WRITE_LENGTH, len - off);
			msm.writeMultipleRegisters(slave, ModbusRegisterMap.FILE_OFFSET, Registers.of(off >>> 16, off & 0xffff));
			msm.writeMultipleRegisters(slave, ModbusRegisterMap.FILE_DATA, Registers.fromBytes(data, off, n));
			off += n;
			if (progress != null) {
				progress.setTransferProgress((int) (100L * off / len));
			}
		}
	}

	/** Receives the file from the device into f; progress may be null. */
	void download(ModbusSerialMaster msm, int slave, File f, Progress progress) throws Exception {
		msm.writeMultipleRegisters(slave, ModbusRegisterMap.FILE_SELECT,
				Registers.of(file, ModbusRegisterMap.DIRECTION_DOWNLOAD));
		Register[] l = msm.readMultipleRegisters(slave, ModbusRegisterMap.FILE_LENGTH, 2);
		int len = (l[0].getValue() << 16) | l[1].getValue();
		byte[] data = new byte[len];
		int off = 0;
		while (off < len) {
			int n = Math.min(SerialComModule.MAX_MESSAGE_READ_LENGTH, len - off);
			msm.writeMultipleRegisters(slave, ModbusRegisterMap.FILE_OFFSET, Registers.of(off >>> 16, off & 0xffff));
			Registers.toBytes(msm.readMultipleRegisters(slave, ModbusRegisterMap.FILE_DATA, (n + 1) / 2), data, off, n);
			off += n;
			if (progress != null) {
				progress.setTransferProgress((int) (100L * off / len));
			}
		}
		Files.write(f.toPath(), data);
	}
}
