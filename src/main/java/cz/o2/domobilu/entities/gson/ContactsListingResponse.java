/*
 * Paged contact listing. The user, next-page string and count go to ListingResponse, and the
 * contacts, read from the JSON key "contact", are the list behind the generic getItems and
 * setItems. It extends ListingResponse directly, so the ItemInterface bound of
 * ItemsListingResponse is not applied.
 */
package cz.o2.domobilu.entities.gson;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.entities.Contact;
import cz.o2.domobilu.entities.User;

import java.util.ArrayList;

public class ContactsListingResponse extends ListingResponse<Contact>
{
    @SerializedName("contact")
    protected ArrayList<Contact> contacts;

    public ContactsListingResponse(){}

    public ContactsListingResponse(User user, String nextPage, int count, ArrayList<Contact> contacts)
    {
        super(user, nextPage, count);

        this.contacts = contacts;
    }

    @Override
    public ArrayList<Contact> getItems()
    {
        return contacts;
    }

    @Override
    public void setItems(ArrayList<Contact> items)
    {
        this.contacts = items;
    }

}
