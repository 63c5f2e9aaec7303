package garrotro.fastsmsset.gui;

import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;

/**
 * Modal dialog following a running worker: its "progress" in a progress bar (indeterminate when
 * no progress is shown), its "status" texts in a label, and it closes when the worker's state
 * becomes DONE. A worker that is already done when the dialog is created is not shown at all.
 */
public class RemoteAccessStateDialog extends JDialog {

    private JLabel statusLabel;
    private JProgressBar progressBar;

    public RemoteAccessStateDialog(Window parent, SwingWorker<?, ?> worker, boolean showProgress) {
        super(parent);
        setModal(true);
        initComponents(showProgress);
        // Worker events arrive on the event thread, so a DONE that comes after this check is
        // handled once the modal dialog runs.
        worker.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if ("progress".equals(evt.getPropertyName())) {
                    progressBar.setValue((Integer) evt.getNewValue());
                } else if ("status".equals(evt.getPropertyName())) {
                    statusLabel.setText((String) evt.getNewValue());
                } else if ("state".equals(evt.getPropertyName())
                        && evt.getNewValue() == SwingWorker.StateValue.DONE) {
                    dispose();
                }
            }
        });
        if (!worker.isDone()) {
            setLocationRelativeTo(parent);
            setVisible(true);
        }
    }

    private void initComponents(boolean showProgress) {
        setTitle(FastSMSSetLanguage.getDefault().getString("IDS_COMMUNICATION_TITLE"));
        // Closed only by the worker's end: closed earlier, it would free the window for a second
        // device call beside the running worker.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setLayout(null);

        statusLabel = new JLabel(FastSMSSetLanguage.getDefault().getString("IDS_PLEASE_WAIT"));
        add(statusLabel);
        statusLabel.setBounds(15, 15, 350, 20);

        progressBar = new JProgressBar(0, 100);
        progressBar.setIndeterminate(!showProgress);
        progressBar.setStringPainted(showProgress);
        add(progressBar);
        progressBar.setBounds(15, 45, 350, 20);

        setSize(390, 115);
        setResizable(false);
    }
}
