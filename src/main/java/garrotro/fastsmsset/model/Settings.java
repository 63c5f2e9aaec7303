/*
 * Keeps the device configuration edited in the GUI: device type, PIN, provider and SMS centre,
 * description, receivers, status and periodic, startup and power-fail messages, remote access
 * flags and password. A new instance first refreshes the localized device names, then loads
 * defaults through getDefaultData, which reads receiver 0 from the shared phonebook. Only
 * setDeviceType, setProviderSearchAutomatic, setSendStatus and setSMSRelayDescription with true
 * notify observers; every other setter changes state silently. Two dirty flags are raised by
 * specific setters and lowered only by their close methods.
 */
package garrotro.fastsmsset.model;

import garrotro.fastsmsset.brand.BrandContainer;
import garrotro.fastsmsset.comm.NetWork;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import java.util.ArrayList;
import java.util.Observable;

public class Settings extends Observable implements ModelInterface 
{

	/**
	 * Built once when the class loads, in the language current at that time; changeDeviceName
	 * rebuilds them after a language switch.
	 */
	static public String CMS10D 	= "CMS-10 " + FastSMSSetLanguage.getDefault().getString("IDS_TAB_DIGITAL");
	static public String CMS10AD 	= "CMS-10AD " + FastSMSSetLanguage.getDefault().getString("IDS_TAB_ANALOG");
	static public String CMS10DF 	= "CMS-10F " + FastSMSSetLanguage.getDefault().getString("IDS_TAB_DIGITAL");
	static public String CMS10ADF 	= "CMS-10ADF " + FastSMSSetLanguage.getDefault().getString("IDS_TAB_ANALOG");
	static public String CMS10ACDF 	= "CMS-10ACDF " + FastSMSSetLanguage.getDefault().getString("IDS_TAB_ANALOG");
	
	/**
	 * Holds the five names; changeDeviceName rebuilds it in the current language. getDeviceName
	 * maps DEVICE_TYPES[i] to deviceNames[i], so both must keep the same order.
	 */
	static 	public String[] deviceNames = {	CMS10D,			
											CMS10AD,
											CMS10DF,
											CMS10ADF,
											CMS10ACDF
										};
	
	/**
	 * GeneralSettingDataChanged is raised only by setProviderSearchAutomatic and
	 * StatusSettingChanged only by setSendStatus; getDefaultData resets neither.
	 */
	private boolean GeneralSettingDataChanged = false;
	private boolean StatusSettingChanged = false;
	
	private String deviceType;
	private String pin1;
	private boolean isProviderSearchAutomatic;
	private String gsmServiceProvider;
	private String smsServiceCenter;
	private String smsrelayDescription;
	private ArrayList<Receiver> receivers;
	private boolean isAllowRemoteStatusEnabled;
	private String stateCommand; 
	/**
	 * Not set by getDefaultData, so it starts false and keeps its value across a reset.
	 */
	private boolean isSendStatusEnabled;
	
	private boolean isSendMessagePeriodicallyEnabled;
	private PeriodicalTime sendMessageTime;
	private String periodicallySendText;
	private boolean isStartupMessageEnabled;
	private String startupText;
	private boolean isPowerFailureMessageEnabled;
	private String powerFailureText;

	private boolean isDayLightTimeSaving;
	
	/**
	 * Set only here and by their setters, so getDefaultData leaves them as they are.
	 */
	private boolean descriptionEnable = true;
	private boolean trailingMessageEnable = true;
	
	private boolean isRemoteCSDEnable;
	private boolean isRemoteSMSEnable;
	
	private boolean isLocalAuthenticationEnable;
	private String  password;
	
	private ArrayList<NetWork> serviceProviderList;
	
	public Settings() 
	{
		changeDeviceName();
		getDefaultData();
	}
	
