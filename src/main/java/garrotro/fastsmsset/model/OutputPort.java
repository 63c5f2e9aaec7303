package garrotro.fastsmsset.model;

/**
 * One output of the device with its digital settings.
 */
public class OutputPort implements ModelInterface
{
	private int number;
	private DigitalOutputPort digitalOutputPort;

	/**
	 * n is the output number, counted from 1.
	 */
	public OutputPort(int n)
	{
		number = n;
		getDefaultData();
	}

	@Override
	public void getDefaultData()
	{
		digitalOutputPort = new DigitalOutputPort(number);
	}

	public int getNumber()
	{
		return number;
	}

	public DigitalOutputPort getDigitalOutputPort()
	{
		return digitalOutputPort;
	}
}
