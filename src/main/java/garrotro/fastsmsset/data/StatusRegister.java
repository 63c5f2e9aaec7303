package garrotro.fastsmsset.data;

import net.wimpi.modbus.facade.ModbusSerialMaster;

/**
 * Status registers: index 0 authentication (0 accepted, else a password is needed), index 2 SMS
 * status.
 */
public class StatusRegister {

	public int get_status_register(ModbusSerialMaster msm, int slave, int index) throws Exception {
		return Registers.read(msm, slave, ModbusRegisterMap.STATUS + index);
	}
}
