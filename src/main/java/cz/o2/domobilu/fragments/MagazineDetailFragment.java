/*
 * Shows the detail screen of one magazine, loaded through MagazinesModel. It switches between a
 * purchase panel and a magazine panel, where the user downloads, cancels, reads, previews or
 * deletes issues through the shared MagazinesReader. A purchase runs in AsyncPurchaseMagazine,
 * which buys either a single issue or a subscription depending on purchaseSubscriptionMonths, then
 * broadcasts each bought magazine and starts its download. Download progress returns as local
 * broadcasts to a receiver registered in onViewCreated and unregistered in onDestroyView. The
 * reader is fetched and its loader bound in onStart and released in onStop, so handlers that touch
 * magazinesReader rely on onStart having run.
 */
package cz.o2.domobilu.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.androidquery.AQuery;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.Help;
import cz.o2.domobilu.activities.MagazineDetail;
import cz.o2.domobilu.activities.MagazineListing;
import cz.o2.domobilu.activities.MagazineSection;
import cz.o2.domobilu.activities.WithDetailActivity;
import cz.o2.domobilu.api.MagazinesApi;
import cz.o2.domobilu.entities.Club;
import cz.o2.domobilu.entities.ErrorResult;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Magazine;
import cz.o2.domobilu.entities.Periodical;
import cz.o2.domobilu.entities.Subscription;
import cz.o2.domobilu.models.MagazinesModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.MagazinesReader;
import cz.o2.domobilu.tools.Tools;
import cz.o2.domobilu.tools.UserUpdater;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class MagazineDetailFragment extends DetailFragment<Magazine> {

	/**
	 * Magazines returned by the last successful purchase call. It is null until then, and it is
	 * the list that startDownloading broadcasts and downloadPurchasedMagazines downloads.
	 */
	private ArrayList<Magazine> purchasedMagazines;
	private BroadcastReceiver downloadingReceiver;
	private MagazinesReader magazinesReader;
	/**
	 * Months of the subscription offer last clicked; zero selects the single-issue purchase branch
	 * in doInBackground. It is kept in the saved instance state so the choice survives the
	 * fragment being recreated.
	 */
	private int purchaseSubscriptionMonths;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.magazine_detail, container, false);
		return fragmentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (savedInstanceState != null) {
			purchaseSubscriptionMonths = savedInstanceState.getInt("purchaseSubscriptionMonths");
		}
		((AQuery) aq.id(R.id.download)).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checks run in the same order as updateDownloadButtonTitle, so the action
				// always matches the label: fully downloaded opens, downloading cancels, anything
				// else starts a download.
				if (item != null) {
					if (magazinesReader.isDownloadedAll(itemId))
						openMagazine();
					else if (magazinesReader.isDownloading(itemId))
						cancelDownloading();
					else
						downloadMagazine();
				}
			}
		});
		((AQuery) aq.id(R.id.preview)).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				downloadPreview();
			}
		});
		setHasOptionsMenu(true);
		// Registered here and unregistered in onDestroyView, so progress broadcasts reach only a
		// fragment that has a view to update.
		prepareDownloadingReceiver();
	}

	@Override
	public void onDestroyView() {
		// A failed unregister is only logged, so super.onDestroyView still runs.
		try {
			application.getBroadcastManager().unregisterReceiver(downloadingReceiver);
		} catch (Exception e) {
			Log.error(e);
		}
		super.onDestroyView();
	}

	@Override
	public void onStart() {
		super.onStart();
		magazinesReader = MagazinesReader.getInstance(application);
		magazinesReader.initeLoader(activity);
		// If a download for this item is already running, for example one started before the view
		// was recreated, the progress bar is restored from the reader's current position and
		// maximum.
		MagazinesReader.DownloadingInfo downloadingInfo = magazinesReader.getDownloadingInfo(itemId);
		if (downloadingInfo != null) {
			ProgressBar pbDownload = ((ProgressBar) aq.id(R.id.download_progress).visible().getView());
			pbDownload.setMax(downloadingInfo.maximum);
			pbDownload.setProgress(downloadingInfo.position);
		}
	}

	@Override
	public void onStop() {
		magazinesReader.doneLoader(activity);
		super.onStop();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("purchaseSubscriptionMonths", purchaseSubscriptionMonths);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu, MenuInflater menuInflater) {
		// The remove-data entry appears only in single-pane mode and only once at least one page
		// is stored. updateDownloadPanel invalidates the menu, so this is re-evaluated after each
		// download state change.
		if (!application.useMultipane() && item != null)
			if (magazinesReader.getDownloadedPageCount(itemId) > 0)
				menu.add(Menu.NONE, R.id.remove_data, Menu.NONE, R.string.remove_data);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.remove_data:
			deleteMagazine();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPurchaseClick(Button button) {
		// Purchasing takes two clicks. The first click turns the button green with the buy label,
		// and a second click on the same green button starts the purchase. Trace: A is green and B
		// is clicked, so A is restored and greenButton becomes null, then B turns green. If A is
		// clicked again while green, greenButton stays A and startPurchase runs.
		if (greenButton != null) {
			greenButton.setBackgroundResource(R.drawable.button_background);
			greenButton.setText(oldPurchaseText);
			if (greenButton != button)
				greenButton = null;
		}
		// An unauthorized user gets the login form, and the button is remembered as both green and
		// clicked.
		if (!activity.isUserAuthorized()) {
			greenButton = button;
			clickedButton = button;
			showLoginForm();
		} else if (greenButton != null || skipGreenButton) {
			startPurchase();
			greenButton = null;
		} else {
			// Show button as selected text button
			greenButton = button;
			oldPurchaseText = greenButton.getText();
			// The width is taken before the label changes and applied as the minimum width, so a
			// shorter buy label does not shrink the button.
			int width = greenButton.getWidth();
			greenButton.setText(getGreenPurchaseButtonText(false));
			greenButton.setMinWidth(width);
			greenButton.setBackgroundResource(R.drawable.button_green_background);
		}
	}

	@Override
	public void updateDownloadPanel() {
		if (item != null && attached) {
			activity.invalidateOptionsMenu();
			// The && binds tighter than ||: the magazine panel shows when the user is authorized
			// and owns the item, or whenever this item is downloading.
			if (activity.isUserAuthorized() && item.isPurchased() || magazinesReader.isDownloading(itemId)) {
				((AQuery) aq.id(R.id.download_panel)).gone();
				updateMagazinePanel();
			} else {
				((AQuery) aq.id(R.id.magazine_panel)).gone();
				super.updateDownloadPanel();
				((AQuery) aq.find(R.id.preview)).visibility(item.getSample() != null && item.getPrice(false) > 0 ? View.VISIBLE
						: View.GONE);
			}
		}
	}

	private void updateMagazinePanel() {
		if (item == null || !attached)
			return;
		Log.debug("Updating magazine panel");
		((AQuery) aq.id(R.id.magazine_panel)).visible();
		updateDownloadButtonTitle();
	}

	protected void updateDownloadButtonTitle() {
		if (magazinesReader.isDownloadedAll(itemId))
			((AQuery) aq.find(R.id.download)).text(R.string.read);
		else if (magazinesReader.isDownloading(itemId))
			((AQuery) aq.find(R.id.download)).text(R.string.cancel_downloading);
		else
			((AQuery) aq.find(R.id.download)).text(R.string.download2);
	}

	@Override
	public Magazine readItem() {
		MagazinesModel model = new MagazinesModel(application);
		return model.getMagazine(itemId);
	}

	@Override
	public void startCategoryActivity(int categoryId) {
		// Ids of zero or below are ignored. CLEAR_TOP returns to an existing listing in the back
		// stack instead of stacking a new one.
		if (categoryId <= 0)
			return;
		Intent intent = new Intent(application, MagazineListing.class);
		intent.putExtra("categoryId", categoryId);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void fillLayout() {
		super.fillLayout();
		if (item == null || !attached)
			return;
		int iconWidth = item.getIconWidth(), iconHeight = item.getIconHeight();
		ImageView iconView = aq.id(R.id.icon).getImageView();
		if (iconWidth > 0 && iconHeight > 0) {
			// The icon height is scaled from the layout width to keep the image's aspect ratio.
			// For example, layout width 100 and icon 300x400 give round(100 * 400 / 300) = 133.
			// Requiring both sizes to be positive avoids dividing by zero.
			iconView.getLayoutParams().height = Math.round(iconView.getLayoutParams().width * ((float) iconHeight / iconWidth));
		}
		application.getAsyncImageHelper().fetchImage(item.getIcon(), iconView, item.getDefaultIcon(false), R.color.list_icon_bg);
		((AQuery) aq.id(R.id.title)).text(item.getTitle());
		StringBuilder subtitleBuilder = new StringBuilder();
		// The publisher and page count go on separate lines. The newline is added only when both
		// are present.
		if (item.getPublisher().getName() != null)
			subtitleBuilder.append(item.getPublisher().getName());
		if (item.getPages() > 0) {
			if (subtitleBuilder.length() > 0)
				subtitleBuilder.append("\n");
			subtitleBuilder.append(application.getString(R.string.pages, item.getPages()));
		}
		((AQuery) aq.id(R.id.subtitle)).text(subtitleBuilder.toString());
		((AQuery) aq.id(R.id.description)).text(item.getDescription());
		fillSubscriptions();
	}

	private void fillSubscriptions() {
		ViewGroup subscriptionsContainer = (ViewGroup) aq.id(R.id.subscriptions_container).getView();
		if (subscriptionsContainer != null) {
			// The container is cleared first so that repeated fillLayout calls do not duplicate
			// rows.
			subscriptionsContainer.removeAllViews();
			ArrayList<Subscription> subscriptions = ((Magazine) item).getSubscriptions();
			if (subscriptions != null && !subscriptions.isEmpty()) {
				ViewGroup subscriptionsBox = (ViewGroup) application.getInflater().inflate(R.layout.subscriptions, null);
				ViewGroup subscriptionsHolder = (ViewGroup) subscriptionsBox.findViewById(R.id.subscriptions_holder);
				for (final Subscription subscription : subscriptions) {
					// Each offer gets a buy row while the user is unauthorized or the subscription
					// has no positive expiration. The first active subscription for an authorized
					// user replaces the offers with an expiration note, and nulling
					// subscriptionsBox keeps the offer box from being added.
					if (!activity.isUserAuthorized() || subscription.getExpiration() <= 0) {
						ViewGroup subscriptionRow = (ViewGroup) application.getInflater().inflate(R.layout.subscription_row, null);
						((TextView) subscriptionRow.findViewById(R.id.title)).setText(getString(R.string.subscription_label, subscription.getMonths(),
								subscription.getCzk()));
						subscriptionRow.findViewById(R.id.buy_subscription).setOnClickListener(new View.OnClickListener() {

							public void onClick(View view) {
								// Months and price are stored before onPurchaseClick, so a later
								// startPurchase takes the subscription branch with this offer's
								// price.
								purchaseSubscriptionMonths = subscription.getMonths();
								purchasePrice = subscription.getCzk();
								onPurchaseClick((Button) view);
							}
						});
						subscriptionsHolder.addView(subscriptionRow);
					} else { // user has valid subscription to this magazine
						subscriptionsContainer.removeAllViews();
						ViewGroup subscriptionPaid = (ViewGroup) application.getInflater().inflate(R.layout.subscription_purchased, null);
						TextView text = ((TextView) subscriptionPaid.findViewById(R.id.text));
						text.setText(getString(R.string.subscription_purchased, Tools.formatShortDate(subscription.getExpiration())));
						subscriptionsContainer.addView(subscriptionPaid);
						subscriptionsBox = null;
						break;
					}
				}
				if (subscriptionsBox != null) {
					subscriptionsBox.findViewById(R.id.help_button).setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							Intent intent = new Intent(application, Help.class);
							intent.putExtra("pageCode", HelpPage.PageCode.magazines);
							startActivity(intent);
						}
					});
					subscriptionsContainer.addView(subscriptionsBox);
				}
			}
			// The container is hidden when nothing was added, such as when there are no
			// subscriptions.
			subscriptionsContainer.setVisibility(subscriptionsContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public Club getClub() {
		return null;
	}

	@Override
	public Item.Type getItemType() {
		return Item.Type.MAGAZINE;
	}

	@Override
	protected Intent getDetailIntent() {
		Intent intent = new Intent(application, MagazineDetail.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("itemId", itemId);
		// In multipane mode only the target class changes; the flags and itemId extra are kept.
		if (application.useMultipane())
			intent.setClass(application, MagazineSection.class);
		return intent;
	}

	@Override
	public int getGreenPurchaseButtonText(boolean credits) {
		return R.string.buy;
	}

	@Override
	public void updatePurchase(int itemId, Item.Type itemType, boolean purchased) {
		// The flag is set on both the entity and the fragment, and the panel is refreshed so an
		// owned item moves to the magazine panel.
		item.setPurchased(purchased);
		this.isPurchased = purchased;
		updateDownloadPanel();
	}

	@Override
	public void startPurchase() {
		if (item == null)
			return;
		// The host activity must be a WithDetailActivity; the task is stored on it as
		// purchaseTask.
		WithDetailActivity detailActivity = (WithDetailActivity) activity;
		detailActivity.purchaseTask = new AsyncPurchaseMagazine(detailActivity);
		detailActivity.purchaseTask.setWaitingText(getText(R.string.purchase_wait));
		detailActivity.purchaseTask.setErrorText(getText(R.string.purchase_error));
		detailActivity.purchaseTask.executeParallel();
	}

	public class AsyncPurchaseMagazine extends AsyncPurchase {

		public AsyncPurchaseMagazine(WithDetailActivity activity) {
			super(activity);
		}

		@Override
		protected Boolean doInBackground(Object... v) {
			MagazinesApi magazinesApi = new MagazinesApi(application);
			AtomicReference<ErrorResult> errorRef = new AtomicReference<ErrorResult>(null);
			// A subscription needs the magazine's periodical. Without one the task returns false
			// before any API call, and errorResult is left untouched.
			if (purchaseSubscriptionMonths > 0) { // Purchase periodical subscription
				Periodical periodical = item.getPeriodical();
				if (periodical == null) {
					Log.error("Missing periodidal for magazine: " + itemId);
					return false;
				}
				purchasedMagazines = magazinesApi.purchaseSubscription(itemId, purchaseSubscriptionMonths, purchasePrice, periodical.getId(),
						periodical.getTitle(), errorRef);
			} else
				purchasedMagazines = magazinesApi.purchaseMagazine(itemId, purchasePrice, errorRef);
			// The API's error, if any, is copied for the base task. Success means only that the
			// API returned a non-null list.
			errorResult = errorRef.get();
			return purchasedMagazines != null;
		}

		@Override
		protected void startDownloading(boolean refreshUser) {
			// Runs after a successful purchase. It announces each bought magazine with a PURCHASED
			// broadcast, refreshes the user, reloads the item after a subscription, and then
			// either downloads now or shows a dialog carrying the count.
			if (purchaseSubscriptionMonths > 0)
				Log.info("Purchase complete for magazine subscription: " + itemId + " - " + item.getTitle() + ". Enjoy it!");
			else
				Log.info("Purchase complete for magazine: " + itemId + " - " + item.getTitle() + ". Enjoy it!");
			for (Magazine magazine : purchasedMagazines) {
				Intent intent = new Intent("cz.o2.domobilu.PURCHASED");
				intent.putExtra("itemType", magazine.getType());
				intent.putExtra("itemId", magazine.getId());
				application.getBroadcastManager().sendBroadcast(intent);
			}
			UserUpdater.updateUser(refreshUser);
			if (purchaseSubscriptionMonths > 0) {
				((AQuery) aq.id(R.id.subscriptions_container)).gone();
				new AsyncLoadItem().executeParallel();
			}
			// With several magazines a dialog shows the count instead of downloading them all
			// immediately. A single magazine downloads at once.
			if (purchasedMagazines.size() > 1) {
				Bundle args = new Bundle();
				args.putSerializable("count", purchasedMagazines.size());
				activity.showDialog(14, args);
			} else
				downloadPurchasedMagazines();
		}
	}

	private void prepareDownloadingReceiver() {
		downloadingReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Broadcasts for other magazines are ignored. A missing id reads as 0.
				int magazineId = intent.getIntExtra("magazineId", 0);
				if (itemId != magazineId)
					return;
				// DOWNLOAD_PROGRESS carries an error flag, a cancelled flag, or a position and
				// maximum. Any other matched action, which is DOWNLOADED, means finished when
				// "downloaded" is true and data removed when it is false.
				if (intent.getAction().equals("cz.o2.domobilu.DOWNLOAD_PROGRESS"))
					if (intent.getBooleanExtra("error", false))
						_errorDownloading();
					else if (intent.getBooleanExtra("cancelled", false))
						_cancelDownloading();
					else
						_updateDownloading(intent.getIntExtra("position", 0), intent.getIntExtra("maximum", 0));
				else if (intent.getBooleanExtra("downloaded", false))
					_finishDownloading();
				else
					_deleteMagazine();
			}
		};
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cz.o2.domobilu.DOWNLOAD_PROGRESS");
		intentFilter.addAction("cz.o2.domobilu.DOWNLOADED");
		application.getBroadcastManager().registerReceiver(downloadingReceiver, intentFilter);
	}

	private void downloadPreview() {
		if (magazinesReader.isDownloadedPreview(itemId))
			openPreview();
		else {
			Log.info("Downloading magazine's preview: " + itemId);
			magazinesReader.downloadPreview(itemId);
			// The bar is shown at 0 of 100 until the first progress broadcast supplies the real
			// maximum.
			ProgressBar pbDownload = ((ProgressBar) aq.id(R.id.download_progress).visible().getView());
			pbDownload.setProgress(0);
			pbDownload.setMax(100);
			updateDownloadPanel();
		}
	}

	private void openPreview() {
		Log.info("Opening magazine's preview: " + itemId);
		magazinesReader.readPreview(itemId);
	}

	private void downloadMagazine() {
		Log.info("Downloading magazine: " + item.getId());
		magazinesReader.download(item);
		ProgressBar pbDownload = ((ProgressBar) aq.id(R.id.download_progress).visible().getView());
		pbDownload.setProgress(0);
		pbDownload.setMax(100);
		updateDownloadPanel();
	}

	public void downloadPurchasedMagazines() {
		// Nothing happens before a purchase or when it returned no magazines.
		if (purchasedMagazines == null || purchasedMagazines.isEmpty())
			return;
		// Each purchased magazine is queued, followed by each of its attachments. A magazine
		// without attachments is skipped after its own download.
		for (Magazine magazine : purchasedMagazines) {
			Log.info("Downloading magazine: " + magazine.getId());
			magazinesReader.download(magazine);
			if (magazine.getAttachments() == null)
				continue;
			for (Magazine attachment : magazine.getAttachments()) {
				Log.info("Downloading attachment: " + attachment.getId());
				magazinesReader.download(attachment);
			}
		}
		// A single bar serves the whole batch; later broadcasts for this item's id set its range.
		ProgressBar pbDownload = ((ProgressBar) aq.id(R.id.download_progress).visible().getView());
		pbDownload.setProgress(0);
		pbDownload.setMax(100);
		updateDownloadPanel();
	}

	private void openMagazine() {
		Log.info("Opening magazine: " + itemId);
		magazinesReader.read(itemId);
	}

	private void cancelDownloading() {
		Log.info("Cancelling magazine downloading: " + itemId);
		magazinesReader.cancelDownloading(itemId);
	}

	private void deleteMagazine() {
		Log.info("Removing magazine's data: " + itemId);
		magazinesReader.delete(itemId);
	}

	private void _updateDownloading(int position, int maximum) {
		// The maximum is set before the position so the position is not clamped against the old
		// range.
		ProgressBar pbDownload = ((ProgressBar) aq.id(R.id.download_progress).getView());
		pbDownload.setMax(maximum);
		pbDownload.setProgress(position);
	}

	private void _finishDownloading() {
		Log.debug("Magazine downloading is finished: " + itemId);
		// The item is marked downloaded, and if the activity is active it opens after a 10 ms
		// post. The full magazine opens when purchased, otherwise the preview. Because the post
		// runs later, the bar is hidden and the panel refreshed first.
		item.setDownloaded(true);
		if (activity.isActive()) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (item.isPurchased())
						openMagazine();
					else
						openPreview();
				}
			}, 10L);
		}
		((AQuery) aq.id(R.id.download_progress)).gone();
		updateDownloadPanel();
	}

	private void _errorDownloading() {
		// The error hides the bar and refreshes the panel, which relabels the button, then a long
		// toast reports the failure.
		Log.error("Magazine downloading failed: " + itemId);
		((AQuery) aq.id(R.id.download_progress)).gone();
		updateDownloadPanel();
		Toast.makeText(application, R.string.download_failed, Toast.LENGTH_LONG).show();
	}

	private void _cancelDownloading() {
		((AQuery) aq.id(R.id.download_progress)).gone();
		updateDownloadPanel();
	}

	private void _deleteMagazine() {
		// After the data is removed the item is marked not downloaded, so the button reverts to
		// download and the remove entry disappears from the menu.
		item.setDownloaded(false);
		updateDownloadPanel();
		Toast.makeText(application, R.string.data_removed, Toast.LENGTH_SHORT).show();
	}

	private enum ProgressType {
		NONE, MAGAZINE, PREVIEW
	}
}
