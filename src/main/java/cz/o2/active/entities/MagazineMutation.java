/*
 * Adds a selected flag to a magazine issue and parcels it after the full Magazine part, so an
 * issue's mutations list survives parcelling as this type.
 */
package cz.o2.active.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One edition (mutation) of a magazine issue, offered for choice in the mutations dialog.
 */
public class MagazineMutation extends Magazine {
    @SerializedName("selected")
    boolean mSelected;

    public MagazineMutation() {
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Must stay last, after super.writeToParcel, to match the read in the Parcel constructor.
        dest.writeByte((byte) (mSelected ? 1 : 0));
    }

    public MagazineMutation(Parcel in) {
        super(in);

        mSelected = in.readByte() != 0;
    }

    /**
     * Hides Magazine.CREATOR; Magazine's Parcel constructor names this one for its mutations list.
     */
    public static final Parcelable.Creator<MagazineMutation> CREATOR = new Parcelable.Creator<MagazineMutation>() {
        @Override
        public MagazineMutation createFromParcel(Parcel in) {
            return new MagazineMutation(in);
        }

        @Override
        public MagazineMutation[] newArray(int size) {
            return new MagazineMutation[size];
        }
    };
}
