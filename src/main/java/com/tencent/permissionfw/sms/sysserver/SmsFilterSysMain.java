/*
 * Parses a '+'-separated configuration string into the shared FilterConfig singleton, then starts
 * FilterEngine and returns whatever start gives back. initFromCmd runs first, so the config fields
 * are assigned before FilterEngine.start is called. xx wraps the whole sequence: any Throwable is
 * printed and becomes a null return.
 */
package com.tencent.permissionfw.sms.sysserver;

import android.text.TextUtils;

import sms.filter.core.FilterConfig;
import sms.filter.core.FilterEngine;

public class SmsFilterSysMain {

	static final String TAG = "SmsFilterSysMain";
	
	// code holds the config fields separated by '+'
	private static void initFromCmd(int xx, String code) {
		
		// A null or empty code leaves every FilterConfig default untouched.
		if (TextUtils.isEmpty(code)) {
			return;
		}
		
		do {
			
			// The regex "[+]" matches a literal plus, so "1+pkg+a+b+lbl+c" gives six fields with
			// enabled true; fewer than six fields throws ArrayIndexOutOfBoundsException before any
			// config field is assigned, and xx catches it.
			String[] arr = code.split("[+]");
			
			if (arr == null || arr.length == 0)
				break;
			// Only the exact string "1" turns filtering on; any other first field, including
			// "true", sets it false.
			boolean enabled = arr[0].equals("1") ? true : false;
			String hostPackage = arr[1];
			String smsService = arr[2];
			String smsSysService = arr[3];
			String label = arr[4];
			String srvmgrService = arr[5];
			
			FilterConfig c = FilterConfig.getInstance();
			c.enabled = enabled;
			c.hostPackage = hostPackage;
			c.smsService = smsService;
			c.smsSysService = smsSysService;
			c.label = label;
			c.srvmgrService = srvmgrService;
			
		} while (false);
		
	}
	
	public static Object startWork(int xx, String code) {
		initFromCmd(xx, code);
		return FilterEngine.start();
	}
	
	public static Object xx(int xx, String code) {
		
		Object ret = null;
		
		try {
			ret = startWork(xx, code);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return ret;
		
	}
}
