/*
 * Starts a desktop tool that edits an SMS relay device's configuration and reads and writes it as
 * INI-style files. The constructor makes a per-user folder under the APPDATA environment path,
 * copies the config data, applies the saved language, and builds the shared DataContainer with
 * settings, a phonebook and fixed counts of input and output ports. It then creates the GUI and
 * serial module singletons. saveConfigurationInFile writes that container into the GSM_Settings,
 * General_Settings, Phonebook, Input_n and Output_n sections, mostly as comma-joined "flag,text"
 * or "flag,number,unit" values. readConfigurationFromFile parses the same keys back through the
 * DataReader helper, which records required keys that are absent. Receivers are stored as
 * phonebook entry IDs, so the phonebook must be loaded before any receiver list is resolved.
 */
package garrotro.fastsmsset.application;

import com.nikhaldimann.inieditor.IniEditor;

import garrotro.fastsmsset.comm.RemoteAccess;
import garrotro.fastsmsset.comm.SerialComModule;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.settings.GuiSettings;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;
import garrotro.fastsmsset.model.AnalogInputPort;
import garrotro.fastsmsset.model.DataContainer;
import garrotro.fastsmsset.model.DigitalInputPort;
import garrotro.fastsmsset.model.DigitalOutputPort;
import garrotro.fastsmsset.model.InputPort;
import garrotro.fastsmsset.model.OutputPort;
import garrotro.fastsmsset.model.PeriodicalTime;
import garrotro.fastsmsset.model.Phonebook;
import garrotro.fastsmsset.model.Receiver;
import garrotro.fastsmsset.model.Settings;

import java.awt.EventQueue;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;

public class FastSMSSetApp {
    
    /**
     * The shared container filled by initDataContainer; it is the same singleton that the static
     * save and read methods fetch through DataContainer.getDefaultInstance.
     */
    private DataContainer dataContainer;
    private Gui gui;    
    public static final String SYSTEM_USER_HOME_PATH= "user.home";
    /**
     * Computed once, when the class is initialised, by scanning the environment for APPDATA; the
     * constructor creates this folder if it does not exist yet.
     */
    public static final String SYSTEM_PROP_USER_PATH= getAPPDATAPath()+File.separator+"FastSMSSet";
    public static final String SYSTEM_PROP_PATH="user.dir";
    public static final String MODEM_PROP_FILENAME="/modem.property";
    public static final String STATUS_FILENAME= "/status.txt";
    public static final String APP_CONFIG_FILENAME="/config.ini";
    public static final String DEFAULT_CONFIG_FILENAME="/upload.csr";
    public static final String LOG_FILENAME="/log.txt";    
    public static final String CONFIGURATION_FILE_EXT = ".csr";        
    public static final String TEXT_FILE_EXT = ".txt";
    public static final String DEFAULT_SAVE_TEXT = "SMS Relay configuration";
    public static final String LOG_SAVE_TEXT = "SMS Relay log file";
    public static final String JAVA_LIBRARY_PATH = "java.library.path";
    /**
     * A lib folder under the process's working directory (the user.dir property), also fixed when
     * the class is initialised.
     */
    public static final String LIB_PATH = System.getProperty(SYSTEM_PROP_PATH)
                                            +File.separator+"lib";
        
    /**
     * Setup runs in a fixed order: user folder, config copy, locale, data container, GUI, serial
     * module. The container is filled before Gui.getDefaultInstance runs, and the JVM default
     * locale is already switched when the GUI is first created.
     */
    public FastSMSSetApp()
    {                    
        File test = new File(SYSTEM_PROP_USER_PATH);
        if(!test.exists()){
            // mkdir creates only the last folder level, so the APPDATA folder itself has to exist
            // already.
            test.mkdir();
        }
        try{
            // Any failure while copying is swallowed, so startup goes on even when the copy cannot
            // be made.
            ConfigData.copyFile();
        }catch(Exception ex){
        }
        setLocale();        
        initDataContainer();
        gui = Gui.getDefaultInstance();                      
        gui.checkShutDownStatus();
        SerialComModule.getDefaultInstance();
               
    }    
    
    /**
     * Reads the language saved under Option/Language and makes it the JVM-wide default locale. A
     * value such as "de_CH" splits into language "de" and country "CH". "de" alone, or any value
     * with more than two parts, uses only the first part as the language. A null or empty value,
     * or any exception, keeps the current default.
     */
    public static void setLocale()
    {
        Locale l = Locale.getDefault();              
        try{
            String sl = ConfigData.getStatus("Option", "Language");
            if(sl != null && !sl.isEmpty()){
                String[] tempsl = sl.split("_");
                if(tempsl.length == 2)
                {
                    l = new Locale(tempsl[0], tempsl[1]);
                }else
                {
                    l = new Locale(tempsl[0]);
                }            
                Locale.setDefault(l);
            }
        }catch(Exception ex){}
    }           
    
