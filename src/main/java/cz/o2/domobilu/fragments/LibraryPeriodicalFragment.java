/*
 * Shows the magazines of one periodical from the user's library, one per row, paged through
 * MagazinesModel by periodical id. The id comes from the "periodicalId" argument; when it is not
 * positive, a toast is shown and initialized is set, so onPostCreate skips the base setup and the
 * receiver. Loaded items get their downloaded flag from MagazinesReader, and a local receiver for
 * downloaded broadcasts updates the flags and hands the list back to the adapter. The receiver is
 * unregistered in onDestroy, where a failure is only logged.
 */
package cz.o2.domobilu.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cz.o2.domobilu.R;
import cz.o2.domobilu.adapters.LibraryPeriodicalAdapter;
import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.entities.Magazine;
import cz.o2.domobilu.entities.Periodical;
import cz.o2.domobilu.entities.gson.MagazinesListingResponse;
import cz.o2.domobilu.models.MagazinesModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.MagazinesReader;
import cz.o2.domobilu.tools.Tools;
import cz.o2.domobilu.views.ExtendedGridView;

import java.util.ArrayList;

/**
 * Fragment responsible for displaying magazines within one periodical
 * 
 */
public class LibraryPeriodicalFragment extends
		ListingFragment<Magazine, MagazinesListingResponse, LibraryPeriodicalAdapter> {

	/**
	 * Zero or below means no periodical, and the fragment then loads nothing.
	 */
	private int periodicalId = 0;
	private MagazinesModel magazinesModel;
	private BroadcastReceiver downloedingReceiver;
	private MagazinesReader magazinesReader;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		magazinesModel = new MagazinesModel(application);
		magazinesReader = MagazinesReader.getInstance(application);
		processArguments(getArguments());
		updateTitle();
		if (periodicalId <= 0) {
			Toast.makeText(application, R.string.periodical_not_found, Toast.LENGTH_SHORT).show();
			initialized = true;
		}
		setNotFoundStringId(R.string.connection_error);
		ExtendedGridView list = (ExtendedGridView) fragmentView.findViewById(R.id.list);
		list.setNumColumns(1);
	}

	@Override
	protected void onPostCreate() {
		if (!initialized) {
			super.onPostCreate();
			prepareDownloadingReceiver();
		}
	}

	@Override
	public void onDestroy() {
		try {
			application.getBroadcastManager().unregisterReceiver(downloedingReceiver);
		} catch (Exception e) {
			Log.error(e);
		}
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		restartList(createAdapter());
	}

	@Override
	protected LibraryPeriodicalAdapter createAdapter() {
		return new LibraryPeriodicalAdapter(activity, periodicalId);
	}

	/**
	 * Process fragment arguments, setting instance values
	 * 
	 * @param arguments
	 */
	private void processArguments(Bundle arguments) {
		if (arguments != null) {
			// Bundle.getInt returns 0 for a missing key, which the check in onViewCreated treats
			// as not found.
			periodicalId = arguments.getInt("periodicalId");
		}
	}

	/**
	 * Update fragment title
	 */
	private void updateTitle() {
		// If the periodical is not stored locally, the title stays as it was.
		Periodical periodical = magazinesModel.getPeriodical(periodicalId);
		if (periodical != null) {
			activity.setTitle(periodical.getTitle());
		}
	}

	@Override
	public String getApiUrl() {
		Uri.Builder builder = new Uri.Builder();
		// Uses the same library endpoint as the whole-library listing, narrowed by periodicalId as
		// a query parameter.
		builder.appendEncodedPath("magazine/library");
		builder.appendQueryParameter("periodicalId", Integer.toString(periodicalId));
		return Api.API_URL + builder.build().toString();
	}

	@Override
	protected MagazinesListingResponse parseJson(String json) throws Exception {
		return Tools.parseJson(json, MagazinesListingResponse.class);
	}

	@Override
	protected int getAllItemsCount() {
		// Count and load both pass getShowUnsortedItems, so the total matches the rows the pages
		// return.
		return magazinesModel.getLibraryForPeriodicalCount(periodicalId, getShowUnsortedItems());
	}

	@Override
	protected ArrayList<Magazine> loadItems(int page, int count) {
		return magazinesModel.getLibraryForPeriodical(periodicalId, page, count,
				getShowUnsortedItems());
	}

	@Override
	protected boolean saveItems(ArrayList<Magazine> items, int page, boolean onEnd) {
		boolean success = false;
		try {
			// Unlike the whole-library insert, rows are stored per periodical and page.
			magazinesModel.insertLibrary(items, periodicalId, page, onEnd);
			success = true;
		} catch (Exception e) {
			Log.error(e);
		}
		return success;
	}

	@Override
	protected void deleteItemsFromPage(int page) {
		// Deletion is scoped by both periodical id and page, and runs for any page number.
		magazinesModel.deleteLibraryItemsFromPage(periodicalId, page);
	}

	@Override
	protected ArrayList<Magazine> fixItemsAfterLoading(ArrayList<Magazine> result) {
		result = super.fixItemsAfterLoading(result);
		// After the base fix-ups, each item's downloaded flag is replaced by what MagazinesReader
		// reports for its id.
		for (Magazine magazine : result) {
			magazine.setDownloaded(magazinesReader.isDownloadedAll(magazine.getId()));
		}
		return result;
	}

	/**
	 * Prepare listener for downloading intents, storing object of broadcast
	 * receiver inside the instance field
	 */
	public void prepareDownloadingReceiver() {
		downloedingReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// A missing magazineId reads as 0, and broadcasts with ids that are not positive
				// are ignored.
				int magazineId = intent.getIntExtra("magazineId", 0);
				if (magazineId > 0) {
					Log.debug("Downloading intent received in periodical library");
					for (Magazine m : items) {
						if (m.getId() == magazineId) {
							// A missing "downloaded" extra marks the magazine as not downloaded.
							m.setDownloaded(intent.getBooleanExtra("downloaded", false));
						}
						if (itemsAdapter != null) {
							((LibraryPeriodicalAdapter) itemsAdapter).setItems(items);
						}
					}
				}
			}
		};
		IntentFilter downloadingFilter = new IntentFilter();
		downloadingFilter.addAction("cz.o2.domobilu.DOWNLOADED");
		application.getBroadcastManager().registerReceiver(downloedingReceiver, downloadingFilter);
	}
}
