/*
 * Finds a Context through reflection on Android internals and caches it, trying the process's
 * system context first and falling back to the initial Application. getContext uses double-checked
 * locking on the class, so only one thread runs the search at a time. A found context is kept for
 * the life of the process, while a null result leaves the cache empty and the search repeats on
 * the next call. The reflected fields used by the fallback are stored in ReflectionCache.
 */
package sms.filter.core;

import android.app.Application;
import android.content.Context;

public final class AppContextProvider {
	
	private static Context cachedContext = null;
	
	// returns SystemContext if available, else Application Context!
	public static Context getContext() {
		
		if (AppContextProvider.cachedContext == null) {
			
			synchronized (AppContextProvider.class) {
				
				if (AppContextProvider.cachedContext == null) {
					
					// The system context wins whenever it is present; the Application is consulted
					// only when it is null.
					AppContextProvider.cachedContext = findSystemContext();
					if (AppContextProvider.cachedContext == null) {
						AppContextProvider.cachedContext = findApplicationContext();
					}
				}
				
			}
			
		}
		
		return AppContextProvider.cachedContext;
	}
	
	
	/**
	 * try to get system context.
	 * @return null if not found.
	 */
	private static Context findSystemContext() {
		
		Context sysContext = null;
		
		try {
			
			if (sysContext == null) {
				Class<?> at = Class.forName("android.app.ActivityThread");
				// Reads the static ActivityThread.mSystemContext field; getStaticField yields null
				// when the field is absent or unreadable, which sends control to the next step.
				sysContext = (Context) ReflectUtil.getStaticField(at, "mSystemContext");// try to get system context
			}
			
			if (sysContext == null) {
				// Fallback: gets the ActivityThread instance through its static
				// currentActivityThread method (null target), then calls getSystemContext on that
				// instance.
				Object currentActivityThread = ReflectUtil.invokeByName("android.app.ActivityThread", "currentActivityThread", null);
				sysContext = (Context) ReflectUtil.invokeByName("android.app.ActivityThread", "getSystemContext", currentActivityThread);
			}
			
		}
		// do not throw out exception! just catch all.
		catch (Exception e) {
			
			// Reflection failures, such as a missing ActivityThread class, are swallowed so
			// getContext can move on to findApplicationContext.
			e.printStackTrace();
		}
		
		return sysContext;
	}
	
	
	/**
	 * try to get current application.
	 * @return null if not found.
	 */
	private static Context findApplicationContext() {
		
		Application application = null;
		
		try {
			
			// gets the application thread object from RuntimeInit.
			Object applicationThread = ReflectUtil.invokeByName("com.android.internal.os.RuntimeInit", "getApplicationObject", null);
			if (applicationThread == null) {
				return null;
			}
			
			Object activityThread = null;
			
			// ApplicationThread is an inner class of ActivityThread, so its synthetic this$0 field
			// holds the enclosing ActivityThread; the class-name check keeps the lookup off any
			// other object type.
			if (applicationThread != null && "android.app.ActivityThread$ApplicationThread".equals(applicationThread.getClass().getName())) {
				
				// The Field is looked up and made accessible once, then reused from
				// ReflectionCache on later calls.
				if (ReflectionCache.outerThisField == null) {
					ReflectionCache.outerThisField = applicationThread.getClass().getDeclaredField("this$0");
					ReflectionCache.outerThisField.setAccessible(true);
				}
				
				if (ReflectionCache.outerThisField != null) {
					activityThread = ReflectionCache.outerThisField.get(applicationThread);
				}
			}
			
			if (activityThread == null) {
				return null;
			}
			
			Object initialApplication = null;
			
			// mInitialApplication is read only when the object's runtime class is exactly
			// ActivityThread.
			if (activityThread != null && "android.app.ActivityThread".equals(activityThread.getClass().getName())) {
				
				if (ReflectionCache.initialApplicationField == null) {
					ReflectionCache.initialApplicationField = activityThread.getClass().getDeclaredField("mInitialApplication");
					ReflectionCache.initialApplicationField.setAccessible(true);
				}
				// get initial application from activity thread
				if (ReflectionCache.initialApplicationField != null) {
					initialApplication = ReflectionCache.initialApplicationField.get(activityThread);
				}
			}
			
			// A value that is not an Application throws ClassCastException here, and the catch
			// below turns it into a null result.
			application = (Application) initialApplication;
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (application != null) {
			return application;
		} else {
			return null;
		}
	}
	
}
