/*
 * Paged magazine listing. The paging values go to ItemsListingResponse, and the magazines, read
 * from the JSON key "magazine", are the list that the generic getItems and setItems read and
 * replace.
 */
package cz.o2.domobilu.entities.gson;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.entities.Magazine;
import cz.o2.domobilu.entities.User;

import java.util.ArrayList;

public class MagazinesListingResponse extends ItemsListingResponse<Magazine>
{
    @SerializedName("magazine")
    protected ArrayList<Magazine> magazines;

    /**
     * Leaves the list null until deserialization or setItems fills it.
     */
    public MagazinesListingResponse(){}

    public MagazinesListingResponse(User user, String nextPage, int count, ArrayList<Magazine> magazines)
    {
        super(user, nextPage, count);

        this.magazines = magazines;
    }

    @Override
    public ArrayList<Magazine> getItems()
    {
        return magazines;
    }

    @Override
    public void setItems(ArrayList<Magazine> items)
    {
        this.magazines = items;
    }

}
