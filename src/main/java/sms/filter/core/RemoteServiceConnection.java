/*
 * Receives the bind result for a BindServiceTask, stores the remote interface in that task's
 * SmsClientManager, and wakes any thread waiting on the manager's lock in connectRemote.
 */
package sms.filter.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class RemoteServiceConnection implements ServiceConnection {
	
	private BindServiceTask task;
	
	RemoteServiceConnection(BindServiceTask task) {
		this.task = task;
	}
	
	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		
		// setRemote runs before notifyAll, so a thread that wakes up already sees the new value.
		task.manager.setRemote(SmsFilterClientStub.asInterface(service));
		
		synchronized (task.manager.lock) {
			task.manager.lock.notifyAll();
		}
		
	}
	
	@Override
	public final void onServiceDisconnected(ComponentName name) {
		// On disconnect the remote is cleared, and sendRequest then returns default results until
		// a new bind completes.
		task.manager.setRemote(null);
		synchronized (task.manager.lock) {
			task.manager.lock.notifyAll();
		}
	}
	
}
