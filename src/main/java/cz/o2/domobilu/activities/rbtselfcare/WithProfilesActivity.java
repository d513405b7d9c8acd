/*
 * Base for screens that list RBT profiles. onCreate builds the adapter, listens for profile-update
 * and RBT-delete local broadcasts, and starts a background read through the subclass's
 * loadProfiles. The first read that finishes also starts a server preload, which rereads and
 * refills the adapter only when the preload reports an update. Each adapter change rebuilds the
 * list container by hand. Context and options menus delete through a subclass-made
 * RemoveProfileTaskFragment, whose result returns via onSuccess, and edit through SetMelody or the
 * time-interval dialog, with prepareIntent adding subclass extras to each launched intent.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import cz.o2.active.clean.extension.ApplicationKt;
import cz.o2.active.entities.RbtProfile;
import cz.o2.active.fragments.dialogs.DialogUtils;
import cz.o2.active.fragments.rbt.RemoveProfileTaskFragment;
import cz.o2.active.fragments.rbt.SetTimeIntervalsFragment;
import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.activities.MyAccountActivity;
import cz.o2.domobilu.adapters.RbtAdapter;
import cz.o2.domobilu.adapters.RbtProfilesAdapter;
import cz.o2.domobilu.api.RbtSelfcareApi;
import cz.o2.domobilu.models.RbtSelfcareModel;
import cz.o2.domobilu.tools.AsyncTaskFragment;
import cz.o2.domobilu.tools.Player;
import cz.o2.domobilu.views.RbtHolderView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

/**
 * Base class for activities that use the list of RBT profiles.
 * Takes care of loading the profiles and buttons handling.
 */
public abstract class WithProfilesActivity extends BaseActivity implements AsyncTaskFragment.Callbacks {
    public RbtSelfcareModel model;
    /**
     * Set when the first finished local read starts AsyncLoadProfiles, so later reads caused by
     * broadcasts never start another server load for this activity.
     */
    public boolean remoteLoadStarted;
    /**
     * Registered in onCreate and unregistered in onDestroy with the same local broadcast manager,
     * so both calls must see this one instance.
     */
    public BroadcastReceiver updateReceiver;
    /**
     * Holds the shown items, which stay null until a read delivers a list, plus the selected
     * profile, checked items and check mode that the menus and the back key consult.
     */
    public RbtProfilesAdapter profilesAdapter;

    /**
     * Fill in 'intent' before starting a profile editing activity
     * @param intent  intent that will be started
     */
    public abstract void prepareIntent(Intent intent);

    /**
     * Get the text shown as the list header
     * @return header text
     */
    public abstract String getHeaderText();

    /**
     * Loads profiles. Called on background.
     *
     * @return profiles in an array list
     */
    public abstract ArrayList<RbtProfile> loadProfiles();

    /**
     * Get default title of the activity
     * @return title string
     */
    public abstract String getDefaultTitle();

    /**
     * Activity received intent. Override to process it.
     * @param intent  new intent
     */
    public void readIntent(Intent intent) {
    }

    /**
     * Returns the view group that the adapter observer empties and refills on every data change; a
     * null result only logs a warning and skips the rebuild.
     */
    public abstract ViewGroup getListContainer();

