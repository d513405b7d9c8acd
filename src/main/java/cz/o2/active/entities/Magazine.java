/*
 * Magazine issue model, deserialized by Gson and parcelled field by field after its Item part.
 * Besides plain getters, it derives display values from its title and periodical and builds
 * download and preview URLs from the API URL. It reports -1 prices when no price object came.
 * Attachments are nested issues and mutations are MagazineMutation subclasses; both travel through
 * the parcel as typed lists, while the transient unique id does not.
 */
package cz.o2.active.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.gardenex.kit.common.StringUtils;
import com.gardenex.kit.common.extension.DateKt;
import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Catalogue magazine issue. An issue may come in several mutations (regional editions) of which
 * the user picks up to mutationsAllowed; the chosen one is kept in mutationIdToDownload.
 */
public class Magazine extends Item implements MagazineMediaItem, Readable {
    /**
     * Returned by getDeepLinkGroupId for every issue.
     */
    public static final String DEEP_LINK_GROUP_ID = "magaziny";

    @SerializedName("price")
    Price mPrice;

    @SerializedName("pages")
    int mPages;

    @SerializedName("publishDate")
    @Nullable
    String mPublishDate;

    @SerializedName("publisher")
    Publisher mPublisher;

    @SerializedName("periodical")
    Periodical mPeriodical;

    @SerializedName("description")
    String mDescription;

    @SerializedName("preview")
    boolean mPreview;

    @SerializedName("attachments")
    ArrayList<Magazine> mAttachments;

    @SerializedName("hasMutations")
    boolean mHasMutations;

    @SerializedName("mutations")
    ArrayList<MagazineMutation> mMutations;

    @SerializedName("mutationsAllowed")
    int mMutationsAllowed;

    @SerializedName("mutationsSelected")
    int mMutationsSelected;

    /**
     * Chosen by the user (or preselected), stored with the downloaded magazine.
     */
    @SerializedName("mutationIdToDownload")
    @Nullable
    String mMutationIdToDownload;

    private transient String mUniqueId;

