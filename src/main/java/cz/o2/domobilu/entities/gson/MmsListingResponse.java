/*
 * Paged MMS listing. The paging values go to ItemsListingResponse, and the list read from the JSON
 * key "mms" backs the generic getItems and setItems.
 */
package cz.o2.domobilu.entities.gson;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.entities.Mms;
import cz.o2.domobilu.entities.User;

import java.util.ArrayList;

public class MmsListingResponse extends ItemsListingResponse<Mms>
{
    @SerializedName("mms")
    protected ArrayList<Mms> mms;

    public MmsListingResponse(){}

    /**
     * Stores the given list reference as it is; the user, nextPage and count are held by the
     * superclass.
     */
    public MmsListingResponse(User user, String nextPage, int count, ArrayList<Mms> mms)
    {
        super(user, nextPage, count);

        this.mms = mms;
    }

    @Override
    public ArrayList<Mms> getItems()
    {
        return mms;
    }

    @Override
    public void setItems(ArrayList<Mms> items)
    {
        this.mms = items;
    }

}
