package cz.o2.domobilu.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.activities.Help;
import cz.o2.domobilu.activities.SectionActivity;
import cz.o2.domobilu.adapters.ItemsAdapter;
import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.entities.Club;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.ItemInterface;
import cz.o2.domobilu.entities.gson.CategoriesResponse;
import cz.o2.domobilu.entities.gson.ItemsListingResponse;
import cz.o2.domobilu.entities.gson.ListingResponse;
import cz.o2.domobilu.models.CategoriesModel;
import cz.o2.domobilu.tools.Downloader;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.ParallelAsyncTask;
import cz.o2.domobilu.tools.Player;
import cz.o2.domobilu.tools.Tools;

/**
 * Base fragment for listing data in listing view.
 * 
 * @param <T> Type of items
 * @param <Response> Type of response with items
 */
public abstract class ItemsListingFragment<T extends ItemInterface, Response extends ItemsListingResponse<T>> extends ListingFragment<T, ListingResponse<T>, ItemsAdapter<T>> {

	/**
	 * Top category ID.
	 */
	protected int topCategoryId;

	/**
	 * Recommended category ID.
	 */
	protected int recCategoryId;

	/**
	 * Parent category ID.
	 */
	public int parentId = 0;

	/**
	 * Category ID.
	 */
	public int categoryId = 0;

	/**
	 * Publisher ID.
	 */
	public int publisherId = 0;

	/**
	 * True if currently shown data are section data.
	 */
	private boolean sectionMode;

	/**
	 * Receiver of info about user update.
	 */
	private BroadcastReceiver userReceiver;

	/**
	 * Receiver of info about purchase.
	 */
	private BroadcastReceiver purchaseReceiver;

	/**
	 * Container for header views.
	 */
	protected ViewGroup headerContainer;

	/**
	 * List header 
	 */
	private TextView sectionHeader;
	
	/**
	 * Measured heights of list's children by their position.
	 */
	private SparseIntArray listChildrenHeights = new SparseIntArray();

	/**
	 * Section panel with help button and clubs info.
	 */
	private ViewGroup sectionPanel;

	/**
	 * sectionMode has to be set before createHeader, because the header is built only in section
	 * mode. The categories load and the club info that follow both depend on that header.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Section mode depends only on the hosting activity being a SectionActivity.
		sectionMode = activity instanceof SectionActivity;
		createHeader();
		if (sectionMode) {
			new AsyncLoadCategories().executeParallel();
			updateClubsInfo();
		}
	}

	@Override
	protected void onPostCreate() {
		// The body runs only while initialized is false, so the receivers below are prepared on
		// that pass only.
		if (!initialized) {
			super.onPostCreate();
			if (itemsList != null) {
				initQuickReturn();
			}
			// The left categories pane is resynced only in multipane layout, when it holds a
			// CategoriesFragment and a positive categoryId is shown.
			if (sectionMode && categoryId > 0 && application.useMultipane() && ((BaseActivity) activity).leftFragment != null && ((BaseActivity) activity).leftFragment instanceof CategoriesFragment) {
				((CategoriesFragment) ((BaseActivity) activity).leftFragment).updateSelection();
			}
			prepareUserReceiver();
			preparePurchaseReceiver();
		}
	}

	@Override
	public void onStop() {
		if (itemsAdapter != null && itemsAdapter.canStopSample()) {
			Player.stopPreview();
		}
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// An unregister failure is logged rather than thrown, so super.onDestroy always runs.
		try {
			application.getBroadcastManager().unregisterReceiver(purchaseReceiver);
			application.getBroadcastManager().unregisterReceiver(userReceiver);
		} catch (Exception ex) {
			Log.error(ex);
		}
		super.onDestroy();
	}

	@Override
	public void onConnectivityChange(boolean online) {
		super.onConnectivityChange(online);

		if (itemsAdapter != null) {
			itemsAdapter.notifyDataSetChanged();
		}
		// Toggling the club row can change the header height, so the list padding is recomputed
		// after it.
		if (sectionMode) {
			updateClubsInfo();
			updateListPaddingForQuickReturn();
		}
	}

	@Override
	protected ItemsAdapter<T> createAdapter() {
		return new ItemsAdapter<T>(activity, null);
	}

	@Override
	public void restartList() {
		super.restartList();
		initQuickReturn();
	}

	/**
	 * Method for creating header.
	 */
	protected void createHeader() {
		// Outside section mode headerContainer stays null, which turns off quick return and
		// padding updates. removeAllViews keeps repeated calls from stacking panels.
		if (sectionMode) {
			sectionPanel = (ViewGroup) application.getInflater().inflate(R.layout.section_panel, null);
			if (sectionPanel != null) {
				Button help = (Button) sectionPanel.findViewById(R.id.help);
				if (help != null) {
					help.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent i = new Intent(application, Help.class);
							i.putExtra("pageCode", activity.getHelpPageCode());
							startActivity(i);
						}
					});
				}
				sectionHeader = (TextView) application.getInflater().inflate(R.layout.list_header, null);
				sectionHeader.setText(R.string.recommended);

