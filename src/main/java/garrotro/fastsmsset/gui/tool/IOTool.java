/*
 * After local authentication and a device type query, builds an IOModule with inputs and outputs
 * counted from GuiSettings and shows it in an IOPanel inside a modal dialog. A Swing Timer then
 * polls the device into that model. The rows follow the model on their own. Polling stops on the
 * first communication error or when the dialog closes.
 */
package garrotro.fastsmsset.gui.tool;

import garrotro.fastsmsset.comm.RemoteAccess;
import garrotro.fastsmsset.comm.SerialComModule;
import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.IOPanel;
import garrotro.fastsmsset.gui.settings.GuiSettings;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;
import garrotro.fastsmsset.model.IO.IOModule;
import garrotro.fastsmsset.model.IO.Input;
import garrotro.fastsmsset.model.IO.Output;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.Timer;
import javax.swing.WindowConstants;

/**
 * Shows the inputs, analog values and outputs of the device in a modal IOPanel view, polled once a
 * second until the view is closed or the device does not answer.
 */
public class IOTool extends AbstractTool {

	private static final int POLL_INTERVAL = 1000;

	public IOTool(Icon icon, Icon icon16) {
		updateLabel();
		setIcon(icon);
		setIcon16(icon16);
	}

	@Override
	public void enabledTool() {
		super.enabledTool();
		Gui gui = Gui.getDefaultInstance();
		final SerialComModule scm = SerialComModule.getDefaultInstance();
		if (!scm.doLocalAuthentication()) {
			return;
		}
		String type;
		try {
			// The type decides the analog column and the dialog title; a failure ends the tool
			// with its message.
			type = DiagnoseTool.getDeviceType();
		} catch (Exception ex) {
			showError(gui, ex.getMessage());
			return;
		}
		ArrayList<Input> inputs = new ArrayList<Input>();
		for (int i = 0; i < GuiSettings.InputPortNumber; i++) {
			// Ports are numbered from 1 for display, while the model is indexed from 0.
			inputs.add(new Input(i + 1));
		}
		ArrayList<Output> outputs = new ArrayList<Output>();
		for (int i = 0; i < GuiSettings.OutputPortNumber; i++) {
			outputs.add(new Output(i + 1));
		}
		final IOModule module = new IOModule(type, type, inputs, outputs);

		// Modal: while the view polls, no other device call can start beside it.
		final JDialog dialog = new JDialog(gui, getLabel() + " - " + type, true);
		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		dialog.add(new IOPanel(module));
		dialog.pack();
		dialog.setLocationRelativeTo(gui);

		// A Swing Timer fires on the event thread, so the model setters run where the row
		// components expect them.
		final Timer timer = new Timer(POLL_INTERVAL, null);
		timer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// All three reads start at port 0 and finish before the model is touched, so a
					// failed read leaves the model unchanged.
					int[] digital = scm.getDigitalInputs(0, module.getInputNumber());
					int[] analog = IOModule.isAnalog(module.getType()) ? scm.getAnalogInputs(0, module.getInputNumber()) : null;
					int[] out = scm.getDigitalOutputs(0, module.getOutputNumber());
					for (int i = 0; i < module.getInputNumber(); i++) {
						module.getInputAt(i).setState(digital[i]);
						if (analog != null) {
							module.getInputAt(i).setValue(analog[i]);
						}
					}
					for (int i = 0; i < module.getOutputNumber(); i++) {
						module.getOutputAt(i).setState(out[i]);
					}
				} catch (Exception ex) {
					// Stopped before the modal error message, so no further tick runs against the
					// failing device.
					timer.stop();
					showError(dialog, FastSMSSetLanguage.getDefault().getString("IDS_COMM_FAILED")
							+ String.valueOf(RemoteAccess.newline) + ex.getMessage());
					dialog.dispose();
				}
			}
		});
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				// Also reached after the dispose in the error path; stopping twice does no harm.
				timer.stop();
			}
		});
		// First poll right away instead of after one interval.
		timer.setInitialDelay(0);
		timer.start();
		// Blocks until the dialog is closed; the timer ticks keep running meanwhile.
		dialog.setVisible(true);
	}

	@Override
	public void updateLabel() {
		setToolTip(FastSMSSetLanguage.getDefault().getString("IDS_HINT_IO"));
		setLabel(FastSMSSetLanguage.getDefault().getString("IDS_MENU_IO"));
	}
}
