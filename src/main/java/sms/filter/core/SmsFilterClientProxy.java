/*
 * Client side of the SmsFilterClient call: writes the interface token, a 1 or 0 presence flag and
 * the request, sends transaction code 1, rethrows any remote exception through readException, and
 * parses the reply as a FilterResult. Both parcels are recycled in finally, including when an
 * exception is thrown.
 */
package sms.filter.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class SmsFilterClientProxy implements SmsFilterClient {
	
	private IBinder remote;
	
	SmsFilterClientProxy (IBinder remote) {
		this.remote = remote;
	}

	@Override
	public final FilterResult sendRequest(FilterRequest request) throws RemoteException {
		
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		
		try {
			
			data.writeInterfaceToken("com.tencent.permissionfw.sms.interfaces.ISmsFilterClient");
			if (request != null) {
				data.writeInt(1);
				request.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			remote.transact(1, data, reply, 0);
			reply.readException();
			// The result is parsed before the finally block recycles reply, so any payload is
			// copied out first.
			return FilterResult.CREATOR.createFromParcel(reply);
			
		} finally {
			reply.recycle();
			data.recycle();
		}
		
	}

	@Override
	public final IBinder asBinder() {
		return this.remote;
	}
	
	
}
