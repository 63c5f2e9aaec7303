package garrotro.fastsmsset.model.IO;

import java.util.ArrayList;

/**
 * The inputs and outputs of one device as shown in the I/O view, with the device name and type.
 */
public class IOModule
{
	private String name;
	private String type;
	private ArrayList<Input> inputs;
	private ArrayList<Output> outputs;

	/**
	 * type is a device type such as "CMS-10AD".
	 */
	public IOModule(String name, String type, ArrayList<Input> inputs, ArrayList<Output> outputs)
	{
		this.name = name;
		this.type = type;
		this.inputs = inputs;
		this.outputs = outputs;
	}

	public String getName()
	{
		return name;
	}

	public String getType()
	{
		return type;
	}

	/**
	 * True for the types with analog inputs: CMS-10AD, CMS-10ADF and CMS-10ACDF.
	 */
	public static boolean isAnalog(String type)
	{
		return type.contains("AD") || type.contains("ACD");
	}

	public int getInputNumber()
	{
		return inputs.size();
	}

	public Input getInputAt(int i)
	{
		return inputs.get(i);
	}

	public int getOutputNumber()
	{
		return outputs.size();
	}

	public Output getOutputAt(int i)
	{
		return outputs.get(i);
	}
}
