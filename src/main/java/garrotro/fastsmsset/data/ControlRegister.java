package garrotro.fastsmsset.data;

import net.wimpi.modbus.facade.ModbusSerialMaster;

/**
 * Control register: bit 0 starts the network search (the device clears it when done), bit 1
 * shuts the device down.
 */
public class ControlRegister {

	/** Sets one bit, keeping the others. */
	public void set_control_register(ModbusSerialMaster msm, int slave, int bit) throws Exception {
		int value = Registers.read(msm, slave, ModbusRegisterMap.CONTROL);
		Registers.write(msm, slave, ModbusRegisterMap.CONTROL, value | (1 << bit));
	}

	/** Returns the bit, 0 or 1. */
	public int get_control_register(ModbusSerialMaster msm, int slave, int bit) throws Exception {
		return (Registers.read(msm, slave, ModbusRegisterMap.CONTROL) >> bit) & 1;
	}
}
