/*
 * Lists the wallpapers of one category in a grid. It follows the same resolve-then-query flow as
 * the sound listing, but uses WallpapersModel and the "personal/categories" endpoint. A
 * MatrixAdapter lays items out in columns taken from a resource, 30 per page. The list restarts
 * after each configuration change.
 */
package cz.o2.domobilu.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.WallpaperCategories;
import cz.o2.domobilu.activities.WallpaperListing;
import cz.o2.domobilu.adapters.ItemsAdapter;
import cz.o2.domobilu.adapters.MatrixAdapter;
import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.entities.CategoryInfo;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Wallpaper;
import cz.o2.domobilu.entities.gson.WallpapersListingResponse;
import cz.o2.domobilu.models.CategoriesModel;
import cz.o2.domobilu.models.WallpapersModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;
import cz.o2.domobilu.views.ExtendedGridView;

import java.util.ArrayList;

public class WallpaperListingFragment extends ItemsListingFragment<Wallpaper, WallpapersListingResponse> {

	/**
	 * Page size, passed to setItemsOnPage at the end of onViewCreated.
	 */
	protected static final int ITEMS_ON_PAGE = 30;
	/**
	 * Created in onViewCreated, which the count, load and save hooks depend on.
	 */
	WallpapersModel wallpapersModel;
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		wallpapersModel = new WallpapersModel(application);
		
		// These are set before processArguments, which falls back to recCategoryId when no
		// category is given.
		recCategoryId = 1904;
		topCategoryId = 816;
		
		processArguments();
		
		// The categories and top buttons are wired only in section mode on a single-pane layout.
		if(isSectionMode() && !application.useMultipane()) {
			final Button categoriesButton = (Button)getSectionPanel().findViewById(R.id.categories);
			categoriesButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final Intent intent = new Intent(application, WallpaperCategories.class);
					startActivity(intent);
				}
			});
			if (application.useMultipane()) {
				categoriesButton.setVisibility(View.GONE);
			}
			
			final Button topButton = (Button)getSectionPanel().findViewById(R.id.top);
			topButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// This opens a new listing of topCategoryId under the "categoryId" extra that
					// processArguments reads.
					final Intent intent = new Intent(application, WallpaperListing.class);
					intent.putExtra("categoryId", topCategoryId);
					startActivity(intent);
				}
			});
						
		}
		
		
		
		// The column count comes from R.integer.matrix_columns, so resource qualifiers can change
		// it per configuration. Spacing is zero in both directions.
		final ExtendedGridView list = (ExtendedGridView)fragmentView.findViewById(R.id.list);
		list.setNumColumns(activity.getResources().getInteger(R.integer.matrix_columns));
		list.setVerticalSpacing(0);
		list.setHorizontalSpacing(0);
		setItemsOnPage(ITEMS_ON_PAGE);
	}
	
	/**
	 * Calls restartList after every configuration change this fragment receives.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		restartList();
	}
	
	@Override
	protected ItemsAdapter<Wallpaper> createAdapter() {
		return new MatrixAdapter<Wallpaper>(activity, null);
	}
	
	/**
	 * Resolves categoryId in the same way as the sound listing: recCategoryId unless a
	 * "categoryId" argument is present. Stored category info sets the header or title and
	 * parentId. Unlike the sound listing, an id of zero or below gives no toast.
	 */
	private void processArguments() {
		final Bundle arguments = getArguments();
		if (isSectionMode() && arguments == null) {
			categoryId = recCategoryId;
		} else if (arguments.containsKey("categoryId")) {
			categoryId = arguments.getInt("categoryId");
		} else {
			categoryId = recCategoryId;
		}
		
		final CategoriesModel categoriesModel = new CategoriesModel(application);
		final CategoryInfo categoryInfo = categoriesModel.getCategoryInfo(Item.Type.WALLPAPER, categoryId);
		if(categoryInfo != null) {
			if(application.useMultipane() || isSectionMode()) {
				updateSectionHeader(categoryInfo.getName());
			} else {
				activity.setTitle(categoryInfo.getName());
			}
			parentId = categoryInfo.getParentId();
		}
	}
	
	@Override
	protected Item.Type getItemType() {
		return Item.Type.WALLPAPER;
	}

	/**
	 * For categoryId 1904 this yields API_URL followed by
	 * "personal/categories?contentType=<wallpaper type name>&id=1904". When categoryId is 0, the
	 * id parameter is left out.
	 */
	@Override
	public String getApiUrl() {
		final Uri.Builder builder = new Uri.Builder();
		builder.appendEncodedPath("personal/categories");
		builder.appendQueryParameter("contentType", Item.Type.WALLPAPER.getName());
		if(categoryId != 0)
			builder.appendQueryParameter("id", Integer.toString(categoryId));
		return Api.API_URL + builder.build().toString();
	}

	@Override
	protected WallpapersListingResponse parseJson(String json) throws Exception {
		return Tools.parseJson(json, WallpapersListingResponse.class);
	}

	@Override
	protected int getAllItemsCount() {
		return wallpapersModel.getPictureItemsInCategoryCount(categoryId, getShowUnsortedItems());
	}

	@Override
	protected ArrayList<Wallpaper> loadItems(int offset, int count) {
		return wallpapersModel.getPictureItemsInCategory(categoryId, offset, count, getShowUnsortedItems());
	}

	/**
	 * Returns true only if insertPictureItems finishes; any exception is logged and returns false.
	 */
	@Override
	protected boolean saveItems(ArrayList<Wallpaper> items, int page, boolean authorized) {
		boolean result = false;
		try {
			wallpapersModel.insertPictureItems(items, categoryId, page, authorized);
			result = true;
		} catch(Exception e) {
			Log.error(e);
		}
		return result;
	}

	/**
	 * Unlike the sound listing, this deletes the page whatever the sign of categoryId.
	 */
	@Override
	protected void deleteItemsFromPage(int page) {
		final CategoriesModel categoriesModel = new CategoriesModel(application);
		categoriesModel.deleteCategoryItemsFromPage(Item.Type.WALLPAPER, categoryId, page);
	}
	
}
