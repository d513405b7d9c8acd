/*
 * Base for a paged list screen that merges items cached in a database with pages fetched from a
 * JSON API. onStart calls reload, which resets all paging state and starts AsyncReadDatabase to
 * read the current page from the cache; that task then starts AsyncLoadJSON while the API offset
 * is behind the requested page, and the scroll listener starts further reads or fetches as the
 * user nears the end of the list. AsyncLoadJSON follows next-page links, rebuilding pages from
 * stored page info and cached items when the server answers 304, and on the main thread it either
 * appends the results to items or overwrites entries that came from the cache. Both tasks read the
 * shared paging fields in the background and write them back in onPostExecute. Subclasses supply
 * the base URL, the adapter, the response parser and cache access.
 */
package cz.o2.domobilu.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import cz.o2.active.activities.BackgroundViewProvider;
import cz.o2.active.api.responses.ListingResponse;
import cz.o2.active.entities.ItemInterface;
import cz.o2.active.widget.HeaderFooterGridView;
import cz.o2.domobilu.R;
import cz.o2.domobilu.adapters.AbstractListAdapter;
import cz.o2.domobilu.models.UrlModel;
import cz.o2.domobilu.tools.Downloader;
import cz.o2.domobilu.tools.ImageLoader;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

/**
 * Base class for lazy loading list of items with "no more items" indicator
 * Works together with {@link ListingResponse}.
 * */
@Deprecated
public abstract class ListingFragment<T extends Parcelable, TResponse extends ListingResponse<T>, TAdapter extends AbstractListAdapter<T>> extends BaseFragment {

    /**
     * Means "no message": end() only sets a text for a status above zero, so emptyMessageRes left
     * at ZERO keeps the footer layout's own text.
     */
    public static final int ZERO = 0;

    /**
     * Set once the list has been set up, reset whenever the view is created.
     */
    public boolean initialized = false;
    public int emptyMessageRes = ZERO;

    /**
     * Length of each cache read and the page unit for currentPage; it is also a divisor in
     * AsyncLoadJSON.onPostExecute, hence the non-zero rule.
     */
    public int pageSize = 15; //must be different from ZERO

    /**
     * Items shown by the adapter; saved to and restored from instance state under "items".
     */
    public ArrayList<T> items = new ArrayList<>();
    /**
     * Fetched items not yet moved into items because they don't fill a whole page; they are taken
     * from the front.
     */
    public final LinkedList<T> pendingItems = new LinkedList<>();

    public HeaderFooterGridView listView;
    public ViewGroup footerView;
    public View emptyView;
    public TAdapter adapter;

    /**
     * The scroll listener starts a cache read only when currentPage equals loadedPage, that is,
     * when no read for a newer page is still pending.
     */
    public int currentPage = 1;   //where is loaded to
    public int loadedPage = 0;    //last page that has been loaded
    public boolean firstLoad = true;

    /**
     * Number of cached items reported by getTotalCount, refreshed after every cache read.
     */
    public int totalCount = 0;
    /**
     * Null means there is nothing more to fetch from the API; the first cache read sets it to the
     * base URL.
     */
    public String nextPageUrl = null;
    public int requestCount = 1;
    /**
     * Number of items the API has delivered so far; responseCount holds the count the last
     * response reported.
     */
    public int offset = 0;
    public int responseCount = 0;

    /**
     * True while an AsyncLoadJSON is running; it stops the scroll listener from starting a second
     * fetch.
     */
    public boolean loadingMore = false;
    public boolean footerShown = false;
    /**
     * Whether the cover has been applied to the current view; reset in onDestroyView so a
     * recreated view loads it again.
     */
    public boolean coverLoaded = false;

    public AsyncTask<Void, Void, Boolean> loadTask, appendTask;
    public String lastCoverUrl = null;

    /**
     * These methods are used when loading JSON from API
     */

    public TResponse parseResponse(String response) {
        // The default returns null; AsyncLoadJSON calls getUser on the result of a 200 response,
        // so without an override that call throws and is handled by its generic exception branch.
        return null;
    }

    public abstract String getBaseUrl();

    /**
     * Called on the background thread once no next page remains, with 0 when the API delivered no
     * items, otherwise with the request count.
     */
    public void onLoadFinished(int requestCount) {
    }

