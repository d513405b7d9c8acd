/*
 * Per-contact outcome list read from the JSON key "contact", in which each ContactResult pairs a
 * contact id with an ErrorResult.
 */
package cz.o2.domobilu.entities.gson;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.entities.ErrorResult;

import java.util.ArrayList;

public class ContactsResultResponse extends CommonResponse
{
    @SerializedName("contact")
    protected ArrayList<ContactResult> contacts;

    public ArrayList<ContactResult> getContactsResults()
    {
        return contacts;
    }

    public static class ContactResult
    {
        protected long id;
        protected ErrorResult error;

        /**
         * Builds a result with only the id; the constructor leaves error null.
         */
        public ContactResult(long id)
        {
            super();

            this.id = id;
        }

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
