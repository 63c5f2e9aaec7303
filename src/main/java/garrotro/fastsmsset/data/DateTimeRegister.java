/*
 * Moves a DateTime to and from the device clock with one multi-register write or one
 * multi-register read, so all six fields are sent or received together.
 */
package garrotro.fastsmsset.data;

import garrotro.fastsmsset.model.DateTime;

import net.wimpi.modbus.data.Register;
import net.wimpi.modbus.facade.ModbusSerialMaster;

/**
 * Date and time registers: year, month, day, hour, minute, second.
 */
public class DateTimeRegister {

	public void setDateTime(ModbusSerialMaster msm, int slave, DateTime dt) throws Exception {
		msm.writeMultipleRegisters(slave, ModbusRegisterMap.DATE_TIME, Registers.of(dt.getYear(), dt.getMonth(),
				dt.getDay(), dt.getHour(), dt.getMinute(), dt.getSecond()));
	}

	public DateTime getDateTime(ModbusSerialMaster msm, int slave) throws Exception {
		Register[] r = msm.readMultipleRegisters(slave, ModbusRegisterMap.DATE_TIME, ModbusRegisterMap.DATE_TIME_COUNT);
		// The read relies on the same register order that setDateTime writes, with indexes 0 to 5
		// taken in that order.
		return new DateTime(r[0].getValue(), r[1].getValue(), r[2].getValue(), r[3].getValue(), r[4].getValue(),
				r[5].getValue());
	}
}
