package garrotro.fastsmsset.model.IO;

import java.util.Observable;

/**
 * One device input as last read: its digital state (0 or 1) and its raw analog value. The
 * observers hear of every change.
 */
public class Input extends Observable
{
	private int number;
	private int state;
	private int value;

	/**
	 * number counts from 1.
	 */
	public Input(int number)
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

	public int getValue()
	{
		return value;
	}

	public void setValue(int v)
	{
		if (v != value)
		{
			value = v;
			setChanged();
			notifyObservers(this);
		}
	}
}
