/*
 * Wraps the item endpoints for one ItemType and reports every outcome as an event through
 * Api.postEvent instead of a return value. Listing requests all pass through loadItems: its
 * ResponseListener parses the body in onResponse, prepares each item, and hands the page to an
 * OnLoadItemsListener. The author, publisher and search wrappers and the collection listeners turn
 * that page into list events tagged with a collection type number. Item details and screen
 * modifications live in MemoryCache under keys built from type, ID and campaign ID. A cached copy
 * is posted at once, before the download refreshes it. prepareItem gives items read from listings,
 * details or the cache their API URL and merges in stored download and last-usage state.
 */
package cz.o2.domobilu.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardenex.kit.common.CoroutineResponseListener;
import com.gardenex.kit.common.MemoryCache;
import com.gardenex.kit.common.domain.Downloader;

import cz.o2.active.api.responses.CategoriesResponse;
import cz.o2.active.api.responses.ItemsListingResponse;
import cz.o2.active.application.UserManager;
import cz.o2.active.entities.Book;
import cz.o2.active.entities.Category;
import cz.o2.active.entities.ErrorResult;
import cz.o2.active.entities.Item;
import cz.o2.active.entities.ItemInterface;
import cz.o2.active.entities.ItemType;
import cz.o2.active.entities.Magazine;
import cz.o2.active.entities.Rbt;
import cz.o2.active.entities.ScreenModifications;
import cz.o2.active.tools.ResponseListener;
import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.models.MusicModel;
import cz.o2.domobilu.models.RbtSelfcareModel;
import cz.o2.domobilu.tools.Tools;

import dagger.hilt.android.EntryPointAccessors;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import timber.log.Timber;

/**
 * T only types the listing callbacks; the endpoint path in loadItem and the tag on each event come
 * from itemType.
 */
@Deprecated
public class ItemApi<T extends Item> extends Api implements CollectionApi
{
    /**
     * Tags every event this instance posts, selects the detail path in loadItem and forms part of
     * the categories cache key.
     */
    public final @NonNull ItemType itemType;

    /**
     * The downloader runs every request. userManager and application receive the user and header
     * tokens from each response not marked as cached.
     */
    public final @NonNull Downloader downloader;
    public final @NonNull UserManager userManager;
    public final @NonNull O2Application application;


    /**
     * Creates the API for the given item type.
     */
    public ItemApi(@NonNull O2Application application, @NonNull Downloader downloader,
                   @NonNull UserManager userManager, @NonNull ItemType itemType)
    {
        this.itemType       = itemType;
        this.downloader     = downloader;
        this.userManager    = userManager;
        this.application    = application;
    }


