/*
 * Carries the tap dialog's input through a fragment argument Bundle as a Parcelable, so the dialog
 * can be rebuilt from the parcel. writeToParcel and the Parcel constructor must handle the same
 * three fields in the same order (int, string, int), or each later field is read from the wrong
 * bytes.
 */
package app.tap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the tap dialog edits: the gesture (groupIndex 2 = double tap, 3 = triple tap), the earbud's
 * touch data and whether changes may be made. The touch data holds one 1-based option digit per
 * earbud and gesture at positions 2 (left double), 5 (left triple), 8 (right double) and 11 (right
 * triple), e.g. "L21L31R21R31".
 */
public class TapInfo implements Parcelable {
    public int groupIndex;
    public String touchData;
    public boolean enabled;

    public TapInfo(int groupIndex, String touchData, boolean enabled) {
        this.groupIndex = groupIndex;
        this.touchData = touchData;
        this.enabled = enabled;
    }

    protected TapInfo(Parcel in) {
        groupIndex = in.readInt();
        touchData = in.readString();
        // Booleans travel as an int, written as 1 or 0; any nonzero value reads back as true.
        enabled = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(groupIndex);
        dest.writeString(touchData);
        dest.writeInt(enabled ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform needs this to rebuild a TapInfo from a Parcel; newArray only allocates an empty
     * array.
     */
    public static final Creator<TapInfo> CREATOR = new Creator<TapInfo>() {
        @Override
        public TapInfo createFromParcel(Parcel in) {
            return new TapInfo(in);
        }

        @Override
        public TapInfo[] newArray(int size) {
            return new TapInfo[size];
        }
    };
}
