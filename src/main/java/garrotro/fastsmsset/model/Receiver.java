package garrotro.fastsmsset.model;

/**
 * One phonebook entry: its position ID (1-50), a name and a phone number or e-mail address.
 */
public class Receiver
{
	private int id;
	private String name;
	private String number;

	public Receiver(int id, String name, String number)
	{
		this.id = id;
		this.name = name;
		this.number = number;
	}

	public int getID()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getNumber()
	{
		return number;
	}

	/**
	 * Pads the ID to two digits, e.g. 7 gives "07", as used in the Phonebook entry keys.
	 */
	public String transferIDtoString()
	{
		return String.format("%02d", id);
	}

	/**
	 * Gives "name,number", the text shown in the receiver boxes and stored in the file.
	 */
	public String getInformation()
	{
		return name + "," + number;
	}
}
