package garrotro.fastsmsset.data;

import net.wimpi.modbus.data.Register;
import net.wimpi.modbus.facade.ModbusSerialMaster;

/**
 * Helpers shared by the register blocks: register arrays from values and bytes (two bytes per
 * register, high byte first, zero padded) and register reads and writes.
 */
final class Registers {

	private Registers() {
	}

	static Register[] of(int... values) {
		Register[] regs = new Register[values.length];
		for (int i = 0; i < values.length; i++) {
			regs[i] = new Register(values[i]);
		}
		return regs;
	}

	/** len bytes from b at off in (len+1)/2 registers; an odd last byte is padded with zero. */
	static Register[] fromBytes(byte[] b, int off, int len) {
		Register[] regs = new Register[(len + 1) / 2];
		for (int i = 0; i < regs.length; i++) {
			byte lo = 2 * i + 1 < len ? b[off + 2 * i + 1] : 0;
			regs[i] = new Register(b[off + 2 * i], lo);
		}
		return regs;
	}

	/** Copies the first len bytes held by regs into dest at off. */
	static void toBytes(Register[] regs, byte[] dest, int off, int len) {
		for (int i = 0; i < len; i++) {
			dest[off + i] = regs[i / 2].toBytes()[i % 2];
		}
	}

	static int read(ModbusSerialMaster msm, int slave, int ref) throws Exception {
		return msm.readMultipleRegisters(slave, ref, 1)[0].getValue();
	}

	/** The values of length registers from ref on. */
	static int[] readValues(ModbusSerialMaster msm, int slave, int ref, int length) throws Exception {
		Register[] r = msm.readMultipleRegisters(slave, ref, length);
		int[] values = new int[length];
		for (int i = 0; i < length; i++) {
			values[i] = r[i].getValue();
		}
		return values;
	}

	/** The bits (0 or 1) of register ref from bit begin on, length of them. */
	static int[] readBits(ModbusSerialMaster msm, int slave, int ref, int begin, int length) throws Exception {
		int value = read(msm, slave, ref);
		int[] bits = new int[length];
		for (int i = 0; i < length; i++) {
			bits[i] = (value >> (begin + i)) & 1;
		}
		return bits;
	}

	static void write(ModbusSerialMaster msm, int slave, int ref, int value) throws Exception {
		msm.writeMultipleRegisters(slave, ref, of(value));
	}
}
