/*
 * Carries one edited contacts group, stored as a list because Gson reads it from the array under
 * the JSON key "group".
 */
package cz.o2.domobilu.entities.gson;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.entities.ContactsGroup;

import java.util.ArrayList;

public class EditGroupResponse extends CommonResponse
{
    @SerializedName("group")
    protected ArrayList<ContactsGroup> groups;

    public EditGroupResponse(){}

    public EditGroupResponse(ContactsGroup group)
    {
        groups = new ArrayList<>();
        groups.add(group);
    }

    public ContactsGroup getGroup()
    {
        // Expects at least one element: an empty list throws IndexOutOfBoundsException and a null
        // list throws NullPointerException.
        return groups.get(0);
    }

    public void setGroup(ContactsGroup group)
    {
        if(groups == null)
        {
            groups = new ArrayList<>();
        }
        // Clearing first leaves exactly one group, so getGroup returns the one just set.
        groups.clear();
        groups.add(group);
    }
}
