/*
 * Mutable holder for the settings of one analog input. The constructor stores the input number and
 * then calls getDefaultData, which sets every field and builds the number into the default texts.
 * Each getter and setter reads or writes one field with no range or consistency check. Ordering
 * such as min below max or low limit below high limit, and the time unit letters, are therefore
 * not enforced here. The send-value schedule is the one field handed out by reference.
 */
package garrotro.fastsmsset.model;

import garrotro.fastsmsset.brand.BrandContainer;

/**
 * The analog settings of one input: measuring range and format, the high and low limits with
 * their messages, change detection, periodic value messages, value inquiry, and message delay and
 * lock times. A time unit is 's' (seconds), 'm' (minutes) or 'h' (hours); the decimal format is
 * one of "d", "d.d", "d.dd" and "d.ddd".
 */
public class AnalogInputPort implements ModelInterface
{
	/**
	 * Set once by the constructor and read only when the default texts are built.
	 */
	private int number;
	/**
	 * The ends of the measuring range, 0 to 10 "V" by default.
	 */
	private float minValue;
	private float maxValue;
	private String unit;
	private String decimalFormat;
	/**
	 * Texts for the level states. By default each names its input, so input 3 gets "Input 3 level
	 * too high", "Input 3 level ok" and so on.
	 */
	private String levelTooHighText;
	private String levelOkText;
	private String levelTooLowText;
	private String valueChangedText;
	private String periodicalText;
	/**
	 * The inquiry key and the answer text. By default the key is built from
	 * BrandContainer.DEFAULT_INPUT_INQUIRY_KEY and the answer is "Level on I" plus the number.
	 */
	private String requestText;
	private String answerText;
	/**
	 * The high limit has separate switches for exceeding it and falling below it. The default is
	 * 8.0 with only exceeding switched on.
	 */
	private float highLevelLimit;
	private boolean exceedHighLevelEnable;
	private boolean fallBelowHighLevelEnable;
	/**
	 * The low limit defaults to 2.0 with only falling below switched on. Together the defaults
	 * give an ok band from 2 to 8 inside the range 0 to 10.
	 */
	private float lowLevelLimit;
	private boolean exceedLowLevelEnable;
	private boolean fallBelowLowLevelEnable;
	/**
	 * Switch and minimum step for the value-changed message, off and 0.5 by default.
	 */
	private boolean changeEnable;
	private float minChangeValue;
	private boolean sendValuePeriodicallyEnabled;
	private PeriodicalTime sendValueTime;
	private boolean valueRequestEnabled;
	private boolean messageDelayEnabled;
	/**
	 * Each time is a number paired with a unit letter from the class comment; the default 1.0 with
	 * 's' is one second.
	 */
	private float messageDelayTime;
	private char messageDelayTimeUnit;
	private boolean messageLockTimeEnabled;
	private float messageLockTime;
	private char messageLockTimeUnit;

	/**
	 * n is the input number, used in the default texts.
	 */
	public AnalogInputPort(int n)
	{
		number = n;
		// Defaults are applied here, so a new port has every field set and no null text.
		getDefaultData();
	}

	@Override
	public void getDefaultData()
	{
		minValue = 0.0f;
		maxValue = 10.0f;
		unit = "V";
		decimalFormat = "d.d";
		levelTooHighText = "Input " + number + " level too high";
		levelOkText = "Input " + number + " level ok";
		levelTooLowText = "Input " + number + " level too low";
		valueChangedText = "Input " + number + " value changed";
		periodicalText = "Input " + number + " value";
		// String.format puts the input number into the key pattern.
		requestText = String.format(BrandContainer.DEFAULT_INPUT_INQUIRY_KEY, number);
		answerText = "Level on I" + number + " is";
		highLevelLimit = 8.0f;
		exceedHighLevelEnable = true;
		fallBelowHighLevelEnable = false;
		lowLevelLimit = 2.0f;
		exceedLowLevelEnable = false;
		fallBelowLowLevelEnable = true;
		changeEnable = false;
		minChangeValue = 0.5f;
		sendValuePeriodicallyEnabled = false;
		// A new PeriodicalTime on each reset. A schedule obtained earlier through getSendValueTime
		// no longer belongs to this port afterwards.
		sendValueTime = new PeriodicalTime();
		valueRequestEnabled = true;
		messageDelayEnabled = false;
		messageDelayTime = 1.0f;
		messageDelayTimeUnit = 's';
		messageLockTimeEnabled = false;
		messageLockTime = 1.0f;
		messageLockTimeUnit = 's';
	}

	public float getMinValue()
	{
		return minValue;
	}

	public void setMinValue(float f)
	{
		minValue = f;
	}

	public float getMaxValue()
	{
		return maxValue;
	}

	public void setMaxValue(float f)
	{
		maxValue = f;
	}

