/*
 * Detail screen for one magazine bundle. It reads the bundle from MagazinesModel and shows the
 * title, monthly price and description, then lays out a grid of the bundle's magazines and shows
 * either the buy or the cancel button depending on purchase state. startPurchase runs
 * AsyncPurchaseBundle on the hosting WithDetailActivity; startDownloading then calls
 * finishPurchase, which stores the result locally and broadcasts PURCHASED intents, refreshes the
 * user, and either opens dialog 14 or downloads the magazines. deactivateBundle runs
 * AsyncDeactivateBundle, which clears the purchase state.
 */
package cz.o2.domobilu.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.androidquery.AQuery;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BundleDetail;
import cz.o2.domobilu.activities.Help;
import cz.o2.domobilu.activities.MagazineSection;
import cz.o2.domobilu.activities.WithDetailActivity;
import cz.o2.domobilu.adapters.PeriodicalsAdapter;
import cz.o2.domobilu.api.MagazinesApi;
import cz.o2.domobilu.entities.BundleInfo;
import cz.o2.domobilu.entities.Club;
import cz.o2.domobilu.entities.ErrorResult;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Magazine;
import cz.o2.domobilu.entities.MagazineBundle;
import cz.o2.domobilu.models.MagazinesModel;
import cz.o2.domobilu.models.UserModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.MagazinesReader;
import cz.o2.domobilu.tools.UserUpdater;
import cz.o2.domobilu.tools.WaitingAsyncTask;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class BundleDetailFragment extends DetailFragment<MagazineBundle> {

	/**
	 * Magazines returned by the purchase request. AsyncPurchaseBundle writes this list on its
	 * background thread, and startDownloading and downloadPurchasedMagazines read it afterwards.
	 * It is null before any purchase and after a request that returned null.
	 */
	private ArrayList<Magazine> purchasedMagazines;
	/**
	 * Row width the magazine grid was last built with. The initial 0 means the grid has never been
	 * built, so the first showMagazinesInBundle call always builds it.
	 */
	private int itemsPerPage = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.bundle_detail, container, false);
		return fragmentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Opens the Help screen on its magazines page.
		fragmentView.findViewById(R.id.help_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Intent intent = new Intent(application, Help.class);
				intent.putExtra("pageCode", HelpPage.PageCode.magazines);
				startActivity(intent);

			}

		});

		((ViewGroup) fragmentView.findViewById(R.id.download_panel)).findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.showDialog(15);
			}

		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The grid is rebuilt here only if the featured_items_per_page value differs under the new
		// configuration; otherwise showMagazinesInBundle leaves the existing rows in place.
		showMagazinesInBundle((LinearLayout) fragmentView.findViewById(R.id.magazine_list));
	}

	@Override
	public MagazineBundle readItem() {
		final MagazinesModel model = new MagazinesModel(application);
		return model.getBundle(itemId);
	}

	@Override
	public void startCategoryActivity(int categoryId) {
	}

	@Override
	public void fillLayout() {
		// Returns early when the bundle is not loaded yet or the fragment is detached, because
		// every step below needs the item and the views.
		if (item == null || !attached)
			return;

		// A true isPurchased is kept as it is; the item's own flag can only switch it on here.
		if (!isPurchased) {
			isPurchased = item.isPurchased();
		}
		updateDownloadPanel();

		((AQuery) aq.id(R.id.title)).text(item.getTitle());
		((AQuery) aq.id(R.id.subtitle)).text(getString(R.string.price_czk_month, item.getPrice(false)));
		final String description = item.getDescription();
		// A null or empty description hides the view instead of showing a blank block.
		if (description == null || description.length() == 0) {
			((AQuery) aq.id(R.id.description)).gone();
		} else {
			((AQuery) aq.id(R.id.description).text(description)).visible();
		}
		showMagazinesInBundle((LinearLayout) fragmentView.findViewById(R.id.magazine_list));
	}

	/**
	 * Lays the magazines out in horizontal rows of itemsPerPage equal-width cells, using width 0
	 * with weight 1. Example: 7 magazines at 3 per row give rows of 3, 3 and 1. A finished row is
	 * added when index 3 or 6 starts a new one, and the last row is added after index 6, so a
	 * short final row is still attached. With no magazines, the list is simply cleared.
	 */
	private void showMagazinesInBundle(LinearLayout magazineList) {
		int tmpItemsPerPage = activity.getResources().getInteger(R.integer.featured_items_per_page);
		// An unchanged per-row value skips the whole rebuild, including calls made from
		// fillLayout.
		if (tmpItemsPerPage != itemsPerPage) {
			itemsPerPage = tmpItemsPerPage;
			PeriodicalsAdapter sa = new PeriodicalsAdapter(activity, ((MagazineBundle) item).getMagazines(), itemId);

			LinearLayout linearRow = null;
			LinearLayout magazineView;
			LinearLayout.LayoutParams magazineViewLayoutParams;
			int padding = activity.getApplication().getResources().getDimensionPixelSize(R.dimen.small);

			magazineList.removeAllViews();
			for (int i = 0; i < sa.getCount(); i++) {
				if (i % itemsPerPage == 0) {
					if (linearRow != null) {
						magazineList.addView(linearRow);
					}
					linearRow = new LinearLayout(activity);
					linearRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				}
				magazineView = (LinearLayout) sa.getView(i, magazineList, null);
				magazineViewLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
				magazineViewLayoutParams.weight = 1.0f;
				magazineView.setLayoutParams(magazineViewLayoutParams);
				magazineView.setGravity(Gravity.LEFT);
				magazineView.setPadding(padding, padding, padding, padding);

				linearRow.addView(magazineView);
				if (i >= sa.getCount() - 1) {
					magazineList.addView(linearRow);
				}
			}
		}
	}

	@Override
	public Club getClub() {
		return null;
	}

	@Override
	public Item.Type getItemType() {
		return Item.Type.BUNDLE;
	}

	@Override
	protected Intent getDetailIntent() {
		final Intent intent = new Intent(application, BundleDetail.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("itemId", itemId);
		if (application.useMultipane()) {
			intent.setClass(application, MagazineSection.class);
			intent.putExtra("isBundle", true);
		}
		return intent;
	}

	@Override
	public int getGreenPurchaseButtonText(boolean isClubNumber) {
		return R.string.buy;
	}

	@Override
	public void updatePurchase(int itemId, Item.Type itemType, boolean isPurchasedOrLoading) {
		// The itemId and itemType arguments are not used; the state always applies to this
		// fragment's bundle, both on the item and in isPurchased.
		item.setPurchased(isPurchasedOrLoading);
		isPurchased = isPurchasedOrLoading;
		updateDownloadPanel();
	}

	@Override
	public void updateDownloadPanel() {
		if (item == null || !attached)
			return;
		Log.debug("Updating download panel");
		final ViewGroup downloadPanel = (ViewGroup) fragmentView.findViewById(R.id.download_panel);
		downloadPanel.findViewById(R.id.buy_czk).setVisibility(item.isPurchased() ? View.GONE : View.VISIBLE);
		downloadPanel.findViewById(R.id.cancel).setVisibility(item.isPurchased() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void startPurchase() {
		if (item == null)
			return;
		final WithDetailActivity detailActivity = (WithDetailActivity) activity;
		// The task is kept on the activity's purchaseTask field and runs through executeParallel,
		// with waiting and error texts set first.
		detailActivity.purchaseTask = new AsyncPurchaseBundle(detailActivity);
		detailActivity.purchaseTask.setWaitingText(getText(R.string.purchase_wait));
		detailActivity.purchaseTask.setErrorText(getText(R.string.purchase_error));
		detailActivity.purchaseTask.executeParallel();
	}

	/**
	 * On success, saves the returned magazines, the bundle's purchased flag and a BundleInfo
	 * record. A storage exception is only logged, so the broadcasts below are sent either way. The
	 * broadcasts carry the succeeded value as their result.
	 */
	protected void finishPurchase(ArrayList<Magazine> purchasedMagazines, boolean succeeded) {
		if (succeeded) {
			try {
				final MagazinesModel magazinesModel = new MagazinesModel(application);
				magazinesModel.insertMagazines(purchasedMagazines, 0, 0, 0, 0, 0, true);
				magazinesModel.insertPurchased(Item.Type.BUNDLE, itemId, item.isPurchased());

				final UserModel userModel = new UserModel(application);
				userModel.insertBundle(new BundleInfo(itemId, item.getTitle()));

			} catch (Exception ex) {
				Log.error(ex);
			}
		}

		// One PURCHASED broadcast per magazine, each with its own type and id, followed by one for
		// the bundle itself.
		for (Magazine magazine : purchasedMagazines) {
			final Intent pchase = new Intent("cz.o2.domobilu.PURCHASED");
			pchase.putExtra("itemType", magazine.getType());
			pchase.putExtra("itemId", magazine.getId());
			pchase.putExtra("result", succeeded);
			application.getBroadcastManager().sendBroadcast(pchase);
		}

		final Intent pchase = new Intent("cz.o2.domobilu.PURCHASED");
		pchase.putExtra("itemType", item.getType());
		pchase.putExtra("itemId", item.getId());
		pchase.putExtra("result", succeeded);
		application.getBroadcastManager().sendBroadcast(pchase);

	}

	public class AsyncPurchaseBundle extends AsyncPurchase {

		public AsyncPurchaseBundle(WithDetailActivity activity) {
			super(activity);
		}

		@Override
		protected Boolean doInBackground(Object... params) {
			final MagazinesApi api = new MagazinesApi(application);
			final AtomicReference<ErrorResult> errorRef = new AtomicReference<ErrorResult>(null);
			purchasedMagazines = api.purchaseBundle(itemId, item.getPrice(false), errorRef);
			errorResult = errorRef.get();
			return purchasedMagazines != null;
		}

		@Override
		protected void startDownloading(boolean isClubNumber) {
			Log.info("Purchase complete for bundle: " + itemId + " - " + item.getTitle() + ". Enjoy it!");
			finishPurchase(purchasedMagazines, true);
			UserUpdater.updateUser(isClubNumber);

			if (purchasedMagazines.size() > 1) {
				final Bundle args = new Bundle();
				args.putSerializable("count", purchasedMagazines.size());
				BundleDetailFragment.this.activity.showDialog(14, args);
			} else {
				downloadPurchasedMagazines();
			}
		}
	}

	public class AsyncDeactivateBundle extends WaitingAsyncTask<WithDetailActivity, Object, Void> {
		public AsyncDeactivateBundle(WithDetailActivity activity) {
			super(activity);
		}

		@Override
		protected Boolean doInBackground(Object... params) {
			final MagazinesApi api = new MagazinesApi(application);
			final AtomicReference<ErrorResult> errorRef = new AtomicReference<ErrorResult>(null);
			final boolean result = api.deactivateBundle(itemId, errorRef);
			errorResult = errorRef.get();
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			updatePurchase(itemId, Item.Type.BUNDLE, false);
			UserUpdater.updateUser();
			BundleDetailFragment.this.activity.showMessageDialog(getString(R.string.bundle_deactivated));
		}
	}

	/**
	 * Mirrors startPurchase: the task is stored on deactivateBundleTask and does nothing when no
	 * bundle is loaded.
	 */
	public void deactivateBundle() {
		if (item == null)
			return;
		final WithDetailActivity detailActivity = (WithDetailActivity) activity;
		detailActivity.deactivateBundleTask = new AsyncDeactivateBundle(detailActivity);
		detailActivity.deactivateBundleTask.setWaitingText(getText(R.string.deactivation_wait));
		detailActivity.deactivateBundleTask.setErrorText(getText(R.string.deactivation_error));
		detailActivity.deactivateBundleTask.executeParallel();
	}

	/**
	 * Initializes the reader's loader with this activity, then queues each purchased magazine
	 * followed by each of its attachments. A null or empty purchase list does nothing.
	 */
	public void downloadPurchasedMagazines() {
		if (purchasedMagazines != null && !purchasedMagazines.isEmpty()) {
			MagazinesReader magazinesReader = MagazinesReader.getInstance(application);
			magazinesReader.initeLoader(activity);
			for (Magazine purchasedMagazine : purchasedMagazines) {
				Log.info("Downloading magazine: " + purchasedMagazine.getId());
				magazinesReader.download(purchasedMagazine);
				if (purchasedMagazine.getAttachments() != null) {
					for (Magazine purchasedAttachment : purchasedMagazine.getAttachments()) {
						Log.info("Downloading attachment: " + purchasedAttachment.getId());
						magazinesReader.download(purchasedAttachment);
					}
				}
			}
		}
	}

}
