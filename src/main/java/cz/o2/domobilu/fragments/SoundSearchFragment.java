/*
 * Searches sounds by the text from the hosting search activity. It builds the "ringtones/search"
 * URL, parses the response into sound listings, and stores the results through MusicModel.
 */
package cz.o2.domobilu.fragments;

import android.net.Uri;

import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Sound;
import cz.o2.domobilu.entities.gson.SoundsListingResponse;
import cz.o2.domobilu.models.MusicModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;

public class SoundSearchFragment extends SearchFragment<Sound, SoundsListingResponse> {

	@Override
	protected Item.Type getItemType() {
		return Item.Type.SOUND;
	}

	@Override
	public String getApiUrl() {
		final Uri.Builder builder = new Uri.Builder();
		builder.appendEncodedPath("ringtones/search");
		builder.appendQueryParameter("contentType", Item.Type.SOUND.getName());
		// appendQueryParameter encodes the query text, so spaces and symbols reach the server
		// escaped.
		builder.appendQueryParameter("q", searchActvity.getQuery());
		return Api.API_URL + builder.build().toString();
	}

	@Override
	protected SoundsListingResponse parseJson(String json) throws Exception {
		return Tools.parseJson(json, SoundsListingResponse.class);
	}

	/**
	 * A new MusicModel is built on every call. Results are stored under category id 0, not a
	 * listing category. Any exception is logged and gives false.
	 */
	@Override
	protected boolean saveItems(ArrayList<Sound> items, int page, boolean authorized) {
		boolean result = false;
		try {
			MusicModel musicModel = new MusicModel(application);
			musicModel.insertSounds(items, 0, page, authorized);
			result = true;
		} catch(Exception e) {
			Log.error(e);
		}
		return result;
	}
	
}
