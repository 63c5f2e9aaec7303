package garrotro.fastsmsset.model;

import garrotro.fastsmsset.gui.Gui;
import garrotro.fastsmsset.gui.settings.GuiSettings;
import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Holds the whole configuration model: settings, phonebook, inputs and outputs. A part that was
 * never set is created with its defaults on first use, the phonebook before anything that reads
 * its first receiver.
 */
public class DataContainer
{
	private static DataContainer instance;

	private Settings settings;
	private Phonebook phonebook;
	private ArrayList<InputPort> inputPorts;
	private ArrayList<OutputPort> outputPorts;

	public static DataContainer getDefaultInstance()
	{
		if (instance == null)
		{
			instance = new DataContainer();
		}
		return instance;
	}

	public Settings getSettings()
	{
		if (settings == null)
		{
			getPhonebook();
			settings = new Settings();
		}
		return settings;
	}

	public void setSettings(Settings s)
	{
		settings = s;
	}

	public Phonebook getPhonebook()
	{
		if (phonebook == null)
		{
			phonebook = new Phonebook();
		}
		return phonebook;
	}

	public void setPhonebook(Phonebook p)
	{
		phonebook = p;
	}

	/**
	 * Six inputs numbered from 1 unless a list was set.
	 */
	public ArrayList<InputPort> getInputPorts()
	{
		if (inputPorts == null)
		{
			getPhonebook();
			inputPorts = new ArrayList<InputPort>(GuiSettings.InputPortNumber);
			for (int i = 0; i < GuiSettings.InputPortNumber; i++)
			{
				inputPorts.add(new InputPort(i + 1));
			}
		}
		return inputPorts;
	}

	public void setInputPort(ArrayList<InputPort> l)
	{
		inputPorts = l;
	}

	/**
	 * Four outputs numbered from 1 unless a list was set.
	 */
	public ArrayList<OutputPort> getOutputPorts()
	{
		if (outputPorts == null)
		{
			outputPorts = new ArrayList<OutputPort>(GuiSettings.OutputPortNumber);
			for (int i = 0; i < GuiSettings.OutputPortNumber; i++)
			{
				outputPorts.add(new OutputPort(i + 1));
			}
		}
		return outputPorts;
	}

	public void setOutputPort(ArrayList<OutputPort> l)
	{
		outputPorts = l;
	}

	public boolean isPhonebookEmpty()
	{
		return getPhonebook().getSize() == 0;
	}

	/**
	 * With status, the settings need a status receiver; with inputs, at least one input port
	 * needs a receiver. When a check fails a warning is shown and false is returned.
	 */
	public boolean checkReceivers(boolean status, boolean inputs)
	{
		boolean ok = true;
		if (status && getSettings().isReceiverEmpty())
		{
			ok = false;
		}
		if (ok && inputs)
		{
			ok = false;
			for (InputPort ip : getInputPorts())
			{
				if (!ip.getReceivers().isEmpty())
				{
					ok = true;
					break;
				}
			}
		}
		if (!ok)
		{
			JOptionPane.showMessageDialog(Gui.getDefaultInstance(),
					FastSMSSetLanguage.getDefault().getString("IDS_NO_RECEIVER"),
					FastSMSSetLanguage.getDefault().getString("IDS_MSG_WARNING"),
					JOptionPane.WARNING_MESSAGE);
		}
		return ok;
	}
}
