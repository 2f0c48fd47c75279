/*
 * Server-side base of SmsFilterService. asInterface returns a local implementation or a
 * SmsFilterServiceProxy, and onTransact routes codes 1 to 4 and 7 to the abstract methods and
 * writes their results. descriptor is a single static shared by every stub and proxy in the
 * process and is overwritten by each asInterface call with a non-null binder. Token checks
 * therefore use whichever version string was passed last.
 */
package sms.filter.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SmsFilterServiceStub extends Binder implements SmsFilterService {

	// replaced by the descriptor passed to asInterface
	static String descriptor = "com.tencent.permissionfw.sms.interfaces.ISmsFilterService";
	
	public static SmsFilterService asInterface(IBinder obj, String ver) {
		
		if (obj == null)
			return null;
		
		// A null binder returns above, before descriptor changes; otherwise ver becomes the string
		// used by this lookup and by every later token check.
		descriptor = ver;
		IInterface stub = obj.queryLocalInterface(descriptor);
		
		if (stub == null || !(stub instanceof SmsFilterService))
			return new SmsFilterServiceProxy(obj);
		else {
			return (SmsFilterService)stub;
		}
	}
	
	@Override
	public String getInterfaceDescriptor() {
		return descriptor;
	}
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		
		switch (code) {
		
		case 1:
			// enforceInterface throws SecurityException when the caller's token differs from
			// descriptor.
			data.enforceInterface(descriptor);
			int status = getStatus();
			reply.writeNoException();
			reply.writeInt(status);
			return true;

		case 2:
			data.enforceInterface(descriptor);
			boolean running = isRunning();
			reply.writeNoException();
			reply.writeInt(running ? 1 : 0);
			return true;

		case 3:
			data.enforceInterface(descriptor);
			boolean enable = (data.readInt() != 0);
			setEnabled(enable);
			reply.writeNoException();
			return true;
			
		case 4:
			data.enforceInterface(descriptor);
			boolean logging = (data.readInt() != 0);
			setLogging(logging);
			reply.writeNoException();
			return true;
			
		case 7:
			
			// marker written before the interface token
			int marker = data.readInt();
			
			// A code-7 call without the marker is rewound to position 0 and passed to Binder's
			// default handling, which does not treat code 7 as one of its own.
			if (marker != 20141231) {
				data.setDataPosition(0);
				return super.onTransact(code, data, reply, flags);
			}
			
			data.enforceInterface(descriptor);
			
			FilterResult ret = null;
			
			Parcel _data = Parcel.obtain();
			try {
				
				// Only the bytes after the marker and token are copied into a fresh parcel, so
				// processParcel receives the caller's payload without either of them.
				_data.appendFrom(data, data.dataPosition(), data.dataAvail());
				ret = processParcel(_data);
				reply.writeNoException();
				// processParcel must return a non-null result, because its writeToParcel is called
				// here.
				ret.writeToParcel(reply, 0);
				
			} finally {
				_data.recycle();
				if (ret != null) {
					try {
						// The payload is recycled after its bytes have been written into reply, so
						// a result returned from processParcel must not be kept and reused
						// afterwards.
						ret.payload.recycle();
					} catch (Throwable e) {
					}
				}
			}
			return true;
		
		default:
			return super.onTransact(code, data, reply, flags);
		}
		
	}
	
}
