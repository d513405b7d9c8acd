/*
 * Turns a finished item-listing load into an ItemListSuccessEvent or ItemListErrorEvent with
 * collection type 2. It stamps the API's item type, the collection ID and the starting offset
 * captured at construction. Receivers compare those values to decide whether the page is theirs.
 */
package cz.o2.domobilu.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.o2.active.entities.ErrorResult;
import cz.o2.active.entities.Item;

import java.util.ArrayList;

class CollectionType2Listener
        extends ItemApi.OnLoadItemsListener<Item>
{
    private final ItemApi api;

    private final String collectionId;

    /**
     * The page offset, kept so the success event can say where these items start in the whole
     * listing.
     */
    private final int start;


    public CollectionType2Listener(ItemApi api, String collectionId, int start)
    {
        this.api = api;
        this.collectionId = collectionId;
        this.start = start;
    }

    @Override
    public void onSuccess(ArrayList<Item> items, int totalCount, @NonNull Boolean cached)
    {
        Api.postEvent(new ItemApi.ItemListSuccessEvent<>(this.api.itemType, 2, this.collectionId, items, this.start, totalCount));
    }

    @Override
    public void onError(@Nullable ErrorResult errorResult)
    {
        Api.postEvent(new ItemApi.ItemListErrorEvent(this.api.itemType, 2, this.collectionId, errorResult));
    }
}
