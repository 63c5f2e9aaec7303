package garrotro.fastsmsset.model;

import garrotro.fastsmsset.application.ConfigData;

import java.util.Locale;
import java.util.Observable;

/**
 * The language of the user interface. It starts with the default locale; a change becomes the
 * default locale, is stored in config.ini and is passed on to the observers.
 */
public class LanguageModel extends Observable
{
	private Locale locale = Locale.getDefault();

	public Locale getLocale()
	{
		return locale;
	}

	public void setLocale(Locale l)
	{
		locale = l;
		Locale.setDefault(l);
		try
		{
			ConfigData.setStatus("Option", "Language", l.toString());
		}
		catch (Exception ex)
		{
			// Not stored: the language stays switched for this run only.
		}
		setChanged();
		notifyObservers(l);
	}
}
