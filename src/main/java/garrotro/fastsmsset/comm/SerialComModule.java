/*
 * Drives a Modbus RTU serial master over the local serial link to the relay device. The
 * constructor calls init(), which restores the saved port and local-connection flag from
 * ConfigData, scans host ports into a shared static list, connects, and saves the chosen port.
 * init with explicit arguments reconnects with other settings, and searchSMS probes each listed
 * port in turn. Device operations pass the current master and slave ID 1 to register helpers from
 * ModbusRegisterMap. isConnected guards disconnect, read and write, and each connection change
 * also updates the GUI tool model.
 */
package garrotro.fastsmsset.comm;

import com.nikhaldimann.inieditor.IniEditor;

import garrotro.fastsmsset.application.ConfigData;
import garrotro.fastsmsset.controller.Download;
import garrotro.fastsmsset.controller.ReadLogFile;
import garrotro.fastsmsset.controller.Upload;
import garrotro.fastsmsset.data.ModbusRegisterMap;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.SetPasswordDialog;
import garrotro.fastsmsset.gui.tool.DiagnoseTool;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;
import garrotro.fastsmsset.model.DateTime;

import gnu.io.CommDriver;
import gnu.io.CommPort;
import gnu.io.CommPortIdentifier;
import gnu.io.PortInUseException;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.TimerTask;

import javax.swing.JOptionPane;

import net.wimpi.modbus.data.Register;
import net.wimpi.modbus.facade.ModbusSerialMaster;
import net.wimpi.modbus.util.SerialParameters;

public class SerialComModule implements IComModule {

	/**
	 * Speed and parity of the local connection
	 */
	public static int LOCAL_CONNECTION_SPEED = 19200;
	/**
	 * Neither this nor the speed above is final. Both are read at each local connect by
	 * setSerialParameters() and searchSMS, so a new value applies from the next connect.
	 */
	public static String LOCAL_CONNECTION_PARITY = "Even";
	public static final int DEFAULT_REMOTE_CONNECTION_SPEED = 9600;
	/**
	 * 9600 baud also acts as a marker: init with exactly this rate additionally applies
	 * RemoteAccess's inter-character time.
	 */
	public static final String DEFAULT_REMOTE_CONNECTION_PARITY = "None";

	
	
	
	public static final int DEFAULT_TRANSMIT_TIMEOUT = 2000;
	public static final int DEFAULT_TRANSMIT_INTERFRAME_TIMEOUT = 200;
	
	/**
	 * This is shorter than the 2000 ms default, so searchSMS gives up on a silent port sooner.
	 */
	public static final int SEARCH_TRANSMIT_TIMEOUT = 500;
	public static final int SEARCH_RETRIES = 1;
	
	/**
	 * The maximum telegrame size  for both reading and writing need to be 240 Bytes.
	 */
	public static final int MAX_MESSAGE_READ_LENGTH = 240;
	public static final int MAX_MESSAGE_WRITE_LENGTH = 240;
	/**
	 * The default interChar time for link layer
	 */
	public static final int DEFAULT_INTERCHAR_TIME = 0;

	

	private ModbusSerialMaster msm = null;
	/**
	 * Every register call addresses the device as slave 1, and nothing in this class changes it.
	 */
	private int slaveID=1;
	private String portName = null;
	private SerialParameters params = null;
	
	private static SerialComModule defaultInstance=null;
	private boolean isConnected=false;
	/**
	 * Set from outside through setLocalAuthenticationStatus and read by doLocalAuthentication. It
	 * is never cleared here.
	 */
	private boolean isLocalAuthenticationFinished=false;
	
	/**
	 * Shared by all instances and filled by getAvailableSerialPortsName. It stays null until that
	 * method runs.
	 */
	private static ArrayList<String> availableSerialComPorts;
	/**
	 * Read from ConfigData in init(). Later connections save a new port to ConfigData but do not
	 * update this field.
	 */
	private String lastUsedPort;
	private boolean localConnectionEnable=false;
	
	public static SerialComModule getDefaultInstance(){
		if (defaultInstance==null){
			defaultInstance=new SerialComModule();
		}
			
		return defaultInstance;
	}
	
	public SerialComModule(){
		
		// params must exist before init(), because both setSerialParameters overloads write into
		// it.
		params = new SerialParameters();
		init();
		
	}
	
