/*
 * Groups the featured lists for the rbt, book, audiobook and reading keys, filled by Gson,
 * together with a list of type names that gives the order of the sections. getOrder turns those
 * names into ItemType values filtered by the caller. The Parcelable methods copy all five lists
 * through a Parcel.
 */
package cz.o2.active.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class Featured implements Parcelable {

    @SerializedName("order")
    private ArrayList<String> mOrder;
    @SerializedName("rbt")
    private ArrayList<Rbt> mRbts;
    @SerializedName("book")
    private ArrayList<Book> mBooks;
    @SerializedName("audiobook")
    private ArrayList<Audiobook> mAudiobooks;
    @SerializedName("reading")
    private ArrayList<Magazine> mMagazines;

    /**
     * Stores the given list references as they are, so later changes to those lists show through
     * the getters.
     */
    public Featured(ArrayList<Rbt> rbts, ArrayList<Book> books, ArrayList<Magazine> magazines, ArrayList<Audiobook> audiobooks, ArrayList<String> order) {
        mRbts = rbts;
        mMagazines = magazines;
        mBooks = books;
        mAudiobooks = audiobooks;
        mOrder = order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<Audiobook> getAudiobooks() {
        return mAudiobooks;
    }

    public ArrayList<Book> getBooks() {
        return mBooks;
    }

    public ArrayList<Magazine> getMagazines() {
        return mMagazines;
    }

    @NonNull
    public ArrayList<ItemType> getOrder(@NonNull ItemType... filter) {
        ArrayList<ItemType> order = new ArrayList<>();

        for (String itemTypeStr : mOrder) {
            try {
                ItemType itemType = ItemType.fromName(itemTypeStr);
                List<ItemType> filterList = Arrays.asList(filter);

                if ((itemType == ItemType.RBT || itemType == ItemType.BOOK || itemType == ItemType.AUDIOBOOK || itemType == ItemType.MAGAZINE) && filterList.contains(itemType)) {
                    order.add(itemType);
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        return order;
    }

    public ArrayList<Rbt> getRbts() {
        return mRbts;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(mRbts);
        parcel.writeTypedList(mBooks);
        parcel.writeTypedList(mMagazines);
        parcel.writeTypedList(mAudiobooks);
        parcel.writeStringList(mOrder);
    }

    public Featured(@NonNull Parcel parcel) {
        mRbts = parcel.createTypedArrayList(Rbt.CREATOR);
        mBooks = parcel.createTypedArrayList(Book.CREATOR);
        mMagazines = parcel.createTypedArrayList(Magazine.CREATOR);
        mAudiobooks = parcel.createTypedArrayList(Audiobook.CREATOR);
        mOrder = parcel.createStringArrayList();
    }

    public static final Parcelable.Creator<Featured> CREATOR = new Parcelable.Creator<Featured>() {
        @Override
        public Featured createFromParcel(Parcel parcel) {
            return new Featured(parcel);
        }

        @Override
        public Featured[] newArray(int i) {
            return new Featured[i];
        }
    };
}
