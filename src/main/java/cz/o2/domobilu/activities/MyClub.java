/*
 * Shows one club's name and credits panel above its history list, and lets the user deactivate the
 * club. onCreate takes the club id from the intent extras and puts the panel and a "history" label
 * into a header container. It then starts two parallel tasks: one reads history stored by
 * UserModel and one loads the first page from UserApi. A page that arrives from the network is not
 * overwritten by the stored read. While the list scrolls, the header slides away with it, and a
 * deactivation task in progress is passed on when the activity is recreated.
 */
package cz.o2.domobilu.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.nineoldandroids.view.ViewHelper;

import cz.o2.domobilu.R;
import cz.o2.domobilu.adapters.HistoryAdapter;
import cz.o2.domobilu.api.UserApi;
import cz.o2.domobilu.entities.Club;
import cz.o2.domobilu.entities.Club.ClubId;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.History;
import cz.o2.domobilu.models.UserModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.ParallelAsyncTask;
import cz.o2.domobilu.tools.Tools;
import cz.o2.domobilu.tools.WaitingAsyncTask;
import cz.o2.domobilu.views.ExtendedGridView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class MyClub extends BaseActivity {

	/**
	 * Dialog id that onOptionsItemSelected passes to showDialog and that onPrepareDialog matches
	 * to wire the confirm button.
	 */
	private static final int DIALOG_CLUB_CONFIRM_DEACTIVATE = 3;

	private HistoryAdapter adapter;

	protected ViewGroup panel;
	private ExtendedGridView list;
	private ViewGroup loadingRow;
	private ViewGroup emptyRow;

	public ViewGroup headerContainer;
	/**
	 * Measured height of each list row, keyed by adapter position and recorded when the row is the
	 * first visible one. AbsListView only exposes its visible children, so these heights are
	 * summed to estimate how far the list has scrolled.
	 */
	private SparseIntArray listChildrenHeights = new SparseIntArray();

	private ClubId clubId;
	/**
	 * Number of history pages loaded from the network, where 0 means none yet. It is sent to
	 * loadHistory as the page index, goes up by one for each non-empty result, and tells
	 * AsyncReadHistory whether its stored items are already out of date.
	 */
	private int loadedPage;

	/**
	 * Deactivation in progress, or null. It is handed across configuration changes through the
	 * non-configuration instance.
	 */
	private AsyncDeactivate waitingTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.list);

		findViewById(android.R.id.content).setBackgroundResource(R.drawable.page_bg);

		// A deactivation started before a rotation comes back here, and rebinding its receiver
		// lets its onPostExecute reach this new instance.
		waitingTask = (AsyncDeactivate)getLastCustomNonConfigurationInstance();
		if (waitingTask != null) waitingTask.setReceiver(this);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(getResources().getDrawable(R.drawable.ic_my));

		// clubId must be set before updateClubInfo and the history tasks run, because they all
		// read it, and updateClubInfo switches on it, so a null id throws NullPointerException.
		processExtras(getIntent().getExtras());

		panel = (ViewGroup)application.getInflater().inflate(R.layout.my_club_panel, null);

		// init views
		list = (ExtendedGridView)findViewById(R.id.list);

		headerContainer = (ViewGroup)findViewById(R.id.header_container);
		// Clears whatever the layout put in the container, so the panel comes first and the
		// history label second.
		headerContainer.removeAllViews();
		headerContainer.addView(panel);

		headerContainer.setVisibility(View.VISIBLE);

		TextView header = (TextView)application.getInflater().inflate(R.layout.list_header, null);
		header.setText(R.string.history);
		headerContainer.addView(header);

		loadingRow = (ViewGroup)application.getInflater().inflate(R.layout.list_loading_row, null);
		// Loading row shown until the first result arrives, added as not selectable. Either
		// history task can remove it.
		list.addFooterView(loadingRow, null, false);

		// The adapter starts without items and is filled by the two history tasks.
		adapter = new HistoryAdapter(this, null);
		list.setAdapter(adapter);

		updateClubInfo();

		// The two tasks finish in no fixed order, which is why AsyncReadHistory checks loadedPage
		// before it shows anything.
		new AsyncReadHistory().executeParallel();
		new AsyncLoadHistory().executeParallel();

		// Called again later once items replace the content, because the header height and padding
		// may have changed by then.
		initQuickReturn();
	}

	protected void processExtras(Bundle extras) {
		// Null extras leave clubId as it was. Subclasses can override this to read more keys.
		if (extras != null) clubId = (ClubId)extras.getSerializable("clubId");
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.my_club, menu);

		// do not allow deactivating inactive clubs
		Club club = application.getClubs().getClub(clubId);
		if (club == null) {
			MenuItem item = menu.findItem(R.id.deactivate);

			menu.removeItem(item.getItemId());
		}

		// updateClubInfo calls invalidateOptionsMenu, so this check runs again whenever the club
		// info is refreshed.
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;

		switch (item.getItemId()) {
			case R.id.deactivate:
				// confirm club deactivation
				Bundle args = new Bundle();
				// The id travels inside the dialog arguments, and onPrepareDialog reads it from
				// there rather than from the field.
				args.putSerializable("clubId", clubId);

				showDialog(DIALOG_CLUB_CONFIRM_DEACTIVATE, args);

				result = true;

				break;

			default:
				result = super.onOptionsItemSelected(item);

				break;
		}

		return result;
	}

	public HelpPage.PageCode getHelpPageCode() {
		return HelpPage.PageCode.main;
	}

	@Override
	public void goLevelUp() {
		// FLAG_ACTIVITY_CLEAR_TOP goes back to a My instance already in the task and closes
		// everything above it, instead of stacking a new copy.
		Intent level = new Intent(application, My.class);
		level.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(level);
	}

	protected void showEmptyRow(int messageStr) {
		// The row is inflated and added as a footer only once, so later calls only change its
		// text.
		if (emptyRow == null) {
			emptyRow = (ViewGroup)application.getInflater().inflate(R.layout.list_empty_row, null);
			list.addFooterView(emptyRow, null, false);
		}

		// On legacy devices the list gets no top padding (see updateListPaddingForQuickReturn), so
		// the empty row itself is pushed below the header.
		if (Tools.isLegacy()) emptyRow.setPadding(0, headerContainerHeight, 0, 0);

		// A value of 0 keeps the row's current text. Resource ids are positive.
		if (messageStr > 0) {
			TextView text = (TextView)emptyRow.findViewById(R.id.text);
			text.setText(messageStr);
		}
	}

	protected void updateClubInfo() {
		// update panel - club info
		Club club = application.getClubs().getClub(clubId);

		ViewGroup viewGroup = (ViewGroup)findViewById(R.id.club_panel);

		// name
		TextView text = (TextView)viewGroup.findViewById(R.id.club_name);

		// An id not listed here leaves the name view's text as it is in the layout.
		switch (clubId) {
			case games:
				text.setText(R.string.club_games);
				break;

			case mp3:
				text.setText(R.string.club_mp3);
				break;

			case fun:
				text.setText(R.string.club_fun);
				break;

			case video:
				text.setText(R.string.club_video);
				break;

			case voucher:
				text.setText(R.string.club_voucher);
				break;

			default:
				break;
		}

		// Credits are filled in only when the club is found. Otherwise the panel keeps its layout
		// defaults.
		if (club != null) {
			// credits
			if (clubId == ClubId.mp3) {
				TextView creditsLabel = (TextView)viewGroup.findViewById(R.id.credits_label);
				creditsLabel.setText(R.string.mp3_count_label);
			}
			text = (TextView)viewGroup.findViewById(R.id.credits);
			if (clubId == ClubId.voucher) {
				// Voucher credits are shown with their value in songs in brackets, converted by
				// Club.voucherCreditsToSongs and formatted as mp3 credits.
				text.setText(Integer.toString(club.getCredits()) + " (" + Tools.formatCredits(ClubId.mp3, Club.voucherCreditsToSongs(club.getCredits())) + ")");
			} else {
				text.setText(Integer.toString(club.getCredits()));
			}
		}

		// Rebuilds the menu so that the deactivate item follows whether the club is found.
		invalidateOptionsMenu();
	}

	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		// Detaches the task so it does not keep the activity being destroyed. The next instance
		// reattaches it in onCreate.
		if (waitingTask != null) waitingTask.setReceiver(null);

		return waitingTask;
	}

	@Override
	public void onManagedTaskComplete() {
		// Drops the finished task so it is not handed to a recreated activity.
		waitingTask = null;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		super.onPrepareDialog(id, dialog, args);

		if (id == DIALOG_CLUB_CONFIRM_DEACTIVATE) {
			if (args == null) {
				Log.error("Missing arguments for dialog: " + id);
			} else {
				// onPrepareDialog runs each time the dialog is shown, so the listener always uses
				// the id from the latest arguments.
				final ClubId clubId = (ClubId)args.getSerializable("clubId");

				final Button button = ((AlertDialog)dialog).getButton(AlertDialog.BUTTON_POSITIVE);
				// Setting a listener on the AlertDialog button replaces its default click
				// handling, so the dialog is closed explicitly in onClick.
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// removeDialog also discards the dialog, so the next showDialog builds it
						// again.
						removeDialog(DIALOG_CLUB_CONFIRM_DEACTIVATE);

						// start deactivation
						waitingTask = new AsyncDeactivate(MyClub.this);
						waitingTask.executeParallel(clubId);
					}
				});
			}
		}
	}

	protected void initQuickReturn() {
		if (headerContainer != null) {
			// The header follows scrolling only in single pane. In multipane it stays fixed.
			if (!application.useMultipane()) {
				list.setOnScrollListener(new AbsListView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {

					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
						onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
					}
				});
			}

			// update quick return when layout is calculated
			headerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					updateListPaddingForQuickReturn();

					headerContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			});

			// When the header does not slide over the list content, rows are clipped at the
			// padding.
			if (application.useMultipane() || Tools.isLegacy()) list.setClipToPadding(true);

			updateListPaddingForQuickReturn();
		}
	}

	private void updateListPaddingForQuickReturn() {
		if (headerContainer != null) {
			headerContainer.requestLayout();

			// shift list content below the header
			if (headerContainer.getMeasuredHeight() > 0) {
				headerContainerHeight = headerContainer.getMeasuredHeight();

				// Legacy devices get no list padding. Instead, showEmptyRow and getListScrollY
				// make up for the header.
				if (!Tools.isLegacy()) list.setPadding(0, headerContainerHeight, 0, 0);
			}
		}
	}

	protected void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!application.useMultipane() && (headerContainer != null)) {
			// get list scroll distance
			int scrollY = getListScrollY(firstVisibleItem);

			// scrollY is minus the scrolled distance. For example, with a 120 px header,
			// headerContainerTop 0 and lastListScrollY 0, scrolling down 50 px gives scrollY -50
			// and headerContainerTop -50, so the header moves up 50 px. Scrolling 200 px in total
			// brings it to -200, which the clamp limits to -120.
			headerContainerTop += scrollY - lastListScrollY;
			headerContainerTop = Math.min(0, Math.max(-headerContainerHeight, headerContainerTop));
			ViewHelper.setTranslationY(headerContainer, headerContainerTop);

			if (Tools.isLegacy()) {
				// hide header when it is scrolled out completely
				if ((headerContainerHeight > 0) && (headerContainerTop <= -headerContainerHeight)) {
					// Visibility and layout change only when the state flips, not on every scroll
					// event.
					if (headerContainer.getVisibility() != View.INVISIBLE) {
						headerContainer.setVisibility(View.INVISIBLE);
						headerContainer.requestLayout();
					}
				} else {
					if (headerContainer.getVisibility() != View.VISIBLE) {
						headerContainer.setVisibility(View.VISIBLE);
						headerContainer.requestLayout();
					}
				}
			}

			// Stored so the next scroll event moves the header only by the difference.
			lastListScrollY = scrollY;
		}
	}

	private int getHeightOfPreviousListChildren(int firstVisibleItem) {
		int result = 0;

		// Positions that were never recorded add nothing. For example, heights {0:80, 1:80} with
		// firstVisibleItem 2 give 160.
		for (int i = 0; i < firstVisibleItem; i++) {
			if (listChildrenHeights.indexOfKey(i) >= 0) result += listChildrenHeights.get(i);
		}

		return result;
	}

	private int getListScrollY(int firstVisibleItem) {
		int result = 0;

		View firstChild = list.getChildAt(0);
		if (firstChild != null) {
			// remember child heights - with information what index it has
			listChildrenHeights.put(firstVisibleItem, firstChild.getMeasuredHeight());
			// Example: padding 120, first visible row 2 with top -30, and rows 0 and 1 at 80 px
			// each gives -120 + (-30 - 160) = -310, meaning the list has scrolled 310 px. At rest,
			// row 0's top equals the padding and the result is 0.
			result = -list.getPaddingTop() + (firstChild.getTop() - getHeightOfPreviousListChildren(firstVisibleItem));

			// On legacy devices the first row's own top padding is added back.
			if (Tools.isLegacy() && firstVisibleItem <= 0) result += firstChild.getPaddingTop();
		}

		return result;
	}

	private class AsyncDeactivate extends WaitingAsyncTask<MyClub, ClubId, Void> {

		/**
		 * Kept so that onPostExecute can log which club was deactivated.
		 */
		ClubId clubId;

		public AsyncDeactivate(MyClub activity) {
			super(activity);
		}

		@Override
		protected Boolean doInBackground(ClubId... params) {
			// call API
			clubId = params[0];

			UserApi userApi = new UserApi(application);
			return userApi.deactivateClub(clubId);
		}

		@Override
		protected void onPostExecute(Boolean success) {
			super.onPostExecute(success);

			if (success) {
				Log.info("Deactivation finished for club: " + clubId);

				// update user model
				Intent userUpdate = new Intent("cz.o2.domobilu.USER_UPDATE");
				userUpdate.putExtra("updating", false);
				userUpdate.putExtra("result", true);

				application.getBroadcastManager().sendBroadcast(userUpdate);

				receiver.finish();
			}
		}
	}

	protected class AsyncReadHistory extends ParallelAsyncTask<Void, Void, ArrayList<History>> {

		@Override
		protected ArrayList<History> doInBackground(Void... args) {
			// Any exception while reading leaves the result null, and the adapter then gets null.
			ArrayList<History> items = null;

			try {
				// read stored history
				UserModel model = new UserModel(application);
				items = model.getHistory(clubId);
			} catch (Exception ex) {
				Log.error(ex);
			}

			return items;
		}

		@Override
		protected void onPostExecute(ArrayList<History> items) {
			// A page already loaded from the network is newer than the stored items.
			if (loadedPage > 0) return;

			// A null or empty result is still set on the adapter. The loading row stays until the
			// network task decides what to show.
			adapter.setItems(items);

			if ((items != null) && !items.isEmpty()) {
				// With stored items present, the loading row is removed, the header padding is
				// worked out again, and the list scrolls back to the top.
				list.removeFooterView(loadingRow);

				initQuickReturn();
				list.smoothScrollToPosition(0);
			}
		}
	}

	protected class AsyncLoadHistory extends ParallelAsyncTask<Void, Void, Boolean> {

		/**
		 * Page returned by the API. loadHistory returns only a boolean, so the page comes back
		 * through an AtomicReference used as an out-parameter.
		 */
		ArrayList<History> loadedHistory;

		@Override
		protected Boolean doInBackground(Void... args) {
			// call API
			AtomicReference<ArrayList<History>> loadedHistoryRef = new AtomicReference<ArrayList<History>>(loadedHistory);

			UserApi userApi = new UserApi(application);
			// loadedPage, the number of pages already loaded, is used as the index of the page to
			// fetch.
			boolean result = userApi.loadHistory(clubId, loadedPage, loadedHistoryRef);
			loadedHistory = loadedHistoryRef.get();

			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The loading row goes away whatever the outcome.
			list.removeFooterView(loadingRow);

			if (!result) {
				Tools.showConnectionErrorToast();
				// A failed call shows a toast and also puts the error text in the empty row.
				showEmptyRow(R.string.connection_error);
			} else if ((loadedHistory == null) || loadedHistory.isEmpty()) {
				// no history
				if (adapter.getCount() == 0) showEmptyRow(R.string.no_history_found);
			} else {
				// The first successful page (loadedPage becomes 1) replaces any stored items, and
				// later pages are appended.
				loadedPage++;

				if (loadedPage == 1) {
					adapter.setItems(loadedHistory);

					// Replacing the content can change the layout, so the header padding is worked
					// out again.
					initQuickReturn();
				} else {
					adapter.addItems(loadedHistory);
				}
			}
		}
	}
}