	/* (non-Javadoc)
	 * @see garrotro.fastsmsset.comm.IComModule#init()
	 */
	public void init(){
		try {
			// If reading the port throws, the next line is skipped as well, leaving lastUsedPort
			// null and localConnectionEnable false. Boolean parsing turns anything except a
			// case-insensitive "true", null included, into false.
			lastUsedPort=ConfigData.getStatus("Option", "PortNumber");
			localConnectionEnable=new Boolean(ConfigData.getStatus("Option", "LocalConnection")).booleanValue();
		}catch(Exception ex){}

		try {
			/*
			 * find the Available ports
			 */
			getAvailableSerialPortsName();
			// With no ports found, portName keeps its current value (null on first construction),
			// and the connect below is still attempted.
			if(availableSerialComPorts.size()>0){
				if(availableSerialComPorts.contains(lastUsedPort)){
					portName = lastUsedPort;
				}
				else { // use the first Available port to connect
					portName = availableSerialComPorts.get(0);
				}
			}

			setSerialParameters();
			// Uses the 2000 ms transmit and 200 ms interframe defaults. Any exception from this
			// point shows a localized error dialog and marks the module disconnected instead of
			// propagating.
			msm = new ModbusSerialMaster(params,DEFAULT_TRANSMIT_TIMEOUT,DEFAULT_TRANSMIT_INTERFRAME_TIMEOUT);
			msm.connect();
			setConnectStatus(true);
			// setConnectStatus(true) has just enabled local connection in the tool model, and this
			// line overrides that with the saved flag.
			Gui.getDefaultInstance().toolmodel.setLocalConnectionEnable(localConnectionEnable);
			
			try {
				// A failure to save is ignored and does not undo the connection.
				ConfigData.setStatus("Option", "PortNumber", portName);
			}catch(Exception ex){}
			
		}catch (Exception ex) {
			JOptionPane.showMessageDialog(Gui.getDefaultInstance(), FastSMSSetLanguage.getDefault().getString("IDS_INITIALIZE_SERIAL_PORT_ERROR")+String.copyValueOf(RemoteAccess.newline) + ex.getMessage(), FastSMSSetLanguage.getDefault().getString("IDS_MSG_ERROR"), JOptionPane.ERROR_MESSAGE);
			setConnectStatus(false);
			
		}

	}

	public void init(String n, int baudRate,String parity,int trans_timeout,int trans_interframe_timeout) throws Exception{
		
		// Closes the current connection first, so the port, possibly the same one, can be reopened
		// with the new settings.
		disconnect();
		try {
			// Must be set before setSerialParameters, which copies portName into params.
			portName = n;
			setSerialParameters(baudRate,parity);
			msm = new ModbusSerialMaster(params,trans_timeout,trans_interframe_timeout);
			msm.connect();
			if (baudRate == DEFAULT_REMOTE_CONNECTION_SPEED) {
				setInterCharTime(RemoteAccess.getInterCharTime());
			}
			setConnectStatus(true);
			
			try {
				ConfigData.setStatus("Option", "PortNumber", portName);
			}catch(Exception ex){}
		
		}
		catch (Exception ex) { //if the initial is not sucessful, throw with a localized message
			// The original message follows the localized text and a newline. portName already
			// holds the new name even though the connect failed.
			throw new Exception(FastSMSSetLanguage.getDefault().getString("IDS_INITIALIZE_SERIAL_PORT_ERROR")+String.copyValueOf(RemoteAccess.newline) + ex.getMessage());
			
		}

	}

	/* (non-Javadoc)
	 * @see garrotro.fastsmsset.comm.IComModule#disconnect()
	 */
	public void disconnect() {
		
		// Does nothing when not connected, including before any connect.
		if(isConnected){
			msm.disconnect();
			setConnectStatus(false);
		}

	}
	/**
	 * Fill the list with available serial ports name on the host device
	 */

