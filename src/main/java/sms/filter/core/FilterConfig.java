/*
 * Process-wide mutable settings held in a lazily created singleton. getInstance is synchronized,
 * but the public fields themselves are read and written without any lock. The defaults apply until
 * SmsFilterSysMain.initFromCmd overwrites them, and isTestMode and isFilterAllowed return
 * constants.
 */
package sms.filter.core;

public final class FilterConfig {

	private static FilterConfig instance = null;
	
	public boolean enabled = false;								// 是否启用过滤
	public String hostPackage = "com.tencent.qqpimsecure";					// service所在的包名
	public String srvmgrService = "tms.pService_5.1.srvmgr";
	public String smsService = "tms.pService_5.1.sms";
	public String smsSysService = "tms.pService_5.1.smssys";
	public String label;
	
	private FilterConfig() {
		
	}

	public static synchronized FilterConfig getInstance() {
		
		if (FilterConfig.instance == null) {
			FilterConfig.instance = new FilterConfig();
		}
		
		return FilterConfig.instance;
	}
	
	public static boolean isTestMode() {
		
		return false;
	}
	
	public static boolean isFilterAllowed() {
		
		return true;
	}
	
}
