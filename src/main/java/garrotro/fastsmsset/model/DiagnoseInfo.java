/*
 * Turns the Status section of a device status file, read through IniEditor, into display strings.
 * The constructor reads each key once. Missing keys become empty and values are trimmed. The
 * provider list is reshaped from comma-separated code and name pairs into a readable list. The
 * getters return the stored strings, except the device name, which is looked up from the type on
 * each call.
 */
package garrotro.fastsmsset.model;

import com.nikhaldimann.inieditor.IniEditor;

import garrotro.fastsmsset.brand.BrandContainer;

/**
 * The device status shown by the diagnosis: values from section Status of the status file read
 * from the device, plus the device time. A missing value is empty.
 */
public class DiagnoseInfo
{
	private static final String SECTION = "Status";

	private String deviceType;
	private String gsmVersion;
	private String jvmVersion;
	private String applicationVersion;
	private String spiosVersion;
	private String hardwareVersion;
	private String serialNumber;
	private String dateTime;
	private String errorCode;
	private String providerList;
	private String signalStrength;

	public DiagnoseInfo(IniEditor statusFile, DateTime dt)
	{
		deviceType = read(statusFile, "DeviceType");
		gsmVersion = read(statusFile, "GSMVersion");
		jvmVersion = read(statusFile, "JVMVersion");
		applicationVersion = read(statusFile, "ApplicationVersion");
		spiosVersion = read(statusFile, "SPIOSVersion");
		hardwareVersion = read(statusFile, "HardwareVersion");
		serialNumber = read(statusFile, "SerialNumber");
		errorCode = read(statusFile, "ErrorCode");
		signalStrength = read(statusFile, "SignalStrength");
		// The time text is fixed here, so getDateTime returns this string and not a fresh reading;
		// dt must not be null.
		dateTime = dt.toString();
		// "22801,Swisscom,22802,Sunrise" is shown as "22801 Swisscom, 22802 Sunrise".
		String[] l = read(statusFile, "ProviderList").split(",");
		StringBuilder sb = new StringBuilder();
		// i + 1 < l.length takes elements in pairs and drops a trailing odd one, e.g.
		// "22801,Swisscom,22802" gives "22801 Swisscom". A missing value splits into one empty
		// element, so the loop does not run and the list is empty.
		for (int i = 0; i + 1 < l.length; i += 2)
		{
			if (sb.length() > 0)
			{
				sb.append(", ");
			}
			sb.append(l[i]).append(' ').append(l[i + 1]);
		}
		providerList = sb.toString();
	}

	private static String read(IniEditor f, String key)
	{
		String s = f.get(SECTION, key);
		// A null result becomes empty, so no field read through here is ever null.
		return s == null ? "" : s.trim();
	}

	public String getDeviceType()
	{
		return deviceType;
	}

	public String getDeviceName()
	{
		// Derived from the stored type on each call rather than kept in a field.
		return BrandContainer.getDeviceNameFromType(deviceType);
	}

	public String getGSMVersion()
	{
		return gsmVersion;
	}

	public String getJVMVersion()
	{
		return jvmVersion;
	}

	public String getApplicationVersion()
	{
		return applicationVersion;
	}

	public String getSPIOSVersion()
	{
		return spiosVersion;
	}

	public String getHardwareVersion()
	{
		return hardwareVersion;
	}

	public String getSerialNumber()
	{
		return serialNumber;
	}

	public String getDateTime()
	{
		return dateTime;
	}

	public String getErrorCode()
	{
		return errorCode;
	}

	public String getProviderList()
	{
		return providerList;
	}

	public String getSignalStrength()
	{
		return signalStrength;
	}
}
