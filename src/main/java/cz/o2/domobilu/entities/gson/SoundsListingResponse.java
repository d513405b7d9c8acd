/*
 * Paged sound listing. The paging values go to ItemsListingResponse, and the sounds, read from the
 * JSON key "sound", are the list behind the generic getItems and setItems.
 */
package cz.o2.domobilu.entities.gson;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.entities.Sound;
import cz.o2.domobilu.entities.User;

import java.util.ArrayList;

public class SoundsListingResponse extends ItemsListingResponse<Sound>
{
    @SerializedName("sound")
    protected ArrayList<Sound> sounds;

    public SoundsListingResponse(){}

    /**
     * Stores the given list reference as it is; the user, nextPage and count are held by the
     * superclass.
     */
    public SoundsListingResponse(User user, String nextPage, int count, ArrayList<Sound> sounds)
    {
        super(user, nextPage, count);

        this.sounds = sounds;
    }

    @Override
    public ArrayList<Sound> getItems()
    {
        return sounds;
    }

    @Override
    public void setItems(ArrayList<Sound> items)
    {
        this.sounds = items;
    }

}
