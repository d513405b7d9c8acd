/*
 * Activity that lets the user pick a phone contact to receive the ringback melody passed in the
 * intent. onCreate reads the melody, time settings and navigation extras, and finishes at once
 * when there is no melody. onStart calls loadContacts, which either asks for READ_CONTACTS or
 * starts AsyncReadContacts to fill ContactsAdapter on a pool thread. Tapping a contact shows a
 * SetRbtTaskFragment. Its outcome returns through onSuccess, which picks the next screen from
 * openTarget, backTo and timeSettings and then finishes. If permission is refused, a view inflated
 * from a stub replaces the grid, and its button retries.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cz.o2.active.entities.CheckableInterface;
import cz.o2.active.entities.Contact;
import cz.o2.active.entities.Rbt;
import cz.o2.active.entities.RbtProfile;
import cz.o2.active.fragments.dialogs.DialogUtils;
import cz.o2.active.fragments.rbt.SetRbtTaskFragment;
import cz.o2.active.tools.Permissions;
import cz.o2.active.widget.HeaderFooterGridView;
import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.MyAccountActivity;
import cz.o2.domobilu.activities.RbtDetailActivity;
import cz.o2.domobilu.adapters.CheckableViewHolder;
import cz.o2.domobilu.adapters.ContactsAdapter;
import cz.o2.domobilu.models.ContactsModel;
import cz.o2.domobilu.tools.AsyncTaskFragment;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

@AndroidEntryPoint
public class SetRbtToContact extends Hilt_SetRbtToContact implements AsyncTaskFragment.Callbacks {

    public static final int defaultCode = 0;

    @NonNull
    @Override
    public final String getScreenName() {
        // SetRbtToGroup returns the same screen name, so both pickers report under one name.
        return "rbtselfcare";
    }

    @Override
    public final void onConnectivityChanged() {
        // Without a session the user is sent to MyAccountActivity, and CLEAR_TOP drops activities
        // above an existing instance of it; this activity does not finish itself here.
        if (!userManager.hasSession()) {
            Intent intent = new Intent(this, MyAccountActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public final void navigateUp() {
        // Up navigation simply finishes, returning to whichever screen started this one.
        finish();
    }

    /**
     * Required: onCreate finishes when the intent carries no melody.
     */
    public Rbt melody;

    /**
     * Passed unchanged to SetRbtTaskFragment, and tested with isBasicTimeInterval in onSuccess to
     * choose the follow-up screen.
     */
    public RbtProfile.TimeSettings timeSettings;

    /**
     * The only value onSuccess checks is "myrbts".
     */
    public String backTo;

    /**
     * When true, a successful assignment opens the contact's detail screen instead of the other
     * follow-ups.
     */
    public boolean openTarget;

    public HeaderFooterGridView gridView;

    public View headerView;

    /**
     * Tracks whether headerView is in the grid, so repeated loads (one per onStart) add it at most
     * once.
     */
    public boolean headerAdded;

    /**
     * Made visible by AsyncReadContacts before reading and hidden again when results arrive.
     */
    public View emptyView;

    /**
     * Stays null until the first refusal; a ViewStub can be inflated only once, so the inflated
     * view is kept and reused.
     */
    public View permissionView;

    public ContactsAdapter contactsAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = this.getIntent();
        melody = i.getParcelableExtra("melody");
        timeSettings = i.getParcelableExtra("timeSettings");
        backTo = i.getStringExtra("backTo");
        openTarget = i.getBooleanExtra("openTarget", false);

        if (this.melody == null) {
            // nelze postavit
            finish();
            return;
        }

        setContentView(R.layout.activity_set_rbt_to_contact);

        setupActionBar();

        // create adapter
        contactsAdapter = new ContactsAdapter(this);
        // Each tap opens a new SetRbtTaskFragment aimed at the tapped contact, and its result
        // arrives in onSuccess.
        contactsAdapter.itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores the view holder as the clicked view's tag; a view without one
                // ignores the tap.
                CheckableViewHolder vh = (ContactsAdapter.ListingViewHolder)v.getTag();
                if(vh == null) return;
                CheckableInterface item = vh.item;
                if(item != null) {
                    Contact contact = (Contact)item;

                    if (contact == null) {
                        finish();
                    } else {
                        // Only the MSISDN is given as target and the group slot stays null, the
                        // reverse of SetRbtToGroup.
                        SetRbtTaskFragment setRbtTaskFragment = SetRbtTaskFragment.newInstance(melody, contact.getMsisdn(), null, null, timeSettings, SetRbtToContact.this);
                        setRbtTaskFragment.show(getSupportFragmentManager(), "SetRbtTaskFragment");
                    }
                }
            }
        };

        // headerView
        headerView = getLayoutInflater().inflate(R.layout.header_section, gridView, false);
        // The header layout's root is itself a TextView, which this cast relies on; it shows the
        // permission title above an empty list.
        TextView headerText = (TextView) headerView;
        headerText.setText(R.string.contacts_permission_title);

        // grid
        gridView = (HeaderFooterGridView)this.findViewById(R.id.gridView);
        gridView.setAdapter(contactsAdapter);

        emptyView = this.findViewById(R.id.emptyView);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the one passed to requestPermissions in loadContacts.
        if(requestCode == 1) {
            // Only a single granted result counts; an empty result array from a cancelled request
            // falls into the refusal branch.
            if(grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // With the permission now held, loadContacts skips the request and starts reading.
                loadContacts(true);
            } else {
                if(permissionView == null) {
                    ViewStub viewStub = findViewById(R.id.contactPermissionView);
                    permissionView = viewStub.inflate();
                    Button givePermission = permissionView.findViewById(R.id.permissionsButton);
                    givePermission.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passing false lets loadContacts send the user to app settings once
                            // the system will no longer show the request dialog.
                            loadContacts(false);
                        }
                    });
                }
                gridView.setVisibility(View.GONE);
                permissionView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads contacts off the main thread into contacts; onPostExecute then updates the grid on the
     * main thread.
     */
    @SuppressLint({})
    public class AsyncReadContacts extends AsyncTask<Void, Void, Void> {

        public ArrayList<Contact> contacts;

        @Override
        public final Void doInBackground(Void... params) {
            ContactsModel contactsModel = new ContactsModel(application);
            contacts = contactsModel.getContacts();
            return null;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            emptyView.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            // A null list (nothing read) and an empty one both show the header message.
            if(contacts == null || contacts.isEmpty()) {
                if(!headerAdded) {
                    headerAdded = true;
                    gridView.addHeaderView(headerView, null, false);
                }
            } else {
                // Any contacts at all remove the header again, so a later reload after granting
                // access clears the message.
                gridView.removeHeaderView(headerView);
                headerAdded = false;
            }
            emptyView.setVisibility(View.GONE);
            contactsAdapter.setItems(contacts);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Reloading on every start picks up a permission the user granted in app settings before
        // returning.
        loadContacts(true);
    }

    /**
     * With showRationale true (onStart, after a grant) the permission is always requested; with
     * false (the retry button) it is requested only if canRequestContactsPermission allows it,
     * otherwise a toast explains and app settings open.
     */
    public final void loadContacts(boolean showRationale) {

        if (Permissions.needsContactsPermission(this)) {

            boolean shouldShow = Permissions.canRequestContactsPermission(this);
            if(!showRationale && !shouldShow) {
                Toast.makeText(this, R.string.contacts_permission_required, Toast.LENGTH_LONG).show();
                startActivity(Permissions.getAppSettingsIntent(this));
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
                // The request is recorded through Permissions right after asking.
                Permissions.markContactsPermissionRequested(this);
            }
        } else {
            if(permissionView != null) permissionView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            // THREAD_POOL_EXECUTOR lets the read run alongside other AsyncTasks rather than queue
            // on the serial executor.
            new AsyncReadContacts().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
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

        // Only SetRbtTaskFragment results are acted on; any other fragment's result leaves the
        // activity open.
        if(fragment instanceof SetRbtTaskFragment) {
            SetRbtTaskFragment setRbtTaskFragment = (SetRbtTaskFragment)fragment;
            if (success) {
                // success
                if (this.openTarget) {
                    // For a non-basic interval, SetProfileDays is brought to the top with
                    // CLEAR_TOP and a "kill" extra before the contact detail is started above it.
                    if (!RbtProfile.isBasicTimeInterval(this.timeSettings)) {
                        Intent i = new Intent(this, SetProfileDays.class);
                        i.putExtra("kill", true);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }

                    Intent i = new Intent(this, ContactDetailActivity.class);
                    // The MSISDN comes back from the fragment, the same one chosen on tap.
                    i.putExtra("msisdn", setRbtTaskFragment.msisdn);
                    startActivity(i);
                } else if (this.backTo != null && this.backTo.equals("myrbts")) {
                    // přechod zpět do moje stázky
                    Intent i = new Intent(this, MyRbtsActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                } else if (!RbtProfile.isBasicTimeInterval(this.timeSettings)) {
                    Intent i = RbtDetailActivity.Companion.createIntent(this, setRbtTaskFragment.melody.getId());
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
            } else {
                // On failure the fragment's errorResult is shown as a toast.
                DialogUtils.showErrorToast(this, setRbtTaskFragment.errorResult);
            }
            // Reached for every SetRbtTaskFragment outcome, so one assignment attempt always
            // closes this picker.
            finish();
        }
    }
}
