package garrotro.fastsmsset.data;

import net.wimpi.modbus.data.Register;
import net.wimpi.modbus.facade.ModbusSerialMaster;

/**
 * Analog input registers: one raw value per input.
 */
public class AnalogInputRegister {

	public int[] getAnalogInputs(ModbusSerialMaster msm, int slave, int beginIndex, int length) throws Exception {
		Register[] r = msm.readMultipleRegisters(slave, ModbusRegisterMap.ANALOG_INPUT + beginIndex, length);
		int[] values = new int[length];
		for (int i = 0; i < length; i++) {
			values[i] = r[i].getValue();
		}
		return values;
	}
}
