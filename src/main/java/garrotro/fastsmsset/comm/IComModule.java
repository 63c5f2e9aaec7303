package garrotro.fastsmsset.comm;

/**
 * Connection to the relay: open and close it, and read or write its analog and digital I/O.
 */
public interface IComModule {

	/**
	 * Opens the connection with the stored settings; failures are reported to the user.
	 */
	void init();

	/**
	 * Closes the connection when it is open.
	 */
	void disconnect();

	int[] getAnalogInputs(int beginIndex, int length) throws Exception;

	int[] getAnalogOutputs(int beginIndex, int length) throws Exception;

	void setDigitalOutputs(int beginBitIndex, int length, int[] value) throws Exception;

	void setAnalogOutputs(int beginIndex, int length, int[] value) throws Exception;
}
