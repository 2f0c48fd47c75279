/*
 * Runnable that sends one broadcast, carrying an int action code and optional string data, to the
 * configured host package. SmsClientManager.sendActionData runs it on a new thread.
 */
package sms.filter.core;

import android.content.Context;
import android.content.Intent;

public final class ActionBroadcastTask implements Runnable  {
	
	private int action;
	private String data;
	private Context context;
	
	
	public ActionBroadcastTask(SmsClientManager manager, int action, String data,
			Context context) {
		super();
		this.action = action;
		this.data = data;
		this.context = context;
	}


	@Override
	public final void run() {
		
		try {
			
			final String ACTION_UPLOAD_ACTION_DATA = "com.qqpimsecure.hook.sms.UPLOAD_ACTION_DATA";
			
			Intent intent = new Intent(ACTION_UPLOAD_ACTION_DATA);
			// The host package is read from FilterConfig when the task runs, not when it is
			// constructed.
			intent.setPackage(FilterConfig.getInstance().hostPackage);
			intent.putExtra("action", action);
			// When data is null the "data" extra is left out entirely rather than stored as null.
			if (data != null) {
				intent.putExtra("data", data);
			}
			context.sendBroadcast(intent);
			
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
}
