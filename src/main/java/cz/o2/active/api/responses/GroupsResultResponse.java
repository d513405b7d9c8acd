/*
 * Contact groups under the group key, without the count and paging fields that
 * GroupsListingResponse inherits.
 */
package cz.o2.active.api.responses;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.entities.ContactsGroup;

import java.util.ArrayList;

public class GroupsResultResponse extends CommonResponse {

    @SerializedName("group")
    private ArrayList<ContactsGroup> mGroups;

    public ArrayList<ContactsGroup> getGroups() {
        return mGroups;
    }

}
