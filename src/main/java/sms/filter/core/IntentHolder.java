/*
 * Mutable holder for one Intent reference, with no behavior of its own.
 */
package sms.filter.core;

import android.content.Intent;

public final class IntentHolder {
	
	public Intent intent;
	
}
