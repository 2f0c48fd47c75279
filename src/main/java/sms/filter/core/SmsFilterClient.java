/*
 * Binder interface with a single call, sendRequest, which turns a FilterRequest into a
 * FilterResult.
 */
package sms.filter.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface SmsFilterClient extends IInterface {
	
	public FilterResult sendRequest(FilterRequest request) throws RemoteException;
	
}
