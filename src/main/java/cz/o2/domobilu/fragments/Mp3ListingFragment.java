/*
 * Lists the Mp3 items of one category by plugging category-specific pieces into
 * ItemsListingFragment: the API URL, JSON parsing into Mp3ListingResponse, and MusicModel calls
 * that count, load and store items for categoryId. onViewCreated creates the model, sets the two
 * fixed category ids and resolves categoryId and the title from the arguments. In single-pane
 * section mode it also wires the panel's genres and top buttons. The data hooks use musicModel and
 * categoryId, so they depend on onViewCreated having run first.
 */
package cz.o2.domobilu.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.Mp3Categories;
import cz.o2.domobilu.activities.Mp3Listing;
import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.entities.CategoryInfo;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Mp3;
import cz.o2.domobilu.entities.gson.Mp3ListingResponse;
import cz.o2.domobilu.models.CategoriesModel;
import cz.o2.domobilu.models.MusicModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;

public class Mp3ListingFragment extends
		ItemsListingFragment<Mp3, Mp3ListingResponse> {

	MusicModel musicModel;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		musicModel = new MusicModel(application);

		// The fixed ids 51 and 867 serve as the fallback category and as the target of the top
		// button.
		recCategoryId = 51;
		topCategoryId = 867;

		// Must come after the assignments above, because it may fall back to recCategoryId.
		processArguments();
		
		// The section panel buttons are wired only in section mode without multipane.
		if (isSectionMode() && !application.useMultipane()) {
			// show categories button
			final Button categoriesButton = (Button) getSectionPanel()
					.findViewById(R.id.categories);
			categoriesButton.setText(getString(R.string.genres));
			categoriesButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(application,
							Mp3Categories.class);
					startActivity(intent);
				}
			});
			if (application.useMultipane()) {
				categoriesButton.setVisibility(View.GONE);
			}

			// top button opens the top category listing
			final Button topButton = (Button) getSectionPanel().findViewById(
					R.id.top);
			topButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(application,
							Mp3Listing.class);
					intent.putExtra("categoryId", topCategoryId);
					// Unlike the category link on the detail screen, no CLEAR_TOP flag is set
					// here, so each tap stacks a new listing.
					startActivity(intent);
				}
			});
		}
	}

	private void processArguments() {
		Bundle arguments = getArguments();
		// Section mode with no arguments falls back to recCategoryId. Otherwise a categoryId
		// argument wins, and if it is absent the fallback is recCategoryId again.
		if (isSectionMode() && arguments == null) {
			categoryId = recCategoryId;
		} else {
			if (arguments.containsKey("categoryId")) {
				categoryId = arguments.getInt("categoryId");
			} else {
				categoryId = recCategoryId;
			}
		}

		CategoriesModel categoriesModel = new CategoriesModel(application);
		// The name and parent come from the stored categories. If nothing is found, the title is
		// left alone and parentId keeps its previous value.
		CategoryInfo categoryInfo = categoriesModel.getCategoryInfo(
				Item.Type.MP3, categoryId);
		if (categoryInfo != null) {
			// A standalone listing shows the name as the activity title, while section or
			// multipane screens show it in the section header.
			if (!application.useMultipane() && !isSectionMode()) {
				activity.setTitle(categoryInfo.getName());
			} else {
				updateSectionHeader(categoryInfo.getName());
			}
			parentId = categoryInfo.getParentId();
		}

		// Reached, for example, when the arguments carry a categoryId of 0. The user then sees
		// category_not_found.
		if (categoryId <= 0) {
			Toast.makeText(application, R.string.category_not_found,
					Toast.LENGTH_SHORT).show();
			initialized = true;
		}
	}

	@Override
	protected Item.Type getItemType() {
		return Item.Type.MP3;
	}

	@Override
	public String getApiUrl() {
		Uri.Builder ub = new Uri.Builder();
		ub.appendEncodedPath("mp3/categories");
		ub.appendQueryParameter("id", Integer.toString(categoryId));
		// For example, categoryId 51 gives API_URL followed by the mp3/categories path with query
		// id=51.
		return Api.API_URL + ub.build().toString();
	}

	@Override
	protected Mp3ListingResponse parseJson(String json) throws Exception {
		return Tools.parseJson(json, Mp3ListingResponse.class);
	}

	@Override
	protected int getAllItemsCount() {
		// getShowUnsortedItems is passed to both the count and the load, so the two agree on which
		// items belong to the category.
		return musicModel.getMp3sInCategoryCount(categoryId,
				getShowUnsortedItems());
	}

	@Override
	protected ArrayList<Mp3> loadItems(int from, int items) {
		return musicModel.getMp3sInCategory(categoryId, from, items,
				getShowUnsortedItems());
	}

	@Override
	protected boolean saveItems(ArrayList<Mp3> items, int page, boolean refresh) {
		try {
			// Items are stored under categoryId, with 0 in the next slot, and under their page.
			// Any exception is logged and reported as false.
			musicModel.insertMp3s(items, categoryId, 0, page, refresh);
			return true;
		} catch (Exception e) {
			Log.error(e);
			return false;
		}
	}

	@Override
	protected void deleteItemsFromPage(int page) {
		// Nothing is deleted while the category id is unresolved.
		if (categoryId > 0) {
			CategoriesModel categoriesModel = new CategoriesModel(application);
			categoriesModel.deleteCategoryItemsFromPage(Item.Type.MP3,
					categoryId, page);
		}
	}
}
