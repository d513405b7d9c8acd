package cz.o2.active.api.responses;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.entities.Audiobook;
import cz.o2.active.entities.Banner;
import cz.o2.active.entities.Book;
import cz.o2.active.entities.Featured;
import cz.o2.active.entities.Magazine;
import cz.o2.active.entities.Rbt;

import java.util.ArrayList;

/**
 * Featured content lists per item type, plus banners and an order list of strings. getFeatured
 * builds a new Featured from the four item lists and the order on every call.
 */
public class FeaturedResponse extends CommonResponse {

    @SerializedName("rbt")
    private ArrayList<Rbt> mRbts;
    @SerializedName("book")
    private ArrayList<Book> mBooks;
    @SerializedName("magazine")
    private ArrayList<Magazine> mMagazines;
    @SerializedName("audiobook")
    private ArrayList<Audiobook> mAudiobooks;
    @SerializedName("banner")
    private ArrayList<Banner> mBanners;
    @SerializedName("order")
    private ArrayList<String> mOrder;

    public Featured getFeatured() {
        // Banners are not passed into Featured; they are read only through getBanners.
        return new Featured(mRbts, mBooks, mMagazines, mAudiobooks, mOrder);
    }

    public ArrayList<Banner> getBanners() {
        return mBanners;
    }

}