    /**
     * Prepares the item's API URL and its local state (downloads, last usage, RBT profiles).
     */
    @Deprecated
    public static <T2 extends ItemInterface> void prepareItem(@Nullable T2 item)
    {
        // No item to prepare - reject
        if (item == null)
            return;

        // Prepare app context
        O2Application context = O2Application.getInstance();

        // Prepare item API URL
        item.setApiUrl(API_URL + buildItemUrl(item.getType(), item.getId(), null));

        // Nothing more to do for items that are neither purchased nor instant
        if (!item.isPurchasedOrInstant())
            return;

        // Prepare entry point
        ItemApiEntryPoint entryPoint = EntryPointAccessors.fromApplication(context, ItemApiEntryPoint.class);

        // RBT items
        if (item.getType() == ItemType.RBT)
        {
            // RBT profiles are read from the local selfcare model by the melody's item ID.
            RbtSelfcareModel rbtSelfcareModel = new RbtSelfcareModel(context);
            ((Rbt) item).setProfiles(rbtSelfcareModel.getProfilesForMelody(item.getId()));
        }
        // Magazines
        else if (item.getType() == ItemType.MAGAZINE)
        {
            // The cast relies on MAGAZINE items being Magazine instances; the book and RBT
            // branches make the same assumption for their types.
            Magazine magazine = (Magazine) item;
            // Matched against the stored copy by unique ID. A hit copies the downloaded flag with
            // its data modification time, the last usage and the chosen mutation onto the fresh
            // item, so a refreshed listing keeps local state.
            Magazine cachedMagazine = entryPoint.getMagazineRepository().getByUniqueId(magazine.getUniqueId());
            if (cachedMagazine != null)
            {
                item.setDownloaded(cachedMagazine.isDownloaded(), cachedMagazine.getDataModifiedTime());
                item.setLastUsage(cachedMagazine.getLastUsage());
                magazine.setMutationIdToDownload(cachedMagazine.getMutationIdToDownload());
            }

            // Prepare mutations
            if (magazine.getMutations() != null)
            {
                // Mutations only receive their API URL here; no stored state is merged into them.
                for (Magazine mutation : magazine.getMutations())
                {
                    mutation.setApiUrl(API_URL + buildItemUrl(mutation.getType(), mutation.getId(), null));
                }
            }

            // Prepare attachments
            List<Magazine> attachments = null;
            // Stored attachments take priority over those in the response, so each one's local
            // download state is seen. The double cast only reinterprets the element type.
            if (cachedMagazine != null && cachedMagazine.getAttachments() != null)
                attachments = (List<Magazine>) (List<?>) cachedMagazine.getAttachments();
            else if (magazine.getAttachments() != null)
                attachments = (List<Magazine>) (List<?>) magazine.getAttachments();
            if (attachments != null)
            {
                for (Magazine attachment : attachments)
                {
                    // The recursive call sets each attachment's URL and, for a purchased or
                    // instant one, its stored state, before it is folded into the parent. Example:
                    // parent last usage 100, attachments 150 and 120, give a parent last usage of
                    // 150. One downloaded attachment marks the parent downloaded but keeps the
                    // parent's own data modification time.
                    prepareItem(attachment);

                    // Magazine is downloaded if any of the magazines/attachments is downloaded
                    if (attachment.isDownloaded() && !item.isDownloaded())
                        item.setDownloaded(true, item.getDataModifiedTime());

                    // Magazine has last usage time = max(magazine.last_usage, magazine.attachments[].last_usage)
                    if (attachment.getLastUsage() > item.getLastUsage())
                        item.setLastUsage(attachment.getLastUsage());
                }
            }
        }
        // Books
        else if (item.getType() == ItemType.BOOK)
        {
            Book book = ((Book) item);
            // Books are looked up by unique ID, like magazines, but only the downloaded state and
            // last usage are copied.
            Item cachedBook = entryPoint.getBookRepository().getByUniqueId(book.getUniqueId());
            if (cachedBook != null)
            {
                item.setDownloaded(cachedBook.isDownloaded(), cachedBook.getDataModifiedTime());
                item.setLastUsage(cachedBook.getLastUsage());
            }
        }
        // Audiobooks
        else if (item.getType() == ItemType.AUDIOBOOK)
        {
            // Audiobooks are looked up through the bridge repository by plain item ID rather than
            // unique ID.
            Item cachedAudiobook = entryPoint.getAudiobookBridgeRepository().findAudiobook(item.getId());
            if (cachedAudiobook != null)
            {
                item.setDownloaded(cachedAudiobook.isDownloaded(), cachedAudiobook.getDataModifiedTime());
                item.setLastUsage(cachedAudiobook.getLastUsage());
            }
        }
    }

    /**
     * Builds a relative URL that callers prefix with API_URL. The path segments are the type's
     * "…/items" pair followed by the ID, plus a _campaignId query when a campaign ID is given.
     * Both the pair and the ID are added as already-encoded text, so the ID is not escaped. For a
     * type with no case, the error is logged and the path consists of the ID alone.
     */
    public static String buildItemUrl(ItemType itemType, @NonNull String itemId,
                                      @Nullable String campaignId)
    {
        // Build URI
        Uri.Builder builder = new Uri.Builder();
        switch (itemType)
        {
            case RBT:
                builder.appendEncodedPath("rbt/items");
                break;
            case MAGAZINE:
                builder.appendEncodedPath("magazines/items");
                break;
            case BOOK:
                builder.appendEncodedPath("books/items");
                break;
            case AUDIOBOOK:
                builder.appendEncodedPath("audiobooks/items");
                break;
            default:
                Timber.e("Unknown type in getDetailApi: %s", itemType.toString());
        }
        builder.appendEncodedPath(itemId);
        if (campaignId != null)
        {
            builder.appendQueryParameter("_campaignId", campaignId);
        }

        // Build API URL
        return builder.build().toString();
    }

