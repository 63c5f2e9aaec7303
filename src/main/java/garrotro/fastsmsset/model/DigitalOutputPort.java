/*
 * Holds the settings of one digital output as plain fields. The constructor stores the output
 * number and then fills every other field through getDefaultData, which also serves to reset the
 * object later. The default on and off instructions come from format patterns in BrandContainer,
 * filled with the output number. The texts are built from the same number. Setters store what they
 * get without any check.
 */
package garrotro.fastsmsset.model;

import garrotro.fastsmsset.brand.BrandContainer;

/**
 * The settings of one digital output: the SMS instructions that switch it, the confirmation and
 * state replies, caller number identification, call-in switching and the output timer. The timer
 * unit is 's' (seconds), 'm' (minutes) or 'h' (hours).
 */
public class DigitalOutputPort implements ModelInterface
{
	/**
	 * Fixed after construction; only getDefaultData reads it, to number the default instructions
	 * and texts.
	 */
	private int number;
	private boolean numberIdSelected;
	private String onInstruction;
	private String offInstruction;
	private boolean onConfirmationSelected;
	private String onConfirmationText;
	private boolean offConfirmationSelected;
	private String offConfirmationText;
	private boolean replyMessageSelected;
	private String replyMessageText;
	private boolean outputTimerSelected;
	private float outputTime;
	private char timeUnit;
	private boolean callInStatus;

	/**
	 * n is the output number, used in the default instructions and texts.
	 */
	public DigitalOutputPort(int n)
	{
		number = n;
		// number must be set first, since every default instruction and text depends on it.
		getDefaultData();
	}

	@Override
	public void getDefaultData()
	{
		numberIdSelected = false;
		// The key is used as a String.format pattern with the output number as its only argument,
		// so the instruction text depends on the pattern's format specifiers.
		onInstruction = String.format(BrandContainer.DEFAULT_ON_INSTRUCTION_KEY, number);
		offInstruction = String.format(BrandContainer.DEFAULT_OFF_INSTRUCTION_KEY, number);
		onConfirmationSelected = true;
		// For output 2 this gives "Output 2 on"; the off and state texts follow the same pattern.
		onConfirmationText = "Output " + number + " on";
		offConfirmationSelected = true;
		offConfirmationText = "Output " + number + " off";
		replyMessageSelected = false;
		// The reply text gets a default even though the reply starts switched off, so turning it
		// on shows a usable text.
		replyMessageText = "Output " + number + " state";
		outputTimerSelected = false;
		// The timer starts off at 1.0 in seconds.
		outputTime = 1.0f;
		timeUnit = 's';
		callInStatus = false;
	}

	public boolean getNumberIdSelected()
	{
		return numberIdSelected;
	}

	public void setNumberIdSelected(boolean b)
	{
		numberIdSelected = b;
	}

	public String getOnInstruction()
	{
		return onInstruction;
	}

	public void setOnInstruction(String s)
	{
		onInstruction = s;
	}

	public String getOffInstruction()
	{
		return offInstruction;
	}

	public void setOffInstruction(String s)
	{
		offInstruction = s;
	}

	public boolean getOnConfirmationSelected()
	{
		return onConfirmationSelected;
	}

	public void setOnConfirmationSelected(boolean b)
	{
		onConfirmationSelected = b;
	}

	public String getOnConfirmationText()
	{
		return onConfirmationText;
	}

	public void setOnConfirmationText(String s)
	{
		onConfirmationText = s;
	}

	public boolean getOffConfirmationSelected()
	{
		return offConfirmationSelected;
	}

	public void setOffConfirmationSelected(boolean b)
	{
		offConfirmationSelected = b;
	}

	public String getOffConfirmationText()
	{
		return offConfirmationText;
	}

	public void setOffConfirmationText(String s)
	{
		offConfirmationText = s;
	}

	public boolean getReplyMessageSelected()
	{
		return replyMessageSelected;
	}

	public void setReplyMessageSelected(boolean b)
	{
		replyMessageSelected = b;
	}

	public String getReplyMessageText()
	{
		return replyMessageText;
	}

	public void setReplyMessageText(String s)
	{
		replyMessageText = s;
	}

	public boolean getOutputTimerSelected()
	{
		return outputTimerSelected;
	}

	public void setOutputTimerSelected(boolean b)
	{
		outputTimerSelected = b;
	}

	public float getOutputTime()
	{
		return outputTime;
	}

	public void setOutputTime(float f)
	{
		outputTime = f;
	}

	public char getTimeUnit()
	{
		return timeUnit;
	}

	public void setTimeUnit(char c)
	{
		timeUnit = c;
	}

	public boolean getCallInStatus()
	{
		return callInStatus;
	}

	public void setCallInStatus(boolean b)
	{
		callInStatus = b;
	}
}
