/*
 * Search result over mixed items held as ItemHolder under the JSON key "item", the same key
 * SearchResponse uses. Only the implicit constructor exists, and it leaves the list null until it
 * is filled.
 */
package cz.o2.domobilu.entities.gson;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.entities.ItemHolder;

import java.util.ArrayList;

public class MagazinesSearchResponse extends ItemsListingResponse<ItemHolder>
{
    @SerializedName("item")
    protected ArrayList<ItemHolder> items;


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