	@Override
	public void getDefaultData() {
		// The first entry of BrandContainer.DEVICE_TYPES is the default type.
		deviceType = BrandContainer.DEVICE_TYPES[0];
		pin1 = "";
		isProviderSearchAutomatic = true;	// enabled
		
		// Fresh lists replace the old ones, so lists obtained earlier from getReceivers or
		// getServiceProviderList no longer belong to this model.
		serviceProviderList = new ArrayList<NetWork>();
		gsmServiceProvider = "";
		smsServiceCenter = "";
		smsrelayDescription = "SMS Relay";
		receivers = new ArrayList<Receiver>();
		// Requires DataContainer's default instance and its phonebook to exist and hold an entry
		// at index 0 before any Settings is built or reset.
		receivers.add(DataContainer.getDefaultInstance().getPhonebook().getReceiverAt(0));
		isAllowRemoteStatusEnabled = true; 	// enabled
		stateCommand = "?#all";			   	// only status command
		isSendMessagePeriodicallyEnabled = true;
		sendMessageTime = new PeriodicalTime();
		periodicallySendText = "Garrotro SMS Relay is still alive!";
		startupText          = "Garrotro SMS Relay started!";
		powerFailureText     = "Garrotro SMS Relay power fail!";
		isStartupMessageEnabled = true;		// enabled
		isPowerFailureMessageEnabled = true;		// enabled
		isRemoteCSDEnable=false;			//disabled
		isRemoteSMSEnable=false;			//disabled
		isLocalAuthenticationEnable=false;	//disabled
		isDayLightTimeSaving = true;		//enabled
		
		password = "";
	}
	
	/**
	 * Rebinds the static names and builds a new array, so the change is shared by all instances,
	 * while arrays fetched earlier keep the old names.
	 */
	public void changeDeviceName(){
		CMS10D 	= "CMS-10 " + FastSMSSetLanguage.getDefault().getString("IDS_TAB_DIGITAL");
		CMS10AD	= "CMS-10AD " + FastSMSSetLanguage.getDefault().getString("IDS_TAB_ANALOG");
		CMS10DF	= "CMS-10F " + FastSMSSetLanguage.getDefault().getString("IDS_TAB_DIGITAL");
		CMS10ADF = "CMS-10ADF " + FastSMSSetLanguage.getDefault().getString("IDS_TAB_ANALOG");
		CMS10ACDF = "CMS-10ACDF " + FastSMSSetLanguage.getDefault().getString("IDS_TAB_ANALOG");
		deviceNames = new String[]{CMS10D, CMS10AD, CMS10DF, CMS10ADF, CMS10ACDF};
	}
	
	public String getPIN1()
	{
		return pin1;
	}
	
	/**
	 * Scans DEVICE_TYPES for deviceType and returns the name at the same index; a type that
	 * matches none falls back to deviceNames[0]. Example: a match at index 2 returns
	 * deviceNames[2].
	 */
	public String getDeviceName()
	{
		String s = deviceNames[0];
		for(int i = 0; i < BrandContainer.DEVICE_TYPES.length; i++)
		{
			if (deviceType.equals(BrandContainer.DEVICE_TYPES[i]))
			{	
				s = deviceNames[i];
				break;
			}
		}
		return s;
	}
	
	public String getDeviceType()
	{
		return deviceType;
	}
	
	public boolean isProviderSearchAutomatic()
	{
		return isProviderSearchAutomatic;
	}
	
	public String getGSMServiceProvider()
	{
		return gsmServiceProvider;
	}
	
	public String getSMServiceCenter()
	{
		return smsServiceCenter;
	}
	
	public String getSMSRelayDescription()
	{
		return smsrelayDescription;
	}
	
	public boolean getDayLightTimeSaving()
	{
		return isDayLightTimeSaving;
	}
	
	public ArrayList<NetWork> getServiceProviderList()
	{
		return serviceProviderList;
	}
	
	public void setDayLightTimeSaving(boolean b)
	{
		isDayLightTimeSaving = b;	
	}

	/**
	 * Notifies only when a non-null type differs from the current one; null stores CMS-10 and
	 * notifies every time, even if CMS-10 was already set.
	 */
	public void setDeviceType(String d)
	{
		if(d != null)
		{
			if (!d.equals(deviceType))
			{
				deviceType = d;
				setChanged();
				notifyObservers(this);
			}
		}
		else
		{
			deviceType = "CMS-10";
			setChanged();
			notifyObservers(this);
		}
	}
	
	public void setPIN1(char[] c)
	{
		// copyValueOf copies the characters, so the caller may clear its array afterwards; a null
		// array throws NullPointerException.
		pin1 = String.copyValueOf(c);
	}
	
	/**
	 * Raises the general flag and notifies on every call, even when b equals the current value.
	 */
	public void setProviderSearchAutomatic(boolean b)
	{
		isProviderSearchAutomatic = b;
		GeneralSettingDataChanged = true;
		setChanged();
		notifyObservers(this);
	}
	
	public void setSMServiceCenter(String s)
	{
		smsServiceCenter = s;
	}
	
	public void setGSMServiceProvider(String s)
	{
		gsmServiceProvider = s;
	}
	
	/**
	 * Keeps the caller's list itself, so later changes to that list show up here.
	 */
	public void setServiceProviderList(ArrayList<NetWork> l)
	{
		serviceProviderList = l;
	}
	
