package garrotro.fastsmsset.model;

/**
 * A model that can reset itself to its default values.
 */
public interface ModelInterface
{
	void getDefaultData();
}
