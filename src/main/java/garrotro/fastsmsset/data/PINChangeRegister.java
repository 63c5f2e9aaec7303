package garrotro.fastsmsset.data;

import net.wimpi.modbus.data.Register;
import net.wimpi.modbus.facade.ModbusSerialMaster;

/**
 * PIN change registers: current PIN then new PIN. The device refuses a wrong current PIN with a
 * Modbus exception.
 */
public class PINChangeRegister {

	public void changePIN(ModbusSerialMaster msm, int slave, Register[] data) throws Exception {
		msm.writeMultipleRegisters(slave, ModbusRegisterMap.PIN_CHANGE, data);
	}
}
