/*
 * Shows the categories of the host's item API in a single-column list. The host must implement
 * CategoryIntentFactory and ItemApiProvider. The list and a loaded flag survive recreation through
 * MemoryCache and the Bundle. onStart registers for EventBus events and requests categories only
 * while nothing has loaded. A success event for the same item type replaces the whole list and
 * sets loaded, and an error event shows a retry row only if nothing has loaded yet.
 */
package cz.o2.active.fragments.listing;

import android.content.Context;
import android.os.Bundle;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenex.kit.common.MemoryCache;

import cz.o2.active.activities.CategoryIntentFactory;
import cz.o2.active.activities.ItemApiProvider;
import cz.o2.active.adapters.listing.CategoryApiAdapter;
import cz.o2.active.entities.Category;
import cz.o2.active.entities.Item;
import cz.o2.active.widget.RecyclerViewAdapterEx;
import cz.o2.domobilu.api.ItemApi;

import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class CategoryListingFragment extends Fragment {

    /**
     * Bundle key holding the MemoryCache key of the saved category list, not the list itself.
     */
    private static final String ITEMS_KEY = "mItemsKey";

    private static final String LOADED_KEY = "mLoaded";

    private RecyclerView recyclerView;
    private CategoryApiAdapter adapter;
    private GridLayoutManager layoutManager;

    private ItemApi<? extends Item> itemApi;

    private CategoryIntentFactory intentFactory;

    /**
     * Decides whether onStart fetches categories and whether errors show the retry row; it is
     * saved across recreation.
     */
    private boolean loaded = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Both host interfaces are required; the item API is read once here and used for loading,
        // event filtering and cache keys.
        if (!(context instanceof CategoryIntentFactory)) {
            throw new IllegalStateException("Activity does not implement CategoryIntentFactory interface.");
        }

        intentFactory = (CategoryIntentFactory) context;

        if (!(context instanceof ItemApiProvider)) {
            throw new IllegalStateException("Activity does not implement ItemApiProvider interface.");
        }

        itemApi = ((ItemApiProvider) context).getItemApi();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131624084, container, false);

        recyclerView = view.findViewById(android.R.id.list);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is rebuilt with each view, so earlier categories come back only through the
        // memory cache.
        adapter = new CategoryApiAdapter(intentFactory);

        ArrayList<Category> categories = null;

        if (savedInstanceState != null) {
            String itemsKey = savedInstanceState.getString(ITEMS_KEY);

            LruCache<String, Object> cache = MemoryCache.cache;
            // remove takes the saved list out of the cache once; an evicted entry yields null.
            Object cached = cache.remove(itemsKey);
            Timber.d("Current MemoryCache size: %d", cache.size());
            //noinspection unchecked
            categories = (ArrayList<Category>) cached;

            loaded = savedInstanceState.getBoolean(LOADED_KEY);
        }

        // Without a restored list, loaded is reset to false so that onStart fetches the categories
        // again.
        if (categories == null) {
            categories = new ArrayList<>();
            loaded = false;
        }

        CategoryApiAdapter categoryAdapter = adapter;
        // The adapter's positionCache and viewTypeCache are cleared along with its list, so
        // nothing computed for the previous list survives the replacement.
        categoryAdapter.positionCache.clear();
        categoryAdapter.viewTypeCache.clear();
        ArrayList<Category> adapterCategories = categoryAdapter.categories;
        adapterCategories.clear();
        adapterCategories.addAll(categories);
        categoryAdapter.notifyDataSetChanged();

        // Setup layout manager for recycler view
        layoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);

        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(LOADED_KEY, loaded);

        // Save item list into memory cache
        Random rand = new Random();
        // The key combines the item type code with a random number, keeping saves of several
        // instances apart.
        String memoryCacheKey = "categories-" + itemApi.itemType.toInt() + "-" + rand.nextInt();
        outState.putString(ITEMS_KEY, memoryCacheKey);
        MemoryCache.put(memoryCacheKey, adapter.categories);
    }

    @Override
    public void onStart() {
        super.onStart();

        EventBus.getDefault().register(this);

        // A restored list that has loaded already is shown without a new request.
        if (!loaded) {
            this.adapter.showProgress();
            itemApi.loadCategories();
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);

        super.onStop();
    }

    private final View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry shows progress and refetches; loaded changes only when a success event
            // arrives.
            adapter.showProgress();
            itemApi.loadCategories();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ItemApi.CategoriesErrorEvent event) {
        // Events for another item type are ignored.
        if (event.itemTypeCode != itemApi.itemType.toInt()) return;

        // Once categories have loaded, later errors leave the list as it is.
        if (!loaded) {
            RecyclerViewAdapterEx.ErrorModel errorModel = new RecyclerViewAdapterEx.ErrorModel(retryListener);
            RecyclerViewAdapterEx.Model currentModel = adapter.model;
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
    public void onMessageEvent(ItemApi.CategoriesSuccessEvent event) {
        if (event.itemTypeCode != itemApi.itemType.toInt()) return;

        // Remove progress item
        // Only a progress row is removed. An error or message row stays in place.
        if (adapter.model instanceof RecyclerViewAdapterEx.ProgressModel) {
            adapter.model = null;
            adapter.notifyItemRangeRemoved(adapter.getContentCount(), 1);
        }

        // Build category list
        CategoryApiAdapter categoryAdapter = this.adapter;
        // Same replacement as in onViewCreated: caches and list are cleared before the new
        // categories go in and the whole list is redrawn.
        categoryAdapter.positionCache.clear();
        categoryAdapter.viewTypeCache.clear();
        ArrayList<Category> categories = categoryAdapter.categories;
        categories.clear();
        categories.addAll(event.categories);
        categoryAdapter.notifyDataSetChanged();

        // From now on errors are ignored and the next onStart skips the fetch.
        loaded = true;
    }
}
