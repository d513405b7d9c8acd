package cz.o2.active.api.responses;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.entities.Audiobook;
import cz.o2.active.entities.Book;
import cz.o2.active.entities.Magazine;
import cz.o2.active.entities.Rbt;

import java.util.ArrayList;

/**
 * Result of a purchase: the order id plus whatever was bought. Book, rbt and audiobook are single
 * objects, while magazine is a list.
 */
public class PurchaseResponse extends CommonResponse {

    @SerializedName("orderId")
    private String mOrderId;
    @SerializedName("book")
    private Book mBook;
    /**
     * Unlike the other item keys, magazine is parsed as an array here.
     */
    @SerializedName("magazine")
    private ArrayList<Magazine> mMagazines;
    @SerializedName("rbt")
    private Rbt mRbt;
    @SerializedName("audiobook")
    private Audiobook mAudiobook;

    public Audiobook getAudiobook() {
        return mAudiobook;
    }

    public Book getBook() {
        return mBook;
    }

    public ArrayList<Magazine> getMagazines() {
        return mMagazines;
    }

    @NonNull
    public String getOrderId() {
        return mOrderId;
    }

    public Rbt getRbt() {
        return mRbt;
    }

}
