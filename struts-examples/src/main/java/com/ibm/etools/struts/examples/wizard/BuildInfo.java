package com.ibm.etools.struts.examples.wizard;

public class BuildInfo {
	
	public static final String copyright = "Licensed Materials -- Property of Sample Works\n(c) Copyright Sample Works Ltd., 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works Ltd.";

	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";


	/**
	 * Returns the fgBuildLevel.
	 * @return String
	 */
	public static String level() {
		return fgBuildLevel;
	}


    public static String getWSABuildLevel()
    {
      // Forwards to level(), so the two methods always agree.
      return level();
    }
}
