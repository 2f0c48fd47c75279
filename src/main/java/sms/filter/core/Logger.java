/*
 * Static logging helpers: stackTraceOf renders a Throwable's stack trace as a String, and logDebug
 * writes to Logcat under a fixed tag, but only after setDebug(true).
 */
package sms.filter.core;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Logger {
	
	private static boolean debug = false;
	private static String tag = null;
	
	public final static String stackTraceOf(Throwable e) {
		
		// A null throwable returns a fixed placeholder text instead of throwing.
		if (e == null) {
			return "(Null stack trace)";
		}
		
		String result;
		StringWriter strWriter = new StringWriter();
		PrintWriter wrt = new PrintWriter(strWriter);
		e.printStackTrace(wrt);
		wrt.flush();
		result = strWriter.toString();
		wrt.close();
		
		return result;
	}
	
	public static void setDebug(boolean debug) {
		Logger.debug = debug;
	}
	
	public static void logDebug (Object msg) {
		if (!debug) {
			return;
		}
		// A null message is logged as an empty string.
		String msgstr = msg != null ? msg.toString() : "";
		Log.d("v3_sms",msgstr);
	}
	
}
