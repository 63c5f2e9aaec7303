package garrotro.lib.util.sizefilter;

/**
 * Accepts digits and ':' up to five characters, enough for "HH:MM".
 */
public class TimeInputDocumentSizeFilter extends NumberInputDocumentSizeFilter
{
	public TimeInputDocumentSizeFilter()
	{
		super(5);
	}

	@Override
	protected boolean accept(String inserted, String newText)
	{
		return super.accept(inserted.replace(":", ""), newText);
	}
}
