/*
 * Binds the chunked download of DeviceFile to the log file selector and relays its progress to the
 * ReadLogFile task that started it.
 */
package garrotro.fastsmsset.data;

import garrotro.fastsmsset.controller.ReadLogFile;

import java.io.File;

import net.wimpi.modbus.facade.ModbusSerialMaster;

/**
 * The device log (text), received from the device.
 */
public class LogFile extends DeviceFile {

	public LogFile() {
		super(ModbusRegisterMap.FILE_LOG);
	}

	public void getLogFile(ModbusSerialMaster msm, int slave, File f, final ReadLogFile t) throws Exception {
		download(msm, slave, f, new Progress() {
			public void setTransferProgress(int percent) {
				t.setTransferProgress(percent);
			}
		});
	}
}
