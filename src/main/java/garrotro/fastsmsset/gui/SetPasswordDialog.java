/*
 * Shows a modal password prompt whose constructor blocks until the dialog closes. OK runs
 * sendPassword, which sends the password and reports whether the device accepted it. Cancel and
 * the close box run cancel, which reports false. Either way the dialog closes after the report, so
 * a second attempt needs a new dialog.
 */
package garrotro.fastsmsset.gui;

import garrotro.fastsmsset.comm.SerialComModule;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.WindowConstants;

/**
 * Modal dialog asking for the device password. OK sends it to the device and reads the
 * authentication status back; the result goes to SerialComModule.setLocalAuthenticationStatus.
 * The constructor returns when the dialog is closed.
 */
public class SetPasswordDialog extends JDialog {

    /**
     * Read only by sendPassword when OK is pressed.
     */
    private JPasswordField passwordField;

    public SetPasswordDialog(Gui parent) {
        // The true flag makes the dialog modal, so setVisible below blocks the caller.
        super(parent, true);
        initComponents();
        setLocationRelativeTo(parent);
        setVisible(true);
    }

    private void initComponents() {
        setTitle(FastSMSSetLanguage.getDefault().getString("IDS_SET_PASSWORD_TITLE"));
        // The close box is sent through cancel, so closing the window also reports false.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                cancel();
            }
        });
        setLayout(null);

        JLabel label = new JLabel(FastSMSSetLanguage.getDefault().getString("IDS_ENTER_DEVICE_PASSWORD"));
        add(label);
        label.setBounds(15, 15, 290, 20);

        passwordField = new JPasswordField();
        add(passwordField);
        passwordField.setBounds(15, 40, 290, 22);

        JButton ok = new JButton(FastSMSSetLanguage.getDefault().getString("IDS_OK"));
        ok.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                sendPassword();
            }
        });
        add(ok);
        ok.setBounds(105, 80, 95, 25);

        JButton cancel = new JButton(FastSMSSetLanguage.getDefault().getString("IDS_CANCEL"));
        cancel.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                cancel();
            }
        });
        add(cancel);
        cancel.setBounds(210, 80, 95, 25);

        // Enter in the password field presses OK.
        getRootPane().setDefaultButton(ok);
        setSize(330, 150);
        setResizable(false);
    }

    /**
     * Sends the password and reads status register 0 (0 = accepted). A wrong password or a
     * communication error is shown, and the status is then false.
     */
    private void sendPassword() {
        SerialComModule scm = SerialComModule.getDefaultInstance();
        boolean accepted = false;
        try {
            // The char array from the field becomes a String before it is sent.
            scm.setPassword(String.valueOf(passwordField.getPassword()));
            accepted = scm.getAuthenticationStatus() == 0;
            if (!accepted) {
                JOptionPane.showMessageDialog(this, FastSMSSetLanguage.getDefault().getString("IDS_WRONG_PASSWORD"),
                        FastSMSSetLanguage.getDefault().getString("IDS_MSG_ERROR"), JOptionPane.ERROR_MESSAGE);
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, FastSMSSetLanguage.getDefault().getString("IDS_COMM_FAILED")
                    + "\n" + ex.getMessage(),
                    FastSMSSetLanguage.getDefault().getString("IDS_MSG_ERROR"), JOptionPane.ERROR_MESSAGE);
        }
        // Placed after the try, so the status is reported for an accepted password, a wrong one
        // and an exception alike. With a wrong password or an exception, accepted stays false.
        scm.setLocalAuthenticationStatus(accepted);
        dispose();
    }

    private void cancel() {
        // Reports false without any device call.
        SerialComModule.getDefaultInstance().setLocalAuthenticationStatus(false);
        dispose();
    }
}