	 public static void getAvailableSerialPortsName(){
		 ArrayList<String> result = new ArrayList<String>();
		 /*
			 * Get the possible drivers for the serial port
			 */
			String driverName = "gnu.io.RXTXCommDriver";
		// Load the driver
		try {
			// Loads and initialises the RXTX driver reflectively. A failure is only printed, and
			// port enumeration still runs.
			CommDriver commdriver = (CommDriver) Class.forName(driverName).newInstance();
			commdriver.initialize();

		} catch (Exception e2) {
			e2.printStackTrace();
		}
		
		
		
		Enumeration thePorts = CommPortIdentifier.getPortIdentifiers();
	    while (thePorts.hasMoreElements()) {
	      CommPortIdentifier com = (CommPortIdentifier) thePorts.nextElement();
	      // Only serial ports reach the probe. Other port types match no case and are passed over.
	      switch (com.getPortType()) {
	      case CommPortIdentifier.PORT_SERIAL:

	        try {
	          // Each port is opened with a 50 ms timeout and closed at once. Only ports that open
	          // are listed, so a port held elsewhere is left out.
	          CommPort thePort = com.open("CommUtil", 50);
	          thePort.close();
	          if(!result.contains(com.getName())){
	        	  result.add(com.getName());
	          }
	        	 
	        } catch (PortInUseException e) {
	          // ports in use are skipped
	        } catch (Exception e) {
	          System.err.println("Failed to open port " + com.getName());
	          e.printStackTrace();
	        }
	      }
	    }
	    sortSerialPortsName(result);
	    availableSerialComPorts=result;



	 }

		/**
		 * Sort the port names list from low to high;
		 */
	 private static void sortSerialPortsName(ArrayList<String> nl){
		 
		 for(int i=1;i<nl.size();i++){
			 for(int j=0;j<nl.size()-1;j++){
				 // Names with an integer after their first three characters, e.g. COM12 gives 12,
				 // are compared by that number, which puts COM10 after COM9. Other names, such as
				 // device paths, are compared as text.
				 String a=nl.get(j).substring(3), b=nl.get(j+1).substring(3);
				 // A pair where only one suffix is numeric falls back to text order. For example,
				 // "COM3" against "/dev/ttyS0" compares as text, and since '/' sorts before 'C',
				 // the device path moves first.
				 if(a.matches("\\d+")&&b.matches("\\d+")?Integer.parseInt(a)>Integer.parseInt(b):nl.get(j).compareTo(nl.get(j+1))>0){
					 String hold=nl.get(j);
					 nl.set(j, nl.get(j+1));
					 nl.set(j+1, hold);
				 }
			 }
		 }
		 
	 }

	//-------------------------------- help methods ------------------------------//
	/***
	 * Set the serial parameters of the local connection
	 */
	private void setSerialParameters() {
		
		params.setPortName(portName);
		params.setBaudRate(LOCAL_CONNECTION_SPEED);
		params.setDatabits(8);
		params.setParity(LOCAL_CONNECTION_PARITY);
		params.setStopbits(1);
		params.setEncoding("rtu");
		params.setEcho(false);

	}
	/**
	 * Set the serial parameters with the given speed and parity
	 */
	 public void setSerialParameters(int baudRate,String parity){
	 
	 // Uses the same framing as the local variant (8 data bits, 1 stop bit, RTU, no echo) but with
	 // caller-chosen speed and parity. The port is taken from portName, so set that field first.
	 params.setPortName(portName);
	  params.setBaudRate(baudRate);
	  params.setDatabits(8);
	  params.setParity(parity);
	  params.setStopbits(1);
	  params.setEncoding("rtu");
	  params.setEcho(false);
	 
	 }
	 
	 public String getPortName(){
		 return this.portName;
	 }
	 public int getBaudRate(){
		 return params.getBaudRate();
	 }

	public void downloadConfig(File configFile,Download d) throws Exception {
		
			try {
				ModbusRegisterMap.getDefaultInstance().getConfigurationFile().downloadConfigurationFile(msm, slaveID, configFile,d);				
			}catch (Exception ex) {
				throw ex;
				
			}

	}

	public void uploadConfig(File configFile,Upload u) throws Exception {
		
			try {				
				ModbusRegisterMap.getDefaultInstance().getConfigurationFile().uploadConfigurationFile(msm, slaveID, configFile,u);
			}
			catch (Exception ex) {
				// Appends the localized upload-error text to the original message. The new
				// exception carries only that message, not the original exception as its cause.
				throw new Exception(ex.getMessage()+ FastSMSSetLanguage.getDefault().getString("IDS_UPLOAD_ERROR"));
				
			}

	}

