package cz.o2.active.api.responses;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.entities.Audiobook;
import cz.o2.active.entities.Book;
import cz.o2.active.entities.Item;
import cz.o2.active.entities.ItemType;
import cz.o2.active.entities.Magazine;
import cz.o2.active.entities.Rbt;

/**
 * Holds the detail of one item. Each item type is parsed from its own JSON key. getItem returns
 * the field that matches the requested ItemType, so callers must know the type before reading.
 */
public class DetailResponse extends CommonResponse {

    @SerializedName("rbt")
    private Rbt mRbt;

    @SerializedName("book")
    private Book mBook;

    @SerializedName("magazine")
    private Magazine mMagazine;

    @SerializedName("audiobook")
    private Audiobook mAudiobook;

    public Item getItem(ItemType itemType) {
        Item item = null;

        // Any other ItemType, or a matching type whose key was missing, returns null. A null
        // itemType throws NullPointerException at the switch.
        switch (itemType) {
            case RBT:
                item = mRbt;
                break;
            case MAGAZINE:
                item = mMagazine;
                break;
            case BOOK:
                item = mBook;
                break;
            case AUDIOBOOK:
                item = mAudiobook;
                break;
        }

        return item;
    }

}
