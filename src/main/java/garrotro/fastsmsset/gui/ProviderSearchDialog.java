/*
 * Checks the device password, asks the device for every network it can reach, then shows them in a
 * modal list with OK and Cancel. The constructor does all of this in order, and setVisible blocks
 * until OK or cancel disposes the dialog. The settings and networks fields are filled before the
 * dialog opens and are read later by the OK listener. Every path that ends without OK sets the
 * provider search back to automatic: a refused password, a failed search, Cancel and the window's
 * close box.
 */
package garrotro.fastsmsset.gui;

import garrotro.fastsmsset.comm.NetWork;
import garrotro.fastsmsset.comm.SerialComModule;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;
import garrotro.fastsmsset.model.DataContainer;
import garrotro.fastsmsset.model.Settings;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Modal manual network search: the device searches the networks, then the found networks are
 * listed. OK stores the chosen network code and the list in the settings; Cancel, a refused
 * authentication or an error sets the search back to automatic. The constructor returns when the
 * dialog is closed.
 */
public class ProviderSearchDialog extends JDialog {

    /**
     * Read once in the constructor; the OK listener and cancel both write into this same settings
     * object.
     */
    private Settings settings;
    /**
     * The list the device returned; OK stores this same list as the service provider list, so what
     * was shown is what is saved.
     */
    private ArrayList<NetWork> networks;
    private DefaultListModel<NetWork> listModel;
    private JList<NetWork> networkList;
    /**
     * Kept as a field because the selection listener enables and disables it.
     */
    private JButton ok;

    public ProviderSearchDialog(Window parent) {
        super(parent);
        setModal(true);
        settings = DataContainer.getDefaultInstance().getSettings();
        // A refused password sets the automatic search back without searching.
        if (!SerialComModule.getDefaultInstance().doLocalAuthentication()) {
            settings.setProviderSearchAutomatic(true);
            return;
        }
        // On the event thread like every other device call, so nothing else uses the port meanwhile
        parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        try {
            networks = SerialComModule.getDefaultInstance().getAllNetworks();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent, FastSMSSetLanguage.getDefault().getString("IDS_COMM_FAILED")
                    + "\n" + ex.getMessage(),
                    FastSMSSetLanguage.getDefault().getString("IDS_MSG_ERROR"), JOptionPane.ERROR_MESSAGE);
            settings.setProviderSearchAutomatic(true);
            return;
        } finally {
            // The finally block runs after the catch's error message, so the wait cursor stays
            // during that message and is reset after both success and failure.
            parent.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        // Reached only after a successful search; on either early return the dialog is never laid
        // out or shown, and the constructor returns at once.
        initComponents();
        showNetworks();
        setLocationRelativeTo(parent);
        // Blocks because the dialog is modal; the constructor returns only after OK or cancel
        // calls dispose.
        setVisible(true);
    }

    private void initComponents() {
        setTitle(FastSMSSetLanguage.getDefault().getString("IDS_PROVIDER_SEARCH_TITLE"));
        // The close box does nothing by itself; the listener below sends it through cancel so that
        // closing also resets the automatic search.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                cancel();
            }
        });
        // Null layout: each component is placed with setBounds, and the fixed 360 by 295 size is
        // set to fit them.
        setLayout(null);

        JLabel stateLabel = new JLabel(FastSMSSetLanguage.getDefault().getString("IDS_AVAIBLE_NETWORKS"));
        add(stateLabel);
        stateLabel.setBounds(15, 10, 320, 20);

        listModel = new DefaultListModel<NetWork>();
        networkList = new JList<NetWork>(listModel);
        networkList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // OK stays disabled until a row is selected, so the OK listener can read getSelectedValue.
        // The listener is added before showNetworks, so a preselected row also enables OK.
        networkList.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                ok.setEnabled(networkList.getSelectedIndex() >= 0);
            }
        });
        JScrollPane scrollPane = new JScrollPane(networkList);
        add(scrollPane);
        scrollPane.setBounds(15, 35, 320, 170);

        ok = new JButton(FastSMSSetLanguage.getDefault().getString("IDS_OK"));
        ok.setEnabled(false);
        ok.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // Only the chosen network's code is stored; the automatic flag is not changed
                // here.
                settings.setGSMServiceProvider(networkList.getSelectedValue().getCode());
                settings.setServiceProviderList(networks);
                dispose();
            }
        });
        add(ok);
        ok.setBounds(135, 220, 95, 25);

        JButton cancel = new JButton(FastSMSSetLanguage.getDefault().getString("IDS_CANCEL"));
        cancel.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                cancel();
            }
        });
        add(cancel);
        cancel.setBounds(240, 220, 95, 25);

        getRootPane().setDefaultButton(ok);
        setSize(360, 295);
        setResizable(false);
    }

    /**
     * Lists the networks found and selects the stored provider.
     */
    private void showNetworks() {
        // Preselects each row whose code equals the stored provider; if several rows match, the
        // last one stays selected. No match leaves OK disabled.
        for (int i = 0; i < networks.size(); i++) {
            listModel.addElement(networks.get(i));
            if (networks.get(i).getCode().equals(settings.getGSMServiceProvider())) {
                networkList.setSelectedIndex(i);
            }
        }
    }

    private void cancel() {
        // Same reset as the early returns in the constructor.
        settings.setProviderSearchAutomatic(true);
        dispose();
    }
}
