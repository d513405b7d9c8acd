/*
 * Rbt listing built on ItemApi. Both overrides build the same relative path "rbt/categories" and
 * hand it to inherited loaders: loadItems passes RbtListingResponse and a CollectionType0Listener,
 * and loadCategories calls loadCategoriesList with null.
 */
package cz.o2.domobilu.api;

import android.net.Uri;

import com.gardenex.kit.common.domain.Downloader;

import cz.o2.active.api.responses.RbtListingResponse;
import cz.o2.active.application.UserManager;
import cz.o2.active.entities.ItemType;
import cz.o2.active.entities.Rbt;
import cz.o2.domobilu.application.O2Application;

@Deprecated
public class RbtApi extends ItemApi<Rbt> {
	public RbtApi(O2Application application, Downloader downloader, UserManager userManager, ItemType itemType) {
		super(application, downloader, userManager, itemType);
	}

	@Override
	public final void loadItems(int start, int count, final String collectionId) {
		Uri.Builder builder = new Uri.Builder();
		builder.appendEncodedPath("rbt/categories");

		// The collection ID, start and count go both to the inherited loader and into the
		// listener.
		loadItems(builder, RbtListingResponse.class, collectionId, start, count, (OnLoadItemsListener) new CollectionType0Listener(this, collectionId, start));
	}

	@Override
	public final void loadCategories() {
		Uri.Builder builder = new Uri.Builder();
		builder.appendEncodedPath("rbt/categories");

		loadCategoriesList(builder, null);
	}
}