				headerContainer = (ViewGroup) fragmentView.findViewById(R.id.header_container);
				headerContainer.removeAllViews();
				headerContainer.addView(sectionPanel);
				headerContainer.addView(sectionHeader);
				headerContainer.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Method for initialization of content quick return.
	 */
	protected void initQuickReturn() {
		if (headerContainer != null) {
			// The header has no measured height until layout, so this one-shot listener reapplies
			// the padding after the first layout and then removes itself. The direct call below
			// covers a header that is already measured.
			headerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					updateListPaddingForQuickReturn();
					headerContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			});
			if (application.useMultipane() || Tools.isLegacy()) {
				itemsList.setClipToPadding(true);
			}
			updateListPaddingForQuickReturn();
		}
	}

	/**
	 * Method for updating content padding for quick return.
	 */
	private void updateListPaddingForQuickReturn() {
		// This reads the height from the previous measure pass. A height of 0 (not measured yet)
		// leaves the padding unchanged. On legacy devices the padding is never set.
		if (headerContainer != null) {
			headerContainer.requestLayout();
			if (headerContainer.getMeasuredHeight() > 0) {
				headerContainerHeight = headerContainer.getMeasuredHeight();
				if (!Tools.isLegacy()) {
					itemsList.setPadding(0, headerContainerHeight, 0, 0);
				}
			}
		}
	}

	@Override
	protected void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		super.onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

		//update view for using quick return
		if (!application.useMultipane() && headerContainer != null) {
			// The header moves by the scroll delta and is clamped to [-height, 0]. Example: with
			// height 120 and top -100, a delta of -50 gives -120 (fully hidden), and a delta of
			// +30 gives -70.
			int listScrollY = getListScrollY(firstVisibleItem);
			headerContainerTop += listScrollY - lastListScrollY;
			headerContainerTop = Math.min(0, Math.max(-headerContainerHeight, headerContainerTop));
			ViewHelper.setTranslationY(headerContainer, headerContainerTop);

			//old devices bug - draw old position
			if (Tools.isLegacy()) {
				// On legacy devices a fully hidden header is also made INVISIBLE. Visibility
				// changes only when it differs, so layout is not requested on every scroll event.
				if (headerContainerHeight > 0 && headerContainerTop <= -headerContainerHeight) {
					if (headerContainer.getVisibility() != View.INVISIBLE) {
						headerContainer.setVisibility(View.INVISIBLE);
						headerContainer.requestLayout();
					}
				} else if (headerContainer.getVisibility() != View.VISIBLE) {
					headerContainer.setVisibility(View.VISIBLE);
					headerContainer.requestLayout();
				}
			}

			// Baseline for the next scroll delta.
			lastListScrollY = listScrollY;
		}
	}

	/**
	 * Gets list scrolling = height of child views before currently first visible view.
	 * @param firstVisibleItem Index of currently first visible view
	 * @return Height of items before currently first visible item
	 */
	private int getHeightOfPreviousListChildren(int firstVisibleItem) {
		// Only heights recorded while a position was first visible are summed. Positions never
		// seen count as 0, and the cost grows with firstVisibleItem.
		int sum = 0;
		for (int i = 0; i < firstVisibleItem; i++) {
			if (listChildrenHeights.indexOfKey(i) >= 0) {
				sum += listChildrenHeights.get(i);
			}
		}
		return sum;
	}

	/**
	 * Gets list scrolling of the first view.
	 * @param firstVisibleItem Index of currently first visible view
	 * @return List scrolling
	 */
	private int getListScrollY(int firstVisibleItem) {
		int top = 0;
		// Returns 0 when the list has no children. Otherwise the result is minus the scrolled
		// distance. Example: padding 120, position 2, stored heights 80 and 90, child top -10
		// gives -120 - 10 - 170 = -300.
		View view = itemsList.getChildAt(0);
		if (view != null) {
			//store height of first view and subtract list padding
			listChildrenHeights.put(firstVisibleItem, view.getMeasuredHeight());
			top = -itemsList.getPaddingTop() + view.getTop() - getHeightOfPreviousListChildren(firstVisibleItem);

			//old devices bug - addition compensation for padding top
			if (Tools.isLegacy() && firstVisibleItem <= 0) {
				// On legacy devices, at position 0, the child's own top padding is added back.
				top += view.getPaddingTop();
			}
		}
		return top;
	}

	/**
	 * @return This value is used for marking section mode
	 */
	protected boolean isSectionMode() {
		return sectionMode;
	}

	/**
	 * @return Section panel view
	 */
	protected View getSectionPanel() {
		return sectionPanel;
	}
	
	/**
	 * @return View for list header
	 */
	public View getHeaderContainer() {
		return headerContainer;
	}

	/**
	 * @return Type of content this list displays
	 */
	protected abstract Item.Type getItemType();

	@Override
	protected void initListInBackground() {
		// Stored ids are replaced only by positive values from the model, so 0 or negative keeps
		// the previous ones.
		CategoriesModel cm = new CategoriesModel(application); 
		int id = cm.getTopCategoryId(getItemType());
		if (id > 0) {
			topCategoryId = id;
		}
		id = cm.getRecommendedCategoryId(getItemType());
		if (id > 0) {
			recCategoryId = id;
		}
		super.initListInBackground();
	}	
	
	/**
	 * Updates clubs info in the sections panel.
	 */
	protected void updateClubsInfo() {
		// Callers invoke this only in section mode, where createHeader has built sectionPanel.
		ViewGroup clubView = (ViewGroup) sectionPanel.findViewById(R.id.club_info);
		if (clubView != null) {
			if (sectionPanel != null && !application.useMultipane()) {
				// The plain background is set first. It switches to the credits variant only when
				// the club row is shown, and both changes apply only in single-pane layout.
				sectionPanel.setBackgroundResource(R.drawable.section_panel_bg);
			}
			if (getItemType() == Item.Type.MAGAZINE) {

				//credits not used for magazine
				clubView.setVisibility(View.GONE);
			} else if (!activity.isUserAuthorized()) {
				clubView.setVisibility(View.GONE);
			} else {

				//club for this content
				Club c = application.getClubs().getClub(getItemType());

				//voucher club
				Club voucher = application.getClubs().getClub(Club.ClubId.voucher);

				// The row is shown when either the content club or the voucher club exists. The
				// count shown includes voucher credits.
				if (c == null && voucher == null) {
					clubView.setVisibility(View.GONE);
				} else {
					TextView label = (TextView) clubView.findViewById(R.id.credits_label);
					label.setText(getItemType() == Item.Type.MP3 ? R.string.mp3_count_label : R.string.credits_count_label);
					TextView credits = (TextView) clubView.findViewById(R.id.credits);
					credits.setText(Integer.toString(application.getClubs().getCreditsWithVoucher(getItemType())));
					clubView.setVisibility(View.VISIBLE);
					if (sectionPanel != null && !application.useMultipane()) {
						sectionPanel.setBackgroundResource(R.drawable.section_panel_bg_credits);
					}
				}
			}
		}
	}

	/**
	 * Sets text into sections header panel.
	 * @param text Text for the header field
	 */
	protected void updateSectionHeader(String text) {
		if (sectionHeader != null && text != null) {
			sectionHeader.setText(text);
		}
	}
	
	/**
	 * Prepares receiver for user update broadcast.
	 */
	protected void prepareUserReceiver() {
		userReceiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				//we only care about the fact that user has been loaded
				if (!intent.getBooleanExtra("updating", false)) {
					if (intent.getBooleanExtra("result", false)) {
						Log.debug("User update received in items list");
						
						//update item view to reflect user status change
						if (itemsAdapter != null) {
							itemsAdapter.notifyDataSetChanged();
						}
						if (sectionMode) {
							updateClubsInfo();
							updateListPaddingForQuickReturn();
						}
					}
				}
			}
		};

		IntentFilter ifilter = new IntentFilter();
		ifilter.addAction("cz.o2.domobilu.USER_UPDATE");
		application.getBroadcastManager().registerReceiver(userReceiver, ifilter);
	}

	/**
	 * Prepares receiver for purchase broadcast.
	 */
	public void preparePurchaseReceiver() {
		purchaseReceiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				// A zero itemId or a missing itemType is ignored. Every item matching both type
				// and id is marked purchased, and the adapter gets the whole list again for each
				// match.
				int itemId = intent.getIntExtra("itemId", 0);
				Item.Type itemType = (Item.Type) intent.getSerializableExtra("itemType");
				if (itemId > 0 && itemType != null) {
					Log.debug("Purchase intent received in listing");
					for (T item : items) {
						if (item.getType() == itemType && item.getId() == itemId) {
							item.setPurchased(true);

							//update item view to reflect user status change
							if (itemsAdapter != null) {
								itemsAdapter.setItems(items);
							}
						}
					}
				}
			}
		};

		IntentFilter ifilter = new IntentFilter();
		ifilter.addAction("cz.o2.domobilu.PURCHASED");
		application.getBroadcastManager().registerReceiver(purchaseReceiver, ifilter);
	}
	
	/**
	 * Builds the categories endpoint from the item type. Sound and realtone, and wallpaper and
	 * MMS, share one endpoint each and add a contentType query. An unlisted type returns false
	 * without a request.
	 */
	private class AsyncLoadCategories extends ParallelAsyncTask<Void, Void, Boolean> {
		
		
		@Override
		protected Boolean doInBackground(Void... params) {
			boolean result = false;
			try {
				String url = Api.API_URL + "/";
				Item.Type t = getItemType(); 
				switch (t) {
					case SOUND:
					case REALTONE:
						url += "ringtones/categories";
						url += "?contentType=" + t.getName();	
						result = true;
						break;
					case WALLPAPER:
					case MMS:
						url += "personal/categories";
						url += "?contentType=" + t.getName();	
						result = true;
						break;
					case RBT:
						url += "rbt/categories";
						result = true;
						break;
					case GAME:
						url += "game/categories";
						result = true;
						break;
					case MP3:
						url += "mp3/categories";
						result = true;
						break;
					case MAGAZINE:
						url += "magazine/categories";
						result = true;
						break;
					
					default:
						Log.error("Unknown type in SectionActivity::doInBackground()");
				}
				if (!result) {
					return false;
				}

				Downloader.ResponseHolder response = Downloader.downloadJson(url);
				int responseCode = response.getCode();
				String json = response.getData();
				// 304 counts as success and leaves the stored categories as they are.
				if (responseCode == 304) {
					return true;
				} else if (responseCode == 200) {
					CategoriesResponse parsedResponse = Tools.parseJson(json, CategoriesResponse.class);
					// The user from the response is applied even when categories are missing.
					application.setUser(parsedResponse.getUser());
					if (parsedResponse.getCategories() != null) {
						CategoriesModel cm = new CategoriesModel(application);
						cm.insertCategories(parsedResponse.getCategories(), t, 0);
						return true;
					} else {
						Log.error("Missing categories in " + url);
						return false;
					}
				} else {
					Log.error("Response code for url " + url + ": " + responseCode); 
					return false;
				}
			} catch (Exception ex) {
				Log.error(ex);
			}
			// Reached only after an exception, which is logged. The task still reports true.
			return true;
		}

	}
}
