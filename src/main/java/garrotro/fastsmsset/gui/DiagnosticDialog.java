/*
 * Shows a modal dialog of device diagnosis values taken from a DiagnoseInfo, with a Close button
 * and, when allowed, a button that opens the log file. The constructor stores the data, then
 * builds the inner panel, whose constructor lays out the widgets and copies the values into them.
 * The panel calls setResizable, getContentPane and doClose, which JPanel lacks, so they go to the
 * enclosing dialog, and the widgets end up in the dialog's content pane. Because the dialog is
 * modal and made visible inside its own constructor, creating it blocks until it is closed.
 */
package garrotro.fastsmsset.gui;

import garrotro.fastsmsset.application.ConfigData;
import garrotro.fastsmsset.controller.ReadLogFile;
import garrotro.fastsmsset.gui.settings.GuiSettings;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;
import garrotro.fastsmsset.model.DiagnoseInfo;
import garrotro.lib.util.ImageLoader;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class DiagnosticDialog extends JDialog {

    private DiagnosticCorePanel content;
    /**
     * Diagnosis snapshot that the inner panel reads while it is being built, both for the field
     * values and to decide whether the log file button is shown.
     */
    private DiagnoseInfo data;

    public DiagnosticDialog(Window parent, DiagnoseInfo data) {
        super(parent);
        // This must come before the panel is created: the panel's constructor reads data through
        // the enclosing instance and would hit a null reference otherwise.
        this.data = data;
        setLayout(new BorderLayout());
        content = new DiagnosticCorePanel();
        content.setBackground(GuiSettings.backgroundcolor);
        // The panel's constructor left the content pane without a layout, so it needs bounds.
        content.setBounds(0, 0, 575, 300);
        add(content);
        // Closing from the title bar is routed through doClose, so it takes the same path as the
        // Close button.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                doClose();
            }
        });

        setSize(575, 300);

        setTitle(FastSMSSetLanguage.getDefault().getString("IDS_MENU_DIAGNOSE"));

        // Modal together with setVisible(true) here means the constructor only returns once the
        // dialog has been disposed.
        setModal(true);
        setLocationRelativeTo(null);
        setVisible(true);
    }

    private void doClose() {
        dispose();
    }

    /**
     * Owns the widgets. Its layout and close calls resolve to the enclosing DiagnosticDialog, so
     * it is only valid as an inner class of a live dialog.
     */
    class DiagnosticCorePanel extends JPanel {

        JTextField getSPIOS;
        JTextField getaversion;
        JTextField getdatetime;
        JTextField getdevicetype;
        JTextField geterrorcode;
        JTextField getgsmmodule;
        JTextField gethversion;
        JTextField getjvm;
        JTextField getprovider;
        JTextField getserialno;
        JTextField getsoftwareversion;
        JButton jButton1;
        JLabel jLabel10;
        JLabel jLabel9;
        JProgressBar signalStrength;
        JButton LogFileButton;

        /** Builds the panel and fills it with the device data */
        public DiagnosticCorePanel() {
            initComponents();
            getData();
        }

        private void initComponents() {
            JPanel jPanel1 = new JPanel();
            JLabel devicetype = new JLabel();
            JLabel jLabel2 = new JLabel();
            JLabel jLabel3 = new JLabel();
            JLabel jLabel4 = new JLabel();
            JLabel jLabel5 = new JLabel();
            JLabel jLabel6 = new JLabel();
            JLabel jLabel7 = new JLabel();
            JLabel jLabel8 = new JLabel();
            getgsmmodule = new JTextField();
            getjvm = new JTextField();
            getaversion = new JTextField();
            getSPIOS = new JTextField();
            gethversion = new JTextField();
            getserialno = new JTextField();
            getsoftwareversion = new JTextField();
            JLabel jLabel1 = new JLabel();
            signalStrength = new JProgressBar();
            jLabel9 = new JLabel();
            getprovider = new JTextField();
            jLabel10 = new JLabel();
            getdatetime = new JTextField();
            JLabel jLabel11 = new JLabel();
            geterrorcode = new JTextField();
            JPanel jPanel2 = new JPanel();
            JLabel jLabel12 = new JLabel();
            JLabel jLabel13 = new JLabel();
            getdevicetype = new JTextField();
            jButton1 = new JButton();


            // Applies to the enclosing dialog, because JPanel has no setResizable of its own.
            setResizable(false);
            getContentPane().setLayout(null);

            jPanel1.setBorder(BorderFactory.createEtchedBorder());
            jPanel1.setLayout(null);

            devicetype.setText("Device type");
            jPanel1.add(devicetype);
            devicetype.setBounds(10, 13, 110, 14);

            jLabel2.setText("GSM Module(Firmware)");
            jPanel1.add(jLabel2);
            jLabel2.setBounds(10, 38, 120, 14);

            jLabel3.setText("JVM");
            jPanel1.add(jLabel3);
            jLabel3.setBounds(10, 63, 110, 14);

            jLabel4.setText("Application");
            jPanel1.add(jLabel4);
            jLabel4.setBounds(10, 88, 110, 14);

            jLabel5.setText("SPIOS");
            jPanel1.add(jLabel5);
            jLabel5.setBounds(10, 113, 110, 14);

            jLabel6.setText("Hardware");
            jPanel1.add(jLabel6);
            jLabel6.setBounds(10, 138, 120, 14);

            jLabel7.setText("Serial - Nr.");
            jPanel1.add(jLabel7);
            jLabel7.setBounds(10, 163, 110, 14);

            jLabel8.setText("Software");
            jPanel1.add(jLabel8);
            jLabel8.setBounds(10, 188, 110, 14);

            getgsmmodule.setEditable(false);
            jPanel1.add(getgsmmodule);
            getgsmmodule.setBounds(130, 35, 120, 20);

            getjvm.setEditable(false);
            jPanel1.add(getjvm);
            getjvm.setBounds(130, 60, 120, 20);

            getaversion.setEditable(false);
            jPanel1.add(getaversion);
            getaversion.setBounds(130, 85, 120, 20);

            getSPIOS.setEditable(false);
            jPanel1.add(getSPIOS);
            getSPIOS.setBounds(130, 110, 120, 20);

            gethversion.setEditable(false);
            jPanel1.add(gethversion);
            gethversion.setBounds(130, 135, 120, 20);

            getserialno.setEditable(false);
            jPanel1.add(getserialno);
            getserialno.setBounds(130, 160, 120, 20);

            getsoftwareversion.setEditable(false);
            jPanel1.add(getsoftwareversion);
            getsoftwareversion.setBounds(130, 185, 120, 20);

            jLabel1.setText("GSM signal");
            jPanel1.add(jLabel1);
            jLabel1.setBounds(265, 13, 110, 14);


            // Maximum is set before minimum so that the bounded range model never sees min above
            // max. setMaximum(-51) first pulls the minimum and the value down to -51, then
            // setMinimum(-113) gives the range -113 to -51 dBm. A reading of -85 fills
            // (−85+113)/62, about 45 percent.
            signalStrength.setMaximum(-51);
            signalStrength.setMinimum(-113);
            signalStrength.setOpaque(true);
            jPanel1.add(signalStrength);
            signalStrength.setBounds(380, 10, 180, 19);

            jLabel9.setText(FastSMSSetLanguage.getDefault().getString("IDS_AVAIBLE_NETWORKS"));
            jPanel1.add(jLabel9);
            jLabel9.setBounds(265, 38, 110, 14);

            getprovider.setEditable(false);
            jPanel1.add(getprovider);
            getprovider.setBounds(380, 35, 180, 20);

            jLabel10.setText(FastSMSSetLanguage.getDefault().getString("IDS_DATE") + " + " + FastSMSSetLanguage.getDefault().getString("IDS_TIME"));
            jPanel1.add(jLabel10);
            jLabel10.setBounds(265, 63, 160, 14);

            getdatetime.setEditable(false);
            jPanel1.add(getdatetime);
            getdatetime.setBounds(430, 60, 130, 20);

            jLabel11.setText("Error code");
            jPanel1.add(jLabel11);
            jLabel11.setBounds(265, 88, 160, 14);

            geterrorcode.setEditable(false);
            jPanel1.add(geterrorcode);
            geterrorcode.setBounds(430, 85, 130, 20);

            jPanel2.setBorder(BorderFactory.createEtchedBorder());
            jPanel2.setLayout(new BorderLayout());

            jLabel12.setFont(new java.awt.Font("Tahoma", 0, 24));
            jLabel12.setForeground(new java.awt.Color(0, 0, 102));
            jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
            jLabel12.setText("Copyright © Example Vendor");
            jPanel2.add(jLabel12, java.awt.BorderLayout.PAGE_START);

            jLabel13.setIcon(new ImageIcon(ImageLoader.getImage(this, GuiSettings.garrotroBrandImage))); // NOI18N
            jPanel2.add(jLabel13, java.awt.BorderLayout.CENTER);

            jPanel1.add(jPanel2);
            jPanel2.setBounds(260, 110, 300, 100);

            getdevicetype.setEditable(false);
            jPanel1.add(getdevicetype);
            getdevicetype.setBounds(130, 10, 120, 20);

            // Added to the dialog's content pane with absolute bounds, since that pane's layout
            // was set to null above. Close and the optional log file button sit below it at y 240.
            getContentPane().add(jPanel1);
            jPanel1.setBounds(0, 0, 570, 230);

            jButton1.setText(FastSMSSetLanguage.getDefault().getString("IDS_CLOSE"));
            jButton1.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jButton1ActionPerformed(evt);
                }
            });
            getContentPane().add(jButton1);
            jButton1.setBounds(430, 240, 90, 23);

            // The log file button is placed at x 330, to the left of Close at 430. When the check
            // fails, LogFileButton stays null.
            if (checkLogFileStatus()) {
                LogFileButton = new JButton();
                LogFileButton.setText(FastSMSSetLanguage.getDefault().getString("IDS_LOGFILE"));
                LogFileButton.addActionListener(new java.awt.event.ActionListener() {

                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        LogFileButtonActionPerformed(evt);
                    }
                });
                getContentPane().add(LogFileButton);
                LogFileButton.setBounds(330, 240, 90, 23);
            }

        }

        private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
            doClose();
        }

        private void LogFileButtonActionPerformed(java.awt.event.ActionEvent evt) {

            // The diagnosis dialog is disposed first, so the log reading and its state dialog run
            // with only the main window behind them.
            doClose();
            // A wait cursor is set on the main window and put back at the end, whether the try
            // block succeeded or the error message was shown.
            Gui.getDefaultInstance().setCursor(new Cursor(Cursor.WAIT_CURSOR));

            File f = new File(LogFileFrame.LOG_FILE_PATH);

            try {
                ReadLogFile task = new ReadLogFile(f);


                task.execute();
                new RemoteAccessStateDialog(Gui.getDefaultInstance(), task, true);

            } catch (Exception ex) {
                JOptionPane.showMessageDialog(Gui.getDefaultInstance(),
                        FastSMSSetLanguage.getDefault().getString("IDS_COMM_FAILED"),
                        FastSMSSetLanguage.getDefault().getString("IDS_MSG_ERROR"),
                        javax.swing.JOptionPane.ERROR_MESSAGE);
            }



            Gui.getDefaultInstance().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));



        }



        /**
         * Tells whether the log file button is shown: the log file option
         * must be enabled, and a CMS-10 also needs an application version above 2.7.
         */
        private boolean checkLogFileStatus() {
            String s = null;
            try {
                // A failure while reading the option is swallowed, which leaves s null and so
                // hides the button.
                s = ConfigData.getStatus("Option", "Logfile");
            } catch (Exception ex) {
            }

            boolean b;
            if (s == null) {
                b = false;
            } else if (s.isEmpty()) {
                b = false;
            } else {
                b = ConfigData.toBoolean(s);
            }


            if (b) {

                if (DiagnosticDialog.this.data.getDeviceType().equals("CMS-10")) {
                    // The application version must parse as a float. "2.8" shows the button and
                    // "2.7" hides it. "2.10" parses as 2.1 and hides it. A non-numeric version
                    // throws NumberFormatException out of the panel constructor and so out of the
                    // dialog constructor.
                    if (Float.valueOf(DiagnosticDialog.this.data.getApplicationVersion()) > 2.7f) {
                        return true;
                    }
                    return false;
                }

                // Device types other than CMS-10 only need the option to be enabled.
                return true;
            }
            return false;
        }

        /**
         * Copies the diagnosis values into the read-only fields; the signal string must have at
         * least two characters or this throws.
         */
        private void getData() {
            getdevicetype.setText(DiagnosticDialog.this.data.getDeviceName());
            getgsmmodule.setText(DiagnosticDialog.this.data.getGSMVersion());
            getjvm.setText(DiagnosticDialog.this.data.getJVMVersion());
            getaversion.setText(DiagnosticDialog.this.data.getApplicationVersion());
            getSPIOS.setText(DiagnosticDialog.this.data.getSPIOSVersion());
            gethversion.setText(DiagnosticDialog.this.data.getHardwareVersion());

            getserialno.setText(DiagnosticDialog.this.data.getSerialNumber());
            getsoftwareversion.setText(" ");
            getdatetime.setText(DiagnosticDialog.this.data.getDateTime());
            geterrorcode.setText(DiagnosticDialog.this.data.getErrorCode());

            // The software field shows this program's own version from GuiSettings rather than a
            // device value.
            getsoftwareversion.setText(GuiSettings.version);
            getprovider.setText(DiagnosticDialog.this.data.getProviderList());

            // signal strength in dBm, reported with its sign
            // The digits after the sign are read: "-85" gives -85 and "-105" gives -105.
            String s = DiagnosticDialog.this.data.getSignalStrength().substring(1);
            int v = Integer.parseInt(s);

            v = v * -1;
            // The progress bar clamps values outside -113 to -51. For example, -120 shows an empty
            // bar and -40 a full one.
            signalStrength.setValue(v);
        }
    }
}
