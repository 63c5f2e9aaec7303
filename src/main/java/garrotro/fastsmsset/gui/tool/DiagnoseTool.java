/*
 * Offers a diagnose action that fetches the device's status through SerialComModule, reads it as
 * an ini file and shows it in a diagnostic dialog, plus two static helpers that fetch the same
 * status for other callers. Every path downloads into the one status file under the user path
 * before parsing it, so each call overwrites the copy left by the previous one.
 */
package garrotro.fastsmsset.gui.tool;

import com.nikhaldimann.inieditor.IniEditor;

import garrotro.fastsmsset.application.FastSMSSetApp;
import garrotro.fastsmsset.comm.SerialComModule;
import garrotro.fastsmsset.gui.DiagnosticDialog;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;
import garrotro.fastsmsset.model.DateTime;
import garrotro.fastsmsset.model.DiagnoseInfo;

import java.awt.Cursor;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JOptionPane;

public class DiagnoseTool extends AbstractTool {

	/**
	 * Label and tooltip are taken from the current language before the icons are set.
	 */
	public DiagnoseTool(Icon icon, Icon icon16) 
	{
		updateLabel();
		setIcon(icon);
		setIcon16(icon16);
	}
	
	@Override
	public void enabledTool() 
	{
		super.enabledTool();

		Gui.getDefaultInstance().setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		// If local authentication fails, nothing is fetched and only the cursor is restored;
		// inside, the status file must be written before load reads it.
		if(SerialComModule.getDefaultInstance().doLocalAuthentication())
		{
			IniEditor diagnoseInfoFile = new IniEditor(true);							// init an empty ini  
			File f = new File(FastSMSSetApp.SYSTEM_PROP_USER_PATH + FastSMSSetApp.STATUS_FILENAME);	// make one user temp file for getting status
			try
			{
				SerialComModule.getDefaultInstance().getStatusFile(f);
				DateTime dt = SerialComModule.getDefaultInstance().getDateTime();
				
				diagnoseInfoFile.load(f);			// load status
				
				DiagnoseInfo data = new DiagnoseInfo(diagnoseInfoFile,dt);
				
				new DiagnosticDialog(Gui.getDefaultInstance(),data); 
			}
			catch(Exception ex)
			{
				// Any exception from the transfer, the date read, parsing or dialog creation ends
				// up in this error box, and control then falls through to reset the cursor.
				JOptionPane.showMessageDialog(Gui.getDefaultInstance(), ex.getMessage() , 
									FastSMSSetLanguage.getDefault().getString("IDS_MSG_ERROR"),JOptionPane.ERROR_MESSAGE); 
			}
		}

		Gui.getDefaultInstance().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	@Override
	public void disabledTool() 
	{
		super.disabledTool();
	}
	
	@Override
	public void updateLabel()
	{
		setToolTip(FastSMSSetLanguage.getDefault().getString("IDS_HINT_DIAGNOSE"));
		setLabel(FastSMSSetLanguage.getDefault().getString("IDS_MENU_DIAGNOSE"));
	}
	
	/**
	 * Downloads and parses the status without any UI; failures reach the caller as the original
	 * exception.
	 */
	public static IniEditor getStatusFile() throws Exception
	{
		IniEditor diagnoseInfoFile = new IniEditor(true);							// init an empty ini  
		File f = new File(FastSMSSetApp.SYSTEM_PROP_USER_PATH + FastSMSSetApp.STATUS_FILENAME);	// make one user temp file for getting status
		
		try 
		{
			try {
				SerialComModule.getDefaultInstance().getStatusFile(f);
			
			} catch (Exception e) {
				throw e;
			}

			diagnoseInfoFile.load(f);			// load status
		} 
		catch(Exception ex)
		{
			throw ex;
		}
		return diagnoseInfoFile;
	}
	
	/**
	 * Returns the DeviceType value of the Status section, or CMS-10 when the key is absent. Any
	 * failure is replaced by a localized communication error, so the caller loses the original
	 * cause.
	 */
	public static String getDeviceType() throws Exception
	{
		String s = null;
		IniEditor inf = new IniEditor(true);
		
		try {
			File f = new File(FastSMSSetApp.SYSTEM_PROP_USER_PATH + FastSMSSetApp.STATUS_FILENAME);
			SerialComModule.getDefaultInstance().getStatusFile(f);
			inf.load(f);
			s = inf.get("Status", "DeviceType");
			if(s == null){	// Hardcoded default when the status has no device type
				s = "CMS-10";
			}
		} 
		catch(Exception ex) 
		{
			throw new Exception(FastSMSSetLanguage.getDefault().getString("IDS_COMM_FAILED"));
		}
		return s;
	}
	
}
