/*
 * Lists games from either one category or one publisher, using the ItemsListingFragment paging
 * machinery. onViewCreated sets the recommended and top category ids, and only then runs
 * processArguments, which picks the source, sets the title or section header and records the
 * parent category. Every data hook uses the same priority (category first, then publisher): the
 * remote URL, the local count, page loading, saving and page deletion. In section mode on a single
 * pane, it also wires the panel's Categories and Top buttons.
 */
package cz.o2.domobilu.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.GameCategories;
import cz.o2.domobilu.activities.GameListing;
import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.entities.CategoryInfo;
import cz.o2.domobilu.entities.Game;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Publisher;
import cz.o2.domobilu.entities.gson.GamesListingResponse;
import cz.o2.domobilu.models.CategoriesModel;
import cz.o2.domobilu.models.GamesModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;

public class GameListingFragment extends ItemsListingFragment<Game, GamesListingResponse> {
    /**
     * Created in onViewCreated and shared by the count, load, save and publisher-lookup paths, so
     * those must not run before it.
     */
    GamesModel gamesModel;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gamesModel = new GamesModel(application);
        // These must be set before processArguments, which falls back to recCategoryId.
        recCategoryId = 73;
        topCategoryId = 51;

        processArguments();

        // The section panel buttons are only wired in section mode on a single pane.
        if (isSectionMode() && !application.useMultipane()) {
            ViewGroup panel = (ViewGroup) getSectionPanel().findViewById(R.id.section_panel);

            Button categoriesButton = (Button) panel.findViewById(R.id.categories);
            categoriesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(application, GameCategories.class);
                    startActivity(intent);
                }
            });
            if (application.useMultipane()) {
                categoriesButton.setVisibility(View.GONE);
            }

            Button topButton = (Button) panel.findViewById(R.id.top);
            topButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Top always opens a new listing for topCategoryId, without clearing the back
                    // stack.
                    Intent intent = new Intent(application, GameListing.class);
                    intent.putExtra("categoryId", topCategoryId);
                    startActivity(intent);
                }
            });
        }
    }

    private void processArguments() {
        Bundle arguments = getArguments();

        // Source selection order: section mode without arguments, or arguments holding neither
        // key, fall back to the recommended category. A categoryId argument wins over publisherId
        // when both are present. For example, arguments with only publisherId 5 give publisherId 5
        // and leave categoryId unchanged.
        if (isSectionMode() && arguments == null) {
            categoryId = recCategoryId;
        } else if (arguments != null && arguments.containsKey("categoryId")) {
            categoryId = arguments.getInt("categoryId");
        } else if (arguments != null && arguments.containsKey("publisherId")) {
            publisherId = arguments.getInt("publisherId");
        } else {
            categoryId = recCategoryId;
        }

        if (categoryId > 0) {
            CategoriesModel categoriesModel = new CategoriesModel(application);
            CategoryInfo categoryInfo = categoriesModel.getCategoryInfo(Item.Type.GAME, categoryId);

            // If the category is not found locally, the title and parentId stay unchanged.
            if (categoryInfo != null) {
                // Multipane and section layouts show the name in the section header; otherwise it
                // becomes the activity title.
                if (application.useMultipane() || isSectionMode()) {
                    updateSectionHeader(categoryInfo.getName());
                } else {
                    activity.setTitle(categoryInfo.getName());
                }
                parentId = categoryInfo.getParentId();
            }
        } else if (publisherId > 0) {
            Publisher publisher = gamesModel.getGamePublisher(publisherId);

            if (publisher != null) {
                activity.setTitle(publisher.getName());
            }
        }

        // Reached, for example, when a categoryId argument of 0 is passed. The toast tells the
        // user, and initialized is set to true.
        if ((categoryId <= 0) && (publisherId <= 0)) {
            Toast.makeText(application, R.string.category_not_found, Toast.LENGTH_SHORT).show();
            initialized = true;
        }
    }

    @Override
    protected Item.Type getItemType() {
        return Item.Type.GAME;
    }

    @Override
    public String getApiUrl() {
        Uri.Builder builder = new Uri.Builder();

        // A nonzero categoryId wins; with categoryId 73 this gives the path game/categories with
        // query id=73, appended to Api.API_URL. With neither id set it returns null.
        if (categoryId != 0) {
            builder.appendEncodedPath("game/categories");
            builder.appendQueryParameter("id", Integer.toString(categoryId));
        } else if (publisherId != 0) {
            builder.appendEncodedPath("game/publishers");
            builder.appendQueryParameter("id", Integer.toString(publisherId));
        } else {
            return null;
        }

        return Api.API_URL + builder.build().toString();
    }

    @Override
    protected GamesListingResponse parseJson(String json) throws Exception {
        return Tools.parseJson(json, GamesListingResponse.class);
    }

    @Override
    protected int getAllItemsCount() {
        // Returns -1 when neither a positive category nor a positive publisher is set.
        if (categoryId > 0) {
            // The unsorted-items flag is passed the same way here as in loadItems, so the count
            // and the loaded pages cover the same set.
            return gamesModel.getGamesInCategoryCount(categoryId, getShowUnsortedItems());
        } else if (publisherId > 0) {
            return gamesModel.getGamesOfPublisherCount(publisherId, getShowUnsortedItems());
        } else {
            return -1;
        }
    }

    @Override
    protected ArrayList<Game> loadItems(int offset, int limit) {
        if (categoryId > 0) {
            return gamesModel.getGamesInCategory(categoryId, offset, limit, getShowUnsortedItems());
        } else if (publisherId > 0) {
            return gamesModel.getGamesOfPublisher(publisherId, offset, limit, getShowUnsortedItems());
        } else {
            // With no valid source, no list is returned (null).
            return null;
        }
    }

    @Override
    protected boolean saveItems(ArrayList<Game> items, int page, boolean authorized) {
        try {
            // Both ids are passed; the one not in use is whatever processArguments left in it,
            // usually zero.
            gamesModel.insertGames(items, categoryId, publisherId, page, authorized);
            return true;
        } catch (Exception ex) {
            Log.error(ex);
            return false;
        }
    }

    @Override
    protected void deleteItemsFromPage(int fromPage) {
        // Deletes the cached items of the active source from page fromPage onward; with no valid
        // source, nothing is deleted.
        if (categoryId > 0) {
            CategoriesModel categoriesModel = new CategoriesModel(application);
            categoriesModel.deleteCategoryItemsFromPage(Item.Type.GAME, categoryId, fromPage);
        } else if (publisherId > 0) {
            gamesModel.deletePublisherItemsFromPage(publisherId, fromPage);
        }
    }
}
