/*
 * Holds an enabled flag, true by default, and the most recent FilterResult, which starts as null.
 */
package sms.filter.core;

final class FilterState {
	
	public boolean enabled = true;		// 是否启用过滤
	public FilterResult lastResult = null;						// 过滤记录
	
	FilterState () {
		
	}
	
}
