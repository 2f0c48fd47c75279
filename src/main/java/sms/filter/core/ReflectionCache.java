/*
 * Static slots holding the reflected this$0 and mInitialApplication fields, so AppContextProvider
 * looks each one up only once.
 */
package sms.filter.core;

import java.lang.reflect.Field;

public class ReflectionCache {
	
	static Field initialApplicationField;
	static Field outerThisField;
	
}
