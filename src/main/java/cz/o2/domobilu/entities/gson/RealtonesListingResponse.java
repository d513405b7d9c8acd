/*
 * Paged realtone listing. The paging values go to ItemsListingResponse, and the realtones, read
 * from the JSON key "realtone", are the list behind the generic getItems and setItems.
 */
package cz.o2.domobilu.entities.gson;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.entities.Realtone;
import cz.o2.domobilu.entities.User;

import java.util.ArrayList;

public class RealtonesListingResponse extends ItemsListingResponse<Realtone>
{
    @SerializedName("realtone")
    protected ArrayList<Realtone> realtones;

    public RealtonesListingResponse(){}

    /**
     * Stores the given list reference as it is; the user, nextPage and count are held by the
     * superclass.
     */
    public RealtonesListingResponse(User user, String nextPage, int count, ArrayList<Realtone> realtones)
    {
        super(user, nextPage, count);

        this.realtones = realtones;
    }

    @Override
    public ArrayList<Realtone> getItems()
    {
        return realtones;
    }

    @Override
    public void setItems(ArrayList<Realtone> items)
    {
        this.realtones = items;
    }

}