    /**
     * The key joins type, ID and campaign ID, so a null campaign becomes the text "null" and all
     * uncampaigned lookups share one key. The key must stay identical to the one in cacheItem.
     * Every hit passes through prepareItem, so stored download and last-usage state is re-read on
     * each call.
     */
    public static @Nullable Item getCachedItem(ItemType itemType, @Nullable String itemId, @Nullable String campaignId)
    {
        // No item ID was specified
        if (itemId == null)
            return null;

        // Prepare the cache key
        String cacheKey = "item-" + itemType + "-" + itemId + "-" + campaignId;

        // Check the cache and use valid item
        @Nullable Item item = (Item) MemoryCache.cache.get(cacheKey);
        prepareItem(item);
        return item;
    }

    /**
     * The key holds only the ID and campaign, with no item type, and must match
     * cacheScreenModifications.
     */
    public static @Nullable ScreenModifications getCachedScreenModifications(@NonNull String itemId,
                                                                             @Nullable String campaignId)
    {
        // Prepare the cache key
        String cacheKey = "screenmod-item-" + itemId + "-" + campaignId;

        // Check the cache and use valid screen modifications
        return (ScreenModifications) MemoryCache.cache.get(cacheKey);
    }

    public static void cacheItem(Item item, @Nullable String campaignId)
    {
        // Prepare the cache key
        String cacheKey = "item-" + item.getType() + "-" + item.getId() + "-" + campaignId;

        // Put item into the cache if no very item is cached or when the one is present but it is the "limited" one
        @Nullable Item cachedItem = (Item) MemoryCache.cache.get(cacheKey);
        // A full item always replaces the cached one. A limited item is stored only when nothing
        // is cached or the cached one is also limited, so a listing never overwrites a full
        // detail. Example: cached full plus new limited keeps the cached item; cached limited plus
        // new limited replaces it.
        if (cachedItem == null || !cachedItem.isFull() || item.isFull())
        {
            MemoryCache.put(cacheKey, item);
        }
    }

    public static void cacheScreenModifications(@NonNull ScreenModifications modifications,
                                                @NonNull String itemId, @Nullable String campaignId)
    {
        // Prepare the cache key
        String cacheKey = "screenmod-item-" + itemId + "-" + campaignId;

        // Put screen modifications into the cache if no very screen modifications is cached or when the one is present
        // but it is not the complete one
        @Nullable ScreenModifications cachedModifications = (ScreenModifications) MemoryCache.cache.get(cacheKey);
        // The same rule applies with completeness: incomplete modifications never overwrite
        // complete ones.
        if (cachedModifications == null || !cachedModifications.getComplete() || modifications.getComplete())
        {
            MemoryCache.put(cacheKey, modifications);
        }
    }

    /**
     * Only RBT items are written, together with the login state. Any exception from MusicModel is
     * logged, not rethrown, so a database failure does not abort the caller's response parsing.
     */
    public static void writeRbtItem(Context context, ItemInterface item, boolean loggedIn)
    {
        // Store only RBT items
        if (item.getType() != ItemType.RBT)
            return;

        // Write item
        try
        {
            new MusicModel(context).insertRbt((Rbt) item.getItem(), loggedIn, false);
        }
        catch (Exception exception)
        {
            Timber.e(exception, "Error writing item");
        }
    }


    /**
     * The base implementation always throws; a subclass that supports collection loading must
     * override this.
     */
    @Override
    public void loadItems(int start, int count, String collectionId)
    {
        throw new UnsupportedOperationException(this.getClass().getSimpleName() + " does not implement loadCategoryItems!");
    }

