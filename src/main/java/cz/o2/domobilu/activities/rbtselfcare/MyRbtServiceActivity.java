/*
 * Shows the user's RBT service and connects the screen's controls to RbtServiceMenuListener
 * instances. updateServiceView reads userManager.rbtService and switches the panel between an
 * inactive layout and an active one. It runs on create when a session exists, on each resume, on
 * user-update events and on local broadcasts flagged default. A lost session, noticed in
 * onConnectivityChanged or on user updates, opens MyAccountActivity, and the first active display
 * starts a one-off background preload of groups and profiles.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cz.o2.domobilu.activities.MyAccountActivity;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.annotation.NonNull;

import cz.o2.active.clean.domain.repository.help.model.HelpPage;
import cz.o2.active.clean.extension.ApplicationKt;
import cz.o2.active.entities.RbtService;
import cz.o2.active.fragments.dialogs.DialogUtils;
import cz.o2.active.fragments.rbt.DeactivateRbtServiceTaskFragment;
import cz.o2.domobilu.R;
import cz.o2.domobilu.api.RbtSelfcareApi;
import cz.o2.domobilu.api.UserApi;
import cz.o2.domobilu.databinding.ActivityMyRbtServiceBinding;
import cz.o2.domobilu.tools.AsyncTaskFragment;

import dagger.hilt.android.AndroidEntryPoint;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

@AndroidEntryPoint
public class MyRbtServiceActivity extends Hilt_MyRbtServiceActivity implements AsyncTaskFragment.Callbacks {

    /**
     * Inflated in onCreate before any listener, receiver or updateServiceView call touches the
     * views.
     */
    public ActivityMyRbtServiceBinding binding;

    /**
     * Registered with the local broadcast manager in onCreate and unregistered in onDestroy, so
     * both calls must use this same instance.
     */
    public BroadcastReceiver updateReceiver;

    @NonNull
    @Override
    public final String getScreenName() {
        return "rbtselfcare";
    }

    @Override
    public final HelpPage.Code getHelpCode() {
        return HelpPage.Code.RBT;
    }

    @Override
    public final void onConnectivityChanged() {
        if (!this.userManager.hasSession()) {
            onUserLoggedOut();
        }
    }

    /**
     * Without a session the account screen takes over; CLEAR_TOP reuses one already in the task.
     */
    public final void onUserLoggedOut() {
        Intent intent = new Intent(this, MyAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public final void onSuccess(AsyncTaskFragment task, Object rawResult) {
        Boolean result = (Boolean) rawResult;

        // Only DeactivateRbtServiceTaskFragment results are handled; other tasks are neither shown
        // nor dismissed here.
        if (task instanceof DeactivateRbtServiceTaskFragment) {
            // On success the panel is refreshed from userManager; on failure the task's
            // errorResult is shown as a toast. In both cases the task is then dismissed.
            if (result) {
                updateServiceView();
            }
            else {
                DialogUtils.showErrorToast(this, ((DeactivateRbtServiceTaskFragment) task).errorResult);
            }
            task.dismiss();
        }
    }

    @Override
    public final void onError(AsyncTaskFragment task, Object rawResult) {
        Boolean result = (Boolean) rawResult;
    }

    @Override
    public final void onProgress(AsyncTaskFragment task, Object[] rawValues) {
        Void[] values = (Void[]) rawValues;
    }

    /**
     * Reads rbtService on every call, so the view follows the latest stored state;
     * invalidateOptionsMenu at the end rebuilds the menu to match.
     */
    public final void updateServiceView() {
        RbtService service = this.userManager.rbtService;

        binding.rbtPanel.detailText.setText(service.getStatusStringId());

        // For an inactive service only the detail layout with the status text stays visible, while
        // every other status shows the title, the action button and the button row.
        if (service.getStatus() == RbtService.Status.inactive) {

            binding.rbtPanel.secondText.setVisibility(View.GONE);
            binding.rbtPanel.firstText.setVisibility(View.GONE);
            binding.rbtPanel.detailLayout.setVisibility(View.VISIBLE);
            binding.rbtPanel.actionButton.setVisibility(View.GONE);
            binding.buttonLayout.setVisibility(View.GONE);
        }
        else {

            binding.rbtPanel.detailLayout.setVisibility(View.GONE);
            binding.rbtPanel.actionButton.setVisibility(View.VISIBLE);

            String title = service.getDefaultTitle();
            // A null default title falls back to the default_rbt_title string.
            binding.rbtPanel.firstText.setText(title == null ? getString(R.string.default_rbt_title) : title);

            binding.rbtPanel.secondText.setVisibility(View.VISIBLE);
            binding.rbtPanel.firstText.setVisibility(View.VISIBLE);
            binding.buttonLayout.setVisibility(View.VISIBLE);

            // preloaded is set right after the task starts, so later refreshes in this instance
            // never start another preload, whatever the preload returns.
            if (!preloaded) {
                new AsyncPreload().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                preloaded = true;
            }
        }

        invalidateOptionsMenu();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMyRbtServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActionBar();

        // Each control gets a listener built with this activity and a distinct index from 0 to 6,
        // and that index alone tells the listeners apart.
        binding.rbtPanel.iconView.setOnClickListener(new RbtServiceMenuListener(this, 0));
        binding.fifthButton.setOnClickListener(new RbtServiceMenuListener(this, 1));
        binding.thirdButton.setOnClickListener(new RbtServiceMenuListener(this, 2));
        binding.secondButton.setOnClickListener(new RbtServiceMenuListener(this, 3));
        binding.fourthButton.setOnClickListener(new RbtServiceMenuListener(this, 4));
        binding.firstButton.setOnClickListener(new RbtServiceMenuListener(this, 5));
        binding.rbtPanel.actionButton.setOnClickListener(new RbtServiceMenuListener(this, 6));

        // Receiver for RBT and profile updates
        updateReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // Both actions are filtered the same way: only intents whose boolean extra default
                // is true refresh the panel, and a missing extra counts as false.
                if (!intent.getBooleanExtra("default", false))
                    return;

                Timber.d("Default RBT update received in My RBT service");
                MyRbtServiceActivity.this.updateServiceView();
            }
        };
        IntentFilter updateFilter = new IntentFilter();
        updateFilter.addAction("cz.o2.active.PROFILE_UPDATE");
        updateFilter.addAction("cz.o2.active.RBT_DELETE");
        ApplicationKt.getLocalBroadcastManager(application).registerReceiver(updateReceiver, updateFilter);

        // With a session the panel is filled at once and userApi.updateUser(false) is called;
        // onResume refreshes the panel again either way.
        if (userManager.hasSession()) {
            updateServiceView();
            userApi.updateUser(false);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_rbt_service, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateServiceView();
    }

    @Override
    public final void onDestroy() {
        // Unregistered before super.onDestroy so that no broadcast reaches the activity once
        // destruction is under way.
        ApplicationKt.getLocalBroadcastManager(application).unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onMessageEvent(UserApi.UserUpdateEvent event) {
        Timber.d("User update received in My RBT service activity");
        if (!this.userManager.hasSession()) {
            onUserLoggedOut();
        }
        if (this.userManager.hasSession()) {
            updateServiceView();
        }
    }

    /**
     * False until the first active-state refresh starts AsyncPreload; each new activity instance
     * starts at false again.
     */
    public boolean preloaded;

    /**
     * Runs on the thread pool executor, and the activity never reads its Boolean result.
     */
    public class AsyncPreload extends AsyncTask<Void, Void, Boolean> {

        @Override
        public final Boolean doInBackground(Void... objects) {
            Timber.d("Preloading RBT service data");
            // Both preloads always run; the result is true only if both succeed
            boolean groupsPreloaded = RbtSelfcareApi.preloadGroups(application, null);
            return RbtSelfcareApi.preloadProfiles(application, null) && groupsPreloaded;
        }
    }

}
