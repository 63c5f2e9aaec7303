package garrotro.fastsmsset.data;

import net.wimpi.modbus.facade.ModbusSerialMaster;

/**
 * Digital input register: bit i is the state of input i+1.
 */
public class DigitalInputRegister {

	/** The states (0 or 1) of length inputs from bit beginBitIndex on. */
	public int[] getDigitalInputs(ModbusSerialMaster msm, int slave, int beginBitIndex, int length) throws Exception {
		int value = Registers.read(msm, slave, ModbusRegisterMap.DIGITAL_INPUT);
		int[] states = new int[length];
		for (int i = 0; i < length; i++) {
			states[i] = (value >> (beginBitIndex + i)) & 1;
		}
		return states;
	}
}
