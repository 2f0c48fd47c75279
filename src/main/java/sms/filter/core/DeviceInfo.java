/*
 * Builds a four-line text description of the device from android.os.Build: brand, product, SDK
 * string and build fingerprint, each written as "key:value" and ending in a newline.
 */
package sms.filter.core;

public final class DeviceInfo {
	
	public static String describe() {

		StringBuilder builder = new StringBuilder();
		builder.append("brand:").append(android.os.Build.BRAND).append("\n");
		builder.append("product:").append(android.os.Build.PRODUCT).append("\n");
		builder.append("sdk:").append(android.os.Build.VERSION.SDK).append("\n");
		builder.append("fingerprint:").append(android.os.Build.FINGERPRINT).append("\n");
		
		return builder.toString();
		
	}
	
}
