/*
 * Singleton that holds the client-side binder interface to the host package's filter service.
 * connectRemote starts a BindServiceTask on a new thread and waits up to 5 seconds on lock until
 * RemoteServiceConnection stores the remote and calls notifyAll. The remote field is guarded by
 * the instance monitor through getRemote and setRemote, which is separate from lock. sendRequest
 * forwards to the remote when one is set, and otherwise returns a fresh FilterResult with code 0
 * and not blocked.
 */
package sms.filter.core;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

public final class SmsClientManager implements SmsFilterClient {

	private static SmsClientManager sInstance;

	private SmsFilterClient remote;
	
	/**
	 * A zero-length array used only as a monitor for waiting on the bind.
	 */
	byte[] lock = new byte[0];
	
	// 单例实现
	private SmsClientManager() {
		
	}

	public static synchronized SmsClientManager getInstance() {
		
		if (sInstance == null) {
			sInstance = new SmsClientManager();
		}
		
		return sInstance;
		
	}
	
	private SmsFilterClient connectRemote(Context ctx, boolean quickReturnOnNull) {
		
		if (getRemote() == null) {
			
			if (ctx != null) {
				new Thread(new BindServiceTask(this, ctx)).start();
			}
			
			synchronized (lock) {
				try {
					// Checking again inside the lock covers a connection that finished before the
					// wait began, because the notifyAll also runs under this lock; after 5000 ms
					// with no remote the method returns null.
					if (getRemote() == null)
						lock.wait(5000); // wait for remote service finishing binding
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}
		
		return getRemote();
		
	}
	
	private synchronized SmsFilterClient getRemote() {
		return remote;
	}

	@Override
	public final IBinder asBinder() {
		// This manager is a local object with no binder of its own.
		return null;
	}

	@Override
	public final FilterResult sendRequest(FilterRequest request) throws RemoteException {
		SmsFilterClient remote = getRemote();
		if (remote != null) {
			return remote.sendRequest(request);
		}
		else {
			return new FilterResult();
		}
	}
	
	public final boolean isConnected() {
		return getRemote() != null;
	}
	
	public final boolean isAvailable() {
		return connectRemote(AppContextProvider.getContext(), true) != null;
	}
	
	public final void sendActionData(int action, String data) {
		
		Context ctx = AppContextProvider.getContext();
		if (ctx != null)
			new Thread(new ActionBroadcastTask(this, action, data, ctx)).start();
	}
	
	public final synchronized void setRemote(SmsFilterClient remote) {
		this.remote = remote;
	}
	
}
