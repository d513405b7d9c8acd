package cz.o2.active.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * Series an item belongs to; the item's "seriesPart" gives its place in it.
 */
public class Series implements Identifiable, Parcelable {
    @SerializedName("id")
    String mId;

    @SerializedName("title")
    String mTitle;

    public Series() {
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    /**
     * Items loaded separately carry their own copies: the same series is the same id (the library
     * groups items by it).
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Series && Objects.equals(mId, ((Series) o).mId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mTitle);
    }

    public Series(Parcel in) {
        mId = in.readString();
        mTitle = in.readString();
    }

    public static final Parcelable.Creator<Series> CREATOR = new Parcelable.Creator<Series>() {
        @Override
        public Series createFromParcel(Parcel in) {
            return new Series(in);
        }

        @Override
        public Series[] newArray(int size) {
            return new Series[size];
        }
    };
}
