/*
 * Paged Rbt listing. The paging values go to ItemsListingResponse, and the rbts field, read from
 * the JSON key "rbt", backs the generic getItems and setItems.
 */
package cz.o2.domobilu.entities.gson;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.entities.Rbt;
import cz.o2.domobilu.entities.User;

import java.util.ArrayList;

public class RbtListingResponse extends ItemsListingResponse<Rbt>
{
    @SerializedName("rbt")
    protected ArrayList<Rbt> rbts;

    public RbtListingResponse(){}

    /**
     * Stores the given list reference as it is; the user, nextPage and count are held by the
     * superclass.
     */
    public RbtListingResponse(User user, String nextPage, int count, ArrayList<Rbt> rbts)
    {
        super(user, nextPage, count);

        this.rbts = rbts;
    }

    @Override
    public ArrayList<Rbt> getItems()
    {
        return rbts;
    }

    @Override
    public void setItems(ArrayList<Rbt> items)
    {
        this.rbts = items;
    }

}
