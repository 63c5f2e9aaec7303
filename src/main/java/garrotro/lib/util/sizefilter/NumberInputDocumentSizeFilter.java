/*
 * Adds a digits-only rule in front of the inherited length limit.
 */
package garrotro.lib.util.sizefilter;

/**
 * Accepts digits only, up to the maximum length.
 */
public class NumberInputDocumentSizeFilter extends DocumentSizeFilter
{
	public NumberInputDocumentSizeFilter(int max)
	{
		super(max);
	}

	@Override
	protected boolean accept(String inserted, String newText)
	{
		// Only the inserted part is scanned; an empty insert goes straight on.
		for (int i = 0; i < inserted.length(); i++)
		{
			char c = inserted.charAt(i);
			if (c < '0' || c > '9')
			{
				return false;
			}
		}
		return super.accept(inserted, newText);
	}
}
