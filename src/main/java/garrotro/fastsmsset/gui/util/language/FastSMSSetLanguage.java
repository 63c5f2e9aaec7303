package garrotro.fastsmsset.gui.util.language;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The user-visible texts in the language of the default locale, from the FastSMSSetLanguage
 * properties bundles next to this class (English is the base bundle).
 */
public class FastSMSSetLanguage
{
	private static final String BUNDLE_NAME = "garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage";

	private static FastSMSSetLanguage instance;

	private Locale locale;
	private ResourceBundle bundle;

	private FastSMSSetLanguage(Locale l)
	{
		locale = l;
		// Properties only: a class lookup would find this class under the bundle name. Without
		// fallback to the default locale, a language with no bundle gets English.
		bundle = ResourceBundle.getBundle(BUNDLE_NAME, l,
				ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
	}

	/**
	 * The instance for Locale.getDefault(), made anew after the default locale changed.
	 */
	public static synchronized FastSMSSetLanguage getDefault()
	{
		Locale l = Locale.getDefault();
		if (instance == null || !instance.locale.equals(l))
		{
			instance = new FastSMSSetLanguage(l);
		}
		return instance;
	}

	/**
	 * Returns the key itself when the bundle has no such key.
	 */
	public String getString(String key)
	{
		try
		{
			return bundle.getString(key);
		}
		catch (MissingResourceException ex)
		{
			return key;
		}
	}
}
