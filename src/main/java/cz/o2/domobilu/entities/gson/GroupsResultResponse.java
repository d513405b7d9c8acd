/*
 * Outcome of a groups operation as a list under "group". Each GroupResult carries its own
 * ErrorResult plus per-contact results under "contact", and each of those pairs an id with an
 * ErrorResult.
 */
package cz.o2.domobilu.entities.gson;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.entities.ErrorResult;

import java.util.ArrayList;

public class GroupsResultResponse extends CommonResponse
{
    @SerializedName("group")
    protected ArrayList<GroupResult> groups;

    public ArrayList<GroupResult> getGroupsResults()
    {
        return groups;
    }

    public class GroupResult
    {
        @SerializedName("contact")
        protected ArrayList<ContactResult> contacts;
        protected ErrorResult error;

        public ArrayList<ContactResult> getContactsResults()
        {
            return contacts;
        }

        public ErrorResult getError()
        {
            return error;
        }
    }

    /**
     * Distinct from ContactsResultResponse.ContactResult: it has the same id and error fields but
     * no declared constructor, and it is a non-static inner class.
     */
    public class ContactResult
    {
        protected ErrorResult error;
        protected long id;

        public long getId()
        {
            return id;
        }

        public ErrorResult getError()
        {
            return error;
        }
    }
}
