/*
 * Shows the detail screen for one ringback tone (Rbt). It fills the header with the icon, title,
 * sample preview and SMS ordering, then picks between the ordering panels and a management panel
 * based on authorization, service status and purchase state. For an owned tone, the management
 * panel lists assigned profiles grouped by their referenced contact or group, and its buttons
 * record selectedType before opening dialog 5. A background task preloads contacts, groups and
 * profiles until connectivity returns, and a local PROFILE_UPDATE receiver re-reads the item when
 * an update concerns this tone. The purchase and set-as-default tasks are stored on the hosting
 * WithDetailActivity, and results go out as local broadcasts.
 */
package cz.o2.domobilu.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.activities.Help;
import cz.o2.domobilu.activities.RbtArtist;
import cz.o2.domobilu.activities.RbtDetail;
import cz.o2.domobilu.activities.RbtListing;
import cz.o2.domobilu.activities.RbtSection;
import cz.o2.domobilu.activities.WithDetailActivity;
import cz.o2.domobilu.activities.rbtselfcare.ContactDetail;
import cz.o2.domobilu.activities.rbtselfcare.GroupDetail;
import cz.o2.domobilu.activities.rbtselfcare.RbtDefault;
import cz.o2.domobilu.api.ItemApi;
import cz.o2.domobilu.api.RbtSelfcareApi;
import cz.o2.domobilu.entities.Artist;
import cz.o2.domobilu.entities.Club;
import cz.o2.domobilu.entities.Contact;
import cz.o2.domobilu.entities.ContactsGroup;
import cz.o2.domobilu.entities.ErrorResult;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Rbt;
import cz.o2.domobilu.entities.RbtProfile;
import cz.o2.domobilu.entities.RbtProfile.TimeInterval;
import cz.o2.domobilu.entities.RbtProfile.Type;
import cz.o2.domobilu.entities.RbtService;
import cz.o2.domobilu.models.MusicModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.ParallelAsyncTask;
import cz.o2.domobilu.tools.Player;
import cz.o2.domobilu.tools.Tools;
import cz.o2.domobilu.tools.UserUpdater;
import cz.o2.domobilu.tools.WaitingAsyncTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicReference;

