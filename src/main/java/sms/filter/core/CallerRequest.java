/*
 * Request record that carries SMS fields, caller identity and timing, and can be written to a
 * Parcel and rebuilt from one. The public constructor captures the calling PID and UID of the
 * current binder transaction, while clone and readFromParcel use a private constructor that takes
 * them explicitly. writeToParcel and readFromParcel must keep the same order: ids, type, mode, the
 * three arrays, priority, three strings, nested parcel bytes, handled flag, result code and the
 * three times.
 */
package sms.filter.core;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;

public final class CallerRequest implements Parcelable, Cloneable {

	static {
		new CallerRequestCreator();
	}
	
	public int type;				// 短信类型
	public int mode;				// 短信模式
	private String[] tags;			// 短信的特征码
	private int[] codes;			// 号码特征群组
	private byte[] blob;
	public int priority;			// 过滤优先级
	
	public String sender;			// 短信发送者号码
	public String receiver;			// 短信的接收方
	public String content;			// 短信内容
	/**
	 * A separate Parcel obtained in every constructor; it travels inside the outer parcel as
	 * marshalled bytes.
	 */
	public Parcel parcel;
	
	private boolean handled;		// 对于当前短信指令是否处理过
	
	
	private int resultCode;
	
	// 客户端Caller的PID
	public int callerPid;
	// 客户端Caller的UID
	public int callerUid;
	
	public long startTime;			// 开始时间
	public long endTime;			// 结束时间
	public long duration;
	
	
	public CallerRequest() {
		// Binder.getCallingPid and getCallingUid give the remote caller's ids only while an
		// incoming binder call is being handled; elsewhere they return this process's own ids.
		callerPid = Binder.getCallingPid();
		callerUid = Binder.getCallingUid();
		parcel = Parcel.obtain();
		handled = false;
		resultCode = 0;
	}
	
	@Override
	public final Object clone() {
		
		// Arrays are copied and strings are shared as immutable values, but parcel is assigned by
		// reference, so the clone and the original work on the same Parcel object.
		CallerRequest cr = new CallerRequest(this.callerPid, this.callerUid);
		
		cr.type = this.type;
		cr.mode = this.mode;
		
		if (this.tags != null) {
			cr.tags = this.tags.clone();
		}
		
		if (this.codes != null) {
			cr.codes = this.codes.clone();
		}
		
		if (this.blob != null) {
			cr.blob = this.blob.clone();			
		}
		
		cr.priority = this.priority;
		cr.sender = this.sender;
		cr.receiver = this.receiver;
		cr.content = this.content;
		
		cr.parcel = this.parcel;
		cr.handled = this.handled;
		cr.resultCode = this.resultCode;
		
		cr.startTime = this.startTime;
		cr.endTime = this.endTime;
		cr.duration = this.duration;
		
		return cr;
		
	}
	
	private CallerRequest (int callerPid, int callerUid) {
		this.callerPid = callerPid;
		this.callerUid = callerUid;
		parcel = Parcel.obtain();
		this.handled = false;
		this.resultCode = 0;
	}
	
	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeInt(callerPid);
		dest.writeInt(callerUid);
		dest.writeInt(type);
		dest.writeInt(mode);
		// The array writers store a length prefix, -1 for null, which the matching create calls in
		// readFromParcel turn back into null.
		dest.writeStringArray(tags);
		dest.writeIntArray(codes);
		dest.writeByteArray(blob);

		dest.writeInt(priority);
		
		dest.writeString(this.sender);
		dest.writeString(this.receiver);
		dest.writeString(this.content);
		
		// The nested parcel's whole contents are marshalled into a byte array so they can sit
		// inside dest as one length-prefixed field.
		dest.writeByteArray(parcel.marshall());
		
		// writeValue stores the boolean with a type tag, so readFromParcel must read it back with
		// readValue and unbox it.
		dest.writeValue(this.handled);
		dest.writeInt(this.resultCode);
		
		dest.writeLong(this.startTime);
		dest.writeLong(this.endTime);
		dest.writeLong(this.duration);
	}
	
	/**
	 * Fields are read in exactly the order writeToParcel wrote them; reading any of them out of
	 * order shifts every later field.
	 */
	public static CallerRequest readFromParcel (Parcel parcel) {
		
		int callerPid = parcel.readInt();
		int callerUid = parcel.readInt();
		CallerRequest result = new CallerRequest(callerPid, callerUid);
		result.type = parcel.readInt();
		result.mode = parcel.readInt();
		result.tags = parcel.createStringArray();
		result.codes = parcel.createIntArray();
		result.blob = parcel.createByteArray();
		
		result.priority = parcel.readInt();
		
		result.sender = parcel.readString();
		result.receiver = parcel.readString();
		result.content = parcel.readString();
				
		byte[] marshalled = parcel.createByteArray();
		// The bytes are unmarshalled into the fresh Parcel that the private constructor obtained.
		if (marshalled != null) {
			result.parcel.unmarshall(marshalled, 0, marshalled.length);
		}
		result.handled = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
		result.resultCode = parcel.readInt();
		
		result.startTime = parcel.readLong();
		result.endTime = parcel.readLong();
		result.duration = parcel.readLong();
		
		return result;
	}
	
}
