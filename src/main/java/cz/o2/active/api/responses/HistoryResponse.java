/*
 * One page of history entries, with a total count and a nextPage value. A missing count stays 0,
 * while missing nextPage or history stays null.
 */
package cz.o2.active.api.responses;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.entities.History;

import java.util.ArrayList;

public class HistoryResponse extends CommonResponse {

    @SerializedName("count")
    private int mCount;
    @SerializedName("nextPage")
    private String mNextPage;
    @SerializedName("history")
    private ArrayList<History> mHistory;

    public int getCount() {
        return mCount;
    }

    public ArrayList<History> getHistory() {
        return mHistory;
    }

    public String getNextPage() {
        return mNextPage;
    }

}
