/*
 * Price holder read by Gson and moved through a Parcel as two ints, czk then common.
 */
package cz.o2.active.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Price of an item in CZK and in common (club) credits. -1 stands for a price that is not offered.
 */
public class Price implements Parcelable {
    /**
     * Gson builds the object through the no-argument constructor, so a key missing from the JSON
     * leaves this at -1.
     */
    @SerializedName("czk")
    int mCzk = -1;

    @SerializedName("common")
    int mCommon = -1;

    public Price() {
    }

    /**
     * The common price stays -1 here; e.g. new Price(199) gives czk 199 and common -1.
     */
    public Price(int czk) {
        mCzk = czk;
    }

    public int getCommon() {
        return mCommon;
    }

    public int getCzk() {
        return mCzk;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCzk);
        dest.writeInt(mCommon);
    }

    public Price(Parcel in) {
        mCzk = in.readInt();
        mCommon = in.readInt();
    }

    public static final Parcelable.Creator<Price> CREATOR = new Parcelable.Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel in) {
            return new Price(in);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };
}
