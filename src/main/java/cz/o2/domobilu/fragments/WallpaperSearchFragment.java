/*
 * Searches wallpapers by the text from the hosting search activity. It builds the
 * "personal/search" URL, parses the response into wallpaper listings, and stores the results
 * through WallpapersModel.
 */
package cz.o2.domobilu.fragments;

import android.net.Uri;

import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Wallpaper;
import cz.o2.domobilu.entities.gson.WallpapersListingResponse;
import cz.o2.domobilu.models.WallpapersModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;

public class WallpaperSearchFragment extends SearchFragment<Wallpaper, WallpapersListingResponse> {

	@Override
	protected Item.Type getItemType() {
		return Item.Type.WALLPAPER;
	}

	@Override
	public String getApiUrl() {
		final Uri.Builder builder = new Uri.Builder();
		builder.appendEncodedPath("personal/search");
		builder.appendQueryParameter("contentType", Item.Type.WALLPAPER.getName());
		// appendQueryParameter encodes the query text before it is added to the URL.
		builder.appendQueryParameter("q", searchActvity.getQuery());
		return Api.API_URL + builder.build().toString();
	}

	@Override
	protected WallpapersListingResponse parseJson(String json) throws Exception {
		return Tools.parseJson(json, WallpapersListingResponse.class);
	}

	/**
	 * A new WallpapersModel is built on each call. Results are stored under category id 0, not a
	 * listing category. Any exception is logged and makes the method return false.
	 */
	@Override
	protected boolean saveItems(ArrayList<Wallpaper> items, int page, boolean authorized) {
		boolean result = false;
		try {
			WallpapersModel wallpapersModel = new WallpapersModel(application);
			wallpapersModel.insertPictureItems(items, 0, page, authorized);
			result = true;
		} catch(Exception e) {
			Log.error(e);
		}
		return result;
	}
	
}
