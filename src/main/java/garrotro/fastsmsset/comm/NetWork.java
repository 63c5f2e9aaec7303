package garrotro.fastsmsset.comm;

/**
 * A GSM network found by the device's network search: operator name and network code.
 */
public class NetWork {

	private String name;
	private String code;

	public NetWork(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	@Override
	public String toString() {
		return code + " " + name;
	}
}
