/*
 * Represents an RBT item, adding price, authors, sample URL, order code, purchase expiry and
 * renewal, and assigned profiles to the Item base. Fields are filled from JSON through the Gson
 * field names and moved between components as a Parcelable. The transient fields cache derived
 * strings: getAuthorsString caches the joined author names and never clears them, while
 * getAssignedPreview caches the profile preview until setProfiles resets it. The Parcel
 * constructor must read fields in the exact order writeToParcel writes them, after the Item
 * fields.
 */
package cz.o2.active.entities;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.gardenex.kit.common.extension.DateKt;

import cz.o2.active.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

/**
 * RBT entity.
 */
public class Rbt extends Item implements CheckableInterface {

    /**
     * Soft cap on the assigned preview and the builder's initial capacity. The check runs after
     * each append, so the last name is always added whole and the result can pass this length.
     */
    private static final int ASSIGNED_PREVIEW_LENGTH = 120;

    public static final String DEEP_LINK_GROUP_ID = "uvitaci-melodie";
    public static final Parcelable.Creator<Rbt> CREATOR = new Parcelable.Creator<Rbt>() {

        @Override
        public Rbt createFromParcel(Parcel in) {

            return new Rbt(in);
        }

        @Override
        public Rbt[] newArray(int size) {

            return new Rbt[size];
        }
    };

    // Temporary values
    private transient String mAuthorsString;
    /**
     * Set only from outside through setAdvancedProfilePreview. Like the other transient fields, it
     * is skipped by Gson and is not written to the Parcel, so a copy rebuilt from a Parcel starts
     * with it null.
     */
    private transient String mAdvancedProfilePreview;
    private transient String mAssignedPreview;

    // Actual data
    @SerializedName("price")
    Price mPrice;
    @SerializedName("publishDate")
    @Nullable
    String mPublishDate;
    @SerializedName("authors")
    ArrayList<Author> mAuthors;
    @SerializedName("sample")
    String mSampleUrl;
    @SerializedName("orderCode")
    String mOrderCode;
    @SerializedName("expirationDate")
    String mExpirationDate;
    @SerializedName("autoRenewal")
    boolean mAutoRenewal;
    @SerializedName("profile")
    ArrayList<RbtProfile> mProfiles;

    /**
     * Empty constructor for a RBT.
     */
    public Rbt() {
        super();
    }

    /**
     * Constructor without profiles
     */
    public Rbt(String id, String title, String imageUrl, ArrayList<CategoryInfo> categories,
               Price price, ArrayList<Author> authors, String sampleUrl) {
        super(id, title, imageUrl, categories);

        mPrice = price;
        mAuthors = authors;
        mSampleUrl = sampleUrl;
    }

    // Constructor for parcelable support
    public Rbt(Parcel in) {
        super(in);

        // After the Item fields, the read order must mirror writeToParcel: price, publish date,
        // authors, sample URL, expiration, auto-renewal byte, profiles, order code.
        mPrice = in.readParcelable(Price.class.getClassLoader());
        mPublishDate = in.readString();
        mAuthors = new ArrayList<>();
        // mAuthors is never null after unparceling. A null list written by writeList reads back as
        // an empty list, and getAuthorsString then returns null for it.
        in.readList(mAuthors, Author.class.getClassLoader());
        mSampleUrl = in.readString();
        mExpirationDate = in.readString();
        mAutoRenewal = in.readByte() != 0;
        // A null profile list written by writeTypedList comes back as null, so an unassigned RBT
        // stays unassigned after parceling.
        mProfiles = in.createTypedArrayList(RbtProfile.CREATOR);
        mOrderCode = in.readString();
    }

    @Override
    public boolean canToggle() {

        return true;
    }

    public String getAdvancedProfilePreview() {

        return mAdvancedProfilePreview;
    }

    public String getAssignedPreview(Context context) {

        if (!isAssigned()) {

            return null;
        }

        // Once built, the preview is kept until setProfiles resets it.
        if (mAssignedPreview != null) {

            return mAssignedPreview;
        }

        // The set removes repeated labels, so two profiles naming the same group show it once.
        // HashSet order is unspecified, so names may not follow profile order.
        HashSet<String> uniqueness = new HashSet<>();
        for (RbtProfile profile : mProfiles) {

            switch (profile.getRefType()) {

                case DEFAULT:
                    uniqueness.add(context.getString(R.string.rbt_assignment_type_default));
                    break;
                case CONTACT:
                    if (profile.getContact() != null) {

                        uniqueness.add(profile.getContact().getName());
                    }
                    break;
                case GROUP:
                    if (profile.getContactsGroup() != null) {

                        uniqueness.add(profile.getContactsGroup().getName());
                    }
                    break;
            }
        }

        StringBuilder builder = new StringBuilder(ASSIGNED_PREVIEW_LENGTH);
        for (String u : uniqueness) {

            if (builder.length() > 0) {

                builder.append(", ");
            }
            builder.append(u);

            // Example: if 110 characters are already present, appending ", " and a 15-character
            // name gives 127. That is at least 120, so the loop stops with 127 characters.
            if (builder.length() >= ASSIGNED_PREVIEW_LENGTH) {

                break;
            }
        }

        mAssignedPreview = builder.toString();

        return mAssignedPreview;
    }