	/**
	 * Called to change the PIN
	 * @param data - the new PIN value
	 */
	public void changePIN(Register[] data) throws Exception {
		
		try {
			ModbusRegisterMap.getDefaultInstance().getPINChangeRegister().changePIN(msm, slaveID, data);
		}catch (Exception ex) {
		 	throw ex;
			
		}
         

	}

	/**
	 * Called to set the device Date and Time
	 * @param dt
	 * @throws Exception 
	 */
	public void setDateTime(DateTime dt) throws Exception {
		
		try {
			ModbusRegisterMap.getDefaultInstance().getDateTimeRegister().setDateTime(msm, slaveID, dt);
		}catch (Exception ex) {
			throw ex;
		}
		

	}

	/**
	 * Called to get the device Date and Time
	 * @throws Exception 
	 */
	public DateTime getDateTime() throws Exception {
		
		DateTime dt = new DateTime();
		
		try {
			dt=ModbusRegisterMap.getDefaultInstance().getDateTimeRegister().getDateTime(msm, slaveID);
		}catch (Exception ex) {
			throw ex;
		}
		return dt;
	}

	public ArrayList<NetWork> getAllNetworks() throws Exception  {
		ArrayList<NetWork> temp=new ArrayList<NetWork>();
		// Authenticates through the default instance rather than this one. When authentication
		// fails, the empty list is returned.
		if(getDefaultInstance().doLocalAuthentication()){
			int trytime=0;
			try {
				// Writes 0 to control register 0, then polls it every 1.5 s until it reads 0 or 21
				// reads have been made, at most about 31.5 s of sleeping.
				ModbusRegisterMap.getDefaultInstance().getControlRegister().set_control_register(msm, slaveID, 0);
				int bitset;
				do{
				Thread.sleep(1500);
				bitset=ModbusRegisterMap.getDefaultInstance().getControlRegister().get_control_register(msm, slaveID, 0);
					
				trytime++;
				}while(0 != bitset && trytime<= 20);
				// Parsing runs whether polling ended because the register read 0 or because the
				// tries ran out.
				IniEditor diagnoseInfoFile = DiagnoseTool.getStatusFile();
				String list=diagnoseInfoFile.get("Status", "ProviderList");
				String[] lists=list.split(",");
				// ProviderList is split on commas into pairs, and each pair's second item becomes
				// NetWork's first argument. Example: "A,B,C,D,E" gives NetWork("B","A") and
				// NetWork("D","C"); the unpaired E is dropped because 5/2 is 2.
				for(int i=0;i<lists.length/2;i++){
					NetWork nw=new NetWork(lists[2*i+1],lists[2*i]);
					temp.add(nw);
				}
				
			}catch(Exception ex) {
				throw ex;
			}
		
		}
		
		return temp;
		
		
	}
	
	public void getStatusFile(File f) throws Exception{
		try {
			ModbusRegisterMap.getDefaultInstance().getStatusFile().getStatusFile(msm, slaveID, f);
		}catch(Exception ex) {
			throw ex;
		}
	}
	public void getLogFile(File f,ReadLogFile t) throws Exception{
		try {
			ModbusRegisterMap.getDefaultInstance().getLogFile().getLogFile(msm, slaveID, f, t);
		}catch(Exception ex) {
			throw ex;
		}
		
	}
	public void shutDown() throws Exception {
		try {
		// Writes 1 to the same control register 0 that getAllNetworks sets to 0.
		ModbusRegisterMap.getDefaultInstance().getControlRegister().set_control_register(msm, slaveID, 1);
	}catch(Exception ex) {
		throw ex;
	}
		
	}
	
	public boolean doLocalAuthentication(){
		boolean b=false;
		// An active remote connection counts as authenticated without reading the device.
		if(Gui.getDefaultInstance().toolmodel.getRemoteConnectionStatus()){
			b=true;
		}
		else{
			try {
				// A reading of 0 from status register 0 is treated as authenticated, and any other
				// value opens the password dialog.
				int i= ModbusRegisterMap.getDefaultInstance().getStatusRegister().get_status_register(msm, slaveID, 0);
				if(i==0){
					b=true;
				}
				else{
					new SetPasswordDialog(Gui.getDefaultInstance());
					// The result is whatever setLocalAuthenticationStatus last stored, read right
					// after the dialog is constructed. Because the flag is not cleared first, an
					// earlier true still counts.
					if(isLocalAuthenticationFinished){
						b=true;}
					else{
						b=false;
					}
				}
			}catch(Exception ex){
				 // Any exception while reading the status yields false rather than propagating.
				 b=false;
			}
				
		}
			
		
		
		return b;
	}
	
