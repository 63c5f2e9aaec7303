package garrotro.fastsmsset.gui;

import garrotro.fastsmsset.application.FastSMSSetApp;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Shows the device log file read into LOG_FILE_PATH in the print preview, with font, print, save
 * as text file and close.
 */
public class LogFileFrame extends PrintPreviewFrame {

    public static final String LOG_FILE_PATH = FastSMSSetApp.SYSTEM_PROP_USER_PATH + FastSMSSetApp.LOG_FILENAME;

    public LogFileFrame(Window parent) {
        super(FastSMSSetLanguage.getDefault().getString("IDS_LOGFILE"), parent, FastSMSSetApp.TEXT_FILE_EXT);
        try {
            writeData();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, FastSMSSetLanguage.getDefault().getString("IDS_OPEN_FILE_ERROR")
                    + "\n" + LOG_FILE_PATH,
                    FastSMSSetLanguage.getDefault().getString("IDS_MSG_ERROR"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Returns the lines of the log file, each followed by carriage return and line feed.
     */
    @Override
    public ArrayList<String> getConfigurationData() throws Exception {
        ArrayList<String> data = new ArrayList<String>();
        BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(LOG_FILE_PATH), "ISO-8859-1"));
        try {
            String line;
            while ((line = br.readLine()) != null) {
                data.add(line + "\r\n");
            }
        } finally {
            br.close();
        }
        return data;
    }
}