public class RbtDetailFragment extends DetailFragment<Rbt> {	
	/**
	 * Inflated lazily by createRbtDetailPanel and then reused; it stays null until the first
	 * owned-tone render, so updateAssignedProfiles must run only after createRbtDetailPanel.
	 */
	private ViewGroup rbtDetailPanel;
	/**
	 * The assignment target chosen before dialog 5 opens; it is saved and restored through the
	 * instance state so a recreated fragment still knows which target the dialog was opened for.
	 */
	public Type selectedType;
	/**
	 * Keeps AsyncPreloadProfiles from being started again by later panel updates;
	 * onConnectivityChange resets it when the device comes back online.
	 */
	private boolean profilesPreloaded;
	private BroadcastReceiver profileReceiver;
	private AsyncPreloadProfiles preloadTask;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.music_detail, container, false);
        return fragmentView;
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// A restored value only exists on recreation; on a fresh create selectedType stays null
		// until a set button is tapped.
		if (savedInstanceState != null) {
			selectedType = (Type)savedInstanceState.getSerializable("selectedType");
		}
		
		aq.id(R.id.rbt_info_panel).visible();
		aq.find(R.id.help_button).clicked(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, Help.class);
				intent.putExtra("pageCode", HelpPage.PageCode.rbt);
				startActivity(intent);
			}
        });
		// Runs on every view creation; prepareProfileReceiver drops any earlier receiver first, so
		// at most one stays registered.
		prepareProfileReceiver();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("selectedType", selectedType);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public Item.Type getItemType() {
		return Item.Type.RBT;
	}
	
	@Override
	public Rbt readItem() {
		// Also called from AsyncPreloadProfiles.doInBackground, so it must not touch views.
		MusicModel model = new MusicModel(application);
		return model.getRbt(itemId, true, true);
	}
	
	@Override
	public Intent getDetailIntent() {
		Intent intent = new Intent(activity, RbtDetail.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("itemId", itemId);
		// In multipane mode, the same flags and extras are kept and only the target class changes
		// to RbtSection.
		if (application.useMultipane()) {
			intent.setClass(application, RbtSection.class);
		}
		return intent;
	}
	
	@Override
	public void startCategoryActivity(int categoryId) {
		// Category ids of zero or below start no activity.
		if (categoryId > 0) {
			Intent intent = new Intent(activity, RbtListing.class);
			intent.putExtra("categoryId", categoryId);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
	
	@Override
	public void startArtistActivity(Artist artist) {
		Intent intent = new Intent(activity, RbtArtist.class);
		intent.putExtra("artistId", artist.getId());
		intent.putExtra("artistTitle", artist.getTitle());
		intent.putExtra("itemId", itemId);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void fillLayout() {
		super.fillLayout();
		// Before the item has loaded, item is null and the header is left untouched.
		if (item != null) {
			
			ImageView icon = (ImageView)fragmentView.findViewById(R.id.icon);
			application.getAsyncImageHelper().fetchImage(item.getIcon(), icon, item.getDefaultIcon(false));
			
			TextView title = (TextView)fragmentView.findViewById(R.id.title);
			TextView subtitle = (TextView)fragmentView.findViewById(R.id.subtitle);
			title.setText(item.getTitle());
			subtitle.setText(item.getSubtitle());

			RelativeLayout previewWrapper = (RelativeLayout)fragmentView.findViewById(R.id.preview_wrapper);
			final String sample = item.getSample();
			if (sample != null) {
				final ImageView preview = (ImageView)fragmentView.findViewById(R.id.preview);
				// If this sample is already playing, playback is reattached to the freshly found
				// preview and icon views so the playing state shows.
				if (Player.isPlaying(sample)) {
					Player.playPreview(sample, preview, icon);
				}
				
				previewWrapper.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Tapping the wrapper toggles playback: it stops the sample if it is
						// playing, otherwise it starts it.
						if (Player.isPlaying(sample)) {
							Player.stopPreview();
						} else {
							Player.playPreview(sample, preview, icon);
						}
					}
				});				
			} else {
				// Tones without a sample hide the whole preview area.
				previewWrapper.setVisibility(View.GONE);
			}
			
			ViewGroup orderByPanel = (ViewGroup)fragmentView.findViewById(R.id.order_by_sms_panel);
			orderByPanel.findViewById(R.id.send_sms).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The SMS body is "UM " followed by the order code; for example, order code
					// 1234 gives "UM 1234".
					activity.openOrderSms("UM " + item.getOrderCode());
				}
			});
		}
	}

	@Override
	public Club getClub() {
		return null;
	}
	
	@Override
	public void onConnectivityChange(boolean onlineNow) {
		super.onConnectivityChange(onlineNow);
		
		if (onlineNow) {
			// Clearing the flag lets the next updateRbtPanel start a fresh preload now that a
			// connection exists.
			profilesPreloaded = false;
		}
		super.onConnectivityChange(onlineNow);
	}
	
	@Override
	public int getGreenPurchaseButtonText(boolean credits) {
		return R.string.order;
	}

	@Override
	public void updateDownloadPanel() {
		// Ignored until an item exists and the fragment is attached, since both the activity and
		// item fields are used below.
		if (item != null && attached) {
			activity.invalidateOptionsMenu();
			// The management view needs all three conditions: an authorized user, an active RBT
			// service and a purchased item. Otherwise the ordering panels are shown instead.
			if (activity.isUserAuthorized() && application.getRbtService().getStatus() == RbtService.Status.active && item.isPurchased()) {
				aq.id(R.id.download_panel).gone();
				updateRbtPanel();
				
				aq.id(R.id.order_by_sms_panel).gone();
				
				String date = Tools.formatShortDate(item.getExiprationDate());
				// A null or empty formatted date falls back to the generic text; a date shows
				// either the renewal or the expiration wording, depending on auto-renewal.
				if (date == null || date.length() == 0) {
					aq.id(R.id.rbt_info).text(application.getString(R.string.rbt_info));					
				} else if (item.getAutoRenewal()) {
					aq.id(R.id.rbt_info).text(application.getString(R.string.rbt_info_renewal, date));
				} else {
					aq.id(R.id.rbt_info).text(application.getString(R.string.rbt_info_expiration, date));
				}
			} else {
				aq.id(R.id.rbt_detail_holder).gone();
				
				// The superclass download panel is shown only when onlineMobile is true; otherwise
				// it is hidden.
				if (onlineMobile) {
					super.updateDownloadPanel();
				} else {
					aq.id(R.id.download_panel).gone();
				}
								
				// SMS ordering is offered whenever the connection is not mobile or the user is not
				// authorized; it is hidden only for authorized users on a mobile connection.
				if (!onlineMobile || !application.getUser_2().isAuthorized()) {
					aq.id(R.id.order_by_sms_panel).visible();
					aq.find(R.id.order_by_sms_info).text(application.getString(R.string.order_by_sms_info, item.getOrderCode()));
				} else {
					aq.id(R.id.order_by_sms_panel).gone();
				}
				
				aq.id(R.id.rbt_info).text(application.getString(R.string.rbt_info));
			}
		}
	}
	
	private void updateRbtPanel() {
		Log.debug("Updating RBT panel");
		
		ViewGroup holder = (ViewGroup)fragmentView.findViewById(R.id.rbt_detail_holder);
		holder.setVisibility(View.VISIBLE);
		
		createRbtDetailPanel(holder);
		
		// A pending tone shows the pending notice and hides the set actions; a non-pending tone
		// shows the opposite.
		rbtDetailPanel.findViewById(R.id.pending_info).setVisibility(item.isPending() ? View.VISIBLE : View.GONE);
		rbtDetailPanel.findViewById(R.id.actions).setVisibility(item.isPending() ? View.GONE : View.VISIBLE);
		
		// Preloading is skipped while the tone is pending. The flag is set right after the start,
		// so repeated calls (including the one from the task's own onPostExecute) do not start a
		// second task.
		if (!profilesPreloaded && !item.isPending()) {
			preloadTask = new AsyncPreloadProfiles();
			preloadTask.executeParallel();
			profilesPreloaded = true;
		}
		
		// Assigned profiles are listed only for a tone that is both not pending and assigned.
		boolean show = !item.isPending() && item.isAssigned();
		rbtDetailPanel.findViewById(R.id.profiles_panel).setVisibility(show ? View.VISIBLE : View.GONE);
		if (show) {
			updateAssignedProfiles();
		}
	}

	private void createRbtDetailPanel(ViewGroup holder) {
		// Inflation, listener setup and addView happen once; later calls reuse the same panel, so
		// it is never added to the holder twice.
		if (rbtDetailPanel == null) {
			rbtDetailPanel = (ViewGroup)application.getInflater().inflate(R.layout.detail_rbt_panel, null);
			
			rbtDetailPanel.findViewById(R.id.set_as_default).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedType = Type.DEFAULT;
					// All three buttons open the same dialog id; only selectedType tells the
					// dialog which kind of assignment was chosen.
					activity.showDialog(5);
				}
			});
			
			rbtDetailPanel.findViewById(R.id.set_to_contact).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedType = Type.CONTACT;
					activity.showDialog(5);
				}
			});
			
			rbtDetailPanel.findViewById(R.id.set_to_group).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedType = Type.GROUP;
					activity.showDialog(5);
				}
			});
			
			holder.addView(rbtDetailPanel);
		}
	}
	
	private void updateAssignedProfiles() {
		ViewGroup profilesContainer = (ViewGroup)rbtDetailPanel.findViewById(R.id.profiles_container);
		// Clearing first lets repeated updates rebuild the list without duplicate rows; rows then
		// follow the order default, contacts, groups.
		profilesContainer.removeAllViews();
		
		inflateProfiles(((Rbt)item).getDefaultProfiles(), profilesContainer);
		inflateProfiles(((Rbt)item).getContactsProfiles(), profilesContainer);
		inflateProfiles(((Rbt)item).getGroupsProfiles(), profilesContainer);
	}

	private void inflateProfiles(ArrayList<RbtProfile> profiles, ViewGroup profilesContainer) {
		if (profiles != null) {
			if (!profiles.isEmpty()) {
				// profiles sharing the same referenced contact/group are shown as one row
				LinkedHashMap<Long, ArrayList<RbtProfile>> groupedProfiles = new LinkedHashMap<Long, ArrayList<RbtProfile>>(profiles.size());
				for (RbtProfile profile : profiles) {
					long refId = profile.getRefId();
					ArrayList<RbtProfile> profilesGroup = groupedProfiles.get(refId);
					if (profilesGroup != null) {
						profilesGroup.add(profile);
					} else {
						profilesGroup = new ArrayList<RbtProfile>(1);
						profilesGroup.add(profile);
						groupedProfiles.put(refId, profilesGroup);
					}
				}
				
				// Only the very first row in the container gets the top-row layout, so later calls
				// for contacts or groups continue with plain rows.
				boolean first = profilesContainer.getChildCount() == 0;
				for (ArrayList<RbtProfile> profilesGroup : groupedProfiles.values()) {
					ViewGroup row = (ViewGroup)application.getInflater().inflate(first ? R.layout.box_light_row_top : R.layout.box_light_row, null);
					// The first profile of each group supplies the row's type, label and click
					// target.
					final RbtProfile profile = profilesGroup.get(0);
					final Contact contact = profile.getContact();
					final ContactsGroup group = profile.getGroup();
					
					TextView text = (TextView)row.findViewById(R.id.text);
					switch (profile.getType()) {
					case DEFAULT:
						text.setText(R.string.to_all_callers);
						break;
					case CONTACT:
						if (contact == null) {
							Log.warning("Missing contact in profile: " + profile.getId());
							// continue skips the row without adding it and leaves first unchanged,
							// so the next added row still gets the top layout if needed.
							continue;
						}
						text.setText(contact.getName());
						break;
					case GROUP:
						if (group == null) {
							Log.warning("Missing group in profile: " + profile.getId());
							continue;
						}
						text.setText(application.getString(R.string.group_info, group.getName()));
						break;
					}
					
					// A single profile with a simple interval shows the formatted interval as
					// text. Several profiles for one target, or an ADVANCED interval, show the
					// calendar icon instead; for example, refId 7 with two profiles gets the icon.
					if (profilesGroup.size() == 1 && profile.getTimeInterval() != TimeInterval.ADVANCED) {
						TextView rightText = (TextView)row.findViewById(R.id.right_text);
						rightText.setText(Tools.formatTimeInterval(profile.getTimeInterval()));
						rightText.setVisibility(View.VISIBLE);
					} else {
						ImageView rightImage = (ImageView)row.findViewById(R.id.right_image);
						rightImage.setImageResource(R.drawable.calendar);
						rightImage.setVisibility(View.VISIBLE);
					}
					
					// Clicks open the matching self-care screen: the default settings, the contact
					// by id, or the group by id.
					switch (profile.getType()) {
					case DEFAULT:
						row.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(activity, RbtDefault.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
							}
						});
						break;
					case CONTACT:
						row.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(activity, ContactDetail.class);
								intent.putExtra("contactId", contact.getId());
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
							}
						});
						break;
					case GROUP:
						row.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(activity, GroupDetail.class);
								intent.putExtra("groupId", group.getId());
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
							}
						});
						break;
					}
					
					profilesContainer.addView(row);
					first = false;
				}
			}
		}
	}
	
	@Override
	public void onDestroy() {
		// Failures during cleanup are only logged, so super.onDestroy always runs.
		try {
			application.getBroadcastManager().unregisterReceiver(profileReceiver);
			
			if (preloadTask != null) {
				// Cancelling lets the preload task return at its next isCancelled check instead of
				// running the remaining steps.
				preloadTask.cancel(true);
			}
		} catch (Exception e) {
			Log.error(e);
		}
		
		super.onDestroy();
	}
	
    protected void prepareProfileReceiver() {
		// Replaces an earlier receiver so that recreating the view does not leave two receivers
		// reloading the item.
		if (profileReceiver != null) {
			application.getBroadcastManager().unregisterReceiver(profileReceiver);
		}
		profileReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				int rbtId = intent.getIntExtra("rbtId", 0);
				// The item reloads when the broadcast marks a default change, has no positive
				// rbtId, or names this item. For example, rbtId 0 reloads, while rbtId 42 without
				// the default flag is ignored on item 17.
				if (intent.getBooleanExtra("default", false) || rbtId <= 0 || rbtId == itemId) {
					Log.debug("Profile update received in RBT detail");
					new AsyncReadItem().executeParallel();
				}
			}
		};
		IntentFilter intentFilter = new IntentFilter();
		// AsyncSetAsDefaultRbt sends this same action, so setting a default also makes this
		// fragment reload its own item.
		intentFilter.addAction("cz.o2.domobilu.PROFILE_UPDATE");
		application.getBroadcastManager().registerReceiver(profileReceiver, intentFilter);
    }
    
	@Override
	public void startPurchase() {
		if (item != null) {
			// Assumes the host activity is a WithDetailActivity; the task is kept on the activity
			// rather than on the fragment.
			WithDetailActivity detailActivity = (WithDetailActivity)activity;
			detailActivity.purchaseTask = new AsyncPurchaseRbt(detailActivity);
			detailActivity.purchaseTask.setWaitingText(getText(R.string.purchase_wait));
			detailActivity.purchaseTask.setErrorText(getText(R.string.purchase_error));
			detailActivity.purchaseTask.executeParallel();
		}
	}

    /**
     * Starts the default assignment for the given interval, using the same activity-held task
     * pattern as startPurchase; it does nothing without an item.
     */
    public void startSetAsDefaultRbt(TimeInterval timeInterval) {
		if (item != null) {
			WithDetailActivity detailActivity = (WithDetailActivity)activity;
			detailActivity.setAsDefaultRbtTask = new AsyncSetAsDefaultRbt(detailActivity);
			detailActivity.setAsDefaultRbtTask.executeParallel(timeInterval);
		}
	}
	
	public class AsyncPurchaseRbt extends AsyncPurchase {
        Rbt purchasedRbt = null;
        
    	public AsyncPurchaseRbt(WithDetailActivity activity) {
			super(activity);
		}

		@Override
    	protected Boolean doInBackground(Object... v) {
    		// Success means the API returned a purchased Rbt; on failure the error written into
    		// errorRef is kept for the waiting-task error handling.
    		ItemApi<Rbt> itemsApi = new ItemApi<Rbt>(application);
    		AtomicReference<ErrorResult> errorRef = new AtomicReference<ErrorResult>(null);
            purchasedRbt = itemsApi.purchaseRbt(itemId, item.getPrice(false), errorRef);
            errorResult = errorRef.get();
    		return purchasedRbt != null;
    	}	
    	
    	@Override
		protected void startDownloading(boolean refreshUser) {
    		Log.info("Purchase complete for " + getItemType().getName() + ": " + itemId + " - " + item.getTitle() + ". Enjoy it!");
	        // Marking the item purchased and pending locally makes updateDownloadPanel show the
	        // management panel with the pending notice, once the user is authorized and the
	        // service is active.
	        item.setPurchased(true);
	        item.setPending(true);
	        updateDownloadPanel();
	        
			Intent intent = new Intent("cz.o2.domobilu.PURCHASED");
			// The broadcast carries the type and id of the returned Rbt, not the fragment's item
			// id.
			intent.putExtra("itemType", purchasedRbt.getType());
			intent.putExtra("itemId", purchasedRbt.getId());
			application.getBroadcastManager().sendBroadcast(intent);
			
			UserUpdater.startRefreshing();
    	}
    }
	
    public class AsyncSetAsDefaultRbt extends WaitingAsyncTask<BaseActivity, TimeInterval, Void> {
		public AsyncSetAsDefaultRbt(BaseActivity activity) {
			super(activity);
		}

		@Override
		protected Boolean doInBackground(TimeInterval... timeIntervals) {
			// Only the first interval passed to executeParallel is used.
			TimeInterval timeInterval = timeIntervals[0];
			RbtSelfcareApi rbtSelfcareApi = new RbtSelfcareApi(application);
    		AtomicReference<ErrorResult> errorRef = new AtomicReference<ErrorResult>(null);

			// On failure, the API error is kept and the default title is not changed.
			if (!rbtSelfcareApi.setDefaultRbt(item.getId(), timeInterval, 0, null, null, errorRef)) {
				errorResult = errorRef.get();
				return false;
			}
			// After a successful call, the RBT service records this tone's title as the current
			// default.
			application.getRbtService().setDefaultTitle(item.getTitle());
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			
			if (result) {
				// Marked as a default change, so any PROFILE_UPDATE receiver, including this
				// fragment's own, reloads the item.
				Intent intent = new Intent("cz.o2.domobilu.PROFILE_UPDATE");
				intent.putExtra("default", true);
				intent.putExtra("rbtId", item.getId());
				application.getBroadcastManager().sendBroadcast(intent);
				
				updateDownloadPanel();
			}
		}
    }
    
    public class AsyncDeleteRbt extends WaitingAsyncTask<BaseActivity, Void, Void> {
    	/**
    	 * Set in the background when the tone is the whole-day default; onPostExecute reads it for
    	 * the delete broadcast.
    	 */
    	boolean isDefault = false;

    	public AsyncDeleteRbt(BaseActivity activity) {
			super(activity);
		}

		@Override
		protected Boolean doInBackground(Void... v) {
			// The tone counts as the default if any of its default profiles covers WHOLE_DAY.
			if (((Rbt)item).getDefaultProfiles() != null) {
				for (RbtProfile profile : ((Rbt)item).getDefaultProfiles()) {
					if (profile.getTimeInterval() == TimeInterval.WHOLE_DAY) {
						isDefault = true;
					}
				}
			}
			
			RbtSelfcareApi rbtSelfcareApi = new RbtSelfcareApi(application);
    		AtomicReference<ErrorResult> errorRef = new AtomicReference<ErrorResult>(null);
			if (!rbtSelfcareApi.deleteRbt(item.getId(), errorRef)) {
				errorResult = errorRef.get();
				return false;
			}
			
			// The stored default title is cleared only after a successful delete of a whole-day
			// default tone.
			if (isDefault) {
				application.getRbtService().setDefaultTitle(null);
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			
			if (result) {
				// On success, the delete is announced with the default flag, a confirmation toast
				// is shown, and the task's receiver activity is closed.
				Intent intent = new Intent("cz.o2.domobilu.RBT_DELETE");
				intent.putExtra("default", isDefault);
				intent.putExtra("rbtId", item.getId());
				application.getBroadcastManager().sendBroadcast(intent);

				Toast.makeText(receiver, application.getString(R.string.delete_rbt_done, item.getTitle()), Toast.LENGTH_SHORT).show();
				((BaseActivity)receiver).finish();
			}
		}
    }
    
    public class AsyncPreloadProfiles extends ParallelAsyncTask<Void, Void, Void> {
    	/**
    	 * Stays null when the preload found no changes or was cancelled, so onPostExecute leaves
    	 * the screen alone.
    	 */
    	protected Rbt loadedItem;
    	
		@Override
		protected Void doInBackground(Void... v) {
			Log.debug("Preloading RBT service data");
			// Cancellation is checked before and after each preload call, so onDestroy's cancel
			// stops the chain between network steps.
			if (isCancelled()) {
				return null;
			}
			
			// One flag is shared by the three preload calls; any of them may set it to true to
			// request a re-read.
			AtomicReference<Boolean> changed = new AtomicReference<Boolean>();
			changed.set(false);
			
			RbtSelfcareApi.preloadAllContacts(application, changed);
			if (isCancelled()) {
				return null;
			}
			RbtSelfcareApi.preloadAllGroups(application, changed);
			if (isCancelled()) {
				return null;
			}
			RbtSelfcareApi.preloadAllProfiles(application, changed);
			if (isCancelled()) {
				return null;
			}
			
			if (changed.get()) {
				// The item is re-read in the background only when preloaded data changed.
				loadedItem = readItem();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void v) {
			// Replacing the item and rebuilding the panel does not start another preload, because
			// profilesPreloaded was already set when this task began.
			if (loadedItem != null) {
				item = loadedItem;
				updateRbtPanel();
			}
		}
	}
}