    /**
     * These methods are used when loading items from database
     */

    public abstract TAdapter createAdapter();

    /**
     * Read on the background thread; a negative value makes the cache read count as failed.
     */
    public int getTotalCount() {
        return 0;
    }

    /**
     * Called off the main thread by the cache read and by the 304 handling; the 304 path requires
     * exactly count items starting at offset, or it drops the URL's ETag.
     */
    public ArrayList<T> loadCachedItems(int offset, int count) {
        return new ArrayList<>();
    }

    /**
     * Callback method called when loaded items from API which
     * are about to be saved to database.
     *
     * @param items API response
     * @return true if DB insert was successful, otherwise returns false
     * to invalidate the local ETag for given URL
     */
    public boolean onItemsReceived(ArrayList<T> items) {
        // Runs on the fetch thread; the items are added to the list whatever this returns.
        return true;
    }

    /**
     * This method is used for loading the background cover.
     */
    public void loadCover(String url) {
        // A host that provides a background view gets the blurred cover there; otherwise it is
        // applied to the fragment's own root view.
        if (getContext() != null && getContext() instanceof BackgroundViewProvider) {
            BackgroundViewProvider provider = (BackgroundViewProvider) getContext();
            ImageLoader.loadBlurredBackground(provider.getBackgroundView(), url, provider.hasBackgroundView() ? listView : null, false);
        } else {
            ImageLoader.loadBlurredBackground(rootView, url, listView, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain the listView and loader ids used below.
        rootView = inflater.inflate(R.layout.fragment_listing, container, false);
        listView = rootView.findViewById(R.id.listView);

        if (savedInstanceState != null) {
            // The cover URL and items saved in onSaveInstanceState are restored so that a
            // recreated view can show them at once.
            lastCoverUrl = savedInstanceState.getString("mLastIcon");
        }
        if (savedInstanceState != null) {
            items = savedInstanceState.getParcelableArrayList("items");
        }

        // setupList sets initialized back to true, so the reload from onStart takes the branch
        // that resets state and starts loading.
        initialized = false;
        setupList();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        coverLoaded = false; //reload the cover when the view is created again
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("items", items);
        outState.putString("mLastIcon", lastCoverUrl);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads from the first page, so restored items are shown only until reload
        // replaces the list.
        reload();
    }

    public void reload() {
        // Before the list is set up, only setup runs and no load is started.
        if (!initialized) {
            setupList();
        } else {
            // Pending tasks are cancelled so late results can't land in the fresh list; a
            // cancelled AsyncTask gets onCancelled instead of onPostExecute, and the background
            // code checks isCancelled between steps.
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
            if (appendTask != null) {
                appendTask.cancel(true);
                appendTask = null;
            }
            items = new ArrayList<>();
            pendingItems.clear();
            currentPage = 1;
            loadedPage = 0;
            firstLoad = true;
            totalCount = 0;
            nextPageUrl = null;
            requestCount = 1;
            offset = 0;
            loadingMore = false;

            //remove the loading footer
            if (footerShown) {
                listView.removeFooterView(footerView);
                footerShown = false;
            }

            //remove the empty view
            if (emptyView != null) {
                listView.removeFooterView(emptyView);
                emptyView = null;
            }

            //show progress
            rootView.findViewById(R.id.loader).setVisibility(View.VISIBLE);

            // With the list now empty this clears the adapter before the new load arrives.
            refreshView();

            // On firstLoad this read also sets nextPageUrl to the base URL, which makes it start
            // the first API fetch when it finishes.
            loadTask = new AsyncReadDatabase().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public void setupList() {
        adapter = createAdapter();
        // The footer is added before setAdapter and removed right after, so no footer shows
        // afterwards; footerShown tracks every later addition.
        footerView = (ViewGroup) LayoutInflater.from(rootView.getContext()).inflate(R.layout.list_footer, listView, false);
        listView.addFooterView(footerView, null, false);
        listView.setAdapter(adapter);
        listView.removeFooterView(footerView);
        footerShown = false;

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (items.isEmpty()) {
                    return;
                }

                boolean localLoad = false;
                // A cache read needs more cached items than are shown, no read in flight and the
                // last row visible; with totalCount 40, 30 items and pageSize 15, 40 >= 45 fails,
                // so the page is read from the cache only when no next API link remains.
                if (items.size() < totalCount && loadedPage == currentPage && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    if (!footerShown) {
                        listView.addFooterView(footerView, null, false);
                        footerShown = true;
                        listView.requestLayout();
                        if (totalCount >= items.size() + pageSize || (nextPageUrl == null && pageSize < 999999)) {
                            currentPage++;
                            localLoad = true;
                            new AsyncReadDatabase().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }
                }
                // An API fetch starts when a next link exists, none is running and the last row is
                // visible; if a cache read was just started, currentPage has already moved forward
                // and is not advanced twice.
                if (nextPageUrl != null && !loadingMore && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    if (!localLoad) {
                        currentPage++;
                        if (!footerShown) {
                            listView.addFooterView(footerView, null, false);
                            footerShown = true;
                            listView.requestLayout();
                        }
                    }
                    appendTask = new AsyncLoadJSON().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });

        registerForContextMenu(listView);

        // Restored items are shown immediately instead of waiting for a load.
        if (items != null && !items.isEmpty()) {
            adapter.setItems(items);
            refreshView();
        }
        initialized = true;
    }

    public void refreshView() {
        if (adapter == null) {
            return;
        }

        adapter.setItems(items);

        if (items != null && !items.isEmpty()) {
            //hide progress
            rootView.findViewById(R.id.loader).setVisibility(View.GONE);
            // A remembered cover URL wins over the first item's cover; coverLoaded is set even
            // when neither exists, so no cover is tried again until the view is recreated.
            if (!coverLoaded) {
                T firstItem = items.get(0);
                if (!TextUtils.isEmpty(lastCoverUrl)) {
                    loadCover(lastCoverUrl);
                } else if (firstItem instanceof ItemInterface) {
                    String cover = ((ItemInterface) firstItem).getCoverUrl();
                    loadCover(cover);
                    lastCoverUrl = cover;
                }
                coverLoaded = true;
            }
        }
    }

    public void end(int status) {
        // The "no more items" footer is added once and reused; status is a string resource id.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.list_footer_nomore, listView, false);
            listView.addFooterView(emptyView, null, false);
        }

        if (status > 0) {
            ((TextView) emptyView).setText(status);
        }
    }

    /**
     * Inner classes for loading data and inserting to cached items from API or DB
     */

    public class AsyncReadDatabase extends AsyncTask<Void, Void, Boolean> {

        public ArrayList<T> localResult = new ArrayList<>();
        public int dbCount = 0;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            if (isCancelled()) {
                return false;
            }

            try {
                // On the first load, the walk through API pages starts at the base URL.
                if (firstLoad) {
                    nextPageUrl = getBaseUrl();
                }
                if (isCancelled()) {
                    return false;
                }

                dbCount = getTotalCount();
                if (isCancelled()) {
                    return false;
                }

                // Reads one page window from the cache, for example currentPage 3 with pageSize 15
                // reads 15 items from offset 30.
                localResult = loadCachedItems((currentPage - 1) * pageSize, pageSize);
                return dbCount >= 0 && !localResult.isEmpty();

            } catch (Exception e) {
                Timber.e(e, "Error reading items");
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            loadTask = null;

            //hide progress
            if (nextPageUrl == null) {
                rootView.findViewById(R.id.loader).setVisibility(View.GONE);
            }

            totalCount = dbCount;
            if (result && !localResult.isEmpty()) {
                items.addAll(localResult);
                loadedPage = currentPage;
                refreshView();
            }

            // The footer stays while a fetch is running and the cache gave nothing, since that
            // fetch will fill the page.
            if (footerShown && (!localResult.isEmpty() || !loadingMore)) {
                listView.removeFooterView(footerView);
                footerShown = false;
            }

            // A fetch is needed while the API offset is behind the current page, for example
            // offset 15 with currentPage 2 and pageSize 15 gives 15 < 30.
            if (nextPageUrl != null && !loadingMore && offset < currentPage * pageSize) {
                appendTask = new AsyncLoadJSON().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            firstLoad = false;
        }
    }

    public class AsyncLoadJSON extends AsyncTask<Void, Void, Boolean> {

        /**
         * The task works on copies of the fragment's paging fields taken in onPreExecute and
         * writes them back in onPostExecute only on a successful, non-failed result.
         */
        public final ArrayList<T> buffer = new ArrayList<>();
        public String nextUrl;
        public int offset, count, requestCount;
        public boolean failed;

        @Override
        protected void onPreExecute() {
            // Set on the main thread before the background work, so the scroll listener sees the
            // fetch at once.
            loadingMore = true;
            buffer.clear();
            offset = ListingFragment.this.offset;
            count = ListingFragment.this.responseCount;
            nextUrl = nextPageUrl;
            requestCount = ListingFragment.this.requestCount;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            new UrlModel(application);
            String url = null;
            try {
                Downloader.ResponseHolder responseHolder;

                boolean success;
                // Follows next links until the offset covers currentPage * pageSize or no link
                // remains; with currentPage 1, pageSize 15 and pages of 10 items this makes two
                // requests and ends at offset 20.
                do {
                    if (isCancelled()) {
                        success = false;
                        break;
                    }
                    url = nextUrl;
                    responseHolder = Downloader.fetch(url, null, false);
                    int responseCode = responseHolder.statusCode;

                    // On 304 the page is rebuilt from the stored item count and next link plus the
                    // cached items at this offset; missing info or a count mismatch deletes the
                    // URL's ETag so the next request gets a full body, and the loop ends
                    // unsuccessfully.
                    if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                        UrlModel.PageInfo pageInfo = UrlModel.getPageInfo(url);
                        if (pageInfo == null) {
                            Timber.d("Missing next page info for URL: " + url);
                            UrlModel.deleteETag(url);
                            success = false;
                            break;
                        } else {
                            int itemsCount = pageInfo.itemsCount;
                            if (itemsCount > 0) {
                                ArrayList<T> cachedItems = loadCachedItems(this.offset, itemsCount);
                                if (cachedItems.size() != itemsCount) {
                                    Timber.d("Number of items in cache (" + cachedItems.size()
                                            + ") mismatch with expected count: " + itemsCount);
                                    UrlModel.deleteETag(url);
                                    success = false;
                                    break;
                                }
                                buffer.addAll(cachedItems);
                            }
                            // The offset and the link advance even for a page with no items.
                            this.offset += itemsCount;
                            nextUrl = pageInfo.nextPageUrl;
                            requestCount += 1;
                        }
                    } else if (responseCode == HttpURLConnection.HTTP_OK) {
                        TResponse response = parseResponse(responseHolder.body);
                        userManager.updateUser(response.getUser());

                        ArrayList<T> items = response.getItems();
                        if (items != null && !items.isEmpty()) {
                            // A failed cache insert drops the ETag so a later request returns the
                            // full page again; the items are still shown.
                            if (!onItemsReceived(items)) {
                                UrlModel.deleteETag(url);
                            }
                            buffer.addAll(items);
                            this.offset += items.size();
                        }

                        nextUrl = response.getNextPage();
                        requestCount += 1;
                        count = response.getCount();

                        // Stores the item count and next link for this URL, which a later 304
                        // answer relies on.
                        UrlModel.insertPageInfo(url, items == null ? 0 : items.size(), nextUrl);
                    } else {
                        // Any other status ends the walk without success.
                        Timber.d("Response code for url " + url + ": " + responseCode);
                        success = false;
                        break;
                    }
                    success = true;

                } while (this.offset < currentPage * pageSize && nextUrl != null);

                // With no next link left the listing is complete, so the subclass is told how many
                // requests it took.
                if (nextUrl == null) {
                    onLoadFinished(this.offset == 0 ? 0 : requestCount);
                }

                return success;

            } catch (Downloader.NotFoundException e) {
                // A not-found response ends the listing but keeps the items gathered so far.
                nextUrl = null;
                requestCount++;
                return true;
            } catch (Downloader.UnsupportedException e) {
                nextUrl = null;
                requestCount++;
                // An unsupported response also ends the listing; failed makes onPostExecute show
                // the end message instead of merging.
                failed = true;
                return true;
            } catch (Exception e) {
                Timber.e(e, "Error in listing");
                // The ETag of the URL being fetched is dropped so a retry downloads it in full;
                // the delete is guarded so its own error can't escape.
                try {
                    UrlModel.deleteETag(url);
                } catch (Exception deleteError) {
                    Timber.e(e, "Error deleting eTag in listing");
                }
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            appendTask = null;

            //hide progress
            rootView.findViewById(R.id.loader).setVisibility(View.GONE);

            // After a failure API paging stops until the next reload; an empty list falls back to
            // the cache and shows the error footer.
            if (!result) {
                //get rid of footer
                if (footerShown && (ListingFragment.this.offset >= items.size() || ListingFragment.this.offset == 0)) {
                    listView.removeFooterView(footerView);
                    footerShown = false;
                }
                nextPageUrl = null;
                loadingMore = false;

                //no items case
                if (items.isEmpty()) {
                    loadTask = new AsyncReadDatabase().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    end(R.string.fragment_listing_message_error);
                }
            } else if (failed) {
                end(R.string.fragment_listing_message_end);
            } else {
                // Count of items left over before this fetch, used to find where they sit in
                // items.
                int fullSize = pendingItems.size();
                pendingItems.addAll(buffer);
                buffer.clear();

                if (!pendingItems.isEmpty()) {
                    // Whole pages available, for example 20 pending with pageSize 15 gives 1 page:
                    // 15 are moved and 5 stay pending.
                    int pages = pendingItems.size() / pageSize;

                    // The API is at or past the list's end, so items are appended; with less than
                    // a page, everything pending is added and counted as one page.
                    if (ListingFragment.this.offset >= items.size()) {
                        List<T> subList;
                        if (pages == 0) {
                            pages++;
                            items.addAll(pendingItems);
                            subList = pendingItems;
                        } else {
                            subList = pendingItems.subList(0, pages * pageSize);
                            items.addAll(subList);
                        }
                        // subList is a view, so clearing it removes the moved items from
                        // pendingItems.
                        subList.clear();

                        if (pages > 1) {
                            //cache pages were added
                            currentPage += pages - 1;
                        }

                        loadedPage = currentPage;
                        if (footerShown) {
                            listView.removeFooterView(footerView);
                            footerShown = false;
                        }
                    } else {
                        // The list already holds cached items past the API offset, so fresh items
                        // overwrite them from the position where the pending items belong; with 30
                        // cached items, old offset 0 and 15 fetched, positions 0 to 14 are
                        // replaced.
                        int itemsAtOnce = pages == 0 ? pendingItems.size() : pageSize * pages;
                        int replaceFrom = ListingFragment.this.offset - fullSize;
                        int replaceTo = Math.min(replaceFrom + itemsAtOnce, items.size());
                        for (int i = replaceFrom; i < replaceTo; i++) {
                            items.set(i, pendingItems.getFirst());
                            pendingItems.removeFirst();
                            itemsAtOnce--;
                        }

                        // Items left over past the end of the list are appended.
                        if (itemsAtOnce > 0) {
                            List<T> subList = pendingItems.subList(0, itemsAtOnce);
                            items.addAll(subList);
                            subList.clear();
                        }

                        if (pages > 1) {
                            //cache pages were added
                            currentPage += pages - 1;
                        }

                        // Here offset is the task's new API offset; once the API is finished,
                        // cached entries past it are dropped, for example with 30 items and offset
                        // 20 items 20 to 29 are removed.
                        if (offset < items.size() && nextUrl == null) {
                            items.subList(offset, items.size()).clear();
                        }

                        if (footerShown && nextUrl == null) {
                            listView.removeFooterView(footerView);
                            footerShown = false;
                        }
                    }

                    if (nextUrl == null) {
                        items.trimToSize();
                    }

                    refreshView();

                } else if (footerShown) {
                    listView.removeFooterView(footerView);
                    footerShown = false;
                }

                if (items.isEmpty()) {
                    end(emptyMessageRes);
                }

                // Writes the task's paging state back to the fragment and frees the scroll
                // listener to start the next fetch.
                ListingFragment.this.offset = offset;
                responseCount = count;
                nextPageUrl = nextUrl;
                ListingFragment.this.requestCount = requestCount;
                loadingMore = false;
            }
        }
    }
}