    /**
     * Turns the current in-memory model into an INI file in a single pass. Settings, phonebook and
     * ports come from the DataContainer singleton, and booleans are written as "true"/"false"
     * through Boolean.toString. The stream is opened before anything is written, any exception is
     * rethrown to the caller, and the finally block closes the stream if it was opened.
     */
    public static void saveConfigurationInFile(File f) throws Exception
    {
        // Cleared for device types CMS-10 and CMS-10AD. Those files then lack the EmailService,
        // SendDescription, SendTrailingInfo and Callin keys, and the reader treats all four as
        // optional.
        boolean useNewFunctionality = true;
        DataContainer tempdc = DataContainer.getDefaultInstance();                        
        Settings temps = tempdc.getSettings();        
        Phonebook tempp = tempdc.getPhonebook();
        ArrayList<InputPort> ips = tempdc.getInputPorts();
        ArrayList<OutputPort> ops = tempdc.getOutputPorts();
        FileOutputStream out = null;
        try {            
            IniEditor config = new IniEditor(true);
            out = new FileOutputStream(f);
            config.addSection("GSM_Settings");
            // Always written as "true"; no setting is consulted for this key.
            config.set("GSM_Settings", "PINRequest", "true");
            
            config.set("GSM_Settings", "PIN", temps.getPIN1());
            config.set("GSM_Settings", "Provider", temps.getGSMServiceProvider());
            config.set("GSM_Settings", "AutomaticSearch", new Boolean(temps.isProviderSearchAutomatic()).toString());
            config.set("GSM_Settings", "SMSC", temps.getSMServiceCenter());                        
            if(temps.getDeviceType().equals("CMS-10") || temps.getDeviceType().equals("CMS-10AD"))
                useNewFunctionality = false;
            boolean b = tempp.getEmailStatus();  
            // EmailService becomes "true,<number>" when email is on and "false," when it is off,
            // so the number is not kept in the off case. The reader's split drops the trailing
            // empty field, and it reads index 1 only when the first field is "true".
            if(useNewFunctionality){
                String serviceNumber = tempp.getServiceNumber();
                
                if(b)
                    serviceNumber = new Boolean(tempp.getEmailStatus()).toString() + "," + serviceNumber;
                else                
                    serviceNumber = new Boolean(tempp.getEmailStatus()).toString() + ",";
                
                config.set("GSM_Settings", "EmailService", serviceNumber);
            }
            config.addSection("General_Settings");
            config.set("General_Settings", "DeviceType", temps.getDeviceType());
                        
            b = temps.getDayLightTimeSaving();
            config.set("General_Settings", "DaylightSavingTime", new Boolean(b).toString());
                        
            // Each "flag,text" pair is read back with a split limited to two parts, so commas
            // inside the text survive. For example, "true,Power on, all ok" yields the flag "true"
            // and the text "Power on, all ok".
            config.set("General_Settings", "RemoteInquiry", 
                                                new Boolean(temps.getAllowRemoteStatus()).toString() + "," + temps.getStateCommand());            
            config.set("General_Settings", "StartupMessage", 
                                                new Boolean(temps.getStartupMessage()).toString() + "," + temps.getStartupText());            
            config.set("General_Settings", "PowerFailMessage", 
                                                new Boolean(temps.getPowerFailureMessage()).toString() + "," + temps.getPowerFailureText());            
            config.set("General_Settings", "CyclicMessage", 
                                                new Boolean(temps.getSendMessagePeriodically()).toString() + "," + temps.getPeriodicallySendText());                        
            // Holds the mode name, time, weekday byte and day, in that order. setPeriodicalTime
            // only looks at the first character of the mode and then takes fields one to three.
            config.set("General_Settings", "CyclicMessageInterval", 
                                                 getPeriodicalTime(temps.getPeriodicalTime()) + "," + temps.getPeriodicalTime().getTime() + 
                                                         "," + temps.getPeriodicalTime().getWeekdayInByte()+ "," + temps.getPeriodicalTime().getDay());
            config.set("General_Settings", "DeviceDescription", temps.getSMSRelayDescription());                               
            if(useNewFunctionality){    
                config.set("General_Settings", "SendDescription", new Boolean(temps.getDescriptionStatus()).toString());
                config.set("General_Settings", "SendTrailingInfo", new Boolean(temps.getTrailingMessageStatus()).toString());            
            }
            // A comma-separated list of the receivers' phonebook IDs, such as "1,3"; the reader
            // resolves each number against the loaded phonebook.
            config.set("General_Settings", "StatusMessageReceiverList", getReceiversIndexString(temps.getReceivers()));            
            config.set("General_Settings", "SendIOStatus", new Boolean(temps.getSendStatus()).toString());                        
            
            // The separator of the GUI language; the JVM-wide default locale is left as it is.
            DecimalFormat df = new DecimalFormat ("", new DecimalFormatSymbols(Gui.getDefaultInstance().getLanguageModel().getLocale()));          
            // Saves the decimal separator of the GUI language's locale, for example ',' for a
            // German locale or '.' for English.
            config.set("General_Settings", "DecimalSeperator", String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()));
            config.set("General_Settings", "RemoteCSDAccessEnable", new Boolean(temps.getRemoteCSDEnable()).toString());
            config.set("General_Settings", "RemoteSMSAccessEnable", new Boolean(temps.getRemoteSMSEnable()).toString());
            config.set("General_Settings", "LocalAuthenticationEnable", new Boolean(temps.getLocalAuthenticateEnable()).toString());
            // Written as the stored text; the reader copies it back unchanged.
            config.set("General_Settings", "AccessPassword", temps.getPassword());                         
            
            config.addSection("Phonebook");
            // Existing receivers are written under their own ID, and the slots up to 50 that no
            // receiver holds are written empty, so the file always lists Entry01..Entry50.
            for (int i=0;i<tempp.getSize();i++){
                // The key is "Entry" plus the receiver's two-digit ID, so ID 3 becomes Entry03.
                // The value from getInformation is later split on commas by createReceiver, which
                // needs at least two fields.
                config.set("Phonebook", "Entry"+tempp.getReceiverAt(i).transferIDtoString(), tempp.getReceiverAt(i).getInformation());            
            }
            for (int i=0;i<50;i++){
                // The hasOption check keeps the entries set by the loop above; only the free slots
                // among Entry01 to Entry50 get an empty value.
                if(!config.hasOption("Phonebook", "Entry"+convertReceiverIndex(i+1)))
                    config.set("Phonebook", "Entry"+convertReceiverIndex(i+1), "");            
            }            
            
            // Expects the port list to hold at least InputPortNumber elements, as
            // initDataContainer builds it. Section numbers start at 1, so index 0 is written as
            // Input_1.
            for (int i=0;i<GuiSettings.InputPortNumber;i++){              
                InputPort tempip = ips.get(i);                                                                                         
                config.addSection("Input_" + Integer.toString(i+1));
                // AnalogMode decides which set of keys follows, and the reader branches on the
                // same key.
                config.set("Input_" + Integer.toString(i+1), "AnalogMode", new Boolean(tempip.getAnalog()).toString());            
                if(!tempip.getAnalog()){                                                                         
                    DigitalInputPort tempdip = tempip.getDigitalInputPort();
                    config.set("Input_" + Integer.toString(i+1), "MessageHigh", 
                                            new Boolean(tempdip.getHighEventMessageSelected()).toString() + "," + tempdip.getHighEventMessageText());                                            
                    config.set("Input_" + Integer.toString(i+1), "MessageLow", 
                                            new Boolean(tempdip.getLowEventMessageSelected()).toString() + "," + tempdip.getLowEventMessageText());                
                    // Floats are written with Float.toString, which always uses '.', so a value
                    // reads "true,2.5,<unit>" whatever locale is active.
                    config.set("Input_" + Integer.toString(i+1), "OnDelay", 
                                            new Boolean(tempdip.getOnDelayMessageSelected()).toString()+ "," + 
                                            Float.toString(tempdip.getOnDelayTime())+
                                            "," + String.valueOf(tempdip.getOnDelayTimeUnit()));
                    config.set("Input_" + Integer.toString(i+1), "OffDelay", 
                                            new Boolean(tempdip.getOffDelayMessageSelected()).toString()+ "," + Float.toString(tempdip.getOffDelayTime())+
                                            "," + String.valueOf(tempdip.getOffDelayTimeUnit()));                                                                                                                        
                }else{                 
                    AnalogInputPort tempaip = tempip.getAnalogInputPort();
                    // Written as "min,max,unit"; the reader splits with a limit of three, so the
                    // unit text may itself contain commas.
                    config.set("Input_" + Integer.toString(i+1), "Range", 
                                           Float.toString(tempaip.getMinValue()) + "," + Float.toString(tempaip.getMaxValue())+
                                            "," + tempaip.getUnit());
                    // Maps the GUI pattern (d, d.d, d.dd) to a printf-style "%.Nf" format; any
                    // other pattern becomes "%.3f".
                    String dfs = convertDecimalFormatforSave(tempaip.getDecimalFormat());
                    config.set("Input_" + Integer.toString(i+1), "Format", 
                                          dfs);
                    config.set("Input_" + Integer.toString(i+1), "Message1", 
                                           tempaip.getlevelTooHighText());
                    config.set("Input_" + Integer.toString(i+1), "Message2", 
                                           tempaip.getlevelOkText());
                    config.set("Input_" + Integer.toString(i+1), "Message3", 
                                           tempaip.getlevelTooLowText());
                    config.set("Input_" + Integer.toString(i+1), "Message4", 
                                           tempaip.getValueChangedText());
                    config.set("Input_" + Integer.toString(i+1), "Message5", 
                                           tempaip.getPeriodicalText());
                    config.set("Input_" + Integer.toString(i+1), "Message6", 
                                           tempaip.getRequestText());                    
                    config.set("Input_" + Integer.toString(i+1), "Message7", 
                                           tempaip.getAnswerText());
                    // m1 to m4 hold message key names only for the enabled directions. Disabled
                    // ones stay empty and leave an empty field in Event1 or Event2, and the reader
                    // decodes the flags from those fields.
                    String m1 = "";
                    String m2 = "";
                    String m3 = "";
                    String m4 = "";
                    if(tempaip.getExceedHighLevelEnable()){
                        m1 = "Message1";
                    }
                    if(tempaip.getFallBelowHighLevelEnable()){                    
                        m2 = "Message2";
                    }
                    if(tempaip.getExceedLowLevelEnable()){
                        m3 = "Message2";
                    }
                    if(tempaip.getFallBelowLowLevelEnable()){                    
                        m4 = "Message3";
                    }
                    // One hundredth of the range goes into the third Event field; for min 0 and
                    // max 50 that is 0.5. The reader does not use this field.
                    float tempf = (tempaip.getMaxValue()-tempaip.getMinValue())/100;                    
                    // With both high-level directions enabled this writes
                    // "Greater,80.0,0.5,Message1,Message2", where the fourth field is the exceed
                    // flag and the fifth the fall-below flag.
                    config.set("Input_" + Integer.toString(i+1), "Event1", 
                                           "Greater," +Float.toString(tempaip.getHighLevelLimit())+
                                           "," + Float.toString(tempf)+
                                           "," + m1 + "," + m2);
                    // The order here is the fall-below key (m4) first and then the exceed key
                    // (m3). The reader relies on this order when it decodes Event2.
                    config.set("Input_" + Integer.toString(i+1), "Event2", 
                                           "Lesser," + 
                                           Float.toString(tempaip.getLowLevelLimit())+
                                           "," + Float.toString(tempf)+
                                           "," + m4 + "," + m3);
                    // Event3 is written only when change detection is on. The reader switches it
                    // on when the key is present and off when the key is absent.
                    if(tempaip.getChangeEnable()){
                        // Written as "Difference,minChange,0,Message4,"; the reader takes only the
                        // second field, the minimum change.
                        config.set("Input_" + Integer.toString(i+1), "Event3", 
                                               "Difference," +  
                                               Float.toString(tempaip.getMinChangeValue())+
                                               "," + "0" +
                                               "," + "Message4" + "," );
                    }
                    // Only the leading flag is read back; the fixed "Message5" field is not
                    // parsed.
                    config.set("Input_" + Integer.toString(i+1), "CyclicMessage", 
                                           new Boolean(tempaip.getSendValuePeriodicallyEnabled()).toString() +
                                           "," + "Message5");                    
                    PeriodicalTime temptime = tempaip.getSendValueTime();
                    config.set("Input_" + Integer.toString(i+1), "CyclicMessageInterval", 
                                            getPeriodicalTime(temptime) + "," + temptime.getTime() +
                                            "," + temptime.getWeekdayInByte()+ "," + temptime.getDay());
                    config.set("Input_" + Integer.toString(i+1), "RemoteInquiry", 
                                           new Boolean(tempaip.getValueRequestEnabled()).toString() +
                                            "," + "Message6" + "," + "Message7");
                    // Analog ports reuse the digital key names OnDelay and OffDelay to hold the
                    // message delay and the message lock time, each as "flag,time,unit".
                    config.set("Input_" + Integer.toString(i+1), "OnDelay", 
                                           new Boolean(tempaip.getMessageDelayEnabled()).toString() + 
                                           "," + Float.toString(tempaip.getMessageDelayTime())+
                                           "," + tempaip.getMessageDelayTimeUnit());
                    config.set("Input_" + Integer.toString(i+1), "OffDelay", 
                                           new Boolean(tempaip.getMessageLockTimeEnabled()).toString() + 
                                           "," + Float.toString(tempaip.getMessageLockTime())+
                                           "," + tempaip.getMessageLockTimeUnit());
                }
                // These keys come after the mode-specific branch and are written for both analog
                // and digital inputs.
                config.set("Input_" + Integer.toString(i+1), "Confirmation", 
                                           new Boolean(tempip.getConfirmationSelected()).toString());
                config.set("Input_" + Integer.toString(i+1), "Delay", 
                                           Integer.toString(tempip.getConfirmationTime()));                                                                
                config.set("Input_" + Integer.toString(i+1), "Cycles", 
                                           Integer.toString(tempip.getSendRepetition()));
                config.set("Input_" + Integer.toString(i+1), "MessageReceiverList", 
                                                        getReceiversIndexString(tempip.getReceivers()));
                // Written as "flag,keyword" and read back with a two-part split, so the keyword
                // may contain commas.
                config.set("Input_" + Integer.toString(i+1), "InputConfirmation", 
                                           new Boolean(tempip.getKeywordSelected()).toString()+"," + tempip.getKeyWord());                
            }    

            // Every output port is written as one Output_n section with n starting at 1. The loop
            // expects the list to hold OutputPortNumber elements.
            for (int i=0;i<GuiSettings.OutputPortNumber;i++){    
                OutputPort tempop = ops.get(i);                                     
                DigitalOutputPort tempdop = tempop.getDigitalOutputPort();
                
                config.addSection("Output_" + Integer.toString(i+1));                
                config.set("Output_" + Integer.toString(i+1), "NumberIdentification", new Boolean(tempdop.getNumberIdSelected()).toString());                                                                                                                        
                config.set("Output_" + Integer.toString(i+1), "OnInstruction", tempdop.getOnInstruction());
                config.set("Output_" + Integer.toString(i+1), "OffInstruction", tempdop.getOffInstruction());
                config.set("Output_" + Integer.toString(i+1), "OnConfirmation", 
                                           new Boolean(tempdop.getOnConfirmationSelected()).toString()+","+ tempdop.getOnConfirmationText());
                config.set("Output_" + Integer.toString(i+1), "OffConfirmation", 
                                            new Boolean(tempdop.getOffConfirmationSelected()).toString()+","+ tempdop.getOffConfirmationText());
                config.set("Output_" + Integer.toString(i+1), "StateConfirmation", 
                                            new Boolean(tempdop.getReplyMessageSelected()).toString()+","+ tempdop.getReplyMessageText());

                // Timer is "flag,false,time,unit". The second field is the constant false, and the
                // reader uses fields 0, 2 and 3.
                config.set("Output_" + Integer.toString(i+1), "Timer", new Boolean(tempdop.getOutputTimerSelected()).toString()+"," + "false," + 
                                        Float.toString(tempdop.getOutputTime()) +","  + tempdop.getTimeUnit()); 
                if(useNewFunctionality){
                    config.set("Output_" + Integer.toString(i+1), "Callin", new Boolean(tempdop.getCallInStatus()).toString()); 
                }
            }
            // Writes the whole collected editor to the stream in one go.
            config.save(out);                    
        } catch (Exception e) {            
            throw e;
        } finally {
            if(out != null)
                out.close();
        }        
    }              
    
    /**
     * Fills the shared model from an INI file. Each key that is present overwrites the matching
     * model value, and absent keys leave the in-memory value as it was. The exceptions are the
     * receiver lists, which are cleared and rebuilt. A malformed value (a missing comma, a
     * non-number) throws out of the method, and by then the keys read earlier are already applied.
     */
    public static void readConfigurationFromFile(File f) throws Exception
    {
        DataContainer tempdc = DataContainer.getDefaultInstance();                        
        Settings temps = tempdc.getSettings();        
        Phonebook tempp = tempdc.getPhonebook();
        ArrayList<InputPort> ips = tempdc.getInputPorts();
        ArrayList<OutputPort> ops = tempdc.getOutputPorts();
        
        // Created with the same constructor flag the writer uses, so keys are looked up with the
        // same rules under which they were saved.
        IniEditor config = new IniEditor(true);                    
        try {
            config.load(f);                                                            
        } catch (Exception ex) {            
            // Any load failure is replaced by a localized "open file" message, so the caller sees
            // one error text whatever the cause.
            throw new Exception(FastSMSSetLanguage.getDefault().getString("IDS_OPEN_FILE_ERROR"));
        }                             
        // DataReader holds the current section and a flag for the last lookup only. Each getData
        // must be checked with isDataNull before the next getData call.
        DataReader dr = new DataReader(config);   
                                
        dr.setSection("GSM_Settings");        
        String temp = dr.getData("PIN");
        // Reading the nested class's field directly gives the same value as calling isDataNull(),
        // which is possible because the class is nested.
        if (!dr.isDataNull) {                       
            temps.setPIN1(temp.toCharArray());            
        }       
        temp = dr.getData("Provider");
        if (!dr.isDataNull) {            
            temps.setGSMServiceProvider(temp);
        }
        temp = dr.getData("AutomaticSearch", true);
        if (!dr.isDataNull) {            
            // new Boolean(String) gives true only for "true", ignoring case; any other text,
            // including "yes", gives false.
            temps.setProviderSearchAutomatic(new Boolean(temp));
        }
        temp = dr.getData("SMSC");
        if (!dr.isDataNull) {            
           temps.setSMServiceCenter(temp);
        }        
        temp = dr.getData("EmailService");        
        if (!dr.isDataNull) {
            // "false," splits into just ["false"] because split drops trailing empty strings,
            // which is why index 1 is read only in the true case.
            String [] tempString = temp.split(",");
            tempp.setEmailStatus(new Boolean(tempString[0]));            
            if(tempString[0].equals("true"))
                tempp.setServiceNumber(tempString[1]);            
        }
        
        dr.setSection("General_Settings");
        temp = dr.getData("DeviceDescription",true);
        if (!dr.isDataNull) {            
            temps.setSMSRelayDescription(temp, true);
        }
        temp = dr.getData("SendDescription",false);
        if (!dr.isDataNull) {            
            temps.setDescriptionStatus(new Boolean(temp));
        }
        temp = dr.getData("SendTrailingInfo",false);
        if (!dr.isDataNull) {            
            temps.setTrailingMessageStatus(new Boolean(temp));
        }
        temp = dr.getData("DaylightSavingTime",true);
        if (!dr.isDataNull) {            
            temps.setDayLightTimeSaving(new Boolean(temp));
        }
        // Read before the input ports, because an analog input later changes a CMS-10 type to
        // CMS-10AD.
        temp = dr.getData("DeviceType",true);
        if (!dr.isDataNull) {            
            temps.setDeviceType(temp);
        }
        temp = dr.getData("RemoteInquiry");
        if (!dr.isDataNull) {            
            // The value must contain a comma; otherwise the split yields one element and reading
            // index 1 throws.
            String[] tempArray = temp.split(",", 2);
            temps.setAllowRemoteStatus(new Boolean(tempArray[0]));
            temps.setStateCommand(tempArray[1]);
        }
        temp = dr.getData("StartupMessage");
        if (!dr.isDataNull) {            
            String[] tempArray = temp.split(",", 2);            
            temps.setStartupMessage(new Boolean(tempArray[0]));
            temps.setStartupText(tempArray[1]);
        }
        temp = dr.getData("PowerFailMessage");
        if (!dr.isDataNull()) {            
            String[] tempArray = temp.split(",", 2);            
            temps.setPowerFailureMessage(new Boolean(tempArray[0]));
            temps.setPowerFailureText(tempArray[1]);
        }
        temp = dr.getData("CyclicMessage");
        if (!dr.isDataNull()) {            
            String[] tempArray = temp.split(",", 2);                        
            temps.setSendMessagePeriodically(new Boolean(tempArray[0]));
            temps.setPeriodicallySendText(tempArray[1]);                        
        }        
        temp = dr.getData("CyclicMessageInterval");        
        if (!dr.isDataNull()) {                        
            // Updates the existing PeriodicalTime object in place rather than replacing it.
            setPeriodicalTime(temps.getPeriodicalTime(), temp);            
        }
        temp = dr.getData("SendIOStatus",true);
        if (!dr.isDataNull()) {            
            temps.setSendStatus(new Boolean(temp));
        }
        temp = dr.getData("RemoteCSDAccessEnable",true);
        if (!dr.isDataNull) {            
            temps.setRemoteCSDEnable(new Boolean(temp));
        }
        temp = dr.getData("RemoteSMSAccessEnable",true);
        if (!dr.isDataNull) {            
            temps.setRemoteSMSEnable(new Boolean(temp));
        }
        temp = dr.getData("LocalAuthenticationEnable",true);
        if (!dr.isDataNull) {            
            temps.setLocalAuthenticateEnable(new Boolean(temp));
        }
        temp = dr.getData("AccessPassword");
        if (!dr.isDataNull()) {            
            temps.setPassword(temp);                             
        }  
        // Runs before the entries are appended; the receiver lists further down are resolved only
        // against the phonebook filled here.
        tempp.clearDefaultData();
        dr.setSection("Phonebook");
        // Reads Entry01 to Entry50. Empty values, as written for free slots, are skipped. The
        // receiver's ID is the slot number i+1, so Entry07 produces ID 7.
        for(int i=0; i < 50; i++)
        {
            temp = dr.getData("Entry" + convertReceiverIndex(i+1)); 
            if (!dr.isDataNull() && !temp.equals(""))   {               
                Receiver temp_receiver = createReceiver(temp, i+1);                
                tempp.getReceivers().add(temp_receiver);
            }
        }
        // Switches back to General_Settings after the phonebook, because the status receiver list
        // can only be matched once the entries exist.
        dr.setSection("General_Settings");
        temp = dr.getData("StatusMessageReceiverList");
        // Runs whether or not the list key is present, so a file without it leaves no status
        // receivers from before.
        temps.removeDefaultReceivers();
        if (!dr.isDataNull()) {
            // The numbers in the file are receiver IDs, the numbers of the phonebook entries, e.g.
            // "1,3" takes the receivers of Entry01 and Entry03.
            int [] index = getReceiversIndex(temp);
            
            for(int i=0; i < index.length; i++){            
                for(Receiver r : tempp.getReceivers()){
                    if(r.getID() == index[i])
                        temps.addReceiver(r);
                }
            }
        }           
        
        // Each Input_n section is read into the port at index n-1.
        for (int i=0;i<GuiSettings.InputPortNumber;i++){                                      
            InputPort tempip = ips.get(i);                                                                                    
            DigitalInputPort tempdip = tempip.getDigitalInputPort();
            AnalogInputPort tempaip = tempip.getAnalogInputPort();
            dr.setSection("Input_" + Integer.toString(i+1));
            // AnalogMode is required. If it is missing, the whole rest of this port's section is
            // skipped, including confirmation, cycles, keyword and the receiver list.
            temp = dr.getData("AnalogMode",true);
            if(!dr.isDataNull()){
                boolean b = new Boolean(temp);
                tempip.setAnalog(b);
                if(b){
                    // Any analog input turns a CMS-10 device type into CMS-10AD, since only that
                    // type is treated as having analog inputs.
                    if(temps.getDeviceType().equals("CMS-10"))
                        temps.setDeviceType("CMS-10AD");
                    temp = dr.getData("Range",true);
                    if (!dr.isDataNull()) {                        
                        String[] tempStr = temp.split(",", 3);
                        tempaip.setMinValue(Float.parseFloat(tempStr[0]));
                        tempaip.setMaxValue(Float.parseFloat(tempStr[1]));
                        tempaip.setUnit(tempStr[2]);
                    }
                    temp = dr.getData("Format",true);
                    if (!dr.isDataNull()) {
                        // Turns the saved "%.Nf" format back into a GUI pattern; for example
                        // "%.2f" becomes "d.dd".
                        temp = convertDecimalFormatforGui(temp);
                        tempaip.setDecimalFormat(temp);                        
                    }
                    temp = dr.getData("Message1");
                    if (!dr.isDataNull()) {
                        tempaip.setlevelTooHighText(temp);                        
                    }
                    temp = dr.getData("Message2");
                    if (!dr.isDataNull()) {
                        tempaip.setlevelOkText(temp);                        
                    }
                    temp = dr.getData("Message3");
                    if (!dr.isDataNull()) {
                        tempaip.setlevelTooLowText(temp);                        
                    }
                    temp = dr.getData("Message4");
                    if (!dr.isDataNull()) {
                        tempaip.setValueChangedText(temp);                        
                    }
                    temp = dr.getData("Message5");
                    if (!dr.isDataNull()) {
                        tempaip.setPeriodicalText(temp);                        
                    }
                    temp = dr.getData("Message6");
                    if (!dr.isDataNull()) {
                        tempaip.setRequestText(temp);                        
                    }
                    temp = dr.getData("Message7");            
                    if (!dr.isDataNull()) {
                        tempaip.setAnswerText(temp);                        
                    }
                    temp = dr.getData("Event1");
                    if (!dr.isDataNull()) {
                        // Trailing empty fields are dropped by split, so the field count encodes
                        // the flags. "Greater,80,0.5" has three parts, so both flags are off.
                        // "Greater,80,0.5,Message1," has four parts, so only the exceed flag is
                        // on. "Greater,80,0.5,,Message2" has five parts, with the fourth empty, so
                        // only the fall-below flag is on.
                        String[] tempStr = temp.split(",");
                        boolean bool1, bool2;                          
                        if(tempStr.length == 3){
                            bool1 = false;
                            bool2 = false;
                        }else{
                            if(tempStr.length == 4){
                                bool1 = true;
                                bool2 = false;                    
                            }else{
                                if(tempStr[3].equals("Message1"))                      
                                    bool1 = true;
                                else
                                    bool1 = false;                      
                                if(tempStr[4].equals("Message2"))                      
                                    bool2 = true;
                                else
                                    bool2 = false;                        
                            }
                        }
                        // The limit is always the second field, whichever case above set the
                        // flags.
                        tempaip.setHighLevelLimit(Float.valueOf(tempStr[1]));
                        tempaip.setExceedHighLevelEnable(bool1);
                        tempaip.setFallBelowHighLevelEnable(bool2);
                    }
                    temp = dr.getData("Event2");
                    if (!dr.isDataNull()) {                        
                        // Mirrors Event1 with the writer's swapped order. Four parts means only
                        // the first message field (fall-below, Message3) is set. With five parts,
                        // field 3 equal to Message3 enables fall-below and field 4 equal to
                        // Message2 enables exceed.
                        String[] tempStr = temp.split(",");
                        boolean bool1, bool2;                          
                        if(tempStr.length == 3){
                            bool1 = false;
                            bool2 = false;
                        }else if(tempStr.length == 4){
                            bool1 = false;
                            bool2 = true;
                        }else{                      
                            if(tempStr[3].equals("Message3"))
                                bool2 = true;
                            else
                                bool2 = false;
                            if(tempStr[4].equals("Message2"))
                                bool1 = true;
                            else
                                bool1 = false;          
                        }    
                        tempaip.setLowLevelLimit(Float.valueOf(tempStr[1]));
                        tempaip.setExceedLowLevelEnable(bool1);
                        tempaip.setFallBelowLowLevelEnable(bool2);
                    }
                    temp = dr.getData("Event3");
                    // Change detection follows whether the key is present; the minimum change
                    // value is taken from the second field.
                    ips.get(i).getAnalogInputPort().setChangeEnable(!dr.isDataNull());
                    if (!dr.isDataNull()) {                        
                        String[] tempStr = temp.split(",");
                        tempaip.setMinChangeValue(Float.parseFloat(tempStr[1]));
                    }
                    // Only the flag is parsed; the second field naming the message is ignored.
                    temp = dr.getData("CyclicMessage");
                    if (!dr.isDataNull()) {            
                        String[] tempStr = temp.split(",");
                        tempaip.setSendValuePeriodicallyEnabled(new Boolean(tempStr[0]));
                    }
                    temp = dr.getData("CyclicMessageInterval");            
                    if (!dr.isDataNull()) {            
                        setPeriodicalTime(tempaip.getSendValueTime(), temp);
                    }                        
                    temp = dr.getData("RemoteInquiry");
                    if (!dr.isDataNull()) {            
                        String[] tempStr = temp.split(",");
                        tempaip.setValueRequestEnabled(new Boolean(tempStr[0]));
                    }
                    temp = dr.getData("OnDelay");
                    if (!dr.isDataNull()) {            
                        // Expects "flag,time,unit". The time is parsed as a float and only the
                        // first character of the unit is stored.
                        String[] tempStr = temp.split(",");
                        tempaip.setMessageDelayEnabled(new Boolean(tempStr[0]));
                        tempaip.setMessageDelayTime(Float.parseFloat(tempStr[1]));
                        tempaip.setMessageDelayTimeUnit(tempStr[2].charAt(0));    
                    }
                    temp = dr.getData("OffDelay");
                    if (!dr.isDataNull()) {            
                        String[] tempStr = temp.split(",");
                        tempaip.setMessageLockTimeEnabled(new Boolean(tempStr[0]));
                        tempaip.setMessageLockTime(Float.parseFloat(tempStr[1]));
                        tempaip.setMessageLockTimeUnit(tempStr[2].charAt(0));    
                    }
                }else{
                    temp = dr.getData("MessageHigh");
                    if (!dr.isDataNull()) {            
                        // Limited to two parts so the event text keeps any commas it contains.
                        String[] tempStr = temp.split(",", 2);
                        tempdip.setHighEventMessageSelected(new Boolean(tempStr[0]));
                        tempdip.setHighEventMessageText(tempStr[1]);
                    }
                    temp = dr.getData("MessageLow");
                    if (!dr.isDataNull()) {            
                        String[] tempStr = temp.split(",", 2);
                        tempdip.setLowEventMessageSelected(new Boolean(tempStr[0]));
                        tempdip.setLowEventMessageText(tempStr[1]);
                    }                    
                    temp = dr.getData("OnDelay");
                    if (!dr.isDataNull()) {            
                        // Same "flag,time,unit" layout as the analog delays; the unit is reduced
                        // to its first character.
                        String[] tempStr = temp.split(",");
                        tempdip.setOnDelayMessageSelected(new Boolean(tempStr[0]));
                        tempdip.setOnDelayTime(Float.valueOf(tempStr[1]));
                        tempdip.setOnDelayTimeUnit(tempStr[2].charAt(0));                        
                    }
                    temp = dr.getData("OffDelay");
                    if (!dr.isDataNull()) {            
                        String[] tempStr = temp.split(",");
                        tempdip.setOffDelayMessageSelected(new Boolean(tempStr[0]));
                        tempdip.setOffDelayTime(Float.valueOf(tempStr[1]));
                        tempdip.setOffDelayTimeUnit(tempStr[2].charAt(0));
                    }
                }
                temp = dr.getData("Confirmation");
                if (!dr.isDataNull()) {            
                    tempip.setConfirmationSelected(new Boolean(temp));                    
                }
                temp = dr.getData("Delay");
                if (!dr.isDataNull()) {            
                    // Integer.valueOf throws on a non-integer such as "2.5", and that aborts the
                    // whole read.
                    tempip.setConfirmationTime(Integer.valueOf(temp));                    
                }                       
                temp = dr.getData("Cycles");
                if (!dr.isDataNull()) {            
                    tempip.setSendRepetition(Integer.valueOf(temp));                    
                }
                temp = dr.getData("MessageReceiverList");
                // The list is cleared first and then rebuilt. If the key is absent, the empty
                // array leaves the port with no receivers.
                tempip.removeDefaultReceivers();
                int [] index = dr.isDataNull() ? new int[0] : getReceiversIndex(temp);
                for(int k = 0; k < index.length; k++){                    
                    // Receiver IDs that no loaded phonebook entry has are skipped.
                    for(Receiver r : tempp.getReceivers()){
                        if(r.getID() == index[k])
                            tempip.addReceiver(r);
                    }
                }
                temp = dr.getData("InputConfirmation");
                if (!dr.isDataNull()) {            
                    // Limited to two parts so the keyword may contain commas.
                    String[] tempStr = temp.split(",", 2);                    
                    tempip.setKeywordSelected(new Boolean(tempStr[0]));
                    tempip.setKeyWord(tempStr[1]);
                }
            }
        }        
        // Each Output_n section is read into the output port at index n-1; none of these keys
        // makes the others depend on it.
        for(int i=0;i<GuiSettings.OutputPortNumber;i++){
            OutputPort tempop = ops.get(i);
            DigitalOutputPort tempdop = tempop.getDigitalOutputPort();
            dr.setSection("Output_" + Integer.toString(i+1));
            temp = dr.getData("NumberIdentification");
            if (!dr.isDataNull()) {            
                tempdop.setNumberIdSelected(new Boolean(temp));                    
            }
            temp = dr.getData("OnInstruction");
            if (!dr.isDataNull()) {            
                tempdop.setOnInstruction(temp);                    
            }
            temp = dr.getData("OffInstruction");
            if (!dr.isDataNull()) {            
                tempdop.setOffInstruction(temp);                    
            }
            temp = dr.getData("OnConfirmation ");
            if (!dr.isDataNull()) {            
                String[] tempStr = temp.split(",", 2);
                tempdop.setOnConfirmationSelected(new Boolean(tempStr[0]));
                tempdop.setOnConfirmationText(tempStr[1]);
            }
            temp = dr.getData("OffConfirmation ");
            if (!dr.isDataNull()) {            
                String[] tempStr = temp.split(",", 2);
                tempdop.setOffConfirmationSelected(new Boolean(tempStr[0]));
                tempdop.setOffConfirmationText(tempStr[1]);
            }
            temp = dr.getData("StateConfirmation");
            if (!dr.isDataNull()) {            
                String[] tempStr = temp.split(",", 2);
                tempdop.setReplyMessageSelected(new Boolean(tempStr[0]));
                tempdop.setReplyMessageText(tempStr[1]);
            }            
            temp = dr.getData("Timer",true);            
            if (!dr.isDataNull()) {            
                // Field 1, the constant false written by the saver, is ignored; the timer takes
                // the flag, the time and the first character of the unit.
                String[] tempStr = temp.split(",");
                tempdop.setOutputTimerSelected(new Boolean(tempStr[0]));                
                tempdop.setOutputTime(Float.parseFloat(tempStr[2]));                    
                tempdop.setTimeUnit(tempStr[3].charAt(0));                                    
            }
            // Optional, because files saved for CMS-10 or CMS-10AD devices do not contain this
            // key.
            temp = dr.getData("Callin");
            if (!dr.isDataNull) {            
                tempdop.setCallInStatus(new Boolean(temp));                    
            }
        }      
        // Lists every required key that was absent, across all sections, one per line using the
        // RemoteAccess newline characters. The dialog appears only when the list is non-empty. The
        // method still returns normally, with the model holding whatever was found.
        ArrayList<String> missedKeys = dr.getMissedKeys();
        String newline = String.copyValueOf(RemoteAccess.newline);
        String mks = "Missed settings:" + newline;
        for(int i=0;i<missedKeys.size();i++){                
            mks += missedKeys.get(i) + newline;
        }
        if(missedKeys.size()>0){               
            JOptionPane.showMessageDialog(Gui.getDefaultInstance(), mks, FastSMSSetLanguage.getDefault().getString("IDS_MSG_ERROR"), JOptionPane.ERROR_MESSAGE);            
        }
    }    
    
    /**
     * Zero-pads to two digits for IDs below 10: 7 becomes "07" and 12 stays "12". The reader and
     * the writer both build their Entry keys with it.
     */
    public static String convertReceiverIndex(int i)
    {        
        String s;
        if(i < 10)      
            s = "0" + Integer.toString(i);
        else
            s = Integer.toString(i);
        return s;
    }
    
    /**
     * Daily takes precedence over weekly, and when neither is set the result is "Monthly". The
     * reader only uses the first letter of this name.
     */
    private static String getPeriodicalTime(PeriodicalTime pt)
    {
        String s;
        if(pt.getDaily())
            s = "Daily";
        else            
            if(pt.getWeekly())
                s = "Weekly";
            else
                s = "Monthly";
        return s;
    }        
    
    /**
     * The first character picks the mode, and any letter other than M, W or D leaves the mode
     * unchanged. The value then needs at least four comma fields: "Weekly,<time>,<weekday>,<day>"
     * sets the time, weekday and day from fields one to three. An empty string makes charAt throw.
     */
    private static void setPeriodicalTime(PeriodicalTime pt, String s)
    {
        char c = s.charAt(0);
        
        switch(c)
        {
            case 'M': pt.setMonthly(true); break;                 
            case 'W': pt.setWeekly(true); break;          
            case 'D': pt.setDaily(true);                  
        }              
        String [] temp = s.split(",");
        pt.setTime(temp[1]);
        pt.setWeekday(temp[2]);
        pt.setDay(temp[3]);  
    }
    
    /**
     * Joins the IDs with commas, for example receivers with IDs 1, 3 and 7 give "1,3,7", and an
     * empty list gives "". Null entries are skipped, but the comma depends on the position in the
     * list, so a null in last place leaves a trailing comma, as in "1,"; the reader's split
     * ignores it.
     */
    private static String getReceiversIndexString(ArrayList<Receiver> re)
    {
        int size = re.size();
        String s = "";    
        for(int i=0; i <size; i++){
            if(re.get(i) != null){
                s +=Integer.toString(re.get(i).getID());                
                if(i < size-1){
                    s += ",";
                }
            }
        }
        return s;
    }
    
    /**
     * Splits the phonebook value on commas and passes the first two fields to Receiver, with the
     * entry number as the ID. Any further fields are ignored, and fewer than two fields throw.
     */
    private static Receiver createReceiver(String s, int index)
    {        
        String [] temp = s.split(",");        
        Receiver r = new Receiver(index, temp[0], temp[1]);  
        return r;
    }
    
    /**
     * "1,3" gives {1, 3} and an empty string gives an empty array. Parts are not trimmed, so "1,
     * 3" makes parseInt throw a NumberFormatException.
     */
    private static int[] getReceiversIndex(String s)
    {
        int index[] = new int[0];
        if(!s.isEmpty()){
            String[] temp = s.split(",");
            if(temp.length == 0)
            {
                index = new int[1];
                index[0] = Integer.parseInt(s);
            }else{
                index = new int[temp.length];
                for(int i = 0; i < temp.length; i++)
                {
                    index[i] = Integer.parseInt(temp[i]);
                }
            }                
        }
        return index;
    }
    
    /**
     * Maps "d", "d.d" and "d.dd" to "%.0f", "%.1f" and "%.2f". Anything else, including "d.ddd",
     * becomes "%.3f", so three decimals is the fallback.
     */
    private static String convertDecimalFormatforSave(String s)
    {
        String rs;
        if(s.equals("d")){            
            rs = "%.0f";
        }else{
            if(s.equals("d.d")){                
                rs = "%.1f";
            }
            else{
                if(s.equals("d.dd")){
                    rs = "%.2f";
                }else
                {
                    rs = "%.3f";
                }
            }
        }
        return rs;
    }
    
    /**
     * The reverse of convertDecimalFormatforSave: null gives "d", and any unrecognised format
     * gives "d.ddd". Each of the four patterns survives a save and a read unchanged, for example
     * "d.d" to "%.1f" and back to "d.d".
     */
    private static String convertDecimalFormatforGui(String s)
    {
        String rs = "d";        
        if(s != null)
        {
            if(s.equals("%.0f")){
                rs = "d";
            }else{
                if(s.equals("%.1f")){                
                    rs = "d.d";
                }
                else{
                    if(s.equals("%.2f")){
                        rs = "d.dd";
                    }else
                    {
                        rs = "d.ddd";
                    }
                }
            }
        }
        
        return rs;
    }
    
    /**
     * Replaces the singleton's contents with a new Phonebook, a new Settings and port lists
     * holding exactly InputPortNumber and OutputPortNumber ports. The ports are numbered from 1,
     * matching the Input_n and Output_n sections. The save and read methods index these lists
     * directly, so the counts must match.
     */
    private void initDataContainer() {
        dataContainer = DataContainer.getDefaultInstance();                                    
        Phonebook pb = new Phonebook();            
        dataContainer.setPhonebook(pb);        
        Settings s = new Settings();            
        dataContainer.setSettings(s);        
        
        ArrayList<InputPort>ips=new ArrayList<InputPort>(GuiSettings.InputPortNumber);
        for (int i=0;i<GuiSettings.InputPortNumber;i++) {
            InputPort ip=new InputPort(i+1);
            ips.add(ip);
        }
        dataContainer.setInputPort(ips);
        
        ArrayList<OutputPort>ops=new ArrayList<OutputPort>(GuiSettings.OutputPortNumber);
        for (int j=0;j<GuiSettings.OutputPortNumber;j++) {
            OutputPort op=new OutputPort(j+1);
            ops.add(op);
        }        
        dataContainer.setOutputPort(ops);        
    }
    
    /**
     * Looks up keys in one current section of the loaded editor. isDataNull reports only the most
     * recent lookup, while missedKeys accumulates "section=...,option=..." strings for required
     * keys across all sections.
     */
    private static class DataReader
    {
        private ArrayList<String> missedKeys;
        private IniEditor editor;
        private boolean isDataNull;
        private String section;

        public DataReader(IniEditor e)
        {
            editor = e;
            missedKeys = new ArrayList<String>();
            isDataNull = false;
        }
        public void setSection(String s)
        {
            section = s;
        }
        
        public String getData(String option)       
        {
           // The one-argument form marks the key as optional, so a missing key is never added to
           // the missed list.
           return getData(option, false);
        }
        
        public String getData(String option, boolean isNecessary)       
        {
            String s = null;
            // A missing section is handled like a missing option: the null flag is set and, for a
            // required key, the miss is recorded.
            if (editor.hasSection(section))
            {
                if (editor.hasOption(section, option)) {
                    s = editor.get(section, option);
                    isDataNull = false;
                }else{
                    isDataNull = true;
                    String es = "section=" +  section +",option=" + option;
                    if(isNecessary)
                        missedKeys.add(es);
                }
            }else{
                    isDataNull = true;
                    String es = "section=" +  section +",option=" + option;                    
                    if(isNecessary)
                        missedKeys.add(es);
            }
            return s;
        }
        public boolean isDataNull()
        {
            return isDataNull;
        }
        public ArrayList<String> getMissedKeys()
        {
            return missedKeys;
        }
    }
    
    /**
     * Walks every environment entry and keeps the value whose key equals "APPDATA" with an exact,
     * case-sensitive compare. It returns null if no such key exists.
     */
    private static String getAPPDATAPath(){ 
        String path = null;
        Map<String, String> map = System.getenv();
        // Get a set of the entries
        Set<String> set = map.keySet(); 
        // Get an iterator
        Iterator<String> iterator = set.iterator();
        while(iterator.hasNext()){
          String key = iterator.next();
          String value = map.get(key);          
          if(key.equals("APPDATA"))
          {
              path = value;             
          }
        }
        return path;
    }
    
    /**
     * The application is built on the Swing event dispatch thread. Afterwards the current default
     * locale, as set by setLocale, is written back under Option/Language so the next start uses
     * the same language. If that write fails, a localized error dialog is shown.
     */
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {            
                new FastSMSSetApp(); 
                try{
                    ConfigData.setStatus("Option", "Language", Locale.getDefault().toString());    
                }catch(Exception ex){
                    JOptionPane.showMessageDialog(Gui.getDefaultInstance(), FastSMSSetLanguage.getDefault().getString("IDS_WRITE_DATA_TO_CONFIGFILE_ERROR"), FastSMSSetLanguage.getDefault().getString("IDS_MSG_ERROR"), JOptionPane.ERROR_MESSAGE);            
                }      
            }
        });
    }   
}
