/*
 * A contact group with an id, a name, member number references, a contact count and an optional
 * error, read by Gson and passed as a Parcelable. Like Contact, it exposes a lazily assigned
 * toggle id, drawn from its own static counter.
 */
package cz.o2.active.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactsGroup implements CheckableInterface, Parcelable {
    private static long sUniqueCounter;

    @SerializedName("id")
    String mId;

    @SerializedName("name")
    String mName;

    @SerializedName("contact")
    ArrayList<ContactRef> mContactRefs;

    /**
     * Taken from the JSON "numberOfContact" key and set apart from the reference list, so it need
     * not equal that list's size.
     */
    @SerializedName("numberOfContact")
    int mContactsCount;

    @SerializedName("error")
    ErrorResult mError;

    transient long mUniqueId;

    public ContactsGroup() {
    }

    public ContactsGroup(String id, String name, int contactsCount) {
        mId = id;
        mName = name;
        mContactsCount = contactsCount;
    }

    @Override
    public boolean canToggle() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 0 means unassigned. The id is taken once from the static counter and is not parcelled, so a
     * restored group gets a new one.
     */
    @Override
    public long getCheckableId() {
        if (mUniqueId == 0) {
            mUniqueId = ++sUniqueCounter;
        }

        return mUniqueId;
    }

    public int getContactsCount() {
        return mContactsCount;
    }

    public ArrayList<ContactRef> getContactsRefs() {
        return mContactRefs;
    }

    public ErrorResult getError() {
        return mError;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    /**
     * Field order here must match the Parcel constructor. The references go through writeList,
     * which stores each ContactRef by Java serialization.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeList(mContactRefs);
        dest.writeInt(mContactsCount);
        dest.writeParcelable(mError, flags);
    }

    public ContactsGroup(Parcel in) {
        mId = in.readString();
        mName = in.readString();
        // A restored group always has a non-null reference list, which is empty if none were
        // written.
        mContactRefs = new ArrayList<>();
        in.readList(mContactRefs, ContactRef.class.getClassLoader());
        mContactsCount = in.readInt();
        mError = in.readParcelable(ErrorResult.class.getClassLoader());
    }

    public static final Creator<ContactsGroup> CREATOR = new Creator<ContactsGroup>() {
        @Override
        public ContactsGroup createFromParcel(Parcel in) {
            return new ContactsGroup(in);
        }

        @Override
        public ContactsGroup[] newArray(int size) {
            return new ContactsGroup[size];
        }
    };

    /**
     * Holds a single member number from the group's contact list.
     */
    public static class ContactRef implements Serializable {
        @SerializedName("number")
        public String mMsisdn;

        public ContactRef() {
        }
    }
}