    /**
     * Loads a listing and reports it as collection type 1 (an author), with the ID and start, so receivers can
     * match the event and place the page.
     */
    public final void loadAuthorItems(Uri.Builder builder, Class<? extends ItemsListingResponse> clazz, String id, int start, int count)
    {
        loadItems
        (
            builder, clazz, id, start, count, new OnLoadItemsListener<T>()
            {
                @Override
                public void onSuccess(ArrayList<T> items, int totalCount, @NonNull Boolean cached)
                {
                    // start and id are captured from the enclosing call, because the listing
                    // callback does not carry them.
                    postEvent(new ItemListSuccessEvent<>(itemType, 1, id, items, start, totalCount));
                }

                @Override
                public void onError(@Nullable ErrorResult error)
                {
                    postEvent(new ItemListErrorEvent(itemType, 1, id, error));
                }
            }
        );
    }


    /**
     * Subclasses provide their categories endpoint by overriding this; the base throws.
     */
    public void loadCategories()
    {
        throw new UnsupportedOperationException(this.getClass().getSimpleName() + " does not implement loadCategories!");
    }

    /**
     * Works in two phases. Cached categories are posted at once, then a download refreshes them
     * and posts again, so subscribers can receive CategoriesSuccessEvent twice. After each phase,
     * a non-null id is also searched recursively and a match is posted as CategorySuccessEvent.
     */
    public final void loadCategoriesList(Uri.Builder builder, String id)
    {
        // Check the cache and use valid item
        final String cacheKey = "categories-" + itemType;
        // The unchecked cast assumes that only this method stores a value under this key.
        ArrayList<Category> cachedCategories = (ArrayList<Category>) MemoryCache.cache.get(cacheKey);
        boolean cached = false;
        if (cachedCategories != null)
        {
            // Post event
            postEvent(new CategoriesSuccessEvent(itemType, cachedCategories));

            // Find by ID from the cache if necessary
            findCategoryById(id, cachedCategories);

            // Mark as cached
            cached = true;
        }

        // Prepare download listener
        ResponseListener listener = new ResponseListener(userManager)
        {
            // Carries the parsed list from onResponse to onSuccess on this listener instance.
            private ArrayList<Category> categories;


            @Override
            public boolean onResponse(int code, @NonNull String response, @NonNull Headers headers, boolean cached)
            {
                if (code == HttpURLConnection.HTTP_OK)
                {
                    // Parse response
                    try
                    {
                        CategoriesResponse categoriesResponse = Tools.fromJson(response, CategoriesResponse.class, false);

                        // Update user instance and tokens
                        if (!cached)
                        {
                            userManager.updateUser(categoriesResponse.getUser());
                            application.updateFromHeaders(headers);
                        }

                        // Obtain list of categories
                        categories = categoriesResponse.getCategories();
                        if (categories == null)
                        {
                            Timber.e("Missing list of categories");
                            return false;
                        }

                        // Only a non-null parsed list is cached, so a failed parse leaves the
                        // previous tree in place.
                        MemoryCache.put(cacheKey, categories); // category cache
                    }
                    catch (Exception exception)
                    {
                        Timber.e(exception, "Error loading list of categories");
                        return false;
                    }

                    return true;
                }

                // Codes other than 200 are rejected without reading the body.
                return false;
            }

            @Override
            public void onSuccess(int code, boolean cached)
            {
                postEvent(new CategoriesSuccessEvent(itemType, categories));
                findCategoryById(id, categories);
            }

            @Override
            public void onError(int code)
            {
                // The failure event carries only the type code, with no error result.
                postEvent(new CategoriesErrorEvent(itemType));
            }
        };

        // Build API URL
        String apiUrl = API_URL + builder.build().toString();

        // Load categories
        if (cached)
            downloader.download(apiUrl, listener, true);
        else
            downloader.download(apiUrl, listener);
    }

