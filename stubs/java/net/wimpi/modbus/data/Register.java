/*
 * Stand-in for the extended jamod the program was built against, which is not served.
 * The RTU work is handed to jamod 1.2 (net.wimpi:jamod:1.2).
 */
package net.wimpi.modbus.data;

import net.wimpi.modbus.procimg.SimpleRegister;

/**
 * One 16-bit holding register value, usable wherever jamod takes a
 * {@link net.wimpi.modbus.procimg.Register}.
 */
public class Register extends SimpleRegister {

	public Register(int value) {
		super(value);
	}

	public Register(byte hi, byte lo) {
		super(hi, lo);
	}
}
