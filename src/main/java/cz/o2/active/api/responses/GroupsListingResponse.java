/*
 * Paged listing of contact groups. The count and nextPage come from ListingResponse, and getItems
 * returns the list under the group key.
 */
package cz.o2.active.api.responses;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.entities.ContactsGroup;

import java.util.ArrayList;

public class GroupsListingResponse extends ListingResponse<ContactsGroup> {

    @SerializedName("group")
    private ArrayList<ContactsGroup> mGroups;

    @Override
    public ArrayList<ContactsGroup> getItems() {
        return mGroups;
    }

}
