/*
 * Search response grouped into one SearchBlock per content type, plus the server's order for those
 * sections. getOrder maps the order names to ItemType values, keeping only the four supported
 * types. The blocks are exposed directly and parcelled in a fixed order.
 */
package cz.o2.active.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import timber.log.Timber;

@SuppressWarnings({"WeakerAccess", "unused"})
public class SearchResult implements Parcelable {
    @SerializedName("order")
    private ArrayList<String> mOrder;

    @SerializedName("book")
    private SearchBlock mBooks;

    @SerializedName("audiobook")
    private SearchBlock mAudiobooks;

    @SerializedName("magazine")
    private SearchBlock mMagazines;

    @SerializedName("rbt")
    private SearchBlock mRbts;

    public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel in) {
            return new SearchResult(in);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };

    public SearchResult(ArrayList<String> order,
                        SearchBlock books,
                        SearchBlock audioBooks,
                        SearchBlock magazines,
                        SearchBlock rbts) {
        mOrder = order;
        mBooks = books;
        mAudiobooks = audioBooks;
        mMagazines = magazines;
        mRbts = rbts;
    }

    public SearchBlock getAudiobooks() {
        return mAudiobooks;
    }

    public SearchBlock getBooks() {
        return mBooks;
    }

    public SearchBlock getMagazines() {
        return mMagazines;
    }

    @NonNull
    public ArrayList<ItemType> getOrder() {
        ArrayList<ItemType> order = new ArrayList<>();

        // Each name goes through ItemType.fromName. Names that resolve to any other type are
        // dropped, a lookup that throws is logged and skipped, and duplicates stay in place. The
        // result may be empty, but it is never null.
        for (String name : mOrder) {
            try {
                ItemType itemType = ItemType.fromName(name);

                if (itemType == ItemType.RBT || itemType == ItemType.BOOK || itemType == ItemType.AUDIOBOOK || itemType == ItemType.MAGAZINE) {
                    order.add(itemType);
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        return order;
    }


    public SearchBlock getRbts() {
        return mRbts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: the order list, then books, audiobooks,
        // magazines and Rbts.
        dest.writeStringList(mOrder);
        dest.writeParcelable(mBooks, flags);
        dest.writeParcelable(mAudiobooks, flags);
        dest.writeParcelable(mMagazines, flags);
        dest.writeParcelable(mRbts, flags);
    }

    public SearchResult(@NonNull Parcel in) {
        mOrder = in.createStringArrayList();
        mBooks = in.readParcelable(SearchBlock.class.getClassLoader());
        mAudiobooks = in.readParcelable(SearchBlock.class.getClassLoader());
        mMagazines = in.readParcelable(SearchBlock.class.getClassLoader());
        mRbts = in.readParcelable(SearchBlock.class.getClassLoader());
    }
}
