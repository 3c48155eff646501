package org.apache.struts.util;

/**
 * <p>Factory for the {@link OJBMessageResources} class.</p>
 *
 */
public class OJBMessageResourcesFactory extends MessageResourcesFactory
{

	/**
	 * <p>Construct and return a new {@link MessageResources}
	 * instance initialized with the specified configuration
	 * parameter.</p>
	 *
	 * @param config Configuration parameter for this {@link MessageResources}
	 */
	public MessageResources createResources(String config) {

		// Each instance gets this factory's returnNull setting.
		return new OJBMessageResources(this, config, this.returnNull);

	}

}
