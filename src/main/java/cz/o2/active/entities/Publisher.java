/*
 * Publisher model read by Gson and moved through a Parcel as id then name; through Identifiable,
 * its name also serves as its title.
 */
package cz.o2.active.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Publisher of an item; the JSON carries its id and name.
 */
public class Publisher implements Identifiable, Parcelable {
    @SerializedName("id")
    String mId;

    @SerializedName("name")
    String mName;

    public Publisher() {
    }

    /**
     * The int id is stored as its decimal string, e.g. 42 becomes "42".
     */
    public Publisher(int id, String name) {
        mId = Integer.toString(id);
        mName = name;
    }

    @Override
    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    /**
     * Unlike Author and Series, this class keeps Object's equals, so two copies with the same id
     * are not equal.
     */
    @Override
    public String getTitle() {
        return getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back in this same order.
        dest.writeString(mId);
        dest.writeString(mName);
    }

    public Publisher(Parcel in) {
        mId = in.readString();
        mName = in.readString();
    }

    public static final Parcelable.Creator<Publisher> CREATOR = new Parcelable.Creator<Publisher>() {
        @Override
        public Publisher createFromParcel(Parcel in) {
            return new Publisher(in);
        }

        @Override
        public Publisher[] newArray(int size) {
            return new Publisher[size];
        }
    };
}
