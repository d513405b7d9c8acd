/*
 * Paged listing of contacts groups under the JSON key "group". It extends ListingResponse
 * directly, so the ItemInterface bound of ItemsListingResponse does not apply to ContactsGroup,
 * and getItems and setItems read and replace this list.
 */
package cz.o2.domobilu.entities.gson;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.entities.ContactsGroup;
import cz.o2.domobilu.entities.User;

import java.util.ArrayList;

public class GroupsListingResponse extends ListingResponse<ContactsGroup>
{
    @SerializedName("group")
    protected ArrayList<ContactsGroup> groups;

    public GroupsListingResponse(){}

    public GroupsListingResponse(User user, String nextPage, int count, ArrayList<ContactsGroup> groups)
    {
        super(user, nextPage, count);

        this.groups = groups;
    }

    @Override
    public ArrayList<ContactsGroup> getItems()
    {
        return groups;
    }

    @Override
    public void setItems(ArrayList<ContactsGroup> items)
    {
        this.groups = items;
    }
}