	/**
	 * b chooses whether observers hear about the new description; with false it changes silently.
	 */
	public void setSMSRelayDescription(String s , boolean b)
	{
		smsrelayDescription = s;
		if ( b )
		{
			setChanged();
			notifyObservers(this);
		}
	}
	
	public void closeGeneralSettingChanged()
	{
		GeneralSettingDataChanged = false;
	}
	
	public void closeStatusSettingChanged()
	{
		StatusSettingChanged = false;
	}
	
	public boolean getGeneralSettingChangedValue()
	{
		return GeneralSettingDataChanged;
	}
	
	public boolean getStatusSettingChangedValue()
	{
		return StatusSettingChanged;
	}

	public ArrayList<Receiver> getReceivers()
	{
		return receivers;
	}
	public void setReceiverAt(int index , Receiver r)
	{
		// index must lie within the current list, or ArrayList throws IndexOutOfBoundsException.
		receivers.set(index, r);
	}
	
	public void addReceiver(Receiver r)
	{
		receivers.add(r);	
	}

	public void setAllowRemoteStatus(boolean b)
	{
		isAllowRemoteStatusEnabled = b;
	}
	
	public void setStateCommand(String s)
	{
		stateCommand = s;
	}
	
	public boolean getAllowRemoteStatus()
	{
		return isAllowRemoteStatusEnabled;
	}
	
	public String getStateCommand()
	{
		return stateCommand;
	}

	public void setSendStatus(boolean b)
	{
		isSendStatusEnabled = b;
		setChanged();
		// The flag is raised before notifyObservers, so observers reading
		// getStatusSettingChangedValue during the callback already see true.
		StatusSettingChanged = true;
		notifyObservers(this);
	}
	
	public boolean getSendStatus()
	{
		return isSendStatusEnabled;
	}
	
	public void setSendMessagePeriodically(boolean b)
	{
		isSendMessagePeriodicallyEnabled = b;
	}
	
	public boolean getSendMessagePeriodically()
	{
		return isSendMessagePeriodicallyEnabled;
	}
	
	public String getPeriodicallySendText()
	{
		return periodicallySendText;
	}
	
	public String getStartupText()
	{
		return startupText;
	}
	
	public String getPowerFailureText()
	{
		return powerFailureText;
	}
	
	public void setPeriodicallySendText(String s)
	{
		periodicallySendText = s;
	}
	
	public void setStartupText(String s)
	{
		startupText = s;
	}
	
	public void setPowerFailureText(String s)
	{
		powerFailureText = s;
	}

	public void setStartupMessage(boolean b)
	{
		isStartupMessageEnabled = b;
	}
	
	public boolean getStartupMessage()
	{
		return isStartupMessageEnabled;
	}
	
	public void setPowerFailureMessage(boolean b)
	{
		isPowerFailureMessageEnabled = b;
	}
	
	public boolean getPowerFailureMessage()
	{
		return isPowerFailureMessageEnabled;
	}
	
	public PeriodicalTime getPeriodicalTime()
	{
		return sendMessageTime;
	}
	
	public void removeDefaultReceivers()
	{
		// Empties the existing list rather than replacing it, so references obtained from
		// getReceivers see it empty too.
		receivers.clear();
	}
	
	public void setRemoteCSDEnable(boolean b)
	{
		isRemoteCSDEnable = b;
	}
	
	public void setRemoteSMSEnable(boolean b)
	{
		isRemoteSMSEnable = b;
	}
	
	public void setLocalAuthenticateEnable(boolean b)
	{
		isLocalAuthenticationEnable = b;
	}
	
	public void setPassword(String p)
	{
		password = p;
	}
	
	public boolean getRemoteCSDEnable()
	{
		return isRemoteCSDEnable;
	}
	
	public boolean getRemoteSMSEnable()
	{
		return isRemoteSMSEnable;
	}

	public boolean getLocalAuthenticateEnable()
	{
		return isLocalAuthenticationEnable;
	}
	
	public String getPassword()
	{
		return password;
	}
	
	public boolean isReceiverEmpty()
	{
		return receivers.isEmpty();
	}
	
	public void setDescriptionStatus(boolean b)
	{
		descriptionEnable = b;
	}
	
	public boolean getDescriptionStatus()
	{
		return descriptionEnable;
	}
	
	public void setTrailingMessageStatus(boolean b)
	{
		trailingMessageEnable = b;
	}
	
	public boolean getTrailingMessageStatus()
	{
		return trailingMessageEnable;
	}
}
