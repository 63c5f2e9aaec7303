package garrotro.lib.util.sizefilter;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

/**
 * Refuses, with a beep, every insert or replace after which the text would be longer than the
 * maximum. Removing text is always allowed. Subclasses narrow what is accepted through accept.
 */
public class DocumentSizeFilter extends DocumentFilter
{
	protected int maxSize;

	public DocumentSizeFilter(int max)
	{
		maxSize = max;
	}

	@Override
	public void insertString(FilterBypass fb, int offs, String str, AttributeSet a) throws BadLocationException
	{
		if (str == null || check(fb, offs, 0, str))
		{
			super.insertString(fb, offs, str, a);
		}
	}

	@Override
	public void replace(FilterBypass fb, int offs, int length, String str, AttributeSet a) throws BadLocationException
	{
		if (str == null || check(fb, offs, length, str))
		{
			super.replace(fb, offs, length, str, a);
		}
	}

	/**
	 * Builds the text as it would be after the change, asks accept, and beeps on refusal.
	 */
	private boolean check(FilterBypass fb, int offs, int length, String str) throws BadLocationException
	{
		Document doc = fb.getDocument();
		String text = doc.getText(0, doc.getLength());
		String newText = text.substring(0, offs) + str + text.substring(offs + length);
		boolean ok = accept(str, newText);
		if (!ok)
		{
			Toolkit.getDefaultToolkit().beep();
		}
		return ok;
	}

	/**
	 * inserted is the new part, newText the whole text after the change.
	 */
	protected boolean accept(String inserted, String newText)
	{
		return newText.length() <= maxSize;
	}
}
