/*
 * Reflection helpers that reach non-public fields and call no-argument methods, with class and
 * method lookups stored in static HashMaps. invokeByName resolves the class through loadClass;
 * invokeMethod then finds the method with findMethod and calls it on the given target, which is
 * null for static methods. Every path catches Throwable and returns null, so callers cannot tell a
 * missing member from a member whose value is null. The caches are plain HashMaps and are accessed
 * without locking.
 */
package sms.filter.core;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public final class ReflectUtil {

	// type cache pool : class_name->class obj
	private static HashMap<String, Class> classCache = new HashMap<String, Class>();
	// method cache pool : class obj->(method_name+params->method obj)
	private static HashMap<Class, HashMap<String, Method>> methodCache = new HashMap<Class, HashMap<String, Method>>();

	/**
	 * Only fields declared directly on clazz are found; an inherited field, a missing field or a
	 * null clazz all give null.
	 */
	public static final Object getStaticField(Class<?> clazz, String fieldName) {
		
		Object obj = null;
		Field field = findField(clazz, fieldName);
		if (field != null) {
			try {
				obj = field.get(null);
			} catch (Throwable e) {
			}
		}
		
		return obj;
		
	}
	
	/**
	 * invoke method with fixed 0 entry.
	 */
	@SuppressWarnings("rawtypes")
	private static Object invokeMethod(Class clazz, String methodName, Object obj) {
		Object retValue = null;
		try {
			Method method = findMethod(clazz, methodName, new Class[] {});
			if (method != null) {
				retValue = method.invoke(obj);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return retValue;
	}
	
	/**
	 * invoke a method with 0 entry, by class name and method name
	 * @param sClassName
	 * @param methodName
	 * @param obj
	 * @return
	 */
	public static Object invokeByName(String sClassName, String methodName, Object obj) {
		
		Object retValue = null;

		try {

			@SuppressWarnings("rawtypes")
			Class clazz = loadClass(null, sClassName, obj);
			retValue = invokeMethod(clazz, methodName, obj);

		} catch (Throwable e) {
			e.printStackTrace();
		}

		return retValue;
	}
	
	// note: params types must list in order.
	@SuppressWarnings("rawtypes")
	private static Method findMethod(Class clazz, String methodName, Class... params) {
		
		Method method = null;
		StringBuffer buff = null;

		try {

			if ((clazz != null) && !TextUtils.isEmpty(methodName)) {
				
				buff = new StringBuffer(methodName);
				if (params != null) {
					for (int i = 0; i < params.length; i++) {
						Class param = params[i];
						buff.append("+").append(param.getName());
					}
				}
				String key = buff.toString();
				// The per-class map is created on the first lookup for a class, even when that
				// method then turns out to be missing.
				HashMap<String, Method> methods = methodCache.get(clazz);
				if (methods == null) {
					methods = new HashMap<String, Method>();
					methodCache.put(clazz, methods);
				}

				method = methods.get(key);

				if (method == null) {
					method = clazz.getDeclaredMethod(methodName, params);
				}

				if (method != null) {
					// The Method is made accessible before caching, so later cache hits are ready
					// to invoke private methods.
					method.setAccessible(true);
					methods.put(key, method); // record in cache pool
				}

			}

		} catch (Throwable e) {
			e.printStackTrace();
			method = null;
		}

		return method;
	}
	
	private static Class loadClass(Context context, String className, Object obj) {
		
		Class retClazz = null;

		try {

			retClazz = classCache.get(className);

			if (retClazz == null) {

				try {
					// Class.forName(String) resolves the name with ReflectUtil's own class loader.
					retClazz = Class.forName(className);
				} catch (Throwable e) {
					e.printStackTrace();
				}

				if (retClazz == null && obj != null) {
					// With a null obj no fallback is tried; only classes that are found get
					// cached, so a miss is retried on every call.
					retClazz = obj.getClass().getClassLoader().loadClass(className);
				}

			}

			if (retClazz != null) {
				classCache.put(className, retClazz);
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}

		return retClazz;
	}
	
	/**
	 * getDeclaredField failures, including a null clazz, are swallowed and return null.
	 */
	private static Field findField(@SuppressWarnings("rawtypes") Class clazz, String fieldName) {
		Field field = null;
		try {
			field = clazz.getDeclaredField(fieldName);
			field.setAccessible(true);
		} catch (Throwable e) {
		}
		return field;
	}

}
