/*
 * Server side of SmsFilterClient. asInterface returns the local object when the binder lives in
 * this process and a SmsFilterClientProxy otherwise; onTransact decodes code 1 into a sendRequest
 * call.
 */
package sms.filter.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SmsFilterClientStub extends Binder implements SmsFilterClient {
	
	public static SmsFilterClient asInterface (IBinder obj) {
		
		if (obj == null)
			return null;
		
		IInterface stub = obj.queryLocalInterface("com.tencent.permissionfw.sms.interfaces.ISmsFilterClient");
		
		if (stub == null || !(stub instanceof SmsFilterClient))
			return new SmsFilterClientProxy(obj);
		else {
			return (SmsFilterClient)stub;
		}
	}
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		
		switch (code) {
		// Answers the descriptor query so that callers can check which interface the binder
		// implements.
		case INTERFACE_TRANSACTION:
			reply.writeString("com.tencent.permissionfw.sms.interfaces.ISmsFilterClient");
			return true;
		case 1:
			data.enforceInterface("com.tencent.permissionfw.sms.interfaces.ISmsFilterClient");
			FilterResult result = null;
			FilterRequest arg = null;
			// This int mirrors the proxy's presence flag; 0 means sendRequest receives null.
			if (data.readInt() != 0) {
				arg = FilterRequest.CREATOR.createFromParcel(data);
			}
			result = sendRequest(arg);
			reply.writeNoException();
			// sendRequest must return a non-null result, because its writeToParcel is called here.
			result.writeToParcel(reply, 0);
			return true;
		default:
			return super.onTransact(code, data, reply, flags);
		}
	}
	
}
