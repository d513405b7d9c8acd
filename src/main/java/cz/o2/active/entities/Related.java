/*
 * Holds Gson-mapped lists of related content, one list each for books, magazines, audiobooks and
 * Rbts. It is parcelled as four lists. getRandomType picks a random ItemType and then uses
 * getNextType to find the first type after it whose list is non-empty, so the caller gets a type
 * with content to show, or null.
 */
package cz.o2.active.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Random;

import timber.log.Timber;

@SuppressWarnings({"UnusedDeclaration", "WeakerAccess"})
public class Related implements Parcelable {
    @SerializedName("book")
    protected ArrayList<Book> mBooks;

    @SerializedName("magazine")
    protected ArrayList<Magazine> mMagazines;

    @SerializedName("audiobook")
    protected ArrayList<Audiobook> mAudiobooks;

    @SerializedName("rbt")
    protected ArrayList<Rbt> mRbt;

    public Related() {
    }

    // Reads in the order writeToParcel writes (books, audiobooks, Rbts, magazines), which differs
    // from the field order. Each list is created before reading, so none is null after
    // unparcelling.
    private Related(Parcel in) {
        mBooks = new ArrayList<>();

        in.readList(mBooks, Item.class.getClassLoader());

        mAudiobooks = new ArrayList<>();

        in.readList(mAudiobooks, Item.class.getClassLoader());

        mRbt = new ArrayList<>();

        in.readList(mRbt, Item.class.getClassLoader());

        mMagazines = new ArrayList<>();

        in.readList(mMagazines, Item.class.getClassLoader());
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

    public ItemType getRandomType() {
        ItemType type;

        try {
            // The index range 1 to getCount() - 1 skips values()[0]. If the bound is zero or the
            // index is out of range, the exception is logged and null is returned.
            type = ItemType.values()[new Random().nextInt(ItemType.getCount() - 1) + 1];
        } catch (Exception e) {
            Timber.e(e, "Error getting random type");

            return null;
        }

        // Starts the search after the picked type; the picked type itself is checked last.
        return getNextType(type);
    }

    /**
     * @return the first non-empty type following itemType (itemType itself is checked last), or null
     */
    private ItemType getNextType(ItemType itemType) {
        // With a null argument the walk starts at the first type and runs until getNext returns
        // null.
        ItemType type = itemType != null ? itemType.getNext() : ItemType.getFirst();

        for (; type != null; type = type.getNext()) {
            // Types other than these four fall through the switch and are skipped.
            switch (type) {
                case AUDIOBOOK:
                    if (mAudiobooks != null && !mAudiobooks.isEmpty()) {
                        return type;
                    }
                    break;

                case BOOK:
                    if (mBooks != null && !mBooks.isEmpty()) {
                        return type;
                    }
                    break;

                case MAGAZINE:
                    if (mMagazines != null && !mMagazines.isEmpty()) {
                        return type;
                    }
                    break;

                case RBT:
                    if (mRbt != null && !mRbt.isEmpty()) {
                        return type;
                    }
                    break;
            }

            // Stops after checking the starting type, so a walk that comes back to it does not
            // loop forever.
            if (type == itemType) {
                break;
            }
        }

        return null;
    }

    public ArrayList<Rbt> getRbts() {
        return mRbt;
    }

    public void setAudiobooks(ArrayList<Audiobook> audiobooks) {
        mAudiobooks = audiobooks;
    }

    public void setBooks(ArrayList<Book> books) {
        mBooks = books;
    }

    public void setMagazines(ArrayList<Magazine> magazines) {
        mMagazines = magazines;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // The order must match the private Parcel constructor.
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(mBooks);

        parcel.writeList(mAudiobooks);

        parcel.writeList(mRbt);

        parcel.writeList(mMagazines);
    }

    public static final Creator<Related> CREATOR = new Creator<Related>() {
        @Override
        public Related createFromParcel(Parcel parcel) {
            return new Related(parcel);
        }
        @Override
        public Related[] newArray(int i) {
            return new Related[i];
        }
    };
}
