/*
 * Minimal Identifiable that carries only an id. getTitle always returns null, and the parcel holds
 * just the id string.
 */
package cz.o2.active.entities;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class SimpleIdentifiable implements Identifiable, Parcelable {
    String mId;

    public SimpleIdentifiable() {

    }

    public SimpleIdentifiable(String id) {
        mId = id;
    }

    /**
     * Reads the single id string that writeToParcel writes.
     */
    public SimpleIdentifiable(Parcel in) {
        mId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SimpleIdentifiable> CREATOR = new Parcelable.Creator<SimpleIdentifiable>() {
        @Override
        public SimpleIdentifiable createFromParcel(Parcel in) {
            return new SimpleIdentifiable(in);
        }

        @Override
        public SimpleIdentifiable[] newArray(int size) {
            return new SimpleIdentifiable[size];
        }
    };

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public String getTitle() {
        return null;
    }
}
