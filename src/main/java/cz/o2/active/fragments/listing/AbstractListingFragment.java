/*
 * Shows a paged grid of items of one type and collection, asking the host's ItemLoader for pages
 * and receiving the results as EventBus events. onCreate reads the arguments, builds the adapter
 * and restores items from MemoryCache. onViewCreated sizes the grid and the page length and
 * attaches an endless-scroll listener. onStart registers for events and requests either the first
 * page or every page already held. Success events append a page or replace the list, while error
 * events stop paging and then leave the screen or show a message or retry row. totalCount,
 * stopLoading and the adapter's trailing model row are shared by the scroll listener, the event
 * handlers and the retry listener.
 */
package cz.o2.active.fragments.listing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.gardenex.kit.common.MemoryCache;

import cz.o2.active.activities.BackgroundProvider;
import cz.o2.active.activities.BackgroundViewProvider;
import cz.o2.active.activities.ItemLoader;
import cz.o2.active.adapters.listing.GenericListingViewHolderBinder;
import cz.o2.active.adapters.listing.IListingViewHolderFactory;
import cz.o2.active.adapters.listing.ListingAdapter;
import cz.o2.active.tools.TypedSortedList;
import cz.o2.active.adapters.listing.ListingViewHolder;
import cz.o2.active.adapters.listing.ListingViewHolderCreator;
import cz.o2.active.application.UserManager;
import cz.o2.active.entities.ErrorResult;
import cz.o2.active.entities.ItemInterface;
import cz.o2.active.entities.ItemType;
import cz.o2.active.tools.DeepLinksHandler;
import cz.o2.active.tools.IntentFactories;
import cz.o2.active.tools.SizeUtils;
import cz.o2.active.widget.EndlessRecyclerViewOnScrollListener;
import cz.o2.active.widget.RecycledViewPoolProvider;
import cz.o2.active.widget.RecyclerViewAdapterEx;
import cz.o2.domobilu.activities.HomeActivity;
import cz.o2.domobilu.api.ItemApi;
import cz.o2.domobilu.api.MessagesApi;
import cz.o2.domobilu.tools.Dimens;
import cz.o2.domobilu.tools.ImageLoader;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Random;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

