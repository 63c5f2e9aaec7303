package garrotro.lib.util.sizefilter;

import garrotro.fastsmsset.gui.MessageLengthChecker;

/**
 * Limits a message text by its SMS length, in which each GSM extension character counts twice.
 */
public class MessageDocumentSizeFilter extends DocumentSizeFilter
{
	public MessageDocumentSizeFilter(int max)
	{
		super(max);
	}

	@Override
	protected boolean accept(String inserted, String newText)
	{
		return MessageLengthChecker.getLength(newText) <= maxSize;
	}
}
