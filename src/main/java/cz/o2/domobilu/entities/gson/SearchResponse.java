/*
 * Search result over mixed items held as ItemHolder under the JSON key "item". Unlike
 * MagazinesSearchResponse, it also has a constructor that passes the user and paging values to
 * ItemsListingResponse.
 */
package cz.o2.domobilu.entities.gson;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.entities.ItemHolder;
import cz.o2.domobilu.entities.User;

import java.util.ArrayList;

public class SearchResponse extends ItemsListingResponse<ItemHolder>
{
    @SerializedName("item")
    protected ArrayList<ItemHolder> items;

    public SearchResponse(){}

    public SearchResponse(User user, String nextPage, int count, ArrayList<ItemHolder> items)
    {
        super(user, nextPage, count);

        this.items = items;
    }

    @Override
    public ArrayList<ItemHolder> getItems()
    {
        return items;
    }

    @Override
    public void setItems(ArrayList<ItemHolder> items)
    {
        this.items = items;
    }
}
