package sms.filter.core;

import android.os.Parcel;
import android.os.Parcelable;

final class FilterRequestCreator implements Parcelable.Creator {

	@Override
	public final Object[] newArray(int size) {
		FilterRequest[] r = new FilterRequest[size];
		return r;
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return FilterRequest.fromParcel(parcel);
	}
	
}
