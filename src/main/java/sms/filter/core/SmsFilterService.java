/*
 * Binder interface of the filter service: status and running queries, switches for enabling and
 * logging, and processParcel, which passes raw parcel data to the filter and returns a
 * FilterResult.
 */
package sms.filter.core;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SmsFilterService extends IInterface {
	
	public int getStatus() throws RemoteException;
	
	public boolean isRunning() throws RemoteException;
	
	public void setEnabled(boolean enabled) throws RemoteException;
	
	public void setLogging(boolean enabled) throws RemoteException;
	
	public FilterResult processParcel(Parcel data) throws RemoteException;
	
}
