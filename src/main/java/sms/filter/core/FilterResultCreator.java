/*
 * Rebuilds a FilterResult from the layout that FilterResult.writeToParcel produces.
 */
package sms.filter.core;

import android.os.Parcel;
import android.os.Parcelable;

final class FilterResultCreator implements Parcelable.Creator<FilterResult> {

	@Override
	public final FilterResult[] newArray(int size) {
		
		return new FilterResult[size];
		
	}

	@Override
	public final FilterResult createFromParcel(Parcel source) {
		
		FilterResult r = new FilterResult();
		r.resultCode = source.readInt();
		r.blocked = (source.readInt() == 1);
		
		// only result code 6 carries a payload
		if (r.resultCode == 6) {
			// Everything from the current position to the end of source is copied into payload, so
			// the result must be the last item in the parcel; a code-6 reply with 40 bytes after
			// the two ints gives a 40-byte payload.
			if (source.dataAvail() > 0) {			
				r.payload.appendFrom(source, source.dataPosition(), source.dataAvail());
			}
		}
		
		return r;
		
	}
	
}
