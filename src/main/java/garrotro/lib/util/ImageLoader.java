package garrotro.lib.util;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

/**
 * Loads images from the class path.
 */
public class ImageLoader
{
	/**
	 * path is relative to the class-path root, e.g. "icons/font.png"; o is the caller, whose class
	 * finds the resource. Returns null when there is no such resource.
	 */
	public static Image getImage(Object o, String path)
	{
		URL url = o.getClass().getResource("/" + path);
		if (url == null)
		{
			return null;
		}
		return Toolkit.getDefaultToolkit().getImage(url);
	}
}
