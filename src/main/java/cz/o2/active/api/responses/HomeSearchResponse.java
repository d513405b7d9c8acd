/*
 * Search results grouped into one SearchBlock per item type, plus an order list. getSearchResult
 * wraps them in a new SearchResult on each call.
 */
package cz.o2.active.api.responses;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.entities.SearchBlock;
import cz.o2.active.entities.SearchResult;

import java.util.ArrayList;

public class HomeSearchResponse extends CommonResponse {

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

    public SearchResult getSearchResult() {
        // Arguments go in the order books, audiobooks, magazines, rbts, which differs from the
        // field order above.
        return new SearchResult(mOrder, mBooks, mAudiobooks, mMagazines, mRbts);
    }

}
