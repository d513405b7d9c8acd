package cz.o2.active.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * Author or narrator of an item, as listed in its "authors" and "narrators" arrays.
 */
public class Author implements Identifiable, Parcelable {
    @SerializedName("id")
    String mId;

    @SerializedName("name")
    String mName;

    public Author() {
    }

    public Author(int id, String name) {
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

    @Override
    public String getTitle() {
        return getName();
    }

    /**
     * Items loaded separately carry their own copies: the same author is the same id (the library
     * groups items by it).
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Author && Objects.equals(mId, ((Author) o).mId);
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
        dest.writeString(mName);
    }

    public Author(Parcel in) {
        mId = in.readString();
        mName = in.readString();
    }

    public static final Parcelable.Creator<Author> CREATOR = new Parcelable.Creator<Author>() {
        @Override
        public Author createFromParcel(Parcel in) {
            return new Author(in);
        }

        @Override
        public Author[] newArray(int size) {
            return new Author[size];
        }
    };
}
