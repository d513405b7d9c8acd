/*
 * One section of search results for a single content type, holding the matched items, series,
 * authors and categories as Gson-mapped lists. It is parcelled as four typed lists.
 */
package cz.o2.active.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class SearchBlock implements Parcelable {
    @SerializedName("items")
    private ArrayList<Item> mItems;

    @SerializedName("series")
    private ArrayList<Series> mSeries;

    @SerializedName("authors")
    private ArrayList<Author> mAuthors;

    @SerializedName("categories")
    private ArrayList<Category> mCategories;

    public static final Creator<SearchBlock> CREATOR = new Creator<SearchBlock>() {
        @Override
        public SearchBlock createFromParcel(Parcel in) {
            return new SearchBlock(in);
        }

        @Override
        public SearchBlock[] newArray(int size) {
            return new SearchBlock[size];
        }
    };

    /**
     * Reads items, authors, series and categories, the order writeToParcel uses rather than the
     * field order; changing only one side scrambles the lists.
     */
    public SearchBlock(@NonNull Parcel in) {
        mItems = in.createTypedArrayList(Item.CREATOR);
        mAuthors = in.createTypedArrayList(Author.CREATOR);
        mSeries = in.createTypedArrayList(Series.CREATOR);
        mCategories = in.createTypedArrayList(Category.CREATOR);
    }

    @SuppressWarnings("unused")
    public ArrayList<Author> getAuthors() {
        return mAuthors;
    }

    @SuppressWarnings("unused")
    public ArrayList<Category> getCategories() {
        return mCategories;
    }

    @SuppressWarnings("unused")
    public ArrayList<Item> getItems() {
        return mItems;
    }

    @SuppressWarnings("unused")
    public ArrayList<Series> getSeries() {
        return mSeries;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList parcels each element through its own writeToParcel, and the constructor
        // reads it back with the matching CREATOR.
        dest.writeTypedList(mItems);
        dest.writeTypedList(mAuthors);
        dest.writeTypedList(mSeries);
        dest.writeTypedList(mCategories);
    }
}
