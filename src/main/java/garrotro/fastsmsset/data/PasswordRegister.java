package garrotro.fastsmsset.data;

import java.util.Arrays;

import net.wimpi.modbus.facade.ModbusSerialMaster;

/**
 * Password registers: the typed password, up to 16 characters (ISO-8859-1), zero padded. A match
 * lets the device accept the connection (status register 0 becomes 0).
 */
public class PasswordRegister {

	public void setPasswordRegister(ModbusSerialMaster msm, int slave, String p) throws Exception {
		byte[] b = Arrays.copyOf(p.getBytes("ISO-8859-1"), 2 * ModbusRegisterMap.PASSWORD_COUNT);
		msm.writeMultipleRegisters(slave, ModbusRegisterMap.PASSWORD, Registers.fromBytes(b, 0, b.length));
	}
}
