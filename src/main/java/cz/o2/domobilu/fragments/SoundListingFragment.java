/*
 * Lists the sounds of one category. onViewCreated sets the fallback and top category ids, calls
 * processArguments to resolve categoryId, then wires the section panel buttons. categoryId then
 * keys the API URL and every MusicModel call used to fetch, cache, count and page the items.
 * MusicModel is created in onViewCreated, so the count, load and save hooks rely on that method
 * having run.
 */
package cz.o2.domobilu.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.SoundCategories;
import cz.o2.domobilu.activities.SoundListing;
import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.entities.CategoryInfo;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Sound;
import cz.o2.domobilu.entities.gson.SoundsListingResponse;
import cz.o2.domobilu.models.CategoriesModel;
import cz.o2.domobilu.models.MusicModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;

public class SoundListingFragment extends ItemsListingFragment<Sound, SoundsListingResponse> {
	
	/**
	 * Created in onViewCreated and shared by getAllItemsCount, loadItems and saveItems.
	 */
	MusicModel musicModel;
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		musicModel = new MusicModel(application);
		
		// These are set before processArguments, which falls back to recCategoryId; the top button
		// opens topCategoryId.
		recCategoryId = 3013;
		topCategoryId = 1895;
		
		processArguments();
		
		// The buttons are wired only in section mode on a single-pane layout.
		if(isSectionMode() && !application.useMultipane()) {
			final Button categoriesButton = (Button)getSectionPanel().findViewById(R.id.categories);
			Button topButton = (Button)getSectionPanel().findViewById(R.id.top);
			if (application.useMultipane()) {
				
				categoriesButton.setVisibility(View.GONE);
				topButton.setVisibility(View.GONE);    			
			} else {
				if (getItemType() == Item.Type.MP3 || getItemType() == Item.Type.REALTONE || getItemType() == Item.Type.RBT) {
					categoriesButton.setText(getString(R.string.genres));
				}
				categoriesButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final Intent intent = new Intent(application, SoundCategories.class);
						startActivity(intent);
					}
				});
				// This passes topCategoryId under the same "categoryId" extra that
				// processArguments reads in the new listing.
				topButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final Intent intent = new Intent(application, SoundListing.class);
						intent.putExtra("categoryId", topCategoryId);
						startActivity(intent);
					}
				});
			}
		}
	}
	
	/**
	 * categoryId becomes recCategoryId in section mode with no arguments, or when the arguments
	 * lack "categoryId"; otherwise it is the argument value. The stored category info then
	 * supplies the heading and parentId; when no info is found, both keep their current values.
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
		final CategoryInfo categoryInfo = categoriesModel.getCategoryInfo(Item.Type.SOUND, categoryId);
		if(categoryInfo != null) {
			// In multipane or section mode the name goes into the section header; otherwise it
			// becomes the activity title.
			if(application.useMultipane() || isSectionMode()) {
				updateSectionHeader(categoryInfo.getName());
			} else {
				activity.setTitle(categoryInfo.getName());
			}
			parentId = categoryInfo.getParentId();
		}
		// An id of zero or below, for example from a "categoryId" of 0, shows a toast and sets
		// initialized to true.
		if(categoryId <= 0) {
			Toast.makeText(application, R.string.category_not_found, Toast.LENGTH_SHORT).show();
			initialized = true;
		}
	}
	
	@Override
	protected Item.Type getItemType() {
		return Item.Type.SOUND;
	}

	/**
	 * For categoryId 3013 this yields API_URL followed by "ringtones/categories?contentType=<sound
	 * type name>&id=3013". When categoryId is 0, the id parameter is left out.
	 */
	@Override
	public String getApiUrl() {
		final Uri.Builder builder = new Uri.Builder();
		builder.appendEncodedPath("ringtones/categories");
		builder.appendQueryParameter("contentType", Item.Type.SOUND.getName());
		if(categoryId != 0)
			builder.appendQueryParameter("id", Integer.toString(categoryId));
		return Api.API_URL + builder.build().toString();
	}

	@Override
	protected SoundsListingResponse parseJson(String json) throws Exception {
		return Tools.parseJson(json, SoundsListingResponse.class);
	}

	@Override
	protected int getAllItemsCount() {
		return musicModel.getSoundsInCategoryCount(categoryId, getShowUnsortedItems());
	}

	@Override
	protected ArrayList<Sound> loadItems(int offset, int count) {
		return musicModel.getSoundsInCategory(categoryId, offset, count, getShowUnsortedItems());
	}

	/**
	 * Reports success only if insertSounds returns without throwing; any exception is logged and
	 * yields false.
	 */
	@Override
	protected boolean saveItems(ArrayList<Sound> items, int page, boolean authorized) {
		boolean result = false;
		try {
			musicModel.insertSounds(items, categoryId, page, authorized);
			result = true;
		} catch(Exception e) {
			Log.error(e);
		}
		return result;
	}

	@Override
	protected void deleteItemsFromPage(int page) {
		// Page deletion is skipped for ids of zero or below.
		if (categoryId > 0) {
			final CategoriesModel categoriesModel = new CategoriesModel(application);
			categoriesModel.deleteCategoryItemsFromPage(Item.Type.SOUND, categoryId, page);
		}
	}
	
}
