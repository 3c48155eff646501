/*
 * Plug-in class that keeps its one instance in a static field and hands out a message logger that
 * is created on first request and then shared. The constructor stores the instance before it logs
 * a BuildInfo object through that logger, so other code, such as the example wizard, can reach the
 * logger through getPlugin(). Reading the logger configuration goes through a new PluginHelperImpl
 * each time, while writing the configuration goes to the cached logger.
 */
package com.ibm.etools.struts.examples;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.AbstractMessageLoggerFactory;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;

import java.util.Hashtable;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 */
public class StrutsExamplesPlugin extends AbstractUIPlugin implements IPluginHelper {

	public static final String copyright = "Licensed Materials -- Property of Sample Works\n(c) Copyright Sample Works Ltd., 2000,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works Ltd.";
	
	//The shared instance.
	private static StrutsExamplesPlugin plugin;

    private static MsgLogger msgLogger = null;    
	
  
	/**
	 * The constructor.
	 */
	public StrutsExamplesPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		// Set before the logger is first used, so getPlugin() already returns this instance to any
		// code that runs from here on.
		plugin = this;
		((AbstractMessageLogger)getMsgLogger()).write(1,new BuildInfo());
	}

	/**
	 * Returns the singleton plug-in for this plug-in.
	 */
	public static StrutsExamplesPlugin getPlugin() {
		return plugin;
	}

	public MsgLogger getMsgLogger()
	{
		// The first call gets a logger from the factory, named by PluginHelperImpl for this
		// plug-in; later calls return that same cached instance.
		if ( null == msgLogger)
		{
			AbstractMessageLoggerFactory loggerFactory = MsgLogger.getFactory();
		    PluginHelperImpl impl = new PluginHelperImpl();
			msgLogger = (MsgLogger)loggerFactory.getLogger(impl.getMsgLoggerName(this), this);
		}
		return msgLogger;
	}

    /* (non-Javadoc)
     * @see com.ibm.etools.logging.util.IPluginHelper#getMsgLoggerConfig(org.eclipse.core.runtime.Plugin)
     */
    public Hashtable getMsgLoggerConfig(Plugin p)
    {       
 	   return new PluginHelperImpl().getMsgLoggerConfig(p);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.logging.util.IPluginHelper#setMsgLoggerConfig(java.util.Hashtable)
     */
    public void setMsgLoggerConfig(Hashtable h)
    {
        ((AbstractMessageLogger)getMsgLogger()).setMsgLoggerConfig(h);
    }
}
