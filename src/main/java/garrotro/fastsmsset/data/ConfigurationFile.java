/*
 * Binds the chunked file transfer of DeviceFile to the configuration file selector. It adapts the
 * transfer's progress callback to the Upload or Download task that started the transfer.
 */
package garrotro.fastsmsset.data;

import garrotro.fastsmsset.controller.Download;
import garrotro.fastsmsset.controller.Upload;

import java.io.File;

import net.wimpi.modbus.facade.ModbusSerialMaster;

/**
 * The device configuration (.csr file), sent to and received from the device.
 */
public class ConfigurationFile extends DeviceFile {

	public ConfigurationFile() {
		super(ModbusRegisterMap.FILE_CONFIGURATION);
	}

	public void uploadConfigurationFile(ModbusSerialMaster msm, int slave, File f, final Upload u) throws Exception {
		// The anonymous Progress hands each percentage to the task, which publishes it as
		// SwingWorker progress.
		upload(msm, slave, f, new Progress() {
			public void setTransferProgress(int percent) {
				u.setTransferProgress(percent);
			}
		});
	}

	public void downloadConfigurationFile(ModbusSerialMaster msm, int slave, File f, final Download d)
			throws Exception {
		download(msm, slave, f, new Progress() {
			public void setTransferProgress(int percent) {
				d.setTransferProgress(percent);
			}
		});
	}
}
