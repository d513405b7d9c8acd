/*
 * Base model for a catalogue item, filled by Gson from the serialized keys and extended with
 * transient local state such as download flags, last usage and a cached normalized title. The TV,
 * original and presale banner cover addresses are each derived from the one stored cover URL by
 * regex rewrites. Items sort by last usage and then by title with a Czech collator. Several
 * members throw, return null or return a default on a plain Item, and getDeepLink depends on
 * getDeepLinkGroupId, which throws here. Only part of the state travels through a Parcel.
 */
package cz.o2.active.entities;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.annotations.SerializedName;
import com.gardenex.kit.common.StringUtils;
import com.gardenex.kit.common.extension.DateKt;
import com.gardenex.kit.common.model.locale.Locales;

import cz.o2.active.clean.extension.ItemKt;

import java.text.Collator;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Deprecated
public class Item implements ItemInterface, Identifiable {

    /**
     * Replaces the number before the last hyphen-separated part with 360, so "a-120-b.jpg" becomes
     * "a-360-b.jpg". A URL without that ending is returned unchanged.
     */
    public static final String TV_COVER_REGEX = "-[0-9]+-([^-]+)$";
    public static final String TV_COVER_REPLACEMENT = "-360-$1";
    /**
     * Turns the numbered ending into "-full-" plus the name and forces a .webp extension, so
     * "a-120-b.jpg" becomes "a-full-b.webp". The name group excludes dots, so the old extension
     * falls into the optional second group and is dropped.
     */
    public static final String ORIGINAL_COVER_REGEX = "-[0-9]+-([^-.]+)(\\.[^.]+)?$";
    public static final String ORIGINAL_COVER_REPLACEMENT = "-full-$1.webp";

    /**
     * Values of the state field; getState falls back to STATE_AVAILABLE when none was sent.
     */
    public static final String STATE_PRESALE = "presale";
    public static final String STATE_AVAILABLE = "available";

    @SerializedName("id")
    String mId;
    @SerializedName("title")
    String mTitle;
    @SerializedName("rawTitle")
    String mRawTitle;
    @SerializedName("rawAuthors")
    String mRawAuthors;
    /**
     * Kept as the raw string and parsed by DateKt.toDate on each call to getPurchasedDate.
     */
    @SerializedName("purchaseDate")
    String mPurchasedDate;
    @SerializedName("state")
    String mState;
    @SerializedName("category")
    ArrayList<CategoryInfo> mCategories;
    /**
     * Zero or below means the item is not in favorites; see isInFavorites.
     */
    @SerializedName("wishlistId")
    int mFavoritesId;
    @SerializedName("hiddenInLibrary")
    boolean mHiddenInLibrary;
    /**
     * Used only as a fallback: getCoverUrl returns it when coverUrl is null.
     */
    @SerializedName("icon")
    @Deprecated
    @Nullable
    String mIconUrl;
    @SerializedName("coverUrl")
    @Nullable
    String mCoverUrl;
    @SerializedName("coverRatio")
    @Nullable
    Float mCoverRatio;
    @SerializedName("primaryLanguage")
    String mPrimaryLanguage;
    @SerializedName("languages")
    ArrayList<String> mLanguages;
    @SerializedName("message")
    String mMessage;
    @SerializedName("presaleDialogBanner")
    String mPresaleDialogBannerUrl;
    @SerializedName("dataModifiedTime")
    String mDataModifiedTime;
    @SerializedName("purchased")
    boolean mPurchased;
    @SerializedName("related")
    Related mRelated;

    /**
     * Gson skips transient fields, so they exist only on this object; writeToParcel does not write
     * any of them either.
     */
    private transient String mApiUrl;
    private transient boolean mFull;
    private transient boolean mDownloaded;
    /**
     * Server modification time recorded at download, compared with getDataModifiedTime in
     * needRefresh.
     */
    private transient Date mLastDataModifiedTime;
    private transient long mLastUsage;
    private transient String normalizedTitle;

    public Item() {
    }

    public static int compareByTitle(ItemInterface item1, ItemInterface item2) {
        return compareTitles(item1, item2);
    }

