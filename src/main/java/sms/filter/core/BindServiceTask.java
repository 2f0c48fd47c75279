/*
 * Runnable that binds to the host package's service with BIND_AUTO_CREATE. The
 * RemoteServiceConnection it creates reports back to the owning SmsClientManager through the
 * manager field.
 */
package sms.filter.core;

import android.content.Context;
import android.content.Intent;

final class BindServiceTask implements Runnable {
	
	private Context context;
	final SmsClientManager manager;
	
	BindServiceTask(SmsClientManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}
	
	@Override
	public final void run() {
		
		try {
			
			Intent intent = new Intent("com.tmsdk.bg.module.hook.HOOK_SMS_LOCAL_SERVICE");
			intent.setPackage(FilterConfig.getInstance().hostPackage);
			// Exceptions thrown by bindService are only printed; the waiting connectRemote then
			// times out with no remote.
			context.bindService(intent, new RemoteServiceConnection(this), Context.BIND_AUTO_CREATE);
			
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
}
