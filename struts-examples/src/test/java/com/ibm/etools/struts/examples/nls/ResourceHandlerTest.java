/*
 * Checks ResourceHandler.getString: a missing key comes back between exclamation marks, with or
 * without arguments. A lone null argument fills {0} with null but leaves {1} as written.
 */
package com.ibm.etools.struts.examples.nls;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResourceHandlerTest {

	@Test
	public void missingKeysAndArguments() {
		assertEquals("Struts Example", ResourceHandler.getString("common.title"));
		assertEquals("!no.such.key!", ResourceHandler.getString("no.such.key"));
		assertEquals("!no.such.key!", ResourceHandler.getString("no.such.key", "a"));
		assertEquals("Project a in b", ResourceHandler.getString("test.args", "a", "b"));
		assertEquals("Project null in {1}", ResourceHandler.getString("test.args", (String) null));
	}
}
