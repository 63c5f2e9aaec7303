/*
 * Stores the configuration of one device input, filled with defaults at construction and reset
 * again by getDefaultData. Digital and analog settings live in separate objects that are both
 * kept, so toggling the analog flag leaves either set intact. The receiver list is handed out
 * live, and DataContainer.checkReceivers reads it to see whether any input has a receiver.
 */
package garrotro.fastsmsset.model;

import garrotro.fastsmsset.brand.BrandContainer;

import java.util.ArrayList;

/**
 * One input of the device: digital or analog settings, the alarm confirmation and the receivers
 * of its messages. Like Settings it starts with the first phonebook receiver, so the phonebook
 * must exist first.
 */
public class InputPort implements ModelInterface
{
	private int number;
	private boolean analog;
	private DigitalInputPort digitalInputPort;
	private AnalogInputPort analogInputPort;
	private boolean confirmationSelected;
	private int confirmationTime;
	private int sendRepetition;
	private ArrayList<Receiver> receivers;
	private boolean keywordSelected;
	private String keyWord;

	/**
	 * n is the input number, counted from 1.
	 */
	public InputPort(int n)
	{
		number = n;
		getDefaultData();
	}

	/**
	 * Replaces every field, including new sub-port objects and a new receiver list, so a list
	 * obtained from getReceivers before a reset no longer belongs to this port.
	 */
	@Override
	public void getDefaultData()
	{
		analog = false;
		digitalInputPort = new DigitalInputPort(number);
		analogInputPort = new AnalogInputPort(number);
		confirmationSelected = false;
		confirmationTime = 5;
		sendRepetition = 3;
		receivers = new ArrayList<Receiver>();
		// The phonebook is created here with its defaults if it does not exist yet; the starting
		// receiver is its first entry.
		receivers.add(DataContainer.getDefaultInstance().getPhonebook().getReceiverAt(0));
		keywordSelected = false;
		keyWord = BrandContainer.DEFAULT_CONFIRMATION_KEY;
	}

	public int getNumber()
	{
		return number;
	}

	public boolean getAnalog()
	{
		return analog;
	}

	public void setAnalog(boolean b)
	{
		analog = b;
	}

	public DigitalInputPort getDigitalInputPort()
	{
		return digitalInputPort;
	}

	public AnalogInputPort getAnalogInputPort()
	{
		return analogInputPort;
	}

	public boolean getConfirmationSelected()
	{
		return confirmationSelected;
	}

	public void setConfirmationSelected(boolean b)
	{
		confirmationSelected = b;
	}

	public int getConfirmationTime()
	{
		return confirmationTime;
	}

	public void setConfirmationTime(int t)
	{
		confirmationTime = t;
	}

	public int getSendRepetition()
	{
		return sendRepetition;
	}

	public void setSendRepetition(int n)
	{
		sendRepetition = n;
	}

	/**
	 * Returns the live list.
	 */
	public ArrayList<Receiver> getReceivers()
	{
		return receivers;
	}

	public void addReceiver(Receiver r)
	{
		receivers.add(r);
	}

	public void removeDefaultReceivers()
	{
		// Empties the whole list, not only the default entry; with no receivers left, this port no
		// longer counts in checkReceivers.
		receivers.clear();
	}

	public boolean getKeywordSelected()
	{
		return keywordSelected;
	}

	public void setKeywordSelected(boolean b)
	{
		keywordSelected = b;
	}

	public String getKeyWord()
	{
		return keyWord;
	}

	public void setKeyWord(String s)
	{
		keyWord = s;
	}
}
