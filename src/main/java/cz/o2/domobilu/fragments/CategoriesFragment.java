/*
 * Shows a one-column list of categories for one item type. It fills the list first from locally
 * stored categories and, at the top level only, then refreshes them from the server. onCreateView
 * reads the arguments, wires the adapter and grid, and starts both tasks in parallel. The tasks
 * share loadFinished, so a late local read does not bring back the loading view after the server
 * load has ended. The server task re-runs the local read when it reports changed items.
 * updateSelection marks the category that the content pane shows in multipane layouts, and
 * subclasses supply the item type and optional placeholder categories.
 */
package cz.o2.domobilu.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.activities.Categories;
import cz.o2.domobilu.adapters.CategoriesAdapter;
import cz.o2.domobilu.api.CategoriesApi;
import cz.o2.domobilu.entities.CategoryInfo;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.models.CategoriesModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.ParallelAsyncTask;
import cz.o2.domobilu.views.ExtendedGridView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

abstract public class CategoriesFragment extends BaseFragment {

    /**
     * 0 means the top level; any other value comes from the "categoryId" argument and limits the
     * list to that category's children.
     */
    public int categoryId = 0;
    /**
     * Parent used when the server reports the category as not found, to fall back to the sibling
     * categories stored under this parent.
     */
    public int parentId = 0;

    private CategoriesAdapter adapter;
    private ExtendedGridView list;
    private CharSequence defaultTitle;

