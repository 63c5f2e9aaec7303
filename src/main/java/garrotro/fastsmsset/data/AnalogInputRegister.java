package garrotro.fastsmsset.data;

import net.wimpi.modbus.facade.ModbusSerialMaster;

/**
 * Analog input registers: one raw value per input.
 */
public class AnalogInputRegister {

	public int[] getAnalogInputs(ModbusSerialMaster msm, int slave, int beginIndex, int length) throws Exception {
		return Registers.readValues(msm, slave, ModbusRegisterMap.ANALOG_INPUT + beginIndex, length);
	}
}