    @NonNull
    @Override
    public final String getScreenName() {
        return "rbtselfcare";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The launch intent is read before the adapter and the background read exist, so subclass
        // state taken from extras is ready when loadProfiles and getHeaderText run.
        readIntent(getIntent());
        
        setupActionBar();

        model = new RbtSelfcareModel(application);
        profilesAdapter = new RbtProfilesAdapter(this);
        // The nested RbtAdapter is attached before any read starts; onStop later reads its
        // playingSelected flag.
        profilesAdapter.rbtAdapter = new RbtAdapter(this);
        // Rebuilds the whole container on each change rather than using a list view: it clears the
        // container, adds the header when getHeaderText is not null, then one view per adapter
        // position, skipping null rows.
        profilesAdapter.registerDataSetObserver(
            new DataSetObserver() {
                @Override public void onChanged() {
                    ViewGroup container = getListContainer();
                    String headerText = WithProfilesActivity.this.getHeaderText();
                    Activity adapterActivity = profilesAdapter.activity;
                    if (container == null) {
                        Timber.w("Undefined container in inflateAll()");
                    } else {
                        container.removeAllViews();
                        if (headerText != null) {
                            // The header layout is given by a raw resource id and inflated without
                            // attaching, so its text is set before it is added.
                            TextView header = (TextView) adapterActivity.getLayoutInflater().inflate(2131624106, container, false);
                            if (header != null) {
                                header.setText(headerText);
                                container.addView(header);
                            }
                        }
                        for (int i = 0; i < profilesAdapter.getCount(); i++) {
                            // No recycled view is passed because all old rows were just removed
                            // from the container.
                            ViewGroup row = (ViewGroup) profilesAdapter.getView(i, null, container);
                            if (row != null) {
                                container.addView(row);
                            }
                        }
                    }
                    // While items is null, a loading view is attached after any header. A failed
                    // first read calls setItems with null, so the loading view then stays until a
                    // later read or refill supplies a list.
                    if (profilesAdapter.items == null) {
                        adapterActivity.getLayoutInflater().inflate(R.layout.profiles_loading, container, true);
                    }
                }
            }
        );
        // Each PROFILE_UPDATE or RBT_DELETE broadcast reaches onProfileUpdated through this
        // receiver and causes a new local read.
        updateReceiver = new ProfileUpdateReceiver(this);
        // profile update event
        final IntentFilter rbtProfileUpdate = new IntentFilter();
        rbtProfileUpdate.addAction("cz.o2.active.PROFILE_UPDATE");
        rbtProfileUpdate.addAction("cz.o2.active.RBT_DELETE");
        ApplicationKt.getLocalBroadcastManager(application).registerReceiver(
            updateReceiver,
            rbtProfileUpdate
        );
        // First local read; its onPostExecute starts the server load, so the result of
        // loadProfiles is shown before the preload finishes.
        new AsyncReadProfiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    
    @Override public void onCreateContextMenu(
        ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo
    ) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // The context menu gets profile items only for RbtHolderView rows, and only while the
        // adapter has a selected profile; otherwise just the superclass items remain.
        if (!(v instanceof RbtHolderView)) {
            return;
        }
        RbtProfile p = this.profilesAdapter.selectedProfile;
        if (p == null) {
            return;
        }

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.rbt_profiles_context_menu, menu);
        menu.setHeaderTitle(p.getRbt().getTitle());
    }

    /**
     * Create removal handling fragment
     * @param profile profile to remove
     * @return Fragment for profile removal. Note that it should extend AsyncTaskFragment<Void, Boolean>
     */
    public abstract RemoveProfileTaskFragment createRemoveFragment(RbtProfile profile);

    @Override public boolean onContextItemSelected(@NonNull MenuItem item) {
        // Both actions use the adapter's selected profile as it stands when the item is chosen.
        RbtProfile p = this.profilesAdapter.selectedProfile;

        switch (item.getItemId()) {
            case R.id.delete:
                if (p == null) {
                    Timber.w("No profile to delete");
                } else {
                    // Removal runs in a dialog fragment; its outcome comes back through onSuccess
                    // into onRemoveProfileResult.
                    this.createRemoveFragment(p).show(getSupportFragmentManager(),"RemoveProfileTaskFragment");
                }
                return true;
            case R.id.edit_melody:
                // SetMelody gets the profile id and its current time settings, and prepareIntent
                // then adds the subclass's extras before the start.
                Intent intent = new Intent(this, SetMelody.class);
                intent.putExtra("profileId", p.getId());
                intent.putExtra("timeSettings", p.getTimeSettings());
                
                this.prepareIntent(intent);
                startActivity(intent);
                return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override public void onDestroy() {
        // Unregistering before super.onDestroy pairs with the registration in onCreate and stops
        // update broadcasts from starting reads for a destroyed activity.
        ApplicationKt.getLocalBroadcastManager(application).unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In check mode the first Back press, with repeat count 0, leaves selection mode and is
        // consumed; held-key repeats and other keys go to the superclass.
        if (this.profilesAdapter.checkMode && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setSelectionMode(false);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Reads profiles through loadProfiles on a pool thread. If it throws, the error is logged,
     * profiles stays null, and that null is passed to setItems only when no items are shown yet.
     */
    public class AsyncReadProfiles extends AsyncTask<Void, Void, Void> {
        public ArrayList<RbtProfile> profiles;
        /**
         * Set only when loadProfiles throws. For example, a failed read after a list is shown
         * leaves that list in place instead of replacing it with null.
         */
        private boolean readFailed;

        @Override public final Void doInBackground(Void ... params) {
            try {
                profiles = WithProfilesActivity.this.loadProfiles();
            } catch (Exception e) {
                Timber.e(e, "Error reading profiles");
                readFailed = true;
            }
            return null;
        }

        @Override public final void onPostExecute(Void result) {
            if (!readFailed || profilesAdapter.items == null) {
                profilesAdapter.setItems(profiles);
            }
            // The server load starts once per activity, after the first local read finishes,
            // whether or not that read failed.
            if (!remoteLoadStarted) {
                new AsyncLoadProfiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                remoteLoadStarted = true;
            }
        }
    }

    /**
     * Called when the profiles have been loaded from the server.
     * Note that this is called even when no new data has been loaded.
     */
    public void onProfilesLoaded() {
    }

    /**
     * Called when the profile loading starts. This can be used to show a spinner.
     */
    public void onProfilesLoading() {
    }

    /**
     * Preloads profiles through RbtSelfcareApi, then runs loadProfiles on the same pool thread
     * only when the preload flags an update, leaving profiles null otherwise.
     */
    public class AsyncLoadProfiles extends AsyncTask<Void, Void, Boolean> {
        public ArrayList<RbtProfile> profiles;

        @Override public final Boolean doInBackground(Void ... params) {
            // The AtomicReference acts as an out parameter that preloadProfiles can set; it starts
            // false, so when the preload reports no update, no reread happens.
            AtomicReference<Boolean> updated = new AtomicReference<>();
            updated.set(false);

            boolean fullSet = RbtSelfcareApi.preloadProfiles(application, updated);
            if (updated.get()) {
                profiles = loadProfiles();
            }
            return fullSet;
        }

        @Override public final void onPreExecute() {
            // onPreExecute runs on the main thread before doInBackground, so the onProfilesLoading
            // hook can update the UI.
            onProfilesLoading();
        }

        @Override public final void onPostExecute(Boolean result) {
            // onProfilesLoaded runs on every completion, but the adapter is refilled only when a
            // reread produced a non-null list.
            onProfilesLoaded();
            if (profiles != null) {
                profilesAdapter.setItems(profiles);
            }
        }
    }

    /**
     * The title and the adapter's check mode always change together; leaving selection mode
     * restores the subclass's default title.
     */
    public final void setSelectionMode(boolean selectionMode) {
        if (selectionMode) {
            setTitle(R.string.action_rbt_select_profiles);
        } else {
            setTitle(getDefaultTitle());
        }
        this.profilesAdapter.setCheckMode(selectionMode);
    }

    // Handle profile update: reload data in background
    public void onProfileUpdated(Intent intent) {
        Timber.d("Profile update received in WithProfilesActivity");
        // Every broadcast starts its own read, so several quick broadcasts start several reads,
        // each applied through the same onPostExecute rules.
        new AsyncReadProfiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Handles only RemoveProfileTaskFragment results: success leaves selection mode, failure shows
     * an error toast from the fragment's error, and the dialog is dismissed in both cases.
     */
    @CallSuper public void onRemoveProfileResult(AsyncTaskFragment<Void, Boolean> taskFragment, Boolean removed) {
        if (taskFragment instanceof RemoveProfileTaskFragment) {
            if (removed) {
                setSelectionMode(false);
            } else {
                DialogUtils.showErrorToast(this, ((RemoveProfileTaskFragment) taskFragment).error);
            }
            taskFragment.dismiss();
        }
    }

    /**
     * Shows the dialog for choosing time intervals
     * @param isSelected  passed to the dialog as its 'all' argument
     */
    public final void showTimeIntervals(final boolean isSelected) {
        Bundle args = new Bundle();
        args.putBoolean("cz.o2.domobilu.KEY_ALL", isSelected);
        SetTimeIntervalsFragment intervals = new SetTimeIntervalsFragment();
        intervals.setArguments(args);
        // Choices in the dialog are delivered to intervalClickListener, the same field instance
        // each time the dialog is shown.
        intervals.itemClickListener = intervalClickListener;
        intervals.show(getSupportFragmentManager(), "Time Intervals");
    }

    public final DialogInterface.OnClickListener intervalClickListener = new DialogInterface.OnClickListener() {
        @Override
        public final void onClick(DialogInterface dialog, int selectedIndex) {
            final RbtProfile.TimeSettings timeSettings = new RbtProfile.TimeSettings();
            // Maps the chosen row to the next screen. Index 0 and unknown indexes send empty
            // TimeSettings to SetMelody, 1 and 2 preset the weekday string, and 3 and 4 open the
            // day or date screen instead.
            switch (selectedIndex) {
                case 0:
                    break;
                case 1:
                    timeSettings.weekdays = "W2,W3,W4,W5,W6";
                    break;
                case 2:
                    timeSettings.weekdays = "W1,W7";
                    break;
                case 3:
                    // The day and date choices return early, so SetMelody is not started and no
                    // timeSettings extra is sent.
                    Intent rbtSetTimeSettings = new Intent(WithProfilesActivity.this, SetProfileDays.class);
                    prepareIntent(rbtSetTimeSettings);
                    startActivity(rbtSetTimeSettings);
                    dialog.cancel();
                    return;
                case 4:
                    Intent setProfileDate = new Intent(WithProfilesActivity.this, SetProfileDate.class);
                    prepareIntent(setProfileDate);
                    startActivity(setProfileDate);
                    dialog.cancel();
                    return;
                default:
                    break;
            }
            // Reached for indexes 0, 1, 2 and any other index except 3 and 4. For example, index 2
            // sends weekdays W1,W7, then the dialog is cancelled.
            Intent setMelody = new Intent(WithProfilesActivity.this, SetMelody.class);
            setMelody.putExtra("timeSettings", timeSettings);
            prepareIntent(setMelody);
            startActivity(setMelody);
            dialog.cancel();
        }
    };

    @CallSuper @Override
    public void onSuccess(
        AsyncTaskFragment taskFragment, Object result
    ) {
        // Each successful task result is cast to Boolean and passed to removal handling, which
        // skips fragments other than RemoveProfileTaskFragment.
        onRemoveProfileResult(taskFragment, (Boolean) result);
    }

    @Override
    public void onError(AsyncTaskFragment taskFragment, Object branchErrorResource) {

    }

    @Override
    public void onProgress(AsyncTaskFragment taskFragment, Object[] values) {

    }

    @Override
    public final void onConnectivityChanged() {
        // If user is not logged in, forward to my account
        if (!userManager.hasSession()) {
            Intent i = new Intent(this, MyAccountActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(i);
        }
    }
    
    @Override public void onStop() {
        // Stop any preview player, but avoid losing the selection
        if (profilesAdapter != null) {
            RbtAdapter adapter = profilesAdapter.rbtAdapter;
            // playingSelected is set to true whatever its value was. The preview is stopped only if it
            // was already true.
            boolean selectedWas = adapter.playingSelected;
            adapter.playingSelected = true;
            if (selectedWas) {
                Player.stopPreview();
            }
        }
        super.onStop();
    }

    /**
     * In check mode the menu is replaced by the selection menu, whose delete item is enabled only
     * when some profile is checked; outside check mode, while no items are loaded, any delete item
     * is removed.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();

        // Alternative actions menu
        if (profilesAdapter.checkMode) {
            menu.clear();
            inflater.inflate(R.menu.rbt_profiles_select_menu, menu);
            MenuItem delItem = menu.findItem(R.id.delete);
            if (!profilesAdapter.checkedItems.isEmpty()) {
                delItem.setEnabled(true);
            } else {
                delItem.setEnabled(false);
            }
        } else if (profilesAdapter.items == null) {
            MenuItem delItem = menu.findItem(R.id.delete);
            if (delItem != null) {
                menu.removeItem(delItem.getItemId());
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The first delete press enters selection mode; a delete press while in check mode removes the
     * adapter's checked item. edit_melody opens the interval dialog with its all argument set to
     * true.
     */
    @Override public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit_melody:
                showTimeIntervals(true);
                return true;
            case R.id.delete:
                if (profilesAdapter.checkMode) {
                    final RbtProfile p = (RbtProfile) profilesAdapter.getCheckedItem();
                    if (p == null) {
                        Timber.w("No profile to delete");
                    } else {
                        createRemoveFragment(p).show(getSupportFragmentManager(), "RemoveProfileTaskFragment");
                    }
                } else {
                    this.setSelectionMode(true);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
