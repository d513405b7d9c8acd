/*
 * Activity that lets the user pick a contacts group to receive the ringback melody passed in the
 * intent. onCreate reads the same extras as SetRbtToContact and finishes without a melody. It then
 * starts AsyncReadGroups, which queries groups through RbtSelfcareModel on a pool thread and
 * either fills GroupsAdapter or adds a "no groups" header. Tapping a group shows
 * SetRbtTaskFragment with the group id. onSuccess chooses the next screen by the same rules, with
 * the group detail in place of contact detail. Groups are loaded once per onCreate, with no
 * contacts-permission check.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cz.o2.active.entities.CheckableInterface;
import cz.o2.active.entities.ContactsGroup;
import cz.o2.active.entities.Rbt;
import cz.o2.active.entities.RbtProfile;
import cz.o2.active.fragments.dialogs.DialogUtils;
import cz.o2.active.fragments.rbt.SetRbtTaskFragment;
import cz.o2.active.widget.HeaderFooterGridView;
import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.MyAccountActivity;
import cz.o2.domobilu.activities.RbtDetailActivity;
import cz.o2.domobilu.adapters.CheckableViewHolder;
import cz.o2.domobilu.adapters.GroupsAdapter;
import cz.o2.domobilu.models.RbtSelfcareModel;
import cz.o2.domobilu.tools.AsyncTaskFragment;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

@AndroidEntryPoint
public class SetRbtToGroup extends Hilt_SetRbtToGroup implements AsyncTaskFragment.Callbacks {

    public static final int defaultCode = 0;

    @Override
    public final void onConnectivityChanged() {
        // Without a session, MyAccountActivity is brought forward with CLEAR_TOP; this activity
        // stays open.
        if (!userManager.hasSession()) {
            Intent intent = new Intent(this, MyAccountActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @NonNull
    @Override
    public final String getScreenName() {
        return "rbtselfcare";
    }

    @Override
    public final void navigateUp() {
        finish();
    }

    public Rbt melody;

    public RbtProfile.TimeSettings timeSettings;

    /**
     * Only "myrbts" is checked in onSuccess.
     */
    public String backTo;

    /**
     * When true, success opens the group's detail screen.
     */
    public boolean openTarget;

    public HeaderFooterGridView gridView;

    public View headerView;

    public GroupsAdapter groupsAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        this.melody = (Rbt)i.getParcelableExtra("melody");
        this.timeSettings = (RbtProfile.TimeSettings)i.getParcelableExtra("timeSettings");
        this.backTo = i.getStringExtra("backTo");
        this.openTarget = i.getBooleanExtra("openTarget", false);

        if (this.melody == null) {
            // nelze postavit
            finish();
            return;
        }

        // This reuses the contact picker's layout, so the gridView and emptyView ids are the same.
        setContentView(R.layout.activity_set_rbt_to_contact);

        setupActionBar();

        // create adapter
        this.groupsAdapter = new GroupsAdapter(this);
        this.groupsAdapter.itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckableViewHolder vh = (CheckableViewHolder)v.getTag();
                if(vh == null) return;
                CheckableInterface item = vh.item;
                if(item != null) {

                    ContactsGroup contactsGroup = (ContactsGroup)item;

                    if (contactsGroup == null) {
                        finish();
                    } else {
                        // The group id is the target and the MSISDN slot stays null, the reverse
                        // of SetRbtToContact.
                        SetRbtTaskFragment setRbtTaskFragment = SetRbtTaskFragment.newInstance(melody, null, contactsGroup.getId(), null, timeSettings, SetRbtToGroup.this);
                        setRbtTaskFragment.show(getSupportFragmentManager(), "SetRbtTaskFragment");
                    }
                }
            }
        };

        // headerView
        headerView = getLayoutInflater().inflate(R.layout.header_section, gridView, false);

        this.gridView = (HeaderFooterGridView)this.findViewById(R.id.gridView);
        // add header before setting the adapter
        this.gridView.addHeaderView(headerView, null, false);

        // set adapter
        this.gridView.setAdapter(this.groupsAdapter);
        // The grid shows emptyView while the adapter has no items, that is, until groups arrive or
        // the empty case clears it.
        this.gridView.setEmptyView(this.findViewById(R.id.emptyView));
        // Removing the header right away starts the list without one; a header appears only when
        // AsyncReadGroups finds no groups.
        this.gridView.removeHeaderView(headerView);

        // Groups are read once here, not on each start as contacts are.
        new SetRbtToGroup.AsyncReadGroups().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final void onError(AsyncTaskFragment fragment, Object progress) {
        Boolean started = (Boolean)progress;
    }

    @Override
    public final void onProgress(AsyncTaskFragment fragment, Object[] progress) {
        Void[] values = (Void[])progress;
    }

    @Override
    public final void onSuccess(AsyncTaskFragment fragment, Object result) {
        Boolean success = (Boolean)result;

        if(fragment instanceof SetRbtTaskFragment) {
            SetRbtTaskFragment setRbtTaskFragment = (SetRbtTaskFragment)fragment;
            if (success) {
                // success
                if (openTarget) {
                    if (!RbtProfile.isBasicTimeInterval(this.timeSettings)) {
                        Intent i = new Intent(this, SetProfileDays.class);
                        i.putExtra("kill", true);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }

                    Intent i = new Intent(this, GroupDetailActivity.class);
                    // The group id comes back from the fragment, matching the tapped group.
                    i.putExtra("groupId", setRbtTaskFragment.groupId);
                    startActivity(i);
                } else if (backTo != null && this.backTo.equals("myrbts")) {
                    // přechod zpět do moje stázky
                    Intent i = new Intent(this, MyRbtsActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                } else if (!RbtProfile.isBasicTimeInterval(timeSettings)) {
                    Intent i = RbtDetailActivity.Companion.createIntent(this, setRbtTaskFragment.melody.getId());
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
            } else {
                DialogUtils.showErrorToast(this, setRbtTaskFragment.errorResult);
            }
            // Every SetRbtTaskFragment outcome, success or error toast, closes this picker.
            finish();
        }
    }

    public class AsyncReadGroups extends AsyncTask<Void, Void, Void> {

        public ArrayList<ContactsGroup> groups;

        @Override
        public final Void doInBackground(Void... params) {
            RbtSelfcareModel rbtModel = new RbtSelfcareModel(application);
            // Every group is read, sorted by name, with no selection arguments.
            groups = rbtModel.queryGroups("SELECT id, name, contactsCount FROM groups ORDER BY name", null);
            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            if (this.groups != null && !this.groups.isEmpty()) {
                // with data
                SetRbtToGroup.this.groupsAdapter.setItems(this.groups);
            } else {
                // empty
                View headerView = getLayoutInflater().inflate(R.layout.header_section, gridView, false);
                TextView headerText = (TextView) headerView;
                headerText.setText(R.string.group_list_empty);

                gridView.addHeaderView(headerView, null, false);
                // Clearing the empty view stops it covering the grid, so the "no groups" header is
                // what the user sees.
                gridView.setEmptyView(null);
            }
        }
    }
}
