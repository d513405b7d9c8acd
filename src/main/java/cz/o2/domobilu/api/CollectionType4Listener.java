/*
 * Republishes a listing result as collection type 4, taking the item type from the AudiobooksApi
 * instance passed in. Success carries the items, the stored start offset and the server's total
 * count. Failure carries the possibly null ErrorResult. Both go out through Api.postEvent.
 */
package cz.o2.domobilu.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.o2.active.entities.ErrorResult;
import cz.o2.active.entities.Item;

import java.util.ArrayList;

class CollectionType4Listener
        extends ItemApi.OnLoadItemsListener<Item>
{
    private final AudiobooksApi api;

    private final String collectionId;

    /**
     * The offset of this page within the listing; the load callbacks do not supply it, so the
     * constructor keeps it.
     */
    private final int start;


    public CollectionType4Listener(AudiobooksApi audiobooksApi, String collectionId, int start)
    {
        this.api = audiobooksApi;
        this.collectionId = collectionId;
        this.start = start;
    }

    @Override
    public void onSuccess(ArrayList<Item> items, int totalCount, @NonNull Boolean cached)
    {
        Api.postEvent(new ItemApi.ItemListSuccessEvent<>(this.api.itemType, 4, this.collectionId, items, this.start, totalCount));
    }

    @Override
    public void onError(@Nullable ErrorResult errorResult)
    {
        Api.postEvent(new ItemApi.ItemListErrorEvent(this.api.itemType, 4, this.collectionId, errorResult));
    }
}
