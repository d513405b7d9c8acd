/*
 * Book counterpart of the audiobook API. Each method builds a path under books and passes it to
 * ItemApi.loadItems with BooksListingResponse, the ID, the page window and a listener chosen by
 * collection type. Categories are loaded from the same categories path that the item listing uses.
 */
package cz.o2.domobilu.api;

import android.net.Uri;

import com.gardenex.kit.common.domain.Downloader;

import cz.o2.active.api.responses.BooksListingResponse;
import cz.o2.active.application.UserManager;
import cz.o2.active.entities.Book;
import cz.o2.active.entities.ItemType;
import cz.o2.domobilu.application.O2Application;

/**
 * Item API for books: category items (collection type 0), series (type 2) and categories.
 */
@Deprecated
public class BooksApi extends ItemApi<Book> {
	public BooksApi(O2Application application, Downloader downloader, UserManager userManager, ItemType itemType) {
		super(application, downloader, userManager, itemType);
	}

	@Override
	public final void loadItems(int start, int count, final String collectionId) {
		Uri.Builder builder = new Uri.Builder();
		builder.appendEncodedPath("books/categories");

		// The start index goes to the listener as well, so the posted event can be matched to the
		// page it answers.
		loadItems(builder, BooksListingResponse.class, collectionId, start, count, (OnLoadItemsListener) new CollectionType0Listener(this, collectionId, start));
	}

	public final void loadSeries(int start, int count, final String seriesId) {
		Uri.Builder builder = new Uri.Builder();
		builder.appendEncodedPath("books/series");

		loadItems(builder, BooksListingResponse.class, seriesId, start, count, (OnLoadItemsListener) new CollectionType2Listener(this, seriesId, start));
	}

	@Override
	public final void loadCategories() {
		Uri.Builder builder = new Uri.Builder();
		builder.appendEncodedPath("books/categories");

		loadCategoriesList(builder, null);
	}
}