	public String getUnit()
	{
		return unit;
	}

	public void setUnit(String s)
	{
		unit = s;
	}

	public String getDecimalFormat()
	{
		return decimalFormat;
	}

	public void setDecimalFormat(String s)
	{
		decimalFormat = s;
	}

	public String getlevelTooHighText()
	{
		return levelTooHighText;
	}

	public void setlevelTooHighText(String s)
	{
		levelTooHighText = s;
	}

	public String getlevelOkText()
	{
		return levelOkText;
	}

	public void setlevelOkText(String s)
	{
		levelOkText = s;
	}

	public String getlevelTooLowText()
	{
		return levelTooLowText;
	}

	public void setlevelTooLowText(String s)
	{
		levelTooLowText = s;
	}

	public String getValueChangedText()
	{
		return valueChangedText;
	}

	public void setValueChangedText(String s)
	{
		valueChangedText = s;
	}

	public String getPeriodicalText()
	{
		return periodicalText;
	}

	public void setPeriodicalText(String s)
	{
		periodicalText = s;
	}

	public String getRequestText()
	{
		return requestText;
	}

	public void setRequestText(String s)
	{
		requestText = s;
	}

	public String getAnswerText()
	{
		return answerText;
	}

	public void setAnswerText(String s)
	{
		answerText = s;
	}

	public float getHighLevelLimit()
	{
		return highLevelLimit;
	}

	public void setHighLevelLimit(float f)
	{
		highLevelLimit = f;
	}

	public boolean getExceedHighLevelEnable()
	{
		return exceedHighLevelEnable;
	}

	public void setExceedHighLevelEnable(boolean b)
	{
		exceedHighLevelEnable = b;
	}

	public boolean getFallBelowHighLevelEnable()
	{
		return fallBelowHighLevelEnable;
	}

	public void setFallBelowHighLevelEnable(boolean b)
	{
		fallBelowHighLevelEnable = b;
	}

	public float getLowLevelLimit()
	{
		return lowLevelLimit;
	}

	public void setLowLevelLimit(float f)
	{
		lowLevelLimit = f;
	}

	public boolean getExceedLowLevelEnable()
	{
		return exceedLowLevelEnable;
	}

	public void setExceedLowLevelEnable(boolean b)
	{
		exceedLowLevelEnable = b;
	}

	public boolean getFallBelowLowLevelEnable()
	{
		return fallBelowLowLevelEnable;
	}

	public void setFallBelowLowLevelEnable(boolean b)
	{
		fallBelowLowLevelEnable = b;
	}

	public boolean getChangeEnable()
	{
		return changeEnable;
	}

	public void setChangeEnable(boolean b)
	{
		changeEnable = b;
	}

	public float getMinChangeValue()
	{
		return minChangeValue;
	}

	public void setMinChangeValue(float f)
	{
		minChangeValue = f;
	}

	public boolean getSendValuePeriodicallyEnabled()
	{
		return sendValuePeriodicallyEnabled;
	}

	public void setSendValuePeriodicallyEnabled(boolean b)
	{
		sendValuePeriodicallyEnabled = b;
	}

	/**
	 * The schedule is changed in place; there is no setter.
	 */
	public PeriodicalTime getSendValueTime()
	{
		return sendValueTime;
	}

	public boolean getValueRequestEnabled()
	{
		return valueRequestEnabled;
	}

	public void setValueRequestEnabled(boolean b)
	{
		valueRequestEnabled = b;
	}

	public boolean getMessageDelayEnabled()
	{
		return messageDelayEnabled;
	}

	public void setMessageDelayEnabled(boolean b)
	{
		messageDelayEnabled = b;
	}

	public float getMessageDelayTime()
	{
		return messageDelayTime;
	}

	public void setMessageDelayTime(float f)
	{
		messageDelayTime = f;
	}

	public char getMessageDelayTimeUnit()
	{
		return messageDelayTimeUnit;
	}

	/**
	 * Stored as given. Only 's', 'm' and 'h' are named as units in the class comment.
	 */
	public void setMessageDelayTimeUnit(char c)
	{
		messageDelayTimeUnit = c;
	}

	public boolean getMessageLockTimeEnabled()
	{
		return messageLockTimeEnabled;
	}

	public void setMessageLockTimeEnabled(boolean b)
	{
		messageLockTimeEnabled = b;
	}

	public float getMessageLockTime()
	{
		return messageLockTime;
	}

	public void setMessageLockTime(float f)
	{
		messageLockTime = f;
	}

	public char getMessageLockTimeUnit()
	{
		return messageLockTimeUnit;
	}

	/**
	 * Stored as given, like the delay unit.
	 */
	public void setMessageLockTimeUnit(char c)
	{
		messageLockTimeUnit = c;
	}
}
