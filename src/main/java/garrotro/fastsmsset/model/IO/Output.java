package garrotro.fastsmsset.model.IO;

import java.util.Observable;

/**
 * One device output as last read: its state, 0 (off) or 1 (on). The observers hear of every
 * change.
 */
public class Output extends Observable
{
	private int number;
	private int state;

	/**
	 * number counts from 1.
	 */
	public Output(int number)
	{
		this.number = number;
	}

	public int getNumber()
	{
		return number;
	}

	public int getState()
	{
		return state;
	}

	public void setState(int s)
	{
		if (s != state)
		{
			state = s;
			setChanged();
			notifyObservers(this);
		}
	}
}
