package garrotro.fastsmsset.data;

import net.wimpi.modbus.facade.ModbusSerialMaster;

/**
 * Digital input register: bit i is the state of input i+1.
 */
public class DigitalInputRegister {

	/** The states (0 or 1) of length inputs from bit beginBitIndex on. */
	public int[] getDigitalInputs(ModbusSerialMaster msm, int slave, int beginBitIndex, int length) throws Exception {
		return Registers.readBits(msm, slave, ModbusRegisterMap.DIGITAL_INPUT, beginBitIndex, length);
	}
}
