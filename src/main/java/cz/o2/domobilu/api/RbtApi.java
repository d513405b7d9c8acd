package cz.o2.domobilu.api;

import android.net.Uri;

import com.gardenex.kit.common.domain.Downloader;

import cz.o2.active.api.responses.RbtListingResponse;
import cz.o2.active.application.UserManager;
import cz.o2.active.entities.ItemType;
import cz.o2.active.entities.Rbt;
import cz.o2.domobilu.application.O2Application;

import java.util.List;

/**
 * Item API for rbt. Items and categories both come from "rbt/categories".
 */
@Deprecated
public class RbtApi extends ItemApi<Rbt> {
	public RbtApi(O2Application application, Downloader downloader, UserManager userManager, ItemType itemType) {
		super(application, downloader, userManager, itemType);
	}

	@Override
	public final void loadItems(int page, int newFrom, final String collectionId) {
		Uri.Builder builder = new Uri.Builder();
		builder.appendEncodedPath("rbt/categories");

		loadItemsFrom(builder, RbtListingResponse.class, collectionId, page, newFrom, new OnLoadItemsListener() {
			@Override
			public void onLoadItems(boolean success, final List<Rbt> items, final int loadedPage) {
				// The requested page is passed on, not loadedPage, and the third argument is
				// always null.
				RbtApi.this.onLoadItems(success, items, null, collectionId, page);
			}
		});
	}

	@Override
	public final void loadCategories() {
		Uri.Builder builder = new Uri.Builder();
		builder.appendEncodedPath("rbt/categories");

		loadCategoriesFrom(builder, null);
	}
}
