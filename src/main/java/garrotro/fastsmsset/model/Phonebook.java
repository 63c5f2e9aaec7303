package garrotro.fastsmsset.model;

import garrotro.fastsmsset.brand.BrandContainer;

import java.util.ArrayList;
import java.util.Observable;

/**
 * The receivers the device may send messages to, and the e-mail service settings. It starts with
 * one default receiver.
 */
public class Phonebook extends Observable implements ModelInterface
{
	private ArrayList<Receiver> receivers;
	private boolean emailStatus;
	private String serviceNumber;

	public Phonebook()
	{
		getDefaultData();
	}

	@Override
	public void getDefaultData()
	{
		receivers = new ArrayList<Receiver>();
		receivers.add(new Receiver(1, "Receiver 1", BrandContainer.DEFAULT_PHONE_NUMBER));
		emailStatus = false;
		serviceNumber = "";
	}

	/**
	 * Returns the live list, so callers can add receivers directly.
	 */
	public ArrayList<Receiver> getReceivers()
	{
		return receivers;
	}

	public int getSize()
	{
		return receivers.size();
	}

	public Receiver getReceiverAt(int i)
	{
		return receivers.get(i);
	}

	/**
	 * One "name,number" text per receiver, in phonebook order.
	 */
	public String[] getInformation()
	{
		String[] s = new String[receivers.size()];
		for (int i = 0; i < s.length; i++)
		{
			s[i] = receivers.get(i).getInformation();
		}
		return s;
	}

	public void clearDefaultData()
	{
		receivers.clear();
	}

	/**
	 * Tells whether s equals the name or number of a receiver, ignoring case.
	 */
	public boolean containDeviceDescription(String s)
	{
		for (Receiver r : receivers)
		{
			if (r.getName().equalsIgnoreCase(s) || r.getNumber().equalsIgnoreCase(s))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Tells whether a receiver number is an e-mail address.
	 */
	public boolean containEmailAddress()
	{
		for (Receiver r : receivers)
		{
			if (r.getNumber().indexOf('@') >= 0)
			{
				return true;
			}
		}
		return false;
	}

	public boolean getEmailStatus()
	{
		return emailStatus;
	}

	public void setEmailStatus(boolean b)
	{
		emailStatus = b;
	}

	public String getServiceNumber()
	{
		return serviceNumber;
	}

	public void setServiceNumber(String s)
	{
		serviceNumber = s;
	}
}
