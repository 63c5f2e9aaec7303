package garrotro.lib.util.sizefilter;

/**
 * Accepts digits and ':' up to five characters, enough for "HH:MM".
 */
public class TimeInputDocumentSizeFilter extends DocumentSizeFilter
{
	public TimeInputDocumentSizeFilter()
	{
		super(5);
	}

	@Override
	protected boolean accept(String inserted, String newText)
	{
		for (int i = 0; i < inserted.length(); i++)
		{
			char c = inserted.charAt(i);
			if ((c < '0' || c > '9') && c != ':')
			{
				return false;
			}
		}
		return super.accept(inserted, newText);
	}
}
