/*
 * Result of one filter pass, written as the result code, the blocked flag as 1 or 0, and then the
 * raw bytes of payload appended after them.
 */
package sms.filter.core;

import android.os.Parcel;
import android.os.Parcelable;

// 过滤器的输出结果
public final class FilterResult implements Parcelable {

	public static final Parcelable.Creator<FilterResult> CREATOR = new FilterResultCreator();
	
	public int resultCode = 0;			// 过滤结果代码
	boolean blocked = false;			// 是否拦截短信
	public Parcel payload = Parcel.obtain();			// 数据载荷
	
	@Override
	public final int describeContents() {

		return 0;
	}
	
	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		
		dest.writeInt(resultCode);
		dest.writeInt(blocked ? 1 : 0);
		
		if (payload != null) {
			// Only a non-empty payload is appended, over its whole dataSize from offset 0;
			// FilterResultCreator reads those bytes back only when the result code is 6.
			if (payload.dataSize() > 0) {
				payload.setDataPosition(0);
				dest.appendFrom(payload, 0, payload.dataSize());
			}
		}
		
	}
	
}
