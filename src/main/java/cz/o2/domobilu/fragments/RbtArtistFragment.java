/*
 * Lists the Rbt items of one artist on top of ArtistFragment. Items are fetched with an rbt/search
 * request built from the search activity's query. filterAndSaveItems then keeps only results whose
 * normalized artist title equals _artistTitle and stores them under artistId, while all other
 * results are stored with no artist or page. Counting and loading read the artist's stored items
 * back through musicModel, which onViewCreated creates.
 */
package cz.o2.domobilu.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Rbt;
import cz.o2.domobilu.entities.gson.RbtListingResponse;
import cz.o2.domobilu.models.MusicModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;

public class RbtArtistFragment extends
		ArtistFragment<Rbt, RbtListingResponse> {

	MusicModel musicModel;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		musicModel = new MusicModel(application);
	}

	@Override
	protected Item.Type getItemType() {
		return Item.Type.RBT;
	}

	@Override
	public String getApiUrl() {
		Uri.Builder ub = new Uri.Builder();		
			ub.appendEncodedPath("rbt/search");
			ub.appendQueryParameter("q", searchActvity.getQuery());		
			return Api.API_URL + ub.build().toString();
	}

	@Override
	protected RbtListingResponse parseJson(String json) throws Exception {
		return Tools.parseJson(json, RbtListingResponse.class);
	}

	@Override
	protected int getAllItemsCount() {
		return musicModel.getRbtsOfArtistCount(artistId, getShowUnsortedItems());
	}

	@Override
	protected ArrayList<Rbt> loadItems(int from, int items) {
		return musicModel.getRbtsOfArtist(artistId, from, items, getShowUnsortedItems());
	}

	@Override
	protected ArrayList<Rbt> filterAndSaveItems(ArrayList<Rbt> items, int count,
			int page, boolean refresh) {
		// Without a positive artistId nothing is saved, and null is returned instead of a list.
		if (artistId <= 0) {
			return null;
		}
		
		ArrayList<Rbt> connectedItems = new ArrayList<Rbt>();
		ArrayList<Rbt> unconnectedItems = new ArrayList<Rbt>();

		for (Rbt item : items) {			
			String _itemArtistTitle = item.getArtist().getNormalizedTitle();		
			// Both sides are normalized titles. A match also has its artist title set to
			// artistTitle before it is saved.
			if (!_itemArtistTitle.equals(_artistTitle)) {
				// filter all items that are not having the same artist			
				unconnectedItems.add(item);
			} else {
				item.getArtist().setTitle(artistTitle);	
				connectedItems.add(item);	
			}				
		}
		
		try {
			// insert connected items
			if (!connectedItems.isEmpty()) {
				musicModel.insertRbts(connectedItems, 0, artistId, page, refresh);
			}
			// insert unconnected items
			if (!unconnectedItems.isEmpty()) {
				// Unmatched results are still saved, with 0 for artist and page, so they are
				// stored without appearing in this artist's pages.
				musicModel.insertRbts(unconnectedItems, 0, 0, 0, refresh);
			}
		} catch (Exception e) {
			// A failing insert is only logged, and connectedItems is returned either way.
			Log.error(e);
		}
		return connectedItems;
	}

	@Override
	protected void deleteItemsFromPage(int page) {
		// Nothing is deleted while the artist id is not positive.
		if (artistId > 0) {
			musicModel.deleteArtistItemsFromPage(Item.Type.RBT, artistId,
					page);
		}
	}
}
