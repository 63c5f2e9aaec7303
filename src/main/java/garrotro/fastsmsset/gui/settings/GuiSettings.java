/*
 * Gathers the GUI's shared constants: classpath-relative resource paths for toolbar icons, flag
 * icons, small menu icons and brand images, plus display colors, the tab size, port counts, text
 * length limits and fonts. All members are static, so callers read them straight from the class
 * and never need an instance. The one method, initGlobalFontSetting, pushes a single font into
 * Swing's global UIManager defaults so that components created afterwards share it.
 */
package garrotro.fastsmsset.gui.settings;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Enumeration;

import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

public class GuiSettings {

	// Standard icons 
	public static final String garrotroImage			= "brand/garrotro.png";
	
	/**
	 * Each toolbar path here has a namesake under menuicons/ among the 16 fields further down,
	 * except sendImage, which has none; keep both sets in step when adding or renaming an icon.
	 */
	public static final String openImage 			= "icons/open.png";
	public static final String closeImage 			= "icons/close.png";	
	public static final String saveImage 			= "icons/save.png";
	public static final String newImage				= "icons/new.png";
	public static final String cutImage				= "icons/cut.png";
	public static final String copyImage			= "icons/copy.png";
	public static final String pasteImage			= "icons/paste.png";
	public static final String undoImage			= "icons/undo.png";
	public static final String redoImage			= "icons/redo.png";
	public static final String printImage			= "icons/print.png";
	public static final String deleteImage			= "icons/delete.png";
	public static final String uploadImage 			= "icons/upload.png";
	public static final String downloadImage 		= "icons/download.png";
	public static final String diagnoseImage 		= "icons/diagnose.png";
	public static final String helpImage 			= "icons/help.png";
	public static final String aboutImage 			= "icons/about.png";
	public static final String timeImage 			= "icons/time.png";
	public static final String fontImage 			= "icons/font.png";
	public static final String sendImage 			= "icons/send.png";
	public static final String exitImage 			= "icons/exit.png";
	public static final String portImage 			= "icons/port.png";
	public static final String pinImage 			= "icons/pin.png";
	public static final String raImage	 			= "icons/ra.png";
	public static final String racloseImage 		= "icons/raclose.png";
	public static final String ioImage	 			= "icons/io.png";
	
	//menu icons
	public static final String ChinaImage			= "menuicons/China.png";
	/**
	 * Flag field names and file names do not always match (DanskImage points at Danish.png,
	 * EspainImage at Spanish.png), so look up a language by the string value, not by the field
	 * name.
	 */
	public static final String CzechImage			= "menuicons/Czech.png";
	public static final String DanskImage			= "menuicons/Danish.png";
	public static final String DeutschImage			= "menuicons/German.png";
	public static final String DutchImage			= "menuicons/Nederland.png";
	public static final String EnglishImage			= "menuicons/English.png";
	public static final String EspainImage			= "menuicons/Spanish.png";
	public static final String FlamishImage			= "menuicons/Flamish.png";
	public static final String FrenchImage			= "menuicons/French.png";
	public static final String FinnishImage			= "menuicons/Finnish.png";
	public static final String ItalianImage			= "menuicons/Italy.png";
	public static final String PolskiImage			= "menuicons/Polish.png";
	public static final String RussiaImage			= "menuicons/Russian.png";
	public static final String SvenskaImage			= "menuicons/Swedish.png";
	public static final String PortugueseImage		= "menuicons/Portuguese.png";
	public static final String NorwegianImage		= "menuicons/Norwegian.png";
	