    /**
     * Posts any cached item immediately, with its cached screen modifications, and reports it to
     * responseListener as a cached 200. It then requests the detail in every case, and
     * ItemDetailListener parses, caches and posts the fresh result. Only a cached item marked full
     * switches to the flagged download call, so a limited copy from a listing is fetched the
     * normal way.
     */
    @Deprecated
    public final void loadItem(@NonNull String itemId, @Nullable String campaignId,
                               @Nullable CoroutineResponseListener responseListener)
    {
        // Try to get the cached item from memory
        Item cachedItem = getCachedItem(itemType, itemId, campaignId);
        // Looked up with the same ID and campaign as the item; the result may be null even when
        // the item is cached.
        ScreenModifications modifications = getCachedScreenModifications(itemId, campaignId);
        boolean cached = false;

        // Post event with the data found in the cache
        if (cachedItem != null)
        {
            postEvent(new ItemSuccessEvent<>(cachedItem, modifications));
            if (responseListener != null)
            {
                responseListener.setResponse(cachedItem);
                responseListener.onProgress(HttpURLConnection.HTTP_OK, true);
            }
            cached = cachedItem.isFull();
        }

        // Prepare download listener
        ItemDetailListener tempResponseListener = new ItemDetailListener(this, userManager, campaignId, responseListener, itemId);

        // Build API URL
        String apiUrl = API_URL + buildItemUrl(itemType, itemId, campaignId);

        // Load the item
        if (cached)
        {
            downloader.download(apiUrl, tempResponseListener, true);
        }
        else
        {
            downloader.download(apiUrl, tempResponseListener);
        }
    }

    /**
     * Adds id, start and count query parameters to the caller's builder, which is modified in
     * place, and downloads the URL. In onResponse it parses the body into clazz, prepares each
     * item and stores RBTs. On success it passes the items and total count to the listener; on
     * failure it passes the parsed error result.
     */
    @Deprecated
    public final void loadItems(Uri.Builder builder, Class<? extends ItemsListingResponse> clazz, String collectionId, int start, int count,
                                final OnLoadItemsListener<T> listener)
    {
        // User listener
        final ResponseListener responseListener = new ResponseListener(userManager)
        {
            // Lets onError pass the server's error result. It stays null when the code is not 200
            // or the body cannot be parsed.
            private @Nullable ErrorResult error;

            private ArrayList<T> items;

            private int totalCount;


            @Override
            public void onStart()
            {
                listener.onStart();
            }

            @Override
            public boolean onResponse(int code, @NonNull String response, @NonNull Headers headers, boolean cached)
            {
                if (code == HttpURLConnection.HTTP_OK)
                {
                    // Parse response
                    try
                    {
                        // clazz lets each caller choose the response class for its endpoint.
                        ItemsListingResponse itemsListingResponse = Tools.fromJson(response, clazz, false);

                        // Update user instance and tokens
                        if (!cached)
                        {
                            // User and header tokens are updated only from responses not marked as
                            // cached.
                            userManager.updateUser(itemsListingResponse.getUser());
                            application.updateFromHeaders(headers);
                        }

                        // Check for error result
                        error = itemsListingResponse.getErrorResult();
                        // A 200 body that carries an error result is treated as a failure.
                        if (error != null)
                        {
                            Timber.e("Response error: %s", error.getCode());
                            return false;
                        }

                        // Obtain the items list
                        items = itemsListingResponse.getItems();
                        // totalCount is the server's count for the whole listing, not the page
                        // length. Example: start 20 with 10 items and count 57 describes items 20
                        // to 29 of 57.
                        totalCount = itemsListingResponse.getCount();
                        if (items == null)
                        {
                            Timber.e("Missing list of items");
                            return false;
                        }
                        // Iterates over a copy of the list. Each item is prepared, and RBT items
                        // are written to the database only for responses not marked as cached.
                        for (Item item : new ArrayList<>(items))
                        {
                            // Prepare item
                            prepareItem(item);

                            // Write RBT into the database
                            if (!cached)
                                writeRbtItem(application, item, userManager.hasSession());
                        }
                    }
                    catch (Exception exception)
                    {
                        Timber.e(exception, "Error loading list of items");
                        return false;
                    }

                    return true;
                }

                return false;
            }

            @Override
            public void onSuccess(int code, boolean cached)
            {
                listener.onSuccess(items, totalCount, cached);
            }

            @Override
            public void onError(int code)
            {
                listener.onError(error);
            }
        };

        // Add parameters
        if (collectionId != null)
        {
            builder.appendQueryParameter("id", collectionId);
        }
        // A start of 0 is sent; a negative start is omitted. A count of 0 or less is omitted.
        // Example: id "x", start 0, count 20 appends id=x&start=0&count=20.
        if (start >= 0)
        {
            builder.appendQueryParameter("start", Integer.toString(start));
        }
        if (count > 0)
        {
            builder.appendQueryParameter("count", Integer.toString(count));
        }

        // Build API URL
        String apiUrl = API_URL + builder.build().toString();

        // Load items
        downloader.download(apiUrl, responseListener);
    }