    private ViewGroup emptyRow;
    /**
     * Set only by the server task, and read by the local read so it shows the loading view only
     * while the server load is still running.
     */
    private boolean loadFinished = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.list, container, false);
        processArguments(getArguments());
        
        adapter = new CategoriesAdapter(activity, getItemType(), null);

        emptyRow = (ViewGroup) application.getInflater()
                .inflate(R.layout.list_empty_row, null);
        list = (ExtendedGridView) fragmentView.findViewById(R.id.list);
        // The empty row is added before setAdapter and removed right after, so nothing shows at
        // first; the server task adds emptyRow back to show an error or a notice.
        list.addFooterView(emptyRow, null, false);
        list.setAdapter(adapter);
        list.setNumColumns(1);
        list.removeFooterView(emptyRow);

        // Kept so the top-level list can restore the activity title after a subcategory screen
        // changed it.
        defaultTitle = activity.getTitle();

        // Read stored categories
        new AsyncReadCategories().executeParallel();

        // Subcategory screens show only stored data; only the top level asks the server.
        if (categoryId == 0)
            // Load items from server
            new AsyncLoadCategories().executeParallel();

        return fragmentView;
    }

    /**
     * Without arguments categoryId keeps its current value. A positive id flags the activity as
     * inside a subcategory, which stops updateSelection from opening a parent category.
     */
    private void processArguments(Bundle arguments) {
        if (arguments != null) {
            categoryId = arguments.getInt("categoryId", 0);
            if (categoryId > 0)
                activity.enteredSubcategory = true;
        }
    }

    /**
     * Reads stored categories for categoryId on a worker thread, then sets the title and the
     * adapter items on the UI thread.
     */
    private class AsyncReadCategories extends
            ParallelAsyncTask<Void, Void, Void> {

        CategoriesModel model;
        private ArrayList<CategoryInfo> loadedCategories;

        @Override
        protected Void doInBackground(Void... v) {
            try {
                model = new CategoriesModel(application);
                loadedCategories = model.getCategoriesInfoWithParent(
                        getItemType(), categoryId, application.useMultipane());
                insertDummyCategories(loadedCategories);
            } catch (Exception e) {
                Log.error(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (categoryId == 0) {
                // An empty list shows the loading view only while the server task has not
                // finished.
                if (!loadFinished)
                    list.setEmptyView(fragmentView.findViewById(R.id.loading));
                activity.setTitle(defaultTitle);
            } else if (model != null) {
                activity.setTitle(model.getCategoryInfo(getItemType(),
                        categoryId).getName());
            }
            adapter.setItems(loadedCategories);
            updateSelection();
        }
    }

    abstract protected void insertDummyCategories(
            ArrayList<CategoryInfo> loadedCategories);

    /**
     * Does nothing unless the layout is multipane, a left fragment exists and the list has laid
     * out more than one row. With bundles shown, Integer.MAX_VALUE is the id to match, so only a
     * category with that id is selected.
     */
    public void updateSelection() {
        if (adapter == null || adapter.getItems() == null)
            return;

        if (!application.useMultipane()
                || ((BaseActivity) activity).leftFragment == null
                || list.getLastVisiblePosition() <= 0)
            return;

        ArrayList<CategoryInfo> loadedCategories = adapter.getItems();
        int loadedCategoryId = 0;
        int loadedParentId = 0;

        if (activity.contentFragment instanceof ItemsListingFragment) {
            loadedCategoryId = ((ItemsListingFragment) activity.contentFragment).categoryId;
            loadedParentId = ((ItemsListingFragment) activity.contentFragment).parentId;
        } else if (activity.contentFragment instanceof BundlesFragment) {
            loadedCategoryId = Integer.MAX_VALUE;
        }

        int selectedPosition = -1;
        for (int i = 0; i < loadedCategories.size(); i++) {
            CategoryInfo categoryInfo = loadedCategories.get(i);

            // Outside a subcategory, meeting the content's parent id opens a Categories screen for
            // that parent and stops, because the shown item lives one level down.
            if (!activity.enteredSubcategory
                    && categoryInfo.getId() == loadedParentId) {
                Intent intent = new Intent(activity, Categories.class);
                intent.putExtra("categoryId", loadedParentId);
                startActivity(intent);
                return;
            }

            if (categoryInfo.getId() == loadedCategoryId) {
                selectedPosition = i;
                break;
            }
        }

        if (selectedPosition >= 0) {
            list.setSelection(selectedPosition);

            // Scrolls only when the selection is off the visible rows. For example, with position
            // 12 and last visible 9, the list scrolls by 12 - 9 + 1 = 4 rows.
            if (selectedPosition <= list.getFirstVisiblePosition())
                list.smoothScrollToPosition(selectedPosition);
            else if (selectedPosition >= list.getLastVisiblePosition()) {
                list.smoothScrollByOffset(selectedPosition
                        - list.getLastVisiblePosition() + 1);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Fetches categories from the server. The AtomicReference objects act as out-parameters
     * through which the API reports changed items and a not-found category.
     */
    private class AsyncLoadCategories extends
            ParallelAsyncTask<Void, Void, Boolean> {

        protected boolean itemsChanged = false;
        private boolean notFound = false;

        @Override
        protected Boolean doInBackground(Void... v) {
            AtomicReference<Boolean> itemsChangedRef = new AtomicReference<Boolean>(
                    itemsChanged);
            AtomicReference<Boolean> notFoundRef = new AtomicReference<Boolean>(
                    notFound);
            CategoriesApi categoriesApi = new CategoriesApi(application);
            Boolean result = categoriesApi.loadCategories(getItemType(),
                    itemsChangedRef, notFoundRef);
            itemsChanged = itemsChangedRef.get();
            notFound = notFoundRef.get();
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Ends the loading state for good, so a later local read no longer sets the loading
            // view as the empty view.
            loadFinished = true;
            fragmentView.findViewById(R.id.loading).setVisibility(View.GONE);
            list.setEmptyView(null);

            if (!result) {
                // The connection error footer appears only when no stored categories are already
                // shown.
                if (adapter.isEmpty()) {
                    ((TextView) emptyRow.findViewById(R.id.text))
                            .setText(R.string.connection_error);
                    list.addFooterView(emptyRow, null, false);
                }
            } else {

                // The category is unknown to the server: the list is replaced by the stored
                // categories under parentId. In single-pane mode an "unsupported content" notice
                // is added below them.
                if (notFound) {
                    CategoriesModel model = new CategoriesModel(application);
                    ArrayList<CategoryInfo> loadedCategories = model
                            .getCategoriesInfoWithParent(getItemType(),
                                    parentId, true);
                    insertDummyCategories(loadedCategories);
                    adapter.setItems(loadedCategories);

                    if (!application.useMultipane()) {
                        ((TextView) emptyRow.findViewById(R.id.text))
                                .setText(R.string.not_supported_content);
                        list.addFooterView(emptyRow, null, false);
                    }
                }

                if (itemsChanged)
                    new AsyncReadCategories().executeParallel();
            }

        }
    }

    protected abstract Item.Type getItemType();
}
