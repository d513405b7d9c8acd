/*
 * Handles the response to one item-detail request started by ItemApi.loadItem. onResponse parses a
 * DetailResponse and keeps the item, screen modifications and error in fields. It then prepares
 * the item and its related items and caches the item and modifications. onSuccess or onError posts
 * the matching event and forwards the result to the optional coroutine listener. Because those
 * fields carry state from onResponse to the later callback, one instance serves one request.
 */
package cz.o2.domobilu.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardenex.kit.common.CoroutineResponseListener;

import cz.o2.active.api.responses.DetailResponse;
import cz.o2.active.application.UserManager;
import cz.o2.active.entities.Audiobook;
import cz.o2.active.entities.Book;
import cz.o2.active.entities.ErrorResult;
import cz.o2.active.entities.Item;
import cz.o2.active.entities.Magazine;
import cz.o2.active.entities.Rbt;
import cz.o2.active.entities.Related;
import cz.o2.active.entities.ScreenModifications;
import cz.o2.active.tools.ResponseListener;
import cz.o2.domobilu.tools.Tools;

import java.net.HttpURLConnection;

import okhttp3.Headers;

import timber.log.Timber;

class ItemDetailListener
        extends ResponseListener
{
    public final String campaignId;

    public final ItemApi api;

    /**
     * Taken from the response's error result. It stays null when the code is not 200 or parsing
     * throws, so the error event can carry no details.
     */
    public @Nullable ErrorResult error;

    public final String itemId;

    /**
     * Filled only by a successful parse; onSuccess posts it.
     */
    public Item item;

    public final CoroutineResponseListener listener;

    public ScreenModifications modifications;


    public ItemDetailListener(ItemApi api, UserManager userManager, String campaignId, CoroutineResponseListener listener, String itemId)
    {
        super(userManager);
        this.api = api;
        this.campaignId = campaignId;
        this.listener = listener;
        this.itemId = itemId;
    }

    @Override
    public void onStart()
    {
        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    @Override
    public void onSuccess(int code, boolean cached)
    {
        // When loadItem already posted a cached copy, subscribers receive this fresh item as a
        // second event.
        Api.postEvent(new ItemApi.ItemSuccessEvent<>(this.item, this.modifications));
        if (this.listener != null)
        {
            this.listener.setResponse(this.item);
            this.listener.onProgress(code, cached);
        }
    }

    @Override
    public boolean onResponse(int code, @NonNull String response, @NonNull Headers headers, boolean cached)
    {
        if (code != HttpURLConnection.HTTP_OK)
            return false;
        try
        {
            DetailResponse detailResponse = Tools.fromJson(response, DetailResponse.class, false);
            // Only responses not marked as cached update the user and header tokens or write RBTs
            // to the database.
            if (!cached)
            {
                this.api.userManager.updateUser(detailResponse.getUser());
                this.api.application.updateFromHeaders(headers);
            }
            ErrorResult errorResult = detailResponse.getErrorResult();
            this.error = errorResult;
            if (errorResult != null)
            {
                Timber.e("Response error: %s", errorResult.getCode());
                return false;
            }
            // Requested for the API's item type; null means the item is absent or of another type.
            this.item = detailResponse.getItem(this.api.itemType);
            if (this.item == null)
            {
                Timber.e("Item is missing or has wrong type");
                return false;
            }
            this.modifications = detailResponse.getScreenModifications();
            if (this.modifications != null)
            {
                // Modifications from a detail response are complete, so the cache will let them
                // replace a partial copy.
                this.modifications.setComplete(true);
            }
            if (!cached)
            {
                ItemApi.writeRbtItem(this.api.application, this.item, this.api.userManager.hasSession());
            }
            // Marked full before caching, so cacheItem replaces a limited listing copy and
            // loadItem later treats the cached item as full.
            this.item.setFull(true);
            ItemApi.prepareItem(this.item);
            // Related items of each kind receive the same URL and stored-state preparation as the
            // main item.
            Related related = this.item.getRelated();
            if (related != null)
            {
                if (related.getRbts() != null)
                {
                    for (Rbt rbt : related.getRbts()) {
                        ItemApi.prepareItem(rbt);
                    }
                }
                if (related.getMagazines() != null)
                {
                    for (Magazine magazine : related.getMagazines()) {
                        ItemApi.prepareItem(magazine);
                    }
                }
                if (related.getBooks() != null)
                {
                    for (Book book : related.getBooks()) {
                        ItemApi.prepareItem(book);
                    }
                }
                if (related.getAudiobooks() != null)
                {
                    for (Audiobook audiobook : related.getAudiobooks()) {
                        ItemApi.prepareItem(audiobook);
                    }
                }
            }
            ItemApi.cacheItem(this.item, this.campaignId);
            if (this.modifications != null) {
                // Keyed by the ID from the response; loadItem looks it up with the ID it
                // requested.
                ItemApi.cacheScreenModifications(this.modifications, this.item.getId(), this.campaignId);
            }
            return true;
        }
        catch (Exception e)
        {
            // Any parse or processing exception is logged and ends in the false return below.
            Timber.e(e, "Error loading item");
        }
        return false;
    }

    @Override
    public void onError(int code)
    {
        ItemApi.ItemErrorEvent event = new ItemApi.ItemErrorEvent();
        // The item ID is stored in collectionId because ItemErrorEvent has no separate item ID
        // field.
        event.collectionId = this.itemId;
        event.itemType = this.api.itemType;
        event.error = this.error;
        Api.postEvent(event);
        if (this.listener != null)
        {
            this.listener.onError(code);
        }
    }
}
