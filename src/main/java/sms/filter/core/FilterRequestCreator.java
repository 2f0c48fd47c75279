/*
 * Parcelable.Creator for FilterRequest that hands reading to FilterRequest.fromParcel and
 * allocates typed arrays for newArray.
 */
package sms.filter.core;

import android.os.Parcel;
import android.os.Parcelable;

final class FilterRequestCreator implements Parcelable.Creator<FilterRequest> {

	@Override
	public final FilterRequest[] newArray(int size) {
		return new FilterRequest[size];
	}

	@Override
	public final FilterRequest createFromParcel(Parcel parcel) {
		return FilterRequest.fromParcel(parcel);
	}
	
}
