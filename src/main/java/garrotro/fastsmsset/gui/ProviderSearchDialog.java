package garrotro.fastsmsset.gui;

import garrotro.fastsmsset.comm.NetWork;
import garrotro.fastsmsset.comm.SerialComModule;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;
import garrotro.fastsmsset.model.DataContainer;
import garrotro.fastsmsset.model.Settings;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Modal manual network search: the device searches the networks in a background worker while a
 * label says so, then the found networks are listed. OK stores the chosen network code and the
 * list in the settings; Cancel, a refused authentication or an error sets the search back to
 * automatic. The constructor returns when the dialog is closed.
 */
public class ProviderSearchDialog extends JDialog {

    private Settings settings;
    private ArrayList<NetWork> networks;
    private DefaultListModel<NetWork> listModel;
    private JList<NetWork> networkList;
    private JLabel stateLabel;
    private JButton ok;
    private SwingWorker<ArrayList<NetWork>, Void> worker;

    public ProviderSearchDialog(Window parent) {
        super(parent);
        setModal(true);
        settings = DataContainer.getDefaultInstance().getSettings();
        // The password is asked here, on the event thread, so the search itself needs none.
        if (!SerialComModule.getDefaultInstance().doLocalAuthentication()) {
            settings.setProviderSearchAutomatic(true);
            return;
        }
        initComponents();
        worker = new SwingWorker<ArrayList<NetWork>, Void>() {

            @Override
            protected ArrayList<NetWork> doInBackground() throws Exception {
                return SerialComModule.getDefaultInstance().getAllNetworks();
            }

            @Override
            protected void done() {
                if (!isCancelled()) {
                    showNetworks();
                }
            }
        };
        worker.execute();
        setLocationRelativeTo(parent);
        setVisible(true);
    }

    private void initComponents() {
        setTitle(FastSMSSetLanguage.getDefault().getString("IDS_PROVIDER_SEARCH_TITLE"));
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                cancel();
            }
        });
        setLayout(null);

        stateLabel = new JLabel(FastSMSSetLanguage.getDefault().getString("IDS_SEARCHING_NETWORKS"));
        add(stateLabel);
        stateLabel.setBounds(15, 10, 320, 20);

        listModel = new DefaultListModel<NetWork>();
        networkList = new JList<NetWork>(listModel);
        networkList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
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
     * Lists the networks the worker found and selects the stored provider; an error is shown and
     * ends the dialog like Cancel.
     */
    private void showNetworks() {
        try {
            networks = worker.get();
        } catch (Exception ex) {
            Throwable cause = (ex instanceof ExecutionException && ex.getCause() != null) ? ex.getCause() : ex;
            JOptionPane.showMessageDialog(this, FastSMSSetLanguage.getDefault().getString("IDS_COMM_FAILED")
                    + "\n" + cause.getMessage(),
                    FastSMSSetLanguage.getDefault().getString("IDS_MSG_ERROR"), JOptionPane.ERROR_MESSAGE);
            cancel();
            return;
        }
        stateLabel.setText(FastSMSSetLanguage.getDefault().getString("IDS_AVAIBLE_NETWORKS"));
        for (int i = 0; i < networks.size(); i++) {
            listModel.addElement(networks.get(i));
            if (networks.get(i).getCode().equals(settings.getGSMServiceProvider())) {
                networkList.setSelectedIndex(i);
            }
        }
    }

    private void cancel() {
        if (!worker.isDone()) {
            worker.cancel(false);
        }
        settings.setProviderSearchAutomatic(true);
        dispose();
    }
}
