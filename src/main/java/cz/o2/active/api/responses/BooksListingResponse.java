/*
 * One page of books. Gson fills the list from the book key, and getItems returns it, or null when
 * the key is absent.
 */
package cz.o2.active.api.responses;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.entities.Book;

import java.util.ArrayList;

@Deprecated
public class BooksListingResponse extends ItemsListingResponse<Book> {

    @SerializedName("book")
    private ArrayList<Book> mBooks;

    @Override
    public ArrayList<Book> getItems() {
        return mBooks;
    }

}