    /**
     * Same as loadAuthorItems but reported as collection type 3 (a publisher).
     */
    public final void loadPublisherItems(Uri.Builder builder, Class<? extends ItemsListingResponse> clazz, String collectionId, int start, int count)
    {
        loadItems
        (
            builder, clazz, collectionId, start, count, new OnLoadItemsListener<T>()
            {
                @Override
                public void onSuccess(ArrayList<T> items, int totalCount, @NonNull Boolean cached)
                {
                    postEvent(new ItemListSuccessEvent<>(itemType, 3, collectionId, items, start, totalCount));
                }

                @Override
                public void onError(@Nullable ErrorResult error)
                {
                    postEvent(new ItemListErrorEvent(itemType, 3, collectionId, error));
                }
            }
        );
    }

    /**
     * Adds q and loads without a collection ID. Results are tagged with collection type -2 and a
     * null ID, which subscribers must pass to matches.
     */
    public final void searchItems(Uri.Builder builder, Class<? extends ItemsListingResponse> clazz, String query, int start, int count)
    {
        // Add the search query
        builder.appendQueryParameter("q", query);

        // Load
        loadItems
        (
                builder, clazz, null, start, count, new OnLoadItemsListener<T>()
                {
                    @Override
                    public void onSuccess(ArrayList<T> items, int totalCount, @NonNull Boolean cached)
                    {
                        postEvent(new ItemListSuccessEvent<>(itemType, -2, null, items, start, totalCount));
                    }

                    @Override
                    public void onError(@Nullable ErrorResult error)
                    {
                        postEvent(new ItemListErrorEvent(itemType, -2, null, error));
                    }
                }
        );
    }

    /**
     * Depth-first search that scans each level from the last entry to the first, stops at the
     * first hit and posts CategorySuccessEvent for it. A null id returns false without posting.
     * Example: id "b" with top level [a, c], where a has child b: c is checked, then a, then a's
     * subcategories, where b is found.
     */
    public final boolean findCategoryById(String id, ArrayList<Category> categories)
    {
        if (id == null)
            return false;

        // Go through all categories
        Category category;
        for (int i = categories.size() - 1; i>= 0; --i)
        {
            category = categories.get(i);
            if (category.getId().equals(id))
            {
                postEvent(new CategorySuccessEvent(category, itemType));
                return true;
            }
            else if (category.hasSubcategories() && findCategoryById(id, category.getCategories()))
            {
                return true;
            }
        }

        return false;
    }


    /**
     * Posted by ItemDetailListener when a detail load fails. collectionId holds the item ID, and
     * the fields are set after construction.
     */
    public static class ItemErrorEvent
    {
        public ItemType itemType;

        public String collectionId;

        public @Nullable ErrorResult error;
    }


    /**
     * itemType is taken from the item itself, not from the API that loaded it.
     */
    public static class ItemSuccessEvent<T extends Item>
    {
        public final @NonNull T item;

        public final @NonNull ItemType itemType;