	public int getSMSStatus() throws Exception{
		int i=-1;
		try{
			// Reads status register 2. searchSMS uses this call as its probe for a responding
			// device.
			i=ModbusRegisterMap.getDefaultInstance().getStatusRegister().get_status_register(msm, slaveID, 2);
		}catch(Exception ex){
			throw ex;
		}
			
		return i;
	}
	
	public int getAuthenticationStatus() throws Exception{
		// Reads the same register 0 that doLocalAuthentication treats as authenticated when it
		// reads 0.
		return ModbusRegisterMap.getDefaultInstance().getStatusRegister().get_status_register(msm, slaveID, 0);
	}

	public void setLocalAuthenticationStatus(boolean b){
		isLocalAuthenticationFinished=b;
		
	}
	
	private void setConnectStatus(boolean  b){
		isConnected=b;
		// Disconnecting disables the COM port controls in the tool model, and connecting enables
		// local connection there.
		if(!b)Gui.getDefaultInstance().toolmodel.disableComPort();
		else Gui.getDefaultInstance().toolmodel.setLocalConnectionEnable(b);
	}

	public void write(byte[] data) throws Exception{
		// With no master or no connection, the data is not sent and no exception is raised.
		if(msm!=null&&isConnected)
		try {
			msm.getSerialConnection().write(data);}
		catch(Exception ex){
			throw ex;
		}
	}
	public int read(byte[] data) throws Exception{
		int l=-1;
		// Returns -1 without reading when there is no master or no connection. Otherwise it
		// returns whatever the serial connection's read returns.
		if(msm!=null&&isConnected)
		try {
			l=msm.getSerialConnection().read(data);}
		catch(Exception ex){
			throw ex;
		}
		
		return l;
	}

	public void setPassword(String p) throws Exception {
		try { 
			ModbusRegisterMap.getDefaultInstance().getPasswordRegister().setPasswordRegister(msm, slaveID, p);
		}catch(Exception ex){
			throw ex;
		}
	}
	public int[] getDigitalInputs(int beginBitIndex,int length)throws Exception{
		try {
			int[] inputs=ModbusRegisterMap.getDefaultInstance().getDigitalInputRegister().getDigitalInputs(msm, slaveID, beginBitIndex,length);
			return inputs;
		}catch(Exception ex){
			throw ex;
		}
	}

	@Override
	public int[] getAnalogInputs(int beginIndex, int length) throws Exception {
		try {
			int[] inputs=ModbusRegisterMap.getDefaultInstance().getAnalogInputRegister().getAnalogInputs(msm, slaveID, beginIndex, length);
			return inputs;
		}catch(Exception ex){
			throw ex;
		}
	}

	public int[] getDigitalOutputs(int beginBitIndex,int length) throws Exception {
		try {
			int[] outputs=ModbusRegisterMap.getDefaultInstance().getDigitalOutputRegister().getDigitalOutputs(msm, slaveID, beginBitIndex,length);
			return outputs;
		}catch(Exception ex){
			throw ex;
		}
		
	}

	@Override
	public int[] getAnalogOutputs(int beginIndex, int length) throws Exception {
		try {
			int[] outputs=ModbusRegisterMap.getDefaultInstance().getAnalogOutputRegister().getAnalogOutputs(msm, slaveID, beginIndex, length);
			return outputs;
		}catch(Exception ex){
			throw ex;
		}
		
	}

	@Override
	public void setDigitalOutputs(int beginBitIndex, int length, int[] value)
			throws Exception {
		try {
			ModbusRegisterMap.getDefaultInstance().getDigitalOutputRegister().setDigitalOutputs(msm, slaveID, beginBitIndex, value);
		}catch(Exception ex){
			throw ex;
		}

		
	}

	@Override
	public void setAnalogOutputs(int beginIndex, int length, int[] value)
			throws Exception {
		try {
			ModbusRegisterMap.getDefaultInstance().getAnalogOutputRegister().setAnalogOutputs(msm, slaveID, beginIndex, value);
		}catch(Exception ex){
			throw ex;
		}

		
	}
	
