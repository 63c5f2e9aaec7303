package garrotro.fastsmsset.application;

import com.nikhaldimann.inieditor.IniEditor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Reads and writes the program options in config.ini in the user folder. Every call loads the
 * file again, so the file always holds the last value set.
 */
public class ConfigData
{
	private static final String CONFIG_PATH = FastSMSSetApp.SYSTEM_PROP_USER_PATH + FastSMSSetApp.APP_CONFIG_FILENAME;

	/**
	 * Returns the value, or null when the section or the key is absent.
	 */
	public static String getStatus(String section, String key) throws Exception
	{
		IniEditor ini = new IniEditor(true);
		ini.load(CONFIG_PATH);
		return ini.get(section, key);
	}

	/**
	 * Stores the value, adding the section when it is absent.
	 */
	public static void setStatus(String section, String key, String value) throws Exception
	{
		IniEditor ini = new IniEditor(true);
		ini.load(CONFIG_PATH);
		if (!ini.hasSection(section))
		{
			ini.addSection(section);
		}
		ini.set(section, key, value);
		ini.save(CONFIG_PATH);
	}

	/**
	 * "true" in any case, surrounding blanks ignored, gives true; anything else false.
	 */
	public static boolean toBoolean(String s)
	{
		return s != null && Boolean.parseBoolean(s.trim());
	}

	/**
	 * Copies the config.ini shipped with the program to the user folder when the user has none.
	 */
	public static void copyFile() throws Exception
	{
		File f = new File(CONFIG_PATH);
		if (!f.exists())
		{
			InputStream in = ConfigData.class.getResourceAsStream(FastSMSSetApp.APP_CONFIG_FILENAME);
			if (in == null)
			{
				throw new FileNotFoundException(FastSMSSetApp.APP_CONFIG_FILENAME);
			}
			try
			{
				Files.copy(in, f.toPath());
			}
			finally
			{
				in.close();
			}
		}
	}
}
