/*
 * Reads and writes analog output registers addressed as ANALOG_OUTPUT plus an offset, one register
 * per output.
 */
package garrotro.fastsmsset.data;

import net.wimpi.modbus.facade.ModbusSerialMaster;

/**
 * Analog output registers: one raw value per output.
 */
public class AnalogOutputRegister {

	public int[] getAnalogOutputs(ModbusSerialMaster msm, int slave, int begin, int length) throws Exception {
		return Registers.readValues(msm, slave, ModbusRegisterMap.ANALOG_OUTPUT + begin, length);
	}

	public void setAnalogOutputs(ModbusSerialMaster msm, int slave, int begin, int[] value) throws Exception {
		// The count written is value.length; e.g. begin 2 with three values writes registers 53,
		// 54 and 55.
		msm.writeMultipleRegisters(slave, ModbusRegisterMap.ANALOG_OUTPUT + begin, Registers.of(value));
	}
}
