package cz.o2.active.entities;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import cz.o2.active.R;

/**
 * Catalogue item type. UNSUPPORTED comes first, so values()[1..getCount() - 1] are the real types
 * and indexOf gives each type its own slot in arrays sized getCount().
 */
public enum ItemType {
    UNSUPPORTED(0, null, null, null, 0),
    RBT(1, "rbt", "RBT", "rb", R.drawable.placeholder_rbt),
    BOOK(2, "book", "BOOK", "eb", R.drawable.placeholder_book),
    AUDIOBOOK(3, "audiobook", "AUDIOBOOK", "ab", R.drawable.placeholder_audiobook),
    MAGAZINE(4, "magazine", "MAGAZINE", "mg", R.drawable.placeholder_magazine);

    private final int mValue;
    @Nullable
    private final String mName;
    @Nullable
    private final String mAnalyticsCode;
    /**
     * Prefix of the item ids of this type, e.g. "ab" in "ab6-999995".
     */
    @Nullable
    private final String mCode;
    @DrawableRes
    private final int mDefaultCoverId;

    ItemType(int value, @Nullable String name, @Nullable String analyticsCode, @Nullable String code, @DrawableRes int defaultCoverId) {
        mValue = value;
        mName = name;
        mAnalyticsCode = analyticsCode;
        mCode = code;
        mDefaultCoverId = defaultCoverId;
    }

    public static int getCount() {
        return values().length;
    }

    public static ItemType getFirst() {
        return values()[0];
    }

    public static int indexOf(ItemType itemType) {
        return itemType.ordinal();
    }

    public static ItemType fromInt(int value) {
        for (ItemType itemType : values()) {
            if (itemType.mValue == value) {
                return itemType;
            }
        }

        return UNSUPPORTED;
    }

    /**
     * Maps the server's type names ("rbt", "book", "audiobook", "magazine"); throws for any other.
     */
    public static ItemType fromName(String name) throws Exception {
        for (ItemType itemType : values()) {
            if (itemType.mName != null && itemType.mName.equals(name)) {
                return itemType;
            }
        }

        throw new Exception("Error converting name '" + name + "' to item type");
    }

    /**
     * The type is read from the id's two-letter prefix; an unknown or missing prefix gives
     * UNSUPPORTED.
     */
    public static ItemType fromItemId(@Nullable String itemId) {
        if (itemId != null) {
            for (ItemType itemType : values()) {
                if (itemType.mCode != null && itemId.startsWith(itemType.mCode)) {
                    return itemType;
                }
            }
        }

        return UNSUPPORTED;
    }

    @Nullable
    public String getAnalyticsCode() {
        return mAnalyticsCode;
    }

    @Nullable
    public String getCode() {
        return mCode;
    }

    @DrawableRes
    public int getDefaultCoverId() {
        return mDefaultCoverId;
    }

    @Nullable
    public String getName() {
        return mName;
    }

    /**
     * Name of the type for the user (e.g. in a shared link's subject); 0 for UNSUPPORTED.
     */
    @StringRes
    public int getTitleId() {
        switch (this) {
            case RBT:
                return R.string.item_type_rbt;
            case BOOK:
                return R.string.item_type_book;
            case AUDIOBOOK:
                return R.string.item_type_audiobook;
            case MAGAZINE:
                return R.string.item_type_magazine;
            default:
                return 0;
        }
    }

    /**
     * Books, audiobooks and magazines have files to download; ring-back tones do not.
     */
    public boolean isDownloadable() {
        return this == BOOK || this == AUDIOBOOK || this == MAGAZINE;
    }

    /**
     * The type after this one; the last wraps around to the first.
     */
    public ItemType getNext() {
        return values()[(ordinal() + 1) % values().length];
    }

    public int toInt() {
        return mValue;
    }
}
