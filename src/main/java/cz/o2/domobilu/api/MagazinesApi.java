/*
 * Magazine variant of the item APIs. Category listings and categories go through ItemApi with
 * magazine paths. Periodical issues use an inline listener that posts ItemListSuccessEvent or
 * ItemListErrorEvent with collection type 10 directly. That listener captures the periodical ID
 * and the start index, so the events say which page of which periodical they answer.
 */
package cz.o2.domobilu.api;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardenex.kit.common.domain.Downloader;

import cz.o2.active.api.responses.MagazinesListingResponse;
import cz.o2.active.application.UserManager;
import cz.o2.active.entities.ErrorResult;
import cz.o2.active.entities.ItemType;
import cz.o2.active.entities.Magazine;
import cz.o2.domobilu.application.O2Application;

import java.util.ArrayList;

/**
 * Item API for magazines: category items (collection type 0), issues of a periodical (type 10)
 * and categories.
 */
@Deprecated
public class MagazinesApi extends ItemApi<Magazine> {
	public MagazinesApi(O2Application application, Downloader downloader, UserManager userManager, ItemType itemType) {
		super(application, downloader, userManager, itemType);
	}

	@Override
	public final void loadItems(int start, int count, final String collectionId) {
		Uri.Builder builder = new Uri.Builder();
		builder.appendEncodedPath("magazines/categories");

		loadItems(builder, MagazinesListingResponse.class, collectionId, start, count, (OnLoadItemsListener) new CollectionType0Listener(this, collectionId, start));
	}

	public final void loadPeriodicals(int start, int count, final String periodicalId) {
		Uri.Builder builder = new Uri.Builder();
		builder.appendEncodedPath("magazines/periodicals");

		loadItems(builder, MagazinesListingResponse.class, periodicalId, start, count, new OnLoadItemsListener<Magazine>() {
			@Override
			public void onSuccess(ArrayList<Magazine> items, int totalCount, @NonNull Boolean cached) {
				// start comes from the call and totalCount from the response; e.g. start 20 with
				// totalCount 45 tells the subscriber where this page sits in the 45 issues.
				postEvent(new ItemListSuccessEvent<>(itemType, 10, periodicalId, items, start, totalCount));
			}

			@Override
			public void onError(@Nullable ErrorResult error) {
				// error may be null, and the error event is posted either way.
				postEvent(new ItemListErrorEvent(itemType, 10, periodicalId, error));
			}
		});
	}

	@Override
	public final void loadCategories() {
		Uri.Builder builder = new Uri.Builder();
		builder.appendEncodedPath("magazines/categories");

		loadCategoriesList(builder, null);
	}
}
