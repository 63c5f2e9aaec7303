/*
 * Holds the application's branding and default-value constants as static fields: resource paths,
 * display strings, default control messages, protocol keys and the supported device models. The
 * only method, getDeviceNameFromType, looks a device type up in DEVICE_TYPES and returns the entry
 * at the same index of DEVICE_NAMES. The two arrays must therefore stay the same length and in
 * matching order.
 */
package garrotro.fastsmsset.brand;

import java.awt.Color;

public class BrandContainer {

  	public static final String APP_IMAGE = "brand/garrotro.png";
  	public static final String COMPANY_LOGO = "brand/c_garrotro_ind_blau.png";
  	public static final String COMPANY_IMAGE = "brand/Garrotro AG.jpg";
	  public static final String DISPLAYED_VERSION = "3.2.5";
	  public static final String DATE_OF_RELEASE = "04.07.2011 ";	
	
    public static final String DEFAULT_SAVE_TEXT = "SMS Relay configuration";
    public static final String LOG_SAVE_TEXT = "SMS Relay log file";
    
    //Device name choose list.
    public static final String DEVICE_NAME_CMS = "CMS-10";
    public static final String DEVICE_NAME_CMSAD = "CMS-10AD";
    public static final String DEVICE_NAME_CMSF = "CMS-10F";
    public static final String DEVICE_NAME_CMSADF = "CMS-10ADF";
    public static final String DEVICE_NAME_CMSACDF = "CMS-10ACDF";
    public static final String APP_NAME = "FastSMSSet";
    public static final String COMPANY_NAME = "Acme Ltd";
    public static final String COPYRIGHT_STRING = "Copyright " + (char) 0x00A9 + " ";
    public static final String EMAIL = "Email: ";
    public static final String COMPANY_EMAIL = "info@acme.example";
    public static final String URL = "Website: ";
    public static final String LINK = "Link";
    public static final String LICENSE = "License";
    public static final String REGISTER = "Register:";
    public static final String COMPANY_URL = "www.acme.example";
    public static final String LICENSE_URL = "www.creativecommons.org/licenses/by-nd/3.0/";
    public static final String CREDIT_TEXT = "Credits: Icons by Acme & VisualPharm";
    public static final String CREDIT_URL = "www.visualpharm.com";
    public static final String REGISTER_URL_DE = "www.acme.example/smsrelais/d/regform.asp";
    public static final String REGISTER_URL_FR = "www.acme.example/smsrelais/f/regform.asp";
    public static final String REGISTER_URL_EN = "www.acme.example/smsrelais/e/regform.asp";
    public static final String REGISTER_URL_TEXT = "Register FastSMSSet on www.acme.example";
    /**
     * Ends in a space so a target can follow the command text. CALL_BROWSER_WEB and
     * CALL_BROWSER_EMAIL below are the scheme prefixes for a web address or a mail address.
     */
    public static final String CALL_BROWSER_COMMAND = "rundll32 url.dll,FileProtocolHandler ";
    public static final String CALL_BROWSER_WEB = "http://";
    public static final String CALL_BROWSER_EMAIL = "mailto:";
    // default file save description
    public static final String DEFAULT_DESCRIPTION = "SMS Relay"; //$NON-NLS-1$
    // default control message configurations
    public static final String DEFAULT_REMOTE_INQUIRY_KEY = "?#all"; //$NON-NLS-1$
    public static final String DEFAULT_PERIODIC_MESSAGE = "Acme SMS Relay is still alive!"; //$NON-NLS-1$
    public static final String DEFAULT_STARTUP_MESSAGE = "Acme SMS Relay started!"; //$NON-NLS-1$
    public static final String DEFAULT_POWERFAILER_MESSAGE = "Acme SMS Relay power fail!"; //$NON-NLS-1$
    public static final String DEFAULT_PHONE_NUMBER = "+41000000000"; //$NON-NLS-1$
    // default control protocol configuration
    public static final String DEFAULT_CONFIRMATION_KEY = "OK"; //$NON-NLS-1$
    /**
     * Holds a %d placeholder, so in Java format syntax the value 3 gives "3#1". The off key below
     * differs only in its trailing digit.
     */
    public static final String DEFAULT_ON_INSTRUCTION_KEY = "%d#1"; //$NON-NLS-1$
    public static final String DEFAULT_OFF_INSTRUCTION_KEY = "%d#0"; //$NON-NLS-1$
    /**
     * Uses the same placeholder convention: the value 2 formats to "Level on I2?".
     */
    public static final String DEFAULT_INPUT_INQUIRY_KEY = "Level on I%d?"; //$NON-NLS-1$
    // Title Field Background
    public static final Color TITLE_FIELD_BACKGROUND = new Color(0x00, 0x33, 0x99);
    // appearance and strings on printouts & reports
    public static final String PRINT_APP_TEXT = "FastSMSSet Configuration Data"; //$NON-NLS-1$		
    public static final String PRINT_COPYRIGHT_TEXT = "Copyright " + (char) 0x00A9 + " Acme Ltd 2007";
		
		
		/*
		 * All the device types which the Fast-SMS-Set supports.
		 */
		public static final String DEVICE_TYPE_CMSD = DEVICE_NAME_CMS;
		public static final String DEVICE_TYPE_CMSAD = DEVICE_NAME_CMSAD;
		public static final String DEVICE_TYPE_CMSDF = DEVICE_NAME_CMSF;
		public static final String DEVICE_TYPE_CMSADF = DEVICE_NAME_CMSADF;
		public static final String DEVICE_TYPE_CMSACDF = DEVICE_NAME_CMSACDF;
		/**
		 * DEVICE_TYPES and DEVICE_NAMES are parallel arrays, where index i of one pairs with index
		 * i of the other. Each type constant above is the same string as its model's display name.
		 * Neither array is final, so replacing or editing one changes what getDeviceNameFromType
		 * returns.
		 */
		public static String[] DEVICE_TYPES = { DEVICE_TYPE_CMSD, DEVICE_TYPE_CMSAD,
			DEVICE_TYPE_CMSDF, DEVICE_TYPE_CMSADF, DEVICE_TYPE_CMSACDF};
		public static String[] DEVICE_NAMES = {DEVICE_NAME_CMS, DEVICE_NAME_CMSAD, 
			DEVICE_NAME_CMSF, DEVICE_NAME_CMSADF, DEVICE_NAME_CMSACDF};
		
		/**
		 * Get the device name which will be shown on the GUI. This device name is deffined in the
		 * all device names.
		 */
		public static String getDeviceNameFromType(String newDeviceType) {
			// Starts from the first name, so a type that matches nothing falls back to CMS-10
			// rather than returning null.
			String s = DEVICE_NAMES[0];
			for (int i = 0; i < DEVICE_TYPES.length; ++i) {
				// Calls equals on the argument, so a null type throws NullPointerException, and
				// matching is case-sensitive. Example: "CMS-10F" matches index 2, and
				// DEVICE_NAMES[2] is returned.
				if (newDeviceType.equals(DEVICE_TYPES[i])) {
					s = DEVICE_NAMES[i];
					// The first match wins, and the scan stops there.
					break;
				}
			}
			return s;
		}
}
