/*
 * A phone contact with a number, name, type and optional error, read by Gson and passed as a
 * Parcelable. It implements CheckableInterface with an id assigned lazily from a static counter,
 * and it can point to its ContactsGroup. NameComparator sorts contacts by display name, ignoring
 * case.
 */
package cz.o2.active.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.tools.Tools;

import java.util.Comparator;

public class Contact implements CheckableInterface, Parcelable {
    /**
     * Shared by every Contact instance. ContactsGroup has its own counter, so a contact and a
     * group can hold the same id.
     */
    private static long sUniqueCounter;

    @SerializedName("number")
    String mMsisdn;

    @SerializedName("name")
    String mName;

    /**
     * Stays -1 when neither the constructor nor the JSON sets a type.
     */
    @SerializedName("type")
    int mType = -1;

    @SerializedName("error")
    ErrorResult mError;

    /**
     * Not parcelled, and transient for Gson, so a restored contact has no group and gets a fresh
     * id on its first getCheckableId call.
     */
    transient ContactsGroup mContactsGroup;
    transient long mUniqueId;

    public Contact() {
    }

    public Contact(String msisdn, String name, int type) {
        mMsisdn = msisdn;
        mName = name;
        mType = type;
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
     * 0 means unassigned. The first call takes the next counter value, starting at 1, and keeps
     * it.
     */
    @Override
    public long getCheckableId() {
        if (mUniqueId == 0) {
            mUniqueId = ++sUniqueCounter;
        }

        return mUniqueId;
    }

    public ContactsGroup getContactsGroup() {
        return mContactsGroup;
    }

    public ErrorResult getError() {
        return mError;
    }

    public String getMsisdn() {
        return mMsisdn;
    }

    /**
     * Without a name, falls back to the formatted number; hasName tells the two cases apart.
     */
    public String getName() {
        return mName == null ? Tools.formatPhoneNumber(mMsisdn) : mName;
    }

    public int getType() {
        return mType;
    }

    public boolean hasName() {
        return mName != null;
    }

    public void setContactsGroup(ContactsGroup contactsGroup) {
        mContactsGroup = contactsGroup;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMsisdn);
        dest.writeString(mName);
        dest.writeInt(mType);
        dest.writeParcelable(mError, flags);
    }

    public Contact(Parcel in) {
        mMsisdn = in.readString();
        mName = in.readString();
        mType = in.readInt();
        mError = in.readParcelable(ErrorResult.class.getClassLoader());
    }

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    public static class NameComparator implements Comparator<Contact> {
        /**
         * Any exception thrown while comparing makes the two contacts compare as equal.
         */
        @Override
        public int compare(Contact c1, Contact c2) {
            try {
                return c1.getName().compareToIgnoreCase(c2.getName());
            } catch (Exception e) {
                return 0;
            }
        }
    }
}