@Deprecated
public abstract class AbstractListingFragment<T extends ItemInterface> extends Fragment implements IListingViewHolderFactory,
        BackgroundProvider {

    /**
     * Bundle key whose value is not the list itself but the MemoryCache key under which
     * onSaveInstanceState stored it.
     */
    protected static final String KEY_ITEMS = "mItemsKey";

    private static final String KEY_ITEMS_PER_PAGE = "itemsPerPage";

    public ItemType itemType;

    public int collectionType;

    public String collectionId;

    protected RecyclerView recyclerView;
    public ListingAdapter<T> adapter;
    private GridLayoutManager layoutManager;

    private GridLayoutManager.SpanSizeLookup spanSizeLookup;

    public int itemsPerPage;
    protected int spanCount;
    protected int rowsPerScreen;

    /**
     * Total reported by the latest success event; once the loaded size reaches it, the scroll
     * listener requests nothing more.
     */
    protected int totalCount;

    public ItemLoader itemLoader;

    /**
     * Set by error events and by an empty result to block scroll paging; only the retry listener
     * clears it.
     */
    protected boolean stopLoading;

    /**
     * Filled from the first bound item with a non-empty cover URL and then used for the blurred
     * background.
     */
    protected String coverUrl;

    /**
     * Passed to the host so it can tell whether this tab's background is currently visible.
     */
    protected int tabPosition;

    protected boolean showTitle;
    protected boolean showPrice;

    /**
     * Optional argument shown in place of the default message when the result is empty.
     */
    protected String emptyText;

    @Inject
    protected DeepLinksHandler deepLinksHandler;
    @Inject
    protected MessagesApi messagesApi;
    @Inject
    protected UserManager userManager;

    /**
     * Calculate optimal number of items needed on single page scroll according
     * to display metrics of {@code display} parameter
     */
    protected static int calculateItemsPerPage(@NonNull FragmentActivity activity, @Nullable Display display,
                                               int rowsPerScreen, int spanCount) {
        // With no display given, the default display is tried; only if that is null too does the
        // estimate fall back to rowsPerScreen * spanCount * 2, e.g. 5 rows and 3 columns give 30.
        if (display == null) {
            display = activity.getWindowManager().getDefaultDisplay();
            if (display == null) {
                Timber.d("Display is null. Falling back to dynamic row * column count.");
                return rowsPerScreen * spanCount * 2;
            }
        }

        Point size = new Point();

        // getRealSize returns the full physical size of the display in pixels, system bars
        // included.
        display.getRealSize(size);

        int width = size.x;
        int height = size.y;

        // Width and height both start from the same dimension; height adds 24 dp on top.
        int elementWidth = activity.getResources().getDimensionPixelSize(2131165428);
        int elementHeight = activity.getResources().getDimensionPixelSize(2131165428) +
                Dimens.fromDp(activity, 24).toRoundedPixels();

        // Adding 0.5 before the cast rounds the positive ratio to the nearest whole number. With
        // 1080 x 1920 px, a 300 px dimension and 24 dp = 72 px: 1080/300 = 3.6 gives 4 columns,
        // 1920/372 = 5.16 gives 5 rows, so 20 elements.
        int columnCount = (int) ((float) width / elementWidth + 0.5);
        int rowCount = (int) ((float) height / elementHeight + 0.5);

        int portraitElementCount = columnCount * rowCount;

        // Same screen with the element's sides swapped: 1080/372 = 2.9 gives 3 columns, 1920/300 =
        // 6.4 gives 6 rows, so 18 elements.
        columnCount = (int) ((float) width / elementHeight + 0.5);
        rowCount = (int) ((float) height / elementWidth + 0.5);

        int landscapeElementCount = columnCount * rowCount;

        int maxCount = Math.max(portraitElementCount, landscapeElementCount);

        // The larger count is doubled, so in the example max(20, 18) = 20 yields 40 items per
        // request.
        return maxCount * 2;
    }

    @Override
    public ListingViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return ListingViewHolderCreator.create(inflater, parent);
    }

    @Override
    public final void updateBackground(boolean animate) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BackgroundViewProvider) {
            BackgroundViewProvider viewProvider = (BackgroundViewProvider) activity;

            // Nothing happens unless the host implements BackgroundViewProvider and reports this
            // tab's background as visible.
            if (!viewProvider.isBackgroundVisible(tabPosition)) return;

            View backgroundView = viewProvider.getBackgroundView();
            // The list is passed as content view only when the host says it has a background view;
            // otherwise null is passed.
            View contentView = viewProvider.hasBackgroundView() ? recyclerView : null;

            ImageLoader.loadBlurredBackground(backgroundView, coverUrl, contentView, animate);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement ItemLoader, because every page request goes through it;
        // otherwise attaching fails.
        if (!(context instanceof ItemLoader)) {
            throw new IllegalStateException("Activity does not implement ItemLoader interface.");
        }

        itemLoader = (ItemLoader) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be set, since getInt is called on them directly; the item type,
        // collection type and collection id are later matched against incoming events.
        Bundle args = getArguments();
        itemType = ItemType.fromInt(args.getInt("ITEM_TYPE"));
        collectionType = args.getInt("COLLECTION_TYPE");
        collectionId = args.getString("COLLECTION_ID");
        tabPosition = args.getInt("TAB_POSITION", 0);

        // The flags and empty text are only overwritten when their keys are present; otherwise
        // they keep false and null.
        if (args.containsKey("SHOW_TITLE")) {
            showTitle = args.getBoolean("SHOW_TITLE");
        }
        if (args.containsKey("SHOW_PRICE")) {
            showPrice = args.getBoolean("SHOW_PRICE");
        }
        if (args.containsKey("EMPTY_TEXT")) {
            emptyText = args.getString("EMPTY_TEXT");
        }

        // The binder comes from the overridable createBinder, so userManager must already be
        // injected when onCreate runs.
        GenericListingViewHolderBinder<T> binder = createBinder(userManager);
        binder.showTitle = showTitle;
        binder.showPrice = showPrice;

        adapter = new ListingAdapter<T>(this, binder, IntentFactories.itemFactory);

        ArrayList<T> items = null;

        if (savedInstanceState != null) {
            totalCount = savedInstanceState.getInt("mTotalCount");

            String itemsKey = savedInstanceState.getString(KEY_ITEMS);

            if (itemsKey != null) {
                LruCache<String, Object> cache = MemoryCache.cache;
                // remove rather than get, so a saved list is taken out of the cache once; an
                // evicted entry yields null here.
                Object cached = cache.remove(itemsKey);
                Timber.d("Current MemoryCache size: %d", cache.size());
                //noinspection unchecked
                items = (ArrayList<T>) cached;
            }
        }

        // Without a restored list, totalCount is 0, so onLoadMore returns at once until the first
        // success event sets a total.
        if (items == null) {
            items = new ArrayList<>();
            totalCount = 0;
        }

        adapter.sortedItems.replaceAll(items);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131624084, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(android.R.id.list);

        Context context = recyclerView.getContext();
        // 8 dp padding on all sides, with an extra dimension offset added left and right.
        int padding = (int) Dimens.fromDp(context, 8).getPixels();
        int paddingSides = padding + context.getResources().getDimensionPixelOffset(2131166068);
        recyclerView.setPadding(paddingSides, padding, paddingSides, padding);

        spanCount = SizeUtils.getSpanCount(view.getContext());

        Context activity = view.getContext();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int availableHeight = metrics.heightPixels;

        int landscapeHeight = activity.getResources().getDimensionPixelSize(2131165428);
        int titleHeight = Dimens.fromDp(activity, 24).toRoundedPixels();
        // Integer division of screen height by one row height, e.g. 1920 / (300 + 72) = 5 rows.
        rowsPerScreen = availableHeight / (landscapeHeight + titleHeight);

        if (savedInstanceState != null) {
            // A page length from before recreation is kept, so the offsets reloaded in onStart
            // match the pages already held; 0 means it still has to be computed.
            itemsPerPage = savedInstanceState.getInt(KEY_ITEMS_PER_PAGE, 0);
        }

        if (itemsPerPage == 0) {
            // recyclerView.getDisplay() may be null while the view is not attached to a window;
            // calculateItemsPerPage then uses the default display.
            itemsPerPage = calculateItemsPerPage(requireActivity(), recyclerView.getDisplay(), rowsPerScreen, spanCount);
        }

        spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemCount = adapter.getContentCount();

                // Content positions take one column and anything after them (the progress, error
                // or message row) takes the full width; with 3 columns and 5 items, positions 0 to
                // 4 get 1 and position 5 gets 3.
                if (itemCount > 0 && position < itemCount && position >= 0) {
                    return 1;
                }

                return spanCount;
            }
        };

        // Setup layout manager for recycler view
        layoutManager = new GridLayoutManager(getActivity(), spanCount, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(spanSizeLookup);

        // A host that provides a RecycledViewPool gets its pool shared with this list.
        if (getContext() instanceof RecycledViewPoolProvider) {
            recyclerView.setRecycledViewPool(((RecycledViewPoolProvider) getContext()).getRecycledViewPool());
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        // The second argument is (rowsPerScreen + 1) * spanCount, e.g. 5 rows and 3 columns give
        // 18.
        EndlessRecyclerViewOnScrollListener scrollListener = new EndlessRecyclerViewOnScrollListener(layoutManager,
                (rowsPerScreen + 1) * spanCount) {
            @Override
            public void onLoadMore() {
                if (stopLoading) return;

                // The next request starts at the current item count, read now; e.g. 40 items
                // loaded of 100 gives offset 40.
                final int lastLoadedPosition = AbstractListingFragment.this.adapter.sortedItems.size();
                if (lastLoadedPosition >= totalCount) {
                    return;
                }

                // Posted so the progress row is added and the request sent after the scroll
                // callback returns, not during it.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        final int loadCount = itemsPerPage;
                        adapter.showProgress();
                        itemLoader.loadItems(itemType, collectionType, collectionId, lastLoadedPosition, loadCount);
                    }
                });
            }
        };

        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Subclasses may override this; the default binder also sets coverUrl from the first item with
     * a non-empty cover and refreshes the background once, since coverUrl is no longer null
     * afterwards.
     */
    protected GenericListingViewHolderBinder<T> createBinder(@NonNull UserManager userManager) {
        return new GenericListingViewHolderBinder<T>(userManager) {
            @Override
            public void bind(ListingViewHolder holder, T item) {
                super.bind(holder, item);

                String itemCoverUrl = item == null ? null : item.getCoverUrl();

                // Trigger update of background when cover URL was unset
                if (coverUrl == null && !TextUtils.isEmpty(itemCoverUrl)) {
                    coverUrl = itemCoverUrl;
                    updateBackground(false);
                }
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ItemApi.ItemListErrorEvent event) {
        // Events for another item type or collection are ignored, as several listings may be
        // registered at once.
        if (!event.matches(itemType, collectionType, collectionId)) return;

        Timber.d(event.toString());

        // Paging stays blocked after any matching error until retry is tapped.
        stopLoading = true;

        ErrorResult error = event.error;
        // The branches are tried in order: a message leaves the screen, a redirect URL opens a
        // deep link, plain text shows a message row, and anything else shows a retry row.
        if (error != null && error.getMessage() != null) {
            // FLAG_ACTIVITY_CLEAR_TOP returns to an existing HomeActivity by finishing the
            // activities above it.
            Intent intent = new Intent(getContext(), HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            // Remove busy indicator (close activity or remove progress item from adapter)
            if (getActivity() != null) {
                //noinspection ConstantConditions
                getActivity().finish();
            }
            else {
                // Without an activity, only a progress row is removed, so the list does not keep a
                // spinner.
                if (adapter.model instanceof RecyclerViewAdapterEx.ProgressModel) {
                    adapter.model = null;
                    adapter.notifyItemRangeRemoved(adapter.getContentCount(), 1);
                }
            }

            // The handler is created on the main thread, as the event is delivered there; the
            // error message task runs 300 ms later.
            new Handler().postDelayed(new ErrorMessageTask(this, error), 300);
        }
        else if (error != null && error.getRedirectUrl() != null) {
            deepLinksHandler.openDeepLink(getActivity(), error.getRedirectUrl(), null);

            if (getActivity() != null) {
                //noinspection ConstantConditions
                getActivity().finish();
            }
            else {
                if (adapter.model instanceof RecyclerViewAdapterEx.ProgressModel) {
                    adapter.model = null;
                    adapter.notifyItemRangeRemoved(adapter.getContentCount(), 1);
                }
            }
        }
        else if (error != null && error.getText() != null) {
            // The error text replaces the trailing row; paging stays stopped.
            adapter.showMessage(new RecyclerViewAdapterEx.MessageModel(error.getText()));
        }
        else {
            RecyclerViewAdapterEx.ErrorModel errorModel = new RecyclerViewAdapterEx.ErrorModel(retryListener);
            RecyclerViewAdapterEx.Model currentModel = adapter.model;
            // No trailing row: the error row is inserted after the content. A different row: it is
            // replaced in place. An equal row: nothing changes.
            if (currentModel == null) {
                adapter.model = errorModel;
                int contentCount = adapter.getContentCount();
                adapter.notifyItemRangeInserted(contentCount, 1);
            }
            else if (!currentModel.equals(errorModel)) {
                adapter.model = errorModel;
                adapter.notifyItemRangeChanged(adapter.getContentCount(), 1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ItemApi.ItemListSuccessEvent<T> event) {
        if (!event.matches(itemType, collectionType, collectionId)) return;

        Timber.d(event.toString());

        // Remove progress item
        // Any trailing row is removed here, not only a progress row.
        if (adapter.model != null) {
            adapter.model = null;
            adapter.notifyItemRangeRemoved(adapter.getContentCount(), 1);
        }

        // totalCount is taken from every success event, including the empty ones.
        totalCount = event.totalCount;

        Collection<T> items = event.items;

        // A batch smaller than the total is treated as one page and merged into the sorted list;
        // e.g. total 100 with 40 items merges, while total 12 with 12 items replaces everything.
        if (totalCount > items.size()) {
            TypedSortedList<T> sortedItems = this.adapter.sortedItems;
            int count = items.size();
            // The sorted list's callback already notifies the adapter of the inserted range.
            //noinspection unchecked
            sortedItems.addAll(items.toArray((T[]) Array.newInstance(sortedItems.mTClass, count)), true);
        }
        else {
            this.adapter.sortedItems.replaceAll(items);
        }

        // An empty result blocks paging and shows emptyText when set, otherwise a default message.
        if (this.adapter.sortedItems.size() == 0) {
            // No items loaded
            stopLoading = true;

            if (!TextUtils.isEmpty(emptyText)) {
                this.adapter.showMessage(new RecyclerViewAdapterEx.MessageModel(emptyText));
            }
            else {
                this.adapter.showMessage(new RecyclerViewAdapterEx.MessageModel(
                        2132083480, null));
            }
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the page length, the total and a cache key go into the Bundle; the list itself is
        // kept in process memory.
        outState.putInt(KEY_ITEMS_PER_PAGE, itemsPerPage);
        outState.putInt("mTotalCount", totalCount);

        // Save item list into memory cache
        Random rand = new Random();
        // A random suffix keeps keys of several saved instances of one item type apart in the
        // shared cache.
        String memoryCacheKey = "items-" + itemType + "-" + rand.nextInt();
        outState.putString(KEY_ITEMS, memoryCacheKey);
        MemoryCache.put(memoryCacheKey, adapter.getItems());
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Registration comes before any request so that no response event is missed.
        EventBus.getDefault().register(this);

        int size = adapter.sortedItems.size();

        // Restored items are refreshed page by page with the same page length; 85 items with 40
        // per page request offsets 0, 40 and 80.
        if (size > 0 && itemsPerPage > 0) {
            for (int i = 0; i < size; i += itemsPerPage) {
                itemLoader.loadItems(itemType, collectionType, collectionId, i, itemsPerPage);
            }
        }
        else {
            // With nothing held, a progress row is shown and the first page is requested from
            // offset 0.
            int loadCount = itemsPerPage;
            adapter.showProgress();
            itemLoader.loadItems(itemType, collectionType, collectionId, 0, loadCount);
        }
    }

    @Override
    public final void onStop() {
        // After unregistering, results that arrive while stopped are not delivered here; the next
        // onStart requests them again.
        EventBus.getDefault().unregister(this);

        // Clear any running animation
        if (recyclerView != null) {
            recyclerView.clearAnimation();
        }

        super.onStop();
    }

    private final View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears the stop set by the error handler and resumes loading from the current item
            // count.
            stopLoading = false;

            final int lastLoadedPosition = adapter.sortedItems.size();
            final int loadCount = itemsPerPage;
            adapter.showProgress();
            itemLoader.loadItems(itemType, collectionType, collectionId, lastLoadedPosition, loadCount);
        }
    };
}
