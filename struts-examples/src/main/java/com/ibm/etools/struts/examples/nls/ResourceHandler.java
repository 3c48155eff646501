package com.ibm.etools.struts.examples.nls;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceHandler {

    public static final String copyright = "Licensed Materials -- Property of Sample Works\n" + //$NON-NLS-1$
                                           "(c) Copyright Sample Works Ltd., 2000,2002\n" + //$NON-NLS-1$
                                           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works Ltd."; //$NON-NLS-1$
	
    // properties file containing translated messages
    static public final String STRUTS_PROPERTIES = "com.ibm.etools.struts.examples.nls.examples"; //$NON-NLS-1$
    
	private static ResourceBundle fgResourceBundle;
	
	/**
	 * Looks the bundle up on every call and returns null instead of throwing when the properties
	 * file cannot be found.
	 */
	public static ResourceBundle getResourceBundle() {	    
		try {
			return ResourceBundle.getBundle(STRUTS_PROPERTIES);
		} catch (MissingResourceException x) {
			return null;
		}
	}
	
	/**
	 * Gets the specified string from the plugin resources
	 */ 
	public static String getString(String key) {
		
		// Loaded lazily; while the bundle is missing the field stays null, so the lookup is
		// retried on every call.
		if (fgResourceBundle == null)
			fgResourceBundle = getResourceBundle();
			
		// A missing bundle or key yields the key wrapped in exclamation marks, e.g.
		// "!common.title!", rather than an exception.
		if (fgResourceBundle != null) {
			try {
				return fgResourceBundle.getString(key);
			} catch (MissingResourceException x) {	    		
				return '!' + key + '!';
			}
		} else {
			return '!' + key + '!';
		}
	}
	
	/**
	 * Gets the specified string from the plugin resources, replacing the arguments in MessageFormat style
	 */ 
  	public static String getString(String key, Object[] obj) {
   
	  // If the text is not a valid MessageFormat pattern, the plain unformatted string is returned
	  // and obj is ignored.
	  try {    
    		return MessageFormat.format(getString(key), obj);
	  } 
      catch (IllegalArgumentException e) {
        return getString(key);
      }
	
    }

	/**
	 * Gets the specified string from the plugin resources, replacing the arguments in MessageFormat style
	 */
    public static String getString(String key, String s0) {
       
      // The fixed-arity overloads only pack their strings into an array; a null argument is
      // formatted as the text "null".
      return getString(key, new String[] { s0} );
    
    }
    
	/**
	 * Gets the specified string from the plugin resources, replacing the arguments in MessageFormat style
	 */
    public static String getString(String key, String s0, String s1) {
       
      return getString(key, new String[] { s0, s1} );
    
    }

	/**
	 * Gets the specified string from the plugin resources, replacing the arguments in MessageFormat style
	 */
    public static String getString(String key, String s0, String s1, String s2) {
       
      return getString(key, new String[] { s0, s1, s2} );
    
    }
    
	/**
	 * Gets the specified string from the plugin resources, replacing the arguments in MessageFormat style
	 */
    public static String getString(String key, String s0, String s1, String s2, String s3) {
       
      return getString(key, new String[] { s0, s1, s2, s3} );
    
    }
    
}