    private static int compareTitles(ItemInterface item1, ItemInterface item2) {
        // Uses a collator for the Czech locale, so titles compare by language rules rather than by
        // code point. Any exception is sent to Crashlytics, and the two titles then count as
        // equal.
        try {
            return Collator.getInstance(Locales.CZECH).compare(item1.getTitle(), item2.getTitle());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return 0;
    }

    /**
     * Drops everything up to and including the first hyphen, so "ab-123-x" gives "123-x". An id
     * with no hyphen, or one starting with a hyphen, is returned unchanged.
     */
    public static String getOriginalId(String id) {
        return id.replaceFirst("^[^-]+-", "");
    }

    @Nullable
    public static String getTvCoverUrl(@Nullable String coverUrl) {
        if (coverUrl != null) {
            return coverUrl.replaceAll(TV_COVER_REGEX, TV_COVER_REPLACEMENT);
        }

        return null;
    }

    /**
     * Null or empty input is returned as it is. Otherwise the text is trimmed, decomposed to NFD
     * with matches of StringUtils.diacriticsPattern removed, lowercased with the default locale
     * and stripped of every dot, so "  A.B " becomes "ab".
     */
    public static String normalizeTitle(String str) {
        if (str != null && str.length() != 0) {
            str = str.trim();
            if (!TextUtils.isEmpty(str)) {
                if (!TextUtils.isEmpty(str)) {
                    str = StringUtils.diacriticsPattern.matcher(Normalizer.normalize(str, Normalizer.Form.NFD)).replaceAll("");
                }

                str = str.toLowerCase(Locale.getDefault());
            }

            str = str.replace(".", "");
        }

        return str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        // Requires the exact same class, then compares the purchase and download flags, title,
        // price, effective cover URL and both modification times; the id is not part of the check.
        // hashCode uses a subset of these fields, so any field added to hashCode must also be
        // compared here.
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        Item item = (Item) object;

        return mPurchased == item.mPurchased &&
                mDownloaded == item.mDownloaded &&
                TextUtils.equals(mTitle, item.mTitle) &&
                getPriceCzk() == item.getPriceCzk() &&
                TextUtils.equals(getCoverUrl(), item.getCoverUrl()) &&
                TextUtils.equals(mDataModifiedTime, item.mDataModifiedTime) &&
                Objects.equals(mLastDataModifiedTime, item.mLastDataModifiedTime);
    }

    @Override
    public String getApiUrl() {
        return mApiUrl;
    }

    @Override
    public ArrayList<CategoryInfo> getCategories() {
        return mCategories;
    }

    @Override
    @Nullable
    public Float getCoverRatio() {
        return mCoverRatio;
    }

    @Override
    @Nullable
    public Uri getCoverUri() {
        String coverUrl = getCoverUrl();
        return coverUrl != null ? Uri.parse(coverUrl) : null;
    }

    @Override
    @Nullable
    public String getCoverUrl() {
        // coverUrl takes precedence over the deprecated icon. writeToParcel stores this result, so
        // after unparcelling the fallback value sits in mCoverUrl.
        return mCoverUrl != null ? mCoverUrl : mIconUrl;
    }

    @Override
    @Nullable
    public Date getDataModifiedTime() {
        return mDataModifiedTime != null ? DateKt.toDate(mDataModifiedTime) : null;
    }

    @Override
    @NonNull
    public String getDeepLink() {
        // On a plain Item this throws, because getDeepLinkGroupId does.
        return ItemKt.buildDeepLink(getId(), getDeepLinkGroupId());
    }

    @NonNull
    public String getDeepLinkGroupId() {
        // Throws IllegalStateException unless a subclass overrides it; getDeepLink relies on it.
        throw new IllegalStateException("This item does not have deep link group id.");
    }

    @Override
    public int getDefaultCoverId() {
        return getType().getDefaultCoverId();
    }

    public String getDescription() {
        return null;
    }

    @Override
    public int getFavoritesId() {
        return mFavoritesId;
    }

    @Override
    @NonNull
    public String getFileName() {
        throw new IllegalStateException("This item does not have fileName.");
    }

    @Override
    @Nullable
    public String getFileUrl(boolean proxyCall, @Nullable Long timestampMillis) {
        return null;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public Item getItem() {
        return this;
    }

    public ArrayList<String> getLanguages() {
        return mLanguages;
    }

    @Override
    public long getLastUsage() {
        // When no positive usage time is set, falls back to the purchase date in epoch
        // milliseconds and caches it. With neither, returns the stored value, which is 0 by
        // default.
        if (mLastUsage <= 0 && getPurchasedDate() != null) {
            mLastUsage = getPurchasedDate().getTime();
        }

        return mLastUsage;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String getNormalizedTitle() {
        // Computed once from mTitle and then reused.
        if (normalizedTitle == null) {
            normalizedTitle = normalizeTitle(mTitle);
        }

        return normalizedTitle;
    }

    @Override
    @Nullable
    public Uri getOriginalCoverUri() {
        String originalCoverUrl = getOriginalCoverUrl();
        return originalCoverUrl != null ? Uri.parse(originalCoverUrl) : null;
    }

    @Override
    @Nullable
    public String getOriginalCoverUrl() {
        String coverUrl = getCoverUrl();
        return coverUrl != null ? coverUrl.replaceAll(ORIGINAL_COVER_REGEX, ORIGINAL_COVER_REPLACEMENT) : null;
    }

    @Nullable
    public String getPresaleDialogBannerUrl() {
        // A banner sent by the server, or one built by an earlier call, is returned as it is.
        if (mPresaleDialogBannerUrl != null) {
            return mPresaleDialogBannerUrl;
        }

        String coverUrl = getCoverUrl();
        if (coverUrl == null) {
            return null;
        }

        // Group 1 takes everything after the numbered part, dots included, so for "a-120-b.jpg" it
        // is "b.jpg". A cover without a numbered ending makes the method return null.
        Pattern pattern = Pattern.compile("-[0-9]+-([^-]+)(\\.[^.]+)?$");
        Matcher matcher = pattern.matcher(coverUrl);
        if (!matcher.find()) {
            return null;
        }

        String match = matcher.group(1);
        // Builds the banner address from the id, the presale state and that match, and stores it
        // in the field so later calls return it at once.
        return mPresaleDialogBannerUrl = "https://www.ebookstore.example/generated/dialogs/item-" + getId() + "-" + STATE_PRESALE + "-" + match + ".png";
    }

    @Override
    public int getPriceCommon() {
        // A plain Item reports -1 here and 0 from getPriceCzk, which equals compares.
        return -1;
    }

    @Override
    public int getPriceCzk() {
        return 0;
    }

    @NonNull
    public String getPrimaryLanguage() {
        // Defaults to the Czech language code; isForeignLanguage likewise treats a missing value
        // as Czech.
        return mPrimaryLanguage != null ? mPrimaryLanguage : Locales.CZECH.getLanguage();
    }

    @Override
    @Nullable
    public String getProvider() {
        return null;
    }

    public int getProviderId() {
        // Reads the single character at index 2 of the id as a digit, so the id "ab3-x" gives 3. A
        // shorter id throws StringIndexOutOfBoundsException, and a non-digit character throws
        // NumberFormatException.
        return Integer.parseInt(mId.substring(2, 3));
    }

    @Override
    public Date getPurchasedDate() {
        return mPurchasedDate != null ? DateKt.toDate(mPurchasedDate) : null;
    }

    public String getRawAuthors() {
        return mRawAuthors;
    }

    public String getRawTitle() {
        return mRawTitle;
    }

    public Related getRelated() {
        return mRelated;
    }

    public String getShortDescription() {
        return null;
    }

    @NonNull
    public String getState() {
        return mState != null ? mState : STATE_AVAILABLE;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Nullable
    public String getTvCoverUrl() {
        return getTvCoverUrl(getCoverUrl());
    }

    @Override
    public ItemType getType() {
        // The type is not stored but derived from the id through ItemType.fromItemId.
        return ItemType.fromItemId(getId());
    }

    @Override
    @Nullable
    public String getTypeValue() {
        return null;
    }

    @Override
    @NonNull
    public String getUniqueId() {
        throw new IllegalStateException("This item does not have uniqueId.");
    }

    public String getWebUrl() {
        String slug = null;
        // Types other than the four listed leave slug null, and the method then returns null.
        switch (getType()) {
            case BOOK:
                slug = "/knihy/";
                break;
            case AUDIOBOOK:
                slug = "/audioknihy/";
                break;
            case MAGAZINE:
                slug = "/magaziny/";
                break;
            case RBT:
                slug = "/uvitaci-melodie/";
                break;
        }

        return slug != null ? "https://www.ebookstore.example" + slug + getId() : null;
    }

    @Override
    public boolean hasPreview() {
        return false;
    }

    @Override
    public int hashCode() {
        // Uses only fields that equals also compares, so equal items share a hash code.
        return Objects.hash(mTitle, getCoverUrl(), mPurchased, mDownloaded, mLastDataModifiedTime);
    }

    @Override
    public boolean isComplete() {
        return isFull();
    }

    @Override
    public boolean isDownloaded() {
        return mDownloaded;
    }

    public boolean isForeignLanguage() {
        return mPrimaryLanguage != null && !mPrimaryLanguage.equals(Locales.CZECH.getLanguage());
    }

    @Override
    public boolean isFull() {
        return mFull;
    }

    @Override
    public boolean isHiddenInLibrary() {
        return mHiddenInLibrary;
    }

    @Override
    public boolean isHideableFromLibrary() {
        return true;
    }

    @Override
    public boolean isInFavorites() {
        // Any positive favorites id means the item is in favorites.
        return getFavoritesId() > 0;
    }

    @Override
    public boolean isInstant() {
        return false;
    }

    @Override
    public boolean isPurchased() {
        return mPurchased;
    }

    @Override
    public boolean isPurchasedOrInstant() {
        return isPurchased() || isInstant();
    }

    @Override
    public boolean isValid() {
        return isFull();
    }

    @Override
    public boolean needRefresh() {
        // Only downloaded items can need a refresh. If the server time is missing, the result is
        // false. If no time was recorded at download, the result is true. Otherwise the item needs
        // a refresh when the server time is later than the recorded one.
        if (!mDownloaded) {
            return false;
        }

        Date date = getDataModifiedTime();
        if (date == null) {
            return false;
        } else if (mLastDataModifiedTime == null) {
            return true;
        }

        return date.after(mLastDataModifiedTime);
    }

    @Override
    public void setApiUrl(String apiUrl) {
        mApiUrl = apiUrl;
    }

    @Override
    public void setDownloaded(boolean downloaded, Date lastDataModifiedTime) {
        mDownloaded = downloaded;
        mLastDataModifiedTime = lastDataModifiedTime;
    }

    public void setHiddenInLibrary(boolean hiddenInLibrary) {
        mHiddenInLibrary = hiddenInLibrary;
    }

    public void setFavoritesId(int favoritesId) {
        mFavoritesId = favoritesId;
    }

    @Override
    public void setFull(boolean full) {
        mFull = full;
    }

    @Override
    public void setLastUsage(long lastUsage) {
        mLastUsage = lastUsage;
    }

    @Override
    public void setPurchased(boolean purchased) {
        mPurchased = purchased;
    }

    public void setRelated(Related related) {
        this.mRelated = related;
    }

    @Override
    @NonNull
    public String toString() {
        // Produces the runtime class name, type, id and quoted title, for example Item<BOOK>{b1:
        // 'Title'}.
        return getClass().getSimpleName() + "<" + getType() + ">{" + getId() + ": " + "'" + getTitle() + "'" + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the id, title, effective cover URL, ratio, categories, purchase flag, purchase date
        // and related data are written. The Parcel constructor reads them in the same order, so
        // both must change together.
        dest.writeString(this.mId);
        dest.writeString(this.mTitle);
        dest.writeString(this.getCoverUrl());
        // A null ratio is written as NaN, and the Parcel constructor maps NaN back to null.
        dest.writeFloat(this.mCoverRatio != null ? this.mCoverRatio : Float.NaN);
        dest.writeTypedList(this.mCategories);
        dest.writeByte(this.mPurchased ? (byte) 1 : (byte) 0);
        dest.writeString(this.mPurchasedDate);
        dest.writeParcelable(this.mRelated, flags);
    }

    public Item(@NonNull String id, @NonNull String title, @Nullable String coverUrl, ArrayList<CategoryInfo> categories) {
        mId = id;
        mTitle = title;
        mCoverUrl = coverUrl;
        mCategories = categories;
    }

    public Item(Parcel in) {
        this.mId = in.readString();
        this.mTitle = in.readString();
        this.mCoverUrl = in.readString();
        float coverRatio = in.readFloat();
        this.mCoverRatio = Float.isNaN(coverRatio) ? null : coverRatio;
        this.mCategories = in.createTypedArrayList(CategoryInfo.CREATOR);
        this.mPurchased = in.readByte() != 0;
        this.mPurchasedDate = in.readString();
        this.mRelated = in.readParcelable(Related.class.getClassLoader());
    }

    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    public static class LastUsedComparator implements Comparator<ItemInterface> {
        @Override
        public int compare(ItemInterface item1, ItemInterface item2) {
            // Sorts by last usage, newest first: usages of 200 and 100 put the 200 item first.
            // Equal usages fall back to the Czech title order, and any exception is recorded and
            // treated as equal.
            try {
                if (item1.getLastUsage() < item2.getLastUsage()) {
                    return 1;
                }

                if (item1.getLastUsage() > item2.getLastUsage()) {
                    return -1;
                }

                return Item.compareByTitle(item1, item2);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }

            return 0;
        }
    }
}
