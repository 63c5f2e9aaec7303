package garrotro.fastsmsset.model;

import java.util.Observable;

/**
 * The state the tools depend on: local and remote device connections, unsaved changes and the
 * last saved file. Every setter notifies the observers.
 */
public class ToolModel extends Observable
{
	private boolean localConnectionEnable;
	private boolean remoteConnectionStatus;
	private boolean dataChangeStatus;
	private String currentSavedFilePath;

	public void setLocalConnectionEnable(boolean b)
	{
		localConnectionEnable = b;
		changed();
	}

	public boolean getLocalConnectionEnable()
	{
		return localConnectionEnable;
	}

	public void disableComPort()
	{
		setLocalConnectionEnable(false);
	}

	public void setRemoteConnectionStatus(boolean b)
	{
		remoteConnectionStatus = b;
		changed();
	}

	public boolean getRemoteConnectionStatus()
	{
		return remoteConnectionStatus;
	}

	public void setDataChangeStatus(boolean b)
	{
		dataChangeStatus = b;
		changed();
	}

	public boolean getDataChangeStatus()
	{
		return dataChangeStatus;
	}

	/**
	 * Null until a file was saved or opened.
	 */
	public void setCurrentSavedFilePath(String s)
	{
		currentSavedFilePath = s;
		changed();
	}

	public String getCurrentSavedFilePath()
	{
		return currentSavedFilePath;
	}

	/**
	 * True while the device can be reached locally or through a remote call.
	 */
	public boolean isDeviceConnected()
	{
		return localConnectionEnable || remoteConnectionStatus;
	}

	private void changed()
	{
		setChanged();
		notifyObservers(this);
	}
}
