/*
 * Holds a banner's image and link strings, which Gson fills from the "image" and "link" keys, and
 * passes them between Android components as a Parcelable.
 */
package cz.o2.active.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Banner implements Parcelable {
    @SerializedName("image")
    String mImage;

    @SerializedName("link")
    String mLink;

    public Banner(@NonNull Parcel in) {
        mImage = in.readString();
        mLink = in.readString();
    }

    public String getImage() {
        return mImage;
    }

    public String getLink() {
        return mLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes image and then link. The Parcel constructor reads them back in this same order, so
     * the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImage);
        dest.writeString(mLink);
    }

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };
}
