/*
 * Parcelable wrapper around a single Intent; writing emits only the Intent's own parcel form, and
 * reading rebuilds it with Intent.CREATOR. Errors on both sides are swallowed, so a failed read
 * yields a request whose intent is null, and a null intent writes nothing at all.
 */
package sms.filter.core;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class FilterRequest implements Parcelable {
	
	public static final Parcelable.Creator<FilterRequest> CREATOR = new FilterRequestCreator();
	
	public Intent intent;
	
	static FilterRequest fromParcel (Parcel parcel) {
		
		FilterRequest req = new FilterRequest();
		try {
			req.intent = Intent.CREATOR.createFromParcel(parcel);
		} catch (Throwable e) {
		}
		return req;
	}

	@Override
	public final int describeContents() {

		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		
		if (intent != null) {
			try {
				intent.writeToParcel(dest, 0);
			} catch (Throwable e) {
			}
		}
		
	}
	
}
