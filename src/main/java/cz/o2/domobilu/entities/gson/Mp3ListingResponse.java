/*
 * Paged Mp3 listing. The paging values go to ItemsListingResponse, and the mp3s field, read from
 * the JSON key "mp3", backs the generic getItems and setItems.
 */
package cz.o2.domobilu.entities.gson;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.entities.Mp3;
import cz.o2.domobilu.entities.User;

import java.util.ArrayList;

public class Mp3ListingResponse extends ItemsListingResponse<Mp3>
{
    @SerializedName("mp3")
    protected ArrayList<Mp3> mp3s;

    public Mp3ListingResponse(){}

    /**
     * Stores the given list reference as it is; the user, nextPage and count are held by the
     * superclass.
     */
    public Mp3ListingResponse(User user, String nextPage, int count, ArrayList<Mp3> mp3s)
    {
        super(user, nextPage, count);

        this.mp3s = mp3s;
    }

    @Override
    public ArrayList<Mp3> getItems()
    {
        return mp3s;
    }

    @Override
    public void setItems(ArrayList<Mp3> items)
    {
        this.mp3s = items;
    }

}