    public Magazine() {
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public List<MagazineMediaItem> getAttachments() {
        // Returns the field itself, not a copy, and null when the JSON had no attachments. The
        // double cast is needed because ArrayList<Magazine> is not a List<MagazineMediaItem>, so
        // callers must not add other item kinds to it.
        return (List<MagazineMediaItem>) (List<? extends MagazineMediaItem>) mAttachments;
    }

    @NonNull
    @Override
    public String getDeepLinkGroupId() {
        return DEEP_LINK_GROUP_ID;
    }

    @Override
    public String getDescription() {
        return mDescription;
    }

    @NonNull
    @Override
    public String getFileName() {
        // Depends on the id only, so the same issue always maps to the same file name.
        return StringUtils.toSafeFileName(100, getId());
    }

    /**
     * Builds "<apiUrl>/download" or "<apiUrl>/preview"; null when there is no API URL.
     */
    @Nullable
    @Override
    public String getFileUrl(boolean preview, @Nullable Long expires) {
        String url = getApiUrl();
        // For example, an API URL ending in /m1 with preview set gives .../m1/preview.
        return url != null ? (!preview ? (url + "/download") : (url + "/preview")) : null;
    }

    @Nullable
    public String getMutationIdToDownload() {
        return mMutationIdToDownload;
    }

    public ArrayList<MagazineMutation> getMutations() {
        return mMutations;
    }

    public int getMutationsAllowed() {
        return mMutationsAllowed;
    }

    public int getMutationsSelected() {
        return mMutationsSelected;
    }

    public int getPages() {
        return mPages;
    }

    @Nullable
    public Periodical getPeriodical() {
        return mPeriodical;
    }

    public Price getPrice() {
        return mPrice;
    }

    /**
     * The periodical's title, shown above the release number; the issue title without a periodical.
     */
    public String getTitleWithoutReleaseNumber() {
        return mPeriodical != null ? mPeriodical.getTitle() : getTitle();
    }

    /**
     * The issue's own part of its title: the periodical title (any case) and the separators around
     * it removed. Null without a periodical.
     */
    @Nullable
    public String getReleaseNumber() {
        if (mPeriodical == null || getTitle() == null) {
            return null;
        }
        // First, every case-insensitive match of the periodical title is removed; it is quoted, so
        // dots or brackets in it count literally. Then leading and trailing runs of spaces,
        // commas, dots, colons, hyphens and en dashes are stripped. For example, title "Weekly
        // News - 14" with periodical "weekly news" gives " - 14", then "14".
        return getTitle().replaceAll("(?i)" + Pattern.quote(mPeriodical.getTitle()), "")
                .replaceAll("^[\\s,.:\\-–]+|[\\s,.:\\-–]+$", "");
    }

    @Override
    public int getPriceCommon() {
        // -1 without a price object, the same value Price uses for a price that is not offered.
        return mPrice != null ? mPrice.getCommon() : -1;
    }

    @Override
    public int getPriceCzk() {
        return mPrice != null ? mPrice.getCzk() : -1;
    }

    @Nullable
    public Date getPublishDate() {
        return DateKt.toDate(mPublishDate);
    }

    @Nullable
    public Publisher getPublisher() {
        return mPublisher;
    }

    @Override
    public String getSubtitle() {
        return mPeriodical != null ? mPeriodical.getTitle() : null;
    }

    @NonNull
    @Override
    public String getUniqueId() {
        // Built once and cached. The field is transient and not parcelled, so it is rebuilt after
        // Gson loading or unparcelling.
        if (mUniqueId == null) {
            mUniqueId = "Magazine-" + getId();
        }

        return mUniqueId;
    }

    public boolean hasMutations() {
        return mHasMutations;
    }

    @Override
    public boolean hasPreview() {
        return mPreview;
    }

    @Override
    public void setMutationIdToDownload(@Nullable String mutationIdToDownload) {
        mMutationIdToDownload = mutationIdToDownload;
    }

    /**
     * The field order here must match the Magazine(Parcel) constructor, after the superclass part.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Item part goes first, matching super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);

        dest.writeParcelable(mPrice, flags);
        dest.writeInt(mPages);
        dest.writeString(mPublishDate);
        dest.writeParcelable(mPublisher, flags);
        dest.writeParcelable(mPeriodical, flags);
        dest.writeString(mDescription);
        // Booleans travel as a byte, 1 or 0, and are read back as true when nonzero.
        dest.writeByte((byte) (mPreview ? 1 : 0));
        // writeTypedList writes each element through its own writeToParcel. A null list is written
        // as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(mAttachments);
        dest.writeByte((byte) (mHasMutations ? 1 : 0));
        dest.writeTypedList(mMutations);
        dest.writeInt(mMutationsAllowed);
        dest.writeInt(mMutationsSelected);
        dest.writeString(mMutationIdToDownload);
    }

    public Magazine(Parcel in) {
        super(in);

        mPrice = in.readParcelable(Price.class.getClassLoader());
        mPages = in.readInt();
        mPublishDate = in.readString();
        mPublisher = in.readParcelable(Publisher.class.getClassLoader());
        mPeriodical = in.readParcelable(Periodical.class.getClassLoader());
        mDescription = in.readString();
        mPreview = in.readByte() != 0;
        // Read with Magazine's own creator, so each attachment comes back as a plain Magazine.
        mAttachments = in.createTypedArrayList(CREATOR);
        mHasMutations = in.readByte() != 0;
        // Each mutation carries a whole Magazine part plus its selected byte, matching
        // MagazineMutation.writeToParcel.
        mMutations = in.createTypedArrayList(MagazineMutation.CREATOR);
        mMutationsAllowed = in.readInt();
        mMutationsSelected = in.readInt();
        mMutationIdToDownload = in.readString();
    }

    public static final Parcelable.Creator<Magazine> CREATOR = new Parcelable.Creator<Magazine>() {
        @Override
        public Magazine createFromParcel(Parcel in) {
            return new Magazine(in);
        }

        @Override
        public Magazine[] newArray(int size) {
            return new Magazine[size];
        }
    };
}
