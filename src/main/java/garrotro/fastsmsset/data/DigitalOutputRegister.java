package garrotro.fastsmsset.data;

import net.wimpi.modbus.facade.ModbusSerialMaster;

/**
 * Digital output register: bit i is the state of output i+1.
 */
public class DigitalOutputRegister {

	/** The states (0 or 1) of length outputs from bit begin on. */
	public int[] getDigitalOutputs(ModbusSerialMaster msm, int slave, int begin, int length) throws Exception {
		return Registers.readBits(msm, slave, ModbusRegisterMap.DIGITAL_OUTPUT, begin, length);
	}

	/** Switches value.length outputs from bit beginBitIndex on (non-zero = on), keeping the others. */
	public void setDigitalOutputs(ModbusSerialMaster msm, int slave, int beginBitIndex, int[] value) throws Exception {
		int reg = Registers.read(msm, slave, ModbusRegisterMap.DIGITAL_OUTPUT);
		for (int i = 0; i < value.length; i++) {
			int mask = 1 << (beginBitIndex + i);
			reg = value[i] != 0 ? reg | mask : reg & ~mask;
		}
		Registers.write(msm, slave, ModbusRegisterMap.DIGITAL_OUTPUT, reg);
	}
}