    public Author getAuthor(String authorId) {

        if (mAuthors == null) {

            return null;
        }

        for (Author a : mAuthors) {

            // TextUtils.equals accepts null on either side. The result is the first author with a
            // matching id, or null when there is no match.
            if (TextUtils.equals(a.getId(), authorId)) {

                return a;
            }
        }
        return null;
    }

    public ArrayList<Author> getAuthors() {

        return mAuthors;
    }

    @Nullable
    public String getAuthorsString() {

        if (mAuthorsString != null) {

            return mAuthorsString;
        }

        // A null or empty author list returns null without caching anything, so the check runs
        // again on every call.
        if ((mAuthors != null) && (!mAuthors.isEmpty())) {

            StringBuilder builder = new StringBuilder();
            boolean separator = true;

            for (Author author : mAuthors) {

                if (separator) {

                    separator = false;
                } else {

                    builder.append(", ");
                }

                builder.append(author.getName());
            }

            mAuthorsString = builder.toString();
        } else {

            return null;
        }

        return mAuthorsString;
    }

    public boolean getAutoRenewal() {

        return mAutoRenewal;
    }

    /*
     * CheckableInterface implementation
     */

    @Override
    public long getCheckableId() {
        // Widens the id's String hashCode to long, so equal ids always give equal checkable ids.
        return mId.hashCode();
    }

    @NonNull
    @Override
    public Float getCoverRatio() {
        return 1f;
    }

    @NonNull
    @Override
    public String getDeepLinkGroupId() {
        return DEEP_LINK_GROUP_ID;
    }

    public String getExpirationDate() {

        return mExpirationDate;
    }

    public String getOrderCode() {
        return mOrderCode;
    }

    public Price getPrice() {
        return mPrice;
    }

    @Override
    public int getPriceCommon() {

        // -1 means no price is known. PurchaseOption.isForFree tests for 0, so an RBT without a
        // price is not treated as free.
        return (mPrice != null) ? mPrice.getCommon() : -1;
    }

    @Override
    public int getPriceCzk() {

        return (mPrice != null) ? mPrice.getCzk() : -1;
    }

    public ArrayList<RbtProfile> getProfiles() {

        return mProfiles;
    }

    @Nullable
    public Date getPublishDate() {

        // Parses the stored string on every call. getPublishDateString returns the raw value.
        return DateKt.toDate(mPublishDate);
    }

    @Nullable
    public String getPublishDateString() {

        return mPublishDate;
    }

    public String getSampleUrl() {
        return mSampleUrl;
    }

    public String getSmsOrderCode() {
        // Used by PurchaseOption for RBT_SMS purchase params. It prefixes the order code with "UM
        // ".
        return "UM " + mOrderCode;
    }

    @Override
    public String getSubtitle() {

        return getAuthorsString();
    }

    public boolean isAssigned() {

        // setProfiles stores an empty list as null, so profiles assigned through it count only
        // when the list is non-empty.
        return mProfiles != null;
    }

    public void setAdvancedProfilePreview(String advancedProfilePreview) {

        mAdvancedProfilePreview = advancedProfilePreview;
    }

    public void setProfiles(ArrayList<RbtProfile> profiles) {

        mProfiles = ((profiles == null) || profiles.isEmpty()) ? null : profiles;
        // Clears the cached preview so that the next getAssignedPreview rebuilds it from the new
        // profiles.
        mAssignedPreview = null;
    }

    public void setPurchaseInfo(String expirationDate, boolean autoRenewal) {
        mExpirationDate = expirationDate;
        mAutoRenewal = autoRenewal;
    }

    //
    // Object interface methods
    //

    @Override
    public String toString() {

        return getId() + ": " + getTitle() + " (" + getAuthorsString() + ")";
    }

    //
    // Parcelable interface methods
    //

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The Item fields go first, in the same order the Parcel constructor reads them through
        // super(in).
        super.writeToParcel(dest, flags);

        dest.writeParcelable(mPrice, flags);
        dest.writeString(mPublishDate);
        dest.writeList(mAuthors);
        dest.writeString(mSampleUrl);
        dest.writeString(mExpirationDate);
        // Stored as a byte, and read back as true for any non-zero value.
        dest.writeByte((byte) (mAutoRenewal ? 1 : 0));
        dest.writeTypedList(mProfiles);
        dest.writeString(mOrderCode);
    }
}
