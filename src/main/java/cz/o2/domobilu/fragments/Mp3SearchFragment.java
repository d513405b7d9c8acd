/*
 * Runs Mp3 searches through SearchFragment. The search activity's query goes into the mp3/search
 * URL, responses are parsed into Mp3ListingResponse, and results are saved through MusicModel.
 */
package cz.o2.domobilu.fragments;

import android.net.Uri;

import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Mp3;
import cz.o2.domobilu.entities.gson.Mp3ListingResponse;
import cz.o2.domobilu.models.MusicModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;

public class Mp3SearchFragment extends SearchFragment<Mp3, Mp3ListingResponse> {

	@Override
	protected Item.Type getItemType() {
		return Item.Type.MP3;
	}
	
	@Override
	public String getApiUrl() {
		Uri.Builder ub = new Uri.Builder();
		ub.appendEncodedPath("mp3/search");
		// Uri.Builder encodes the query text, so spaces and special characters reach the server
		// escaped.
		ub.appendQueryParameter("q", searchActvity.getQuery());
		return Api.API_URL + ub.build().toString();
	}
	
	@Override
	protected Mp3ListingResponse parseJson(String json) throws Exception {
		return Tools.parseJson(json, Mp3ListingResponse.class);
	}

	@Override
	protected boolean saveItems(ArrayList<Mp3> items, int page, boolean refresh) {
		try {
			MusicModel musicModel = new MusicModel(application);
			// Results are saved with 0 in both id slots, so they are not tied to a category. A
			// failure is logged and returns false.
			musicModel.insertMp3s(items, 0, 0, page, refresh);
			return true;
		} catch (Exception e) {
			Log.error(e);
			return false;
		}
	}
}
