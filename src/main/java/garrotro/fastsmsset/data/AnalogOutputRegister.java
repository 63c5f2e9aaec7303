package garrotro.fastsmsset.data;

import net.wimpi.modbus.data.Register;
import net.wimpi.modbus.facade.ModbusSerialMaster;

/**
 * Analog output registers: one raw value per output.
 */
public class AnalogOutputRegister {

	public int[] getAnalogOutputs(ModbusSerialMaster msm, int slave, int begin, int length) throws Exception {
		Register[] r = msm.readMultipleRegisters(slave, ModbusRegisterMap.ANALOG_OUTPUT + begin, length);
		int[] values = new int[length];
		for (int i = 0; i < length; i++) {
			values[i] = r[i].getValue();
		}
		return values;
	}

	public void setAnalogOutputs(ModbusSerialMaster msm, int slave, int begin, int[] value) throws Exception {
		msm.writeMultipleRegisters(slave, ModbusRegisterMap.ANALOG_OUTPUT + begin, Registers.of(value));
	}
}