	public void setCSDConnectedStatus(boolean b){
		// These CSD and timeout methods forward to the master, so msm must have been created by an
		// earlier init.
		msm.setCSDConnectedStatus(b);
	}
	
	public void setdisConnectCSDTask(TimerTask tt){
		msm.setdisConnectCSDTask(tt);
	}
	
	public void setCSDTimeout(int ms){
		msm.setCSDTimeout(ms);
	}
	
	
	public boolean handleInterframeTimeout() throws Exception{
		
		return msm.handleInterframeTimeout();
	}
	public boolean handleInterframeTimeout(int interframetimeout,int timeout) throws Exception{
		return msm.handleInterframeTimeout(interframetimeout,timeout);
	}
	public void setTransInterframeTimeout(int interframetimeout){
		msm.setTransInterframeTimeout(interframetimeout);
	}
	public void setInterCharTime(int millisecond) {
		msm.setInterCharTime(millisecond);

	}

	public void setModbusTransRetries(int retries){
		
		// Applies to the current master only. A later init builds a new master, so set retries
		// again after reconnecting.
		msm.setTransRetries(retries);
	}
	/**
	 * -Set Connection Speed to 19200 bps.
	       Set Parity to Even.
	   -connect the SMS and if encounter and exception then changed next serial port name.
	 * 
	 */
	
	
	public String searchSMS(boolean showSucceedMessage){
		String portConnected=null;
		String tempPort;
		// Uses the list from the last port scan without rescanning, trying ports in its sorted
		// order.
		int length=availableSerialComPorts.size();
		for(int i=0 ;i<length;i++){
			tempPort=availableSerialComPorts.get(i);
			try {
				// Each probe connects at local speed and parity with the 500 ms search timeout and
				// one retry, then calls getSMSStatus. The first port that answers wins and stays
				// open with these search settings.
				init(tempPort,LOCAL_CONNECTION_SPEED,LOCAL_CONNECTION_PARITY,SEARCH_TRANSMIT_TIMEOUT,DEFAULT_TRANSMIT_INTERFRAME_TIMEOUT);
				setModbusTransRetries(SEARCH_RETRIES);
				getSMSStatus();
				portConnected=tempPort;
				break;
			}catch(Exception ex){
				// After a failed probe, portName falls back to the remembered port if it is still
				// listed, otherwise to null, and the port is closed.
				if(availableSerialComPorts.contains(lastUsedPort)){
					portName = lastUsedPort;
				}else portName=null; 
				disconnect();
			}
		}
		if(portConnected==null){
			// With no answering port, local connection is disabled and an error is shown. On
			// success, the information message appears only when showSucceedMessage is true.
			localConnectionEnable=false;
			JOptionPane.showMessageDialog(Gui.getDefaultInstance(), FastSMSSetLanguage.getDefault().getString("IDS_SEARCH_DEVICE_ERROR"), FastSMSSetLanguage.getDefault().getString("IDS_MSG_ERROR"),JOptionPane.ERROR_MESSAGE);
		}
		else {
			localConnectionEnable=true;
			if(showSucceedMessage){
				JOptionPane.showMessageDialog(Gui.getDefaultInstance(), String.format(FastSMSSetLanguage.getDefault().getString("IDS_SEARCH_DEVICE_SUCCEED"),portConnected), FastSMSSetLanguage.getDefault().getString("IDS_MSG_INFORMATION"),JOptionPane.INFORMATION_MESSAGE);
				}
			portName=portConnected;
		}
		Gui.getDefaultInstance().toolmodel.setLocalConnectionEnable(localConnectionEnable);
		try {
			ConfigData.setStatus("Option", "LocalConnection",Boolean.toString(localConnectionEnable));
		}catch(Exception ex){}
		// Returns the connected port, or after a failed search the fallback set by the last probe.
		// With an empty list, portName is returned unchanged.
		return portName;
		
	}
	
	

	
	public static ArrayList<String> getAvailablePortNames(){
		
		// Returns the shared list itself rather than a copy, so callers' changes alter what
		// searchSMS tries.
		return availableSerialComPorts;
	}
	public String getLastTimeUsedPort(){
		
		// Still the value read in init(), even after connecting to another port through init with
		// arguments or searchSMS.
		return lastUsedPort;
	}
}
