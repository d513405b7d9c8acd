/*
 * Voucher data that Gson fills from the link, message and page keys, and that can also be passed
 * between Android components in a Parcel.
 */
package cz.o2.active.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Voucher implements Parcelable {

    @SerializedName("link")
    String mLink;

    @SerializedName("message")
    String mMessage;

    @SerializedName("page")
    LandingPage mLandingPage;

    /**
     * Reads message, link, then landing page, the same order writeToParcel writes them; changing
     * one side without the other mixes up the fields.
     */
    public Voucher(@NonNull Parcel in) {
        mMessage = in.readString();
        mLink = in.readString();
        // Uses LandingPage's class loader so the nested Parcelable can be recreated.
        mLandingPage = in.readParcelable(LandingPage.class.getClassLoader());
    }

    public LandingPage getLandingPage() {
        return mLandingPage;
    }

    public String getLink() {
        return mLink;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMessage);
        dest.writeString(mLink);
        dest.writeParcelable(mLandingPage, flags);
    }

    /**
     * Android's Parcelable machinery looks up this CREATOR to rebuild single vouchers and arrays
     * of them.
     */
    public static final Creator<Voucher> CREATOR = new Creator<Voucher>() {
        @Override
        public Voucher createFromParcel(Parcel in) {
            return new Voucher(in);
        }

        @Override
        public Voucher[] newArray(int size) {
            return new Voucher[size];
        }
    };

}
