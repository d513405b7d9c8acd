/*
 * Paged listing of RbtProfile objects under the JSON key "profile". It extends ListingResponse
 * directly, so the ItemInterface bound of ItemsListingResponse does not apply, and getItems and
 * setItems read and replace this list.
 */
package cz.o2.domobilu.entities.gson;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.entities.RbtProfile;
import cz.o2.domobilu.entities.User;

import java.util.ArrayList;

public class RbtProfilesListingResponse extends ListingResponse<RbtProfile>
{
    @SerializedName("profile")
    protected ArrayList<RbtProfile> profiles;

    public RbtProfilesListingResponse() {}

    public RbtProfilesListingResponse(User user, String nextPage, int count, ArrayList<RbtProfile> profiles)
    {
        super(user, nextPage, count);

        this.profiles = profiles;
    }

    @Override
    public ArrayList<RbtProfile> getItems()
    {
        return profiles;
    }

    @Override
    public void setItems(ArrayList<RbtProfile> items)
    {
        this.profiles = items;
    }
}
