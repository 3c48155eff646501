/*
 * Checks that each newly made StrutsExamplesPlugin becomes the instance getPlugin returns while
 * every instance shares one message logger. It also checks that the nls and wizard BuildInfo
 * classes report the same build level as the package's own.
 */
package com.ibm.etools.struts.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StrutsExamplesPluginTest {

	@Test
	public void sharedInstanceAndOneLogger() {
		StrutsExamplesPlugin first = new StrutsExamplesPlugin(() -> "com.ibm.etools.struts.examples");
		assertSame(first, StrutsExamplesPlugin.getPlugin());
		StrutsExamplesPlugin second = new StrutsExamplesPlugin(() -> "com.ibm.etools.struts.examples");
		assertSame(second, StrutsExamplesPlugin.getPlugin());
		assertSame(first.getMsgLogger(), second.getMsgLogger());
	}

	@Test
	public void buildLevels() {
		assertEquals("20030423_0853-WB203-AD-V50D-PTF", BuildInfo.getWSABuildLevel());
		assertEquals(BuildInfo.level(), com.ibm.etools.struts.examples.nls.BuildInfo.getWSABuildLevel());
		assertEquals(BuildInfo.level(), com.ibm.etools.struts.examples.wizard.BuildInfo.getWSABuildLevel());
	}
}
