// Stand-in for the host app's filter service, an outside program (the host app holds its own
// copy of these classes, so this sits in their package): it blocks an SMS whose text holds one
// of the words it is given (result code 1, blocked) and passes the rest (0). Under Robolectric
// it answers the bind that BindServiceTask asks of the host package.
package sms.filter.core;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import org.robolectric.RuntimeEnvironment;

public final class HostFilterClient extends SmsFilterClientStub {

	private String[] words;
	
	private HostFilterClient(String[] words) {
		this.words = words;
	}
	
	// registers a host app that blocks the given words for the host package of FilterConfig
	public static void register(String... words) {
		
		String hostPackage = FilterConfig.getInstance().hostPackage;
		Intent intent = new Intent("com.tmsdk.bg.module.hook.HOOK_SMS_LOCAL_SERVICE");
		intent.setPackage(hostPackage);
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				intent, new ComponentName(hostPackage, "HostFilterClient"), new HostFilterClient(words));
	}

	@Override
	public final FilterResult sendRequest(FilterRequest request) {
		
		FilterResult result = new FilterResult();
		String content = request.intent.getStringExtra("content");
		for (String word : words) {
			if (!word.isEmpty() && content != null && content.contains(word)) {
				result.resultCode = 1;
				result.blocked = true;
			}
		}
		return result;
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}
	
}
