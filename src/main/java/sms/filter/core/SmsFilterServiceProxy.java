/*
 * Client-side proxy that turns each SmsFilterService call into a binder transaction using codes 1
 * to 4 and 7, with the descriptor currently stored in SmsFilterServiceStub. Each method obtains a
 * data and a reply parcel, writes the token and any argument, transacts, and rethrows remote
 * exceptions through readException. It then reads the result and recycles both parcels in finally.
 * Booleans travel as ints, 1 for true and 0 for false.
 */
package sms.filter.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class SmsFilterServiceProxy implements SmsFilterService {
	
	private IBinder remote;
	
	
	SmsFilterServiceProxy (IBinder remote) {
		this.remote = remote; 
	}
	
	@Override
	public final IBinder asBinder() {
		return remote;
	}

	@Override
	public final int getStatus() throws RemoteException {
		
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		
		try {
			
			// descriptor is read at call time, so it holds whatever value the last
			// SmsFilterServiceStub.asInterface call set.
			data.writeInterfaceToken(SmsFilterServiceStub.descriptor);
			remote.transact(1, data, reply, 0);
			reply.readException();
			return reply.readInt();
			
		} finally {
			reply.recycle();
			data.recycle();
		}
		
	}

	@Override
	public final boolean isRunning() throws RemoteException {
		
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		
		try {
			
			data.writeInterfaceToken(SmsFilterServiceStub.descriptor);
			remote.transact(2, data, reply, 0);
			reply.readException();
			// Any non-zero int reads as true.
			return (reply.readInt() != 0);
			
		} finally {
			reply.recycle();
			data.recycle();
		}
		
	}

	@Override
	public final void setEnabled(boolean enabled) throws RemoteException {
		
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		
		try {
			
			data.writeInterfaceToken(SmsFilterServiceStub.descriptor);
			data.writeInt(enabled ? 1 : 0);
			remote.transact(3, data, reply, 0);
			reply.readException();
			
		} finally {
			reply.recycle();
			data.recycle();
		}
		
	}
	
	@Override
	public final void setLogging(boolean enabled) throws RemoteException {
		
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		
		try {
			
			data.writeInterfaceToken(SmsFilterServiceStub.descriptor);
			data.writeInt(enabled ? 1 : 0);
			remote.transact(4, data, reply, 0);
			reply.readException();
			
		} finally {
			reply.recycle();
			data.recycle();
		}
		
	}

	@Override
	public final FilterResult processParcel(Parcel data) throws RemoteException {
		
		// The marker int is written before the token because the stub reads it before
		// enforceInterface; the caller's whole parcel, from offset 0 to dataSize, is appended
		// after the token regardless of its current position.
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		
		try {
			
			// marker checked by the stub before the interface token
			_data.writeInt(20141231);
			_data.writeInterfaceToken(SmsFilterServiceStub.descriptor);
			_data.appendFrom(data, 0, data.dataSize());
			remote.transact(7, _data, _reply, 0);
			_reply.readException();
			// The reply is parsed before recycling; for result code 6 its remaining bytes are
			// copied into the result's own payload.
			return FilterResult.CREATOR.createFromParcel(_reply);
			
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		
	}
	
}
