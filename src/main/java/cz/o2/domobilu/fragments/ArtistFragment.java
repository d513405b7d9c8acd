/*
 * Search fragment base that narrows results to one artist. After the view is created, it reads the
 * artist id, title and item id from the fragment arguments. It turns on the artist filter only
 * when all three are usable, and it shows the title in the activity whenever a title is present.
 */
package cz.o2.domobilu.fragments;

import android.os.Bundle;
import android.view.View;

import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.gson.ItemsListingResponse;

public abstract class ArtistFragment<T extends Item, Response extends ItemsListingResponse<T>> extends SearchFragment<T, Response> {

	private static final int FILTER_ARTIST = 1;

	protected int artistId;
	protected String artistTitle;
	protected String _artistTitle;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		handleArguments(getArguments());
		if (artistTitle != null)
			activity.setTitle(artistTitle);
	}

	@Override
	protected void createHeader() {
	}

	protected void handleArguments(Bundle args) {
		artistId = args.getInt("artistId", 0);
		artistTitle = args.getString("artistTitle");
		final int itemId = args.getInt("itemId", 0);
		// The filter and the normalized title are set only when both ids are positive and the
		// title is non-empty; otherwise the inherited filter stays in effect.
		if (artistId > 0 && artistTitle != null && artistTitle.length() > 0 && itemId > 0) {
			setFilter(FILTER_ARTIST);
			_artistTitle = Item.normalizeTitle(artistTitle);
		}
	}

}
