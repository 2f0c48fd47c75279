/*
 * Keeps one process-wide filter service that judges each incoming SMS parcel. start lazily creates
 * the singleton and seeds its on/off switch from FilterConfig. processParcel decodes a
 * FilterRequest and forwards it to the host app through SmsClientManager only when the switch,
 * FilterConfig.isFilterAllowed and the manager's availability all allow it; otherwise it returns a
 * default FilterResult. Each result is stored in the shared FilterState so getStatus can report
 * its code.
 */
package sms.filter.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// the system-side SMS filter service that the injector starts
public final class FilterEngine extends SmsFilterServiceStub {

	private static FilterEngine instance = null;
	
	private FilterState state = new FilterState();
	
	private FilterEngine() {
		state.enabled = FilterConfig.getInstance().enabled;
	}
	
	/**
	 * Synchronized so concurrent first calls build one instance; later calls return that instance
	 * and do not re-read FilterConfig.
	 */
	public static synchronized Object start() {
		
		if (FilterEngine.instance == null) {
			FilterEngine.instance = new FilterEngine();
		}
		
		return FilterEngine.instance;
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}

	@Override
	public final int getStatus() throws RemoteException {
		FilterResult last = state.lastResult;
		// Reports 0 until the first SMS has been processed.
		return last != null ? last.resultCode : 0;
	}

	@Override
	public final boolean isRunning() throws RemoteException {
		return state.enabled;
	}

	@Override
	public final void setEnabled(boolean enabled) throws RemoteException {
		state.enabled = enabled;
	}

	@Override
	public final void setLogging(boolean enabled) throws RemoteException {
		Logger.setDebug(enabled);
	}

	@Override
	public final FilterResult processParcel(Parcel data) throws RemoteException {
		
		data.setDataPosition(0);	// handed over positioned at its end
		FilterRequest request = FilterRequest.CREATOR.createFromParcel(data);
		
		FilterResult result;
		SmsClientManager manager = SmsClientManager.getInstance();
		if (state.enabled && FilterConfig.isFilterAllowed() && manager.isAvailable()) {
			result = manager.sendRequest(request);
		} else {
			result = new FilterResult();
		}
		
		state.lastResult = result;
		Logger.logDebug("sms filtered, result code:" + result.resultCode + " blocked:" + result.blocked);
		return result;
	}
	
}
