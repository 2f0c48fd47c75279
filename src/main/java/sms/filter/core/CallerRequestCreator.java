/*
 * Rebuilds CallerRequest objects from a Parcel by delegating to CallerRequest.readFromParcel, and
 * sizes arrays for Parcelable array reads.
 */
package sms.filter.core;

import android.os.Parcel;
import android.os.Parcelable;

final class CallerRequestCreator implements Parcelable.Creator<CallerRequest> {

	@Override
	public final CallerRequest[] newArray(int size) {
		return new CallerRequest[size];
	}

	@Override
	public final CallerRequest createFromParcel(Parcel parcel) {
		return CallerRequest.readFromParcel(parcel);
	}
	
}
