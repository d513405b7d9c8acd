/*
 * Models an e-book catalogue item on top of the shared Item data, with fields filled by Gson from
 * the API. It adds derived values: a comma-joined author line used as the subtitle, a download or
 * preview URL carrying a chosen file format, and prices that fall back to -1 when there is no
 * price object. Two transient caches, the author line and the unique id, are built lazily and are
 * neither serialized nor parcelled. Parcelling writes Item's data first and then this class's
 * fields in a fixed order that the Parcel constructor mirrors.
 */
package cz.o2.active.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.gardenex.kit.common.StringUtils;
import com.gardenex.kit.common.extension.DateKt;
import com.gardenex.kit.media.domain.book.model.BookMediaItem;

import java.util.ArrayList;
import java.util.Date;

public class Book extends Item implements BookMediaItem, Readable {
    public static final String DEEP_LINK_GROUP_ID = "knihy";

    /**
     * Format keys that getPreferredFormat checks, in this priority order.
     */
    private static final String FORMAT_EPUB = "epub";
    private static final String FORMAT_MOBI = "mobi";
    private static final String FORMAT_PDF = "pdf";
    private static final String FORMAT_MPDF = "mpdf";

    @SerializedName("price")
    Price mPrice;

    @SerializedName("pages")
    int mPages;

    @SerializedName("publishDate")
    @Nullable
    @SuppressWarnings("NullableProblems")
    String mPublishDate;

    @SerializedName("publisher")
    Publisher mPublisher;

    @SerializedName("authors")
    ArrayList<Author> mAuthors;

    @SerializedName("series")
    Series mSeries;

    @SerializedName("seriesPart")
    Integer mSeriesPart;

    @SerializedName("instant")
    boolean mInstant;

    @SerializedName("description")
    String mDescription;

    @SerializedName("shortDescription")
    String mShortDescription;

    @SerializedName("formats")
    ArrayList<String> mFormats;

    @SerializedName("preview")
    boolean mPreview;

    /**
     * Lazy caches. Transient keeps Gson from reading or writing them, and neither goes into the
     * Parcel, so a restored book rebuilds them on demand.
     */
    private transient String mUniqueId;
    private transient String mAuthorsString;

    public Book() {
    }

    public Book(String id, String name, String type) {
        super(id, name, type, null);
    }

    /**
     * Joins author names with ", ", so authors Ann and Bob give "Ann, Bob". A null or empty list
     * returns null without caching, so a later call checks the list again. A built string is
     * cached and reused.
     */
    private String getAuthorsString() {
        if (mAuthorsString != null) {
            return mAuthorsString;
        }

        if (mAuthors == null || mAuthors.isEmpty()) {
            return null;
        }

        boolean first = true;
        StringBuilder builder = new StringBuilder();

        for (Author author : mAuthors) {
            if (first) {
                first = false;
            } else {
                builder.append(", ");
            }

            builder.append(author.getName());
        }

        mAuthorsString = builder.toString();
        return mAuthorsString;
    }

    /**
     * Picks the first of epub, mobi, pdf and mpdf that the book lists, so formats [pdf, mobi] give
     * mobi. With no list, or with no known format in it, it falls back to epub.
     */
    private String getPreferredFormat() {
        if (mFormats == null) {
            return FORMAT_EPUB;
        }

        if (mFormats.contains(FORMAT_EPUB)) {
            return FORMAT_EPUB;
        }

        if (mFormats.contains(FORMAT_MOBI)) {
            return FORMAT_MOBI;
        }

        if (mFormats.contains(FORMAT_PDF)) {
            return FORMAT_PDF;
        }

        if (mFormats.contains(FORMAT_MPDF)) {
            return FORMAT_MPDF;
        }

        return FORMAT_EPUB;
    }

    /**
     * Linear search by id with TextUtils.equals, so a null id matches an author whose id is null.
     * Returns null when nothing matches.
     */
    public Author getAuthor(String id) {
        if (mAuthors == null) {
            return null;
        }
        for (Author author : mAuthors) {
            if (TextUtils.equals(author.getId(), id)) {
                return author;
            }
        }

        return null;
    }

