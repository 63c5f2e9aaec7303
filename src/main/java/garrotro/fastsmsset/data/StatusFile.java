package garrotro.fastsmsset.data;

import java.io.File;

import net.wimpi.modbus.facade.ModbusSerialMaster;

/**
 * The device status file (INI, section Status), received from the device.
 */
public class StatusFile extends DeviceFile {

	public StatusFile() {
		super(ModbusRegisterMap.FILE_STATUS);
	}

	public void getStatusFile(ModbusSerialMaster msm, int slave, File f) throws Exception {
		download(msm, slave, f, null);
	}
}
