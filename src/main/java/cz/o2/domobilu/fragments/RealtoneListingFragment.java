/*
 * Lists the realtones of one category. onViewCreated creates the MusicModel, sets the recommended
 * and top category ids and resolves categoryId from the arguments. In single-pane section mode it
 * also wires the genres and top buttons. Pages are fetched from the ringtones categories endpoint,
 * parsed into a RealtonesListingResponse and stored in MusicModel under categoryId, and counts and
 * offset pages are read back from the local store. processArguments has to run before the load,
 * save and delete methods, because they all key on categoryId.
 */
package cz.o2.domobilu.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.RealtoneCategories;
import cz.o2.domobilu.activities.RealtoneListing;
import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.entities.CategoryInfo;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Realtone;
import cz.o2.domobilu.entities.gson.RealtonesListingResponse;
import cz.o2.domobilu.models.CategoriesModel;
import cz.o2.domobilu.models.MusicModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;

public class RealtoneListingFragment extends ItemsListingFragment<Realtone, RealtonesListingResponse> {

    MusicModel musicModel;

    @Override
    protected Item.Type getItemType() {
        return Item.Type.REALTONE;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        musicModel = new MusicModel(application);
        // 738 and 736 are the same ids RealtoneCategoriesFragment uses for its recommended and top
        // downloaded entries. They are set before processArguments because it falls back to
        // recCategoryId.
        recCategoryId = 738;
        topCategoryId = 736;
        processArguments();
        // The section panel buttons are wired only in section mode on a single-pane layout.
        if (isSectionMode() && !application.useMultipane()) {
            final Button categoriesButton = (Button) getSectionPanel().findViewById(R.id.categories);
            categoriesButton.setText(getString(R.string.genres));
            categoriesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(application, RealtoneCategories.class);
                    startActivity(intent);
                }
            });
            if (application.useMultipane()) {
                categoriesButton.setVisibility(View.GONE);
            }
            final Button topButton = (Button) getSectionPanel().findViewById(R.id.top);
            topButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // topCategoryId is read when the button is clicked, not when the listener is
                    // created.
                    Intent intent = new Intent(application, RealtoneListing.class);
                    intent.putExtra("categoryId", topCategoryId);
                    startActivity(intent);
                }
            });
        }
    }

    private void processArguments() {
        Bundle arguments = getArguments();
        // categoryId comes from the categoryId argument when present. It falls back to
        // recCategoryId, 738, when that key is absent or when section mode has no arguments at
        // all.
        if (isSectionMode() && arguments == null) {
            categoryId = recCategoryId;
        } else if (arguments.containsKey("categoryId")) {
            categoryId = arguments.getInt("categoryId");
        } else {
            categoryId = recCategoryId;
        }
        CategoriesModel categoriesModel = new CategoriesModel(application);
        CategoryInfo categoryInfo = categoriesModel.getCategoryInfo(Item.Type.REALTONE, categoryId);
        // An unknown category leaves the title and parentId unchanged. The name goes to the
        // activity title only in single-pane mode outside section mode, and to the section header
        // otherwise.
        if (categoryInfo != null) {
            if (!application.useMultipane() && !isSectionMode()) {
                activity.setTitle(categoryInfo.getName());
            } else {
                updateSectionHeader(categoryInfo.getName());
            }
            parentId = categoryInfo.getParentId();
        }
        // A category id of 0 or less shows a not-found toast and sets initialized, the same flag
        // SearchFragment sets for a null query.
        if (categoryId <= 0) {
            Toast.makeText(application, R.string.category_not_found, Toast.LENGTH_SHORT).show();
            initialized = true;
        }
    }

    @Override
    public String getApiUrl() {
        Uri.Builder builder = new Uri.Builder();
        builder.appendEncodedPath("ringtones/categories");
        builder.appendQueryParameter("contentType", Item.Type.REALTONE.getName());
        // A categoryId of 0 omits the id parameter. For 738 the result is API_URL plus
        // ringtones/categories with contentType set to the realtone type name and id=738.
        if (categoryId != 0) {
            builder.appendQueryParameter("id", Integer.toString(categoryId));
        }
        return Api.API_URL + builder.build().toString();
    }

    @Override
    protected RealtonesListingResponse parseJson(String json) throws Exception {
        return Tools.parseJson(json, RealtonesListingResponse.class);
    }

    @Override
    protected int getAllItemsCount() {
        return musicModel.getRealtonesInCategoryCount(categoryId, getShowUnsortedItems());
    }

    @Override
    protected ArrayList<Realtone> loadItems(int offset, int count) {
        return musicModel.getRealtonesInCategory(categoryId, offset, count, getShowUnsortedItems());
    }

    @Override
    protected boolean saveItems(ArrayList<Realtone> items, int page, boolean authorized) {
        boolean success;
        try {
            // Items are stored under categoryId with artist id 0. Exceptions are logged and
            // reported as false.
            musicModel.insertRealtones(items, categoryId, 0, page, authorized);
            success = true;
        } catch (Exception e) {
            Log.error(e);
            success = false;
        }
        return success;
    }

    @Override
    protected void deleteItemsFromPage(int page) {
        // Only positive category ids have stored pages. Deletion goes through CategoriesModel
        // rather than MusicModel.
        if (categoryId > 0) {
            CategoriesModel categoriesModel = new CategoriesModel(application);
            categoriesModel.deleteCategoryItemsFromPage(Item.Type.REALTONE, categoryId, page);
        }
    }

}
