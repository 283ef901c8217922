/*
 * Interstitial data that can be passed through an intent as a Parcelable. Only the id, slot and
 * actions are written to the parcel, so after unparcelling the bitmaps and url are empty and must
 * be restored separately, as DvAdActivity does from cache files.
 */
package pl.mivelor.interstitial;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class DvInterstitial implements Parcelable {
	
	int slot = 0;
	Bitmap closeIcon;
	Bitmap interstitialImage;
	Bitmap frameImage;
	InterstitialAction actions;
	private long interstitialId;
    /**
     * Static, so shared by every instance.
     */
    public static int displayMode = 1;
	String url;

	/**
	 * Used by Android to rebuild instances from a parcel.
	 */
	public static final Parcelable.Creator CREATOR = new DvInterstitialCreator();
	
	/**
	 * interstitialImage starts null; callers set it later.
	 */
	public DvInterstitial(Bitmap closeIcon , Bitmap frameImage,
			final InterstitialAction actions , long interstitialId, int slot) {
		this.actions = actions;
		this.closeIcon = closeIcon;
		this.interstitialImage = null;
		this.frameImage = frameImage;
		this.interstitialId = interstitialId;
		this.slot = slot;
	}

	
	/**
	 * Reads in writeToParcel's order (long, int, serializable); changing one side without the
	 * other breaks unparcelling.
	 */
	public DvInterstitial(Parcel in) {
		 interstitialId = in.readLong();
		 slot = in.readInt();
		 actions = (InterstitialAction) in.readSerializable();
		}
	
	

	public final long getInterstitialId() {
        return interstitialId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
   	 out.writeLong(interstitialId);
   	 out.writeInt( slot);
   	 out.writeSerializable(actions);
    }


}