    public ArrayList<Author> getAuthors() {
        return mAuthors;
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
        return StringUtils.toSafeFileName(100, getId());
    }

    /**
     * Appends /download, or /preview when preview is true, to the API URL, then adds the preferred
     * format as the "format" query parameter. A null API URL gives null.
     */
    @Nullable
    @Override
    public String getFileUrl(boolean preview, @Nullable Long expires) {
        String format = getPreferredFormat();
        String url = getApiUrl();

        return url != null
                ? StringUtils.addQueryParam(!preview ? (url + "/download") : (url + "/preview"), "format", format)
                : url;
    }

    public int getPages() {
        return mPages;
    }

    public Price getPrice() {
        return mPrice;
    }

    /**
     * -1 signals that the book has no price object. getPriceCzk below follows the same rule.
     */
    @Override
    public int getPriceCommon() {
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
    public String getPublishDateString() {
        return mPublishDate;
    }

    public Publisher getPublisher() {
        return mPublisher;
    }

    @Nullable
    public Series getSeries() {
        return mSeries;
    }

    public Integer getSeriesPart() {
        return mSeriesPart;
    }

    @Override
    public String getShortDescription() {
        return mShortDescription;
    }

    @Override
    public String getSubtitle() {
        return getAuthorsString();
    }

    @NonNull
    @Override
    public String getUniqueId() {
        // Cached on first call. If the id is null at that point, the cached value reads
        // "Book-null".
        if (mUniqueId == null) {
            mUniqueId = "Book-" + getId();
        }

        return mUniqueId;
    }

    /**
     * True only when the preview flag is set and the CZK price is above zero. A missing price
     * gives -1, and so no preview.
     */
    @Override
    public boolean hasPreview() {
        return mPreview && getPriceCzk() > 0;
    }

    @Override
    public boolean isInstant() {
        return mInstant;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * Item's fields go first through super, then these fields in exactly the order the Parcel
     * constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeParcelable(mPrice, flags);
        dest.writeInt(mPages);
        dest.writeString(mPublishDate);
        dest.writeParcelable(mPublisher, flags);
        dest.writeList(mAuthors);
        dest.writeParcelable(mSeries, flags);
        // A null series part is written as 0, and the reader turns 0 back into null, so a real
        // part number of 0 also comes back as null.
        dest.writeInt(mSeriesPart == null ? 0 : mSeriesPart);
        dest.writeString(mDescription);
        dest.writeString(mShortDescription);
        dest.writeByte((byte) (mPreview ? 1 : 0));
        dest.writeByte((byte) (mInstant ? 1 : 0));
        dest.writeStringList(mFormats);
    }

    public Book(Parcel in) {
        super(in);

        mPrice = in.readParcelable(Price.class.getClassLoader());
        mPages = in.readInt();
        mPublishDate = in.readString();
        mPublisher = in.readParcelable(Publisher.class.getClassLoader());
        // Unlike a Gson-built book, a restored book always has a non-null author list, which is
        // empty when none were written.
        mAuthors = new ArrayList<>();
        in.readList(mAuthors, Author.class.getClassLoader());
        mSeries = in.readParcelable(Series.class.getClassLoader());
        int seriesPart = in.readInt();
        mSeriesPart = seriesPart != 0 ? seriesPart : null;
        mDescription = in.readString();
        mShortDescription = in.readString();
        mPreview = in.readByte() != 0;
        mInstant = in.readByte() != 0;
        mFormats = in.createStringArrayList();
    }

    public static final Parcelable.Creator<Book> CREATOR = new Parcelable.Creator<Book>() {
        @Override
        public Book createFromParcel(Parcel in) {
            return new Book(in);
        }

        @Override
        public Book[] newArray(int size) {
            return new Book[size];
        }
    };
}
