/*
 * Holds the digital message settings of one input as plain fields. The constructor stores the
 * input number and then fills every other field through getDefaultData. getDefaultData can be
 * called again later to reset the object. Setters store what they get without checks, so delay
 * values and units are not validated here.
 */
package garrotro.fastsmsset.model;

/**
 * The digital settings of one input: the messages sent on a high and a low level and their on
 * and off delays. A delay unit is 's' (seconds), 'm' (minutes) or 'h' (hours).
 */
public class DigitalInputPort implements ModelInterface
{
	/**
	 * Fixed after construction: no setter changes it, and getDefaultData reads it to build the
	 * texts.
	 */
	private int number;
	private boolean highEventMessageSelected;
	private String highEventMessageText;
	private boolean lowEventMessageSelected;
	private String lowEventMessageText;
	private boolean onDelayMessageSelected;
	private float onDelayTime;
	private char onDelayTimeUnit;
	private boolean offDelayMessageSelected;
	private float offDelayTime;
	private char offDelayTimeUnit;

	/**
	 * n is the input number, used in the default texts.
	 */
	public DigitalInputPort(int n)
	{
		number = n;
		// number must already be set, because the default texts embed it.
		getDefaultData();
	}

	@Override
	public void getDefaultData()
	{
		highEventMessageSelected = true;
		// For input 3 this gives "Input 3 high"; the low text follows the same pattern.
		highEventMessageText = "Input " + number + " high";
		lowEventMessageSelected = true;
		lowEventMessageText = "Input " + number + " low";
		// Both delays start switched off at 1.0 second each, while both level messages start
		// switched on.
		onDelayMessageSelected = false;
		onDelayTime = 1.0f;
		onDelayTimeUnit = 's';
		offDelayMessageSelected = false;
		offDelayTime = 1.0f;
		offDelayTimeUnit = 's';
	}

	public boolean getHighEventMessageSelected()
	{
		return highEventMessageSelected;
	}

	public void setHighEventMessageSelected(boolean b)
	{
		highEventMessageSelected = b;
	}

	public String getHighEventMessageText()
	{
		return highEventMessageText;
	}

	public void setHighEventMessageText(String s)
	{
		highEventMessageText = s;
	}

	public boolean getLowEventMessageSelected()
	{
		return lowEventMessageSelected;
	}

	public void setLowEventMessageSelected(boolean b)
	{
		lowEventMessageSelected = b;
	}

	public String getLowEventMessageText()
	{
		return lowEventMessageText;
	}

	public void setLowEventMessageText(String s)
	{
		lowEventMessageText = s;
	}

	public boolean getOnDelayMessageSelected()
	{
		return onDelayMessageSelected;
	}

	public void setOnDelayMessageSelected(boolean b)
	{
		onDelayMessageSelected = b;
	}

	public float getOnDelayTime()
	{
		return onDelayTime;
	}

	public void setOnDelayTime(float f)
	{
		onDelayTime = f;
	}

	public char getOnDelayTimeUnit()
	{
		return onDelayTimeUnit;
	}

	public void setOnDelayTimeUnit(char c)
	{
		onDelayTimeUnit = c;
	}

	public boolean getOffDelayMessageSelected()
	{
		return offDelayMessageSelected;
	}

	public void setOffDelayMessageSelected(boolean b)
	{
		offDelayMessageSelected = b;
	}

	public float getOffDelayTime()
	{
		return offDelayTime;
	}

	public void setOffDelayTime(float f)
	{
		offDelayTime = f;
	}

	public char getOffDelayTimeUnit()
	{
		return offDelayTimeUnit;
	}

	public void setOffDelayTimeUnit(char c)
	{
		offDelayTimeUnit = c;
	}
}