	// Extra tiny icons for menuitems
	public static final String openImage16 			= "menuicons/open.png";
	/**
	 * These reuse the toolbar file names but resolve inside menuicons/, so a toolbar icon and its
	 * menu twin are separate files that must both be on the classpath.
	 */
	public static final String closeImage16 			= "menuicons/close.png";	
	public static final String saveImage16 			= "menuicons/save.png";
	public static final String newImage16			= "menuicons/new.png";
	public static final String cutImage16			= "menuicons/cut.png";
	public static final String copyImage16			= "menuicons/copy.png";
	public static final String pasteImage16			= "menuicons/paste.png";
	public static final String undoImage16			= "menuicons/undo.png";
	public static final String redoImage16			= "menuicons/redo.png";
	public static final String printImage16			= "menuicons/print.png";
	public static final String deleteImage16		= "menuicons/delete.png";
	public static final String uploadImage16		= "menuicons/upload.png";
	public static final String downloadImage16		= "menuicons/download.png";
	public static final String diagnoseImage16		= "menuicons/diagnose.png";
	public static final String helpImage16			= "menuicons/help.png";
	public static final String aboutImage16			= "menuicons/about.png";
	public static final String timeImage16			= "menuicons/time.png";
	public static final String fontImage16			= "menuicons/font.png";
	public static final String exitImage16			= "menuicons/exit.png";
	public static final String portImage16 			= "menuicons/port.png";
	public static final String pinImage16 			= "menuicons/pin.png";
	public static final String raImage16	 		= "menuicons/ra.png";
	public static final String racloseImage16 		= "menuicons/raclose.png";
	public static final String ioImage16	 		= "menuicons/io.png";
	
	public static final String deviceImage 			= "icons/device.png";
	public static final String garrotroBrandImage 		= "brand/c_garrotro_ind_blau.png";
	public static final String garrotroCompanyImage 	= "brand/Garrotro AG.jpg";
	
	public static final String version 		= "3.2.5";
	public static final String releaseDate 	= "04.07.2011 ";
	
	/**
	 * These three are public static but not final, so any code may reassign them and every later
	 * reader sees the new value; the Dimension object can also be changed in place.
	 */
	public static Color backgroundcolor = new Color(236, 233, 216);
	public static Color scalelinecolor = new Color(0, 128, 0);
	public static Dimension tabsize = new Dimension(900,650);
	
	public final static int InputPortNumber  = 6;
	public final static int OutputPortNumber = 4;
	
	/**
	 * Each plain limit is 16 above its ExceptIOStatus variant: 91 - 75 = 16 and 98 - 82 = 16, so
	 * both pairs keep the same gap.
	 */
	public final static int MaxCharCount = 91;
	public final static int MaxCharCountExceptIOStatus = 75;
	public final static int MaxCharCountOfInput = 98;
	public final static int MaxCharCountOfInputExceptIOStatus = 82;
	
	public final static int AIMessageCharCount = 60;
	public final static int AIRequestCharCount = 32;
	public final static int AIAnswerCharCount  = 32;
	
	public final static int PIN1 = 1234;
	public final static int PIN1_LENGTH = 4;
	public final static int PIN_MODEM_LENGTH = 8;
	public final static int DES_LENGTH  = 33;
	
	public final static int NORMAL_INPUT_TEXT_LENGTH = 32;
	public final static int NORMAL_INPUT_NUMBER_LENGTH = 10;
	
	public final static int MIN_PASSWORD_LENGTH = 4;
	
	/**
	 * normalFont and chineseFont are currently equal (SansSerif, plain, 11 pt); the two 24 pt bold
	 * heading fonts differ only in family.
	 */
	public static final Font normalFont  = new Font("SansSerif",Font.PLAIN, 11);
	public static final Font chineseFont = new Font("SansSerif",Font.PLAIN, 11);
	
	public static final Font head_normal_Font  = new Font("Microsoft Sans Serif", Font.BOLD, 24);
	public static final Font head_chinese_Font = new Font("SansSerif", Font.BOLD, 24);
	
	
	/**
	 * There is nothing to set up here, since every member is static.
	 */
	public GuiSettings() 
	{
		
	}
	
	/**
	 * Replaces the default font of every Swing component type at once by overwriting each
	 * UIManager entry whose current value is a FontUIResource. Only components whose UI is
	 * installed after the call pick up the new font; those already on screen keep theirs until
	 * their UI is updated.
	 */
	public static void initGlobalFontSetting(Font fnt)
	{
		// One shared wrapper goes under every font key; being a FontUIResource, it still passes
		// the instanceof test on a later call and is still treated as a look-and-feel default
		// rather than a font set by the application.
		FontUIResource fontRes = new FontUIResource(fnt);
		// Keys come from the defaults table, but values are read through UIManager.get, so the
		// test sees the effective value; entries holding a plain Font or a non-font value are left
		// untouched.
		for ( Enumeration keys = UIManager.getDefaults().keys(); keys.hasMoreElements(); ) 
		{
			Object key = keys.nextElement();
			Object value = UIManager.get(key);
			if ( value instanceof FontUIResource )
			{
				UIManager.put(key, fontRes);
			}
		}
	}

}
