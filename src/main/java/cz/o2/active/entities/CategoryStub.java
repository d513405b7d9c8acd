/*
 * Shared base for the category types. Gson fills id and name, getTitle returns the trimmed name,
 * and subclasses parcel their own fields after this class's id and name.
 */
package cz.o2.active.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public abstract class CategoryStub implements Identifiable, Parcelable {
    @SerializedName("id")
    String mId;

    @SerializedName("name")
    String mName;

    public CategoryStub() {
    }

    @Override
    public String getId() {
        return mId;
    }

    /**
     * Trims surrounding whitespace and passes null through. The Parcel still carries the untrimmed
     * value.
     */
    public String getName() {
        return mName != null ? mName.trim() : null;
    }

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
        dest.writeString(mId);
        dest.writeString(mName);
    }

    public CategoryStub(Parcel in) {
        mId = in.readString();
        mName = in.readString();
    }
}
