package sms.filter.core;

import android.os.Parcel;
import android.os.Parcelable;

final class CallerRequestCreator implements Parcelable.Creator {

	@Override
	public final Object[] newArray(int size) {
		CallerRequest[] r = new CallerRequest[size];
		return r;
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return CallerRequest.readFromParcel(parcel);
	}
	
}
