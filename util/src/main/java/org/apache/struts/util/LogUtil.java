/*
 * Appends lines to per-day log files at logDir/yyyyMM/<category>dd.log, creating the month folder
 * first. logDir is shared static state that setLogDir should fill before writing. Any error,
 * including a failed open, is swallowed.
 */
package org.apache.struts.util;

import java.io.File;
import java.io.FileWriter;

public class LogUtil {
	
	/**
	 * Constructor for LogUtil.
	 */
	public LogUtil() {
		super();
	}
	
	public static String logDir = "";
	
	public static void write(String data) {
		
		write("" , data);
	}
	
	public static void write(String category, String data) {
		try {
			String ym = DatePlus.getDateString("yyyyMM");
			if ( !FileUtil.exists( logDir + File.separator + ym ) ) {
				FileUtil.mkdirs( logDir + File.separator + ym );
			}
			
			// Opened in append mode, with a newline written after each entry.
			try ( FileWriter file = new FileWriter(logDir + "/"+ ym + "/" +category + DatePlus.getDateString("dd") + ".log", true ) ) {
				file.write(new StringBuffer(data).append("\n").toString());
				file.flush();
			}
		} catch (Exception e) {}
	}
	
	
	public static void setLogDir(String logDir) {
		LogUtil.logDir = logDir;
	}
	
	
	public static String getLogDir() {
		return LogUtil.logDir;
	}
	
	
}
