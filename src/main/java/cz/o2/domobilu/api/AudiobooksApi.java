/*
 * Each load method builds a relative path and passes it to ItemApi.loadItems with
 * AudiobooksListingResponse, the ID, the page window and a listener chosen by collection type. The
 * three listing methods differ only in their path and their listener. loadCategories goes through
 * loadCategoriesList instead and passes no ID.
 */
package cz.o2.domobilu.api;

import android.net.Uri;

import com.gardenex.kit.common.domain.Downloader;

import cz.o2.active.api.responses.AudiobooksListingResponse;
import cz.o2.active.application.UserManager;
import cz.o2.active.entities.Audiobook;
import cz.o2.active.entities.ItemType;
import cz.o2.domobilu.application.O2Application;

/**
 * Item API for audiobooks: category items (collection type 0), series (type 2), narrators (type 4)
 * and categories.
 */
@Deprecated
public class AudiobooksApi extends ItemApi<Audiobook> {
	public AudiobooksApi(O2Application application, Downloader downloader, UserManager userManager, ItemType itemType) {
		super(application, downloader, userManager, itemType);
	}

	@Override
	public final void loadItems(int start, int count, final String collectionId) {
		Uri.Builder builder = new Uri.Builder();
		builder.appendEncodedPath("audiobooks/categories");

		// This listing and loadCategories start from the same categories path; only this call adds
		// a collection ID and a page window.
		loadItems(builder, AudiobooksListingResponse.class, collectionId, start, count, (OnLoadItemsListener) new CollectionType0Listener(this, collectionId, start));
	}

	public final void loadSeries(int start, int count, final String seriesId) {
		Uri.Builder builder = new Uri.Builder();
		builder.appendEncodedPath("audiobooks/series");

		// The start index goes both to the request and to the listener, so the posted result names
		// the page it answers.
		loadItems(builder, AudiobooksListingResponse.class, seriesId, start, count, (OnLoadItemsListener) new CollectionType2Listener(this, seriesId, start));
	}

	public final void loadNarrators(int start, int count, final String narratorId) {
		Uri.Builder builder = new Uri.Builder();
		builder.appendEncodedPath("audiobooks/narrators");

		loadItems(builder, AudiobooksListingResponse.class, narratorId, start, count, (OnLoadItemsListener) new CollectionType4Listener(this, narratorId, start));
	}

	@Override
	public final void loadCategories() {
		Uri.Builder builder = new Uri.Builder();
		builder.appendEncodedPath("audiobooks/categories");

		loadCategoriesList(builder, null);
	}
}