        public final @Nullable ScreenModifications modifications;


        public ItemSuccessEvent(@NonNull T item, @Nullable ScreenModifications modifications)
        {
            this.item = item;
            this.itemType = item.getType();
            this.modifications = modifications;
        }
    }


    public static class ItemListErrorEvent extends ItemListEvent
    {
        public final @Nullable ErrorResult error;


        public ItemListErrorEvent(ItemType itemType, int type, @Nullable String id, @Nullable ErrorResult error)
        {
            super(itemType, type, id);
            this.error = error;
        }

        @Override
        public @NonNull String toString()
        {
            return "ItemListErrorEvent{" +
                    "itemType=" + itemType +
                    ", collectionType=" + collectionType +
                    ", collectionId=" + collectionId +
                    '}';
        }
    }


    /**
     * start is this page's offset within the whole listing; totalCount is the listing's full size.
     */
    public static class ItemListSuccessEvent<T extends ItemInterface> extends ItemListEvent
    {
        public final ArrayList<T> items;

        public final int totalCount;

        public final int start;


        public ItemListSuccessEvent(ItemType itemType, int type, @Nullable String id, ArrayList<T> items,
                                    int start, int totalCount)
        {
            super(itemType, type, id);
            this.items = items;
            this.totalCount = totalCount;
            this.start = start;
        }

        @Override
        public @NonNull String toString()
        {
            return "ItemListSuccessEvent{" +
                    "itemType=" + itemType +
                    ", collectionType=" + collectionType +
                    ", collectionId=" + collectionId +
                    ", totalCount=" + totalCount +
                    ", start=" + start +
                    ", count=" + items.size() +
                    '}';
        }
    }

    /**
     * Every listing of every type uses these same event classes, so subscribers filter them with
     * matches.
     */
    public abstract static class ItemListEvent
    {
        public final ItemType itemType;

        /**
         * Set to 1 for author, 3 for publisher and -2 for search in this class; the collection
         * listeners pass 0, 2 or 4.
         */
        public final int collectionType;

        public final String collectionId;

        public ItemListEvent(ItemType itemType, int type, @Nullable String id)
        {
            this.itemType = itemType;
            this.collectionType = type;
            this.collectionId = id;
        }

        public boolean matches(ItemType itemType, int type, @Nullable String id)
        {
            // TextUtils.equals treats two null IDs as equal, so a search event with a null ID
            // matches a null query ID.
            return itemType == this.itemType && type == this.collectionType && TextUtils.equals(id, this.collectionId);
        }
    }


    public static class CategoriesErrorEvent
    {
        public final int itemTypeCode;


        public CategoriesErrorEvent(ItemType itemType)
        {
            // Category events carry the numeric code from ItemType.toInt instead of the enum.
            itemTypeCode = itemType.toInt();
        }
    }


    public static class CategoriesSuccessEvent
    {
        public final ArrayList<Category> categories;

        public final int itemTypeCode;


        public CategoriesSuccessEvent(ItemType itemType, ArrayList<Category> categories)
        {
            this.categories = categories;
            this.itemTypeCode = itemType.toInt();
        }
    }


    public static class CategorySuccessEvent
    {
        public final Category category;
        public final int itemTypeCode;


        public CategorySuccessEvent(Category category, ItemType itemType)
        {
            this.category = category;
            itemTypeCode = itemType.toInt();
        }


        /**
         * Requires both the type code and the category ID to agree; the ID comparison also accepts
         * two nulls.
         */
        public boolean matchesCategory(ItemType itemType, String id)
        {
            return itemType.toInt() == itemTypeCode && TextUtils.equals(id, category.getId());
        }
    }


    /**
     * Callback used by loadItems. onStart is optional; onSuccess and onError must be implemented.
     */
    public abstract static class OnLoadItemsListener<T>
    {
        public void onStart()
        {
            /* ignore */
        }

        public abstract void onSuccess(ArrayList<T> items, int totalCount, @NonNull Boolean cached);

        public abstract void onError(@Nullable ErrorResult error);
    }
}
