/*
 * Base for paged listings. It parses count and nextPage, while each subclass maps its own JSON key
 * to the list that getItems returns.
 */
package cz.o2.active.api.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public abstract class ListingResponse<T> extends CommonResponse {

    @SerializedName("count")
    private int mCount;

    @SerializedName("nextPage")
    private String mNextPage;

    public int getCount() {
        return mCount;
    }

    @Deprecated
    public String getNextPage() {
        return mNextPage;
    }

    /**
     * It may return null when the subclass's key is absent from the response.
     */
    public abstract ArrayList<T> getItems();

}
