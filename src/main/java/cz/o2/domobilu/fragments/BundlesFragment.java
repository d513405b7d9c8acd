/*
 * Lists magazine bundles in a single-column grid in two stages. AsyncReadBundles first shows the
 * bundles stored in MagazinesModel and always starts AsyncLoadBundles afterwards, which fetches
 * them through MagazinesApi and replaces the adapter's items. While nothing is shown, the loading
 * view acts as the grid's empty view. A footer row reports a connection error or "no bundles" only
 * when the adapter is still empty.
 */
package cz.o2.domobilu.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidquery.AQuery;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.adapters.BundlesAdapter;
import cz.o2.domobilu.api.MagazinesApi;
import cz.o2.domobilu.entities.MagazineBundle;
import cz.o2.domobilu.models.MagazinesModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.ParallelAsyncTask;
import cz.o2.domobilu.tools.Tools;
import cz.o2.domobilu.views.ExtendedGridView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class BundlesFragment extends BaseFragment {

	private BundlesAdapter adapter;
	private ExtendedGridView list;
	private ViewGroup emptyRow;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.bundles, container, false);
		return fragmentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (application.useMultipane()) {
			((AQuery) aq.id(R.id.list_header)).text(R.string.bundles_category);
		} else {
			((AQuery) aq.id(R.id.list_header)).gone();
		}

		adapter = new BundlesAdapter(activity);
		list = (ExtendedGridView) fragmentView.findViewById(R.id.list);
		list.setNumColumns(1);
		showEmptyRow(0);
		list.setAdapter(adapter);
		hideEmptyRow();

		setHasOptionsMenu(true);

		new AsyncReadBundles().executeParallel();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// aktualizace kategorie v levem panelu
		if (application.useMultipane() && ((BaseActivity) activity).leftFragment != null && ((BaseActivity) activity).leftFragment instanceof CategoriesFragment) {
			((CategoriesFragment) ((BaseActivity) activity).leftFragment).updateSelection();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Restarts with a fresh adapter and a new local read only when bundles are already shown;
		// with an empty adapter nothing is restarted.
		if (!adapter.isEmpty()) {
			adapter = new BundlesAdapter(activity);
			list.setAdapter(adapter);
			new AsyncReadBundles().executeParallel();
		}
	}

	/**
	 * The footer is inflated and attached once and reused until hideEmptyRow. A textId of 0 leaves
	 * its text unchanged.
	 */
	protected void showEmptyRow(int textId) {
		if (emptyRow == null) {
			emptyRow = (ViewGroup) application.getInflater().inflate(R.layout.list_empty_row, null);
			list.addFooterView(emptyRow, null, false);
		}
		if (textId > 0) {
			TextView text = (TextView) emptyRow.findViewById(R.id.text);
			text.setText(textId);
		}
	}

	/**
	 * Clearing the field makes the next showEmptyRow inflate and attach a new footer.
	 */
	protected void hideEmptyRow() {
		if (emptyRow != null) {
			list.removeFooterView(emptyRow);
			emptyRow = null;
		}
	}

	protected class AsyncLoadBundles extends ParallelAsyncTask<Void, Void, Boolean> {

		private ArrayList<MagazineBundle> loadedBundles = null;

		@Override
		protected Boolean doInBackground(Void... params) {
			final AtomicReference<ArrayList<MagazineBundle>> bundlesRef = new AtomicReference<ArrayList<MagazineBundle>>();
			final MagazinesApi magazinesApi = new MagazinesApi(application);
			final boolean result = magazinesApi.loadBundles(bundlesRef);
			// The list can be null even when loadBundles reports success; onPostExecute treats
			// that case as "no bundles found".
			loadedBundles = bundlesRef.get();
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Hides the loading view and detaches it as the empty view before any outcome is
			// shown. Cached items stay on screen after a failure or an empty result.
			fragmentView.findViewById(R.id.loading).setVisibility(View.GONE);
			list.setEmptyView(null);
			if (!result) {
				if (adapter.isEmpty()) {
					showEmptyRow(R.string.connection_error);
				}
				Tools.showConnectionErrorToast();
			} else if (loadedBundles == null) {
				if (adapter.isEmpty()) {
					showEmptyRow(R.string.no_bundles_found);
				}
			} else {
				adapter.setItems(loadedBundles);
			}
		}
	}

	public class AsyncReadBundles extends ParallelAsyncTask<Void, Void, Boolean> {
		private ArrayList<MagazineBundle> loadedBundles = null;

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				final MagazinesModel model = new MagazinesModel(application);
				loadedBundles = model.getBundles();
				return true;
			} catch (Exception ex) {
				Log.error(ex);
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// A failed, null or empty local read makes the loading view the empty view. The
			// network load starts in every case.
			if (!result || loadedBundles == null || loadedBundles.isEmpty()) {
				list.setEmptyView(fragmentView.findViewById(R.id.loading));
			} else {
				adapter.setItems(loadedBundles);
			}
			new AsyncLoadBundles().executeParallel();
		}
	}

}
