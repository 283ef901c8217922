/*
 * Parcelable creator that rebuilds DvInterstitial objects through the DvInterstitial(Parcel)
 * constructor and allocates typed arrays of them.
 */
package pl.mivelor.interstitial;

import android.os.Parcel;
import android.os.Parcelable;

final class DvInterstitialCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel( Parcel in ) {
		return new DvInterstitial( in );
	}

	@Override
	public final Object[] newArray( int size ) {
		return new DvInterstitial[ size ];
	}
}
