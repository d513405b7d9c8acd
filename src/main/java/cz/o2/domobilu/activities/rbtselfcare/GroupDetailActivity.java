/*
 * Shows one contact group: the group's name as the title, its contacts in a grid below header
 * views, and the ringback profiles tied to the group through loadProfiles. Contacts are read off
 * the main thread by AsyncReadContacts, which runs again on every start, on a contacts broadcast
 * and after the contacts permission is granted. A local broadcast receiver, registered in onStart
 * and removed in onStop, keeps the title and contacts current while the screen is started.
 * Removing contacts works for one contact from the context menu or for many from a selection mode
 * toggled in the options menu; both end in deleteContacts, whose outcome returns in onSuccess.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cz.o2.active.clean.extension.ApplicationKt;
import cz.o2.active.entities.Contact;
import cz.o2.active.entities.RbtProfile;
import cz.o2.active.fragments.dialogs.DialogUtils;
import cz.o2.active.fragments.rbt.ContactsTaskFragment;
import cz.o2.active.fragments.rbt.RemoveProfileTaskFragment;
import cz.o2.active.tools.Permissions;
import cz.o2.active.widget.HeaderFooterGridView;
import cz.o2.domobilu.R;
import cz.o2.domobilu.adapters.CheckableViewHolder;
import cz.o2.domobilu.adapters.ContactsAdapter;
import cz.o2.domobilu.models.Model;
import cz.o2.domobilu.models.RbtSelfcareModel;
import cz.o2.domobilu.tools.AsyncTaskFragment;
import cz.o2.domobilu.views.RbtHolderView;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import timber.log.Timber;

@AndroidEntryPoint
public final class GroupDetailActivity extends Hilt_GroupDetailActivity implements AsyncTaskFragment.Callbacks {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Group shown here, read from the "groupId" extra and swapped for the new id when a groups
     * broadcast reports a change to this group.
     */
    public String groupId;
    /**
     * Name last stored by getDefaultTitle, holding the unnamed-group text when the stored name is
     * empty; passed on to the edit screen.
     */
    public String groupName;
    public ContactsAdapter contactsAdapter;
    public HeaderFooterGridView gridView;
    public ViewGroup headerView;
    public View emptyView;
    public View permissionView;
    /**
     * Title computed once by getDefaultTitle; setting it back to null forces a fresh database
     * read.
     */
    public String cachedTitle;
    /**
     * Created anew in each onStart and unregistered in onStop, so a receiver is registered only
     * between those two calls.
     */
    public BroadcastReceiver groupUpdateReceiver;

    /**
     * Loads the group's contacts on a pool thread and shows them on the main thread; loadContacts
     * makes a new instance each time because an AsyncTask can run only once.
     */
    public class AsyncReadContacts extends AsyncTask<Void, Void, Void> {

        /**
         * Stays null when the read throws; onPostExecute treats null like an empty list.
         */
        public ArrayList<Contact> contacts;

        @Override
        public final Void doInBackground(Void... params) {
            try {
                // Looks up the group's member numbers and turns them into Contact objects; any
                // exception is logged and leaves contacts null.
                contacts = new RbtSelfcareModel(application).buildContacts(RbtSelfcareModel.getGroupContactNumbers(groupId));
            } catch (Exception e) {
                Timber.e(e, "Error reading contacts");
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            findViewById(R.id.progress_circle).setVisibility(View.GONE);
            contactsAdapter.setItems(contacts);
            // Removing first keeps the empty footer from being added twice when loads repeat.
            gridView.removeFooterView(emptyView);

            if (contacts == null || contacts.isEmpty()) {
                // With nothing to show, the "no contacts" footer appears below the headers.
                gridView.addFooterView(emptyView, null, false);
            } else {
                gridView.removeFooterView(emptyView);
            }

            // Rebuilds the options menu so onCreateOptionsMenu sees the loaded items and can offer
            // the remove item.
            invalidateOptionsMenu();
        }
    }

    /**
     * A null groupId leaves the extra out, so the started activity reads null and finishes in
     * onCreate.
     */
    public static Intent createIntent(Context context, String groupId) {
        Intent intent = new Intent(context, GroupDetailActivity.class);
        if (groupId != null) {
            intent.putExtra("groupId", groupId);
        }
        return intent;
    }

    @Override
    public final String getHeaderText() {
        return getString(R.string.add_remove_contact_title);
    }

    @Override
    public final void navigateUp() {
        boolean closeActivity = false;

        // Going up leaves one selection mode at a time, contacts first and then profiles; only
        // with neither active does it leave the screen.
        if (contactsAdapter.checkMode) {
            setContactSelectionMode(false);
        } else if (profilesAdapter.checkMode) {
            setSelectionMode(false);
        } else {
            closeActivity = true;
        }
        if (closeActivity) {
            Intent intent = new Intent(GroupDetailActivity.this, RbtGroupsActivity.class);
            // CLEAR_TOP returns to an RbtGroupsActivity already in the task and closes the
            // activities above it, this one included.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public final void readIntent(Intent intent) {
        groupId = intent.getStringExtra("groupId");
    }

    @Override
    public final void prepareIntent(Intent intent) {
        intent.putExtra("groupId", groupId);
    }

    @Override
    public final ViewGroup getListContainer() {
        return headerView;
    }

    @Override
    public final String getDefaultTitle() {
        // The title is cached so repeated calls skip the database query; the receiver in onStart
        // clears it when the group changes.
        if (cachedTitle != null) {
            return cachedTitle;
        }
        SQLiteDatabase database = Model.database;
        if (database == null) {
            groupName = null;
        } else {
            // groupId is bound as a query argument rather than pasted into the SQL text.
            groupName = Model.getStringColumn(database.rawQuery("SELECT name FROM groups WHERE id = ?", new String[]{groupId}), "name");
        }
        // Covers both a missing database and an empty or absent name; e.g. a null groupName
        // becomes the unnamed_group string.
        if (TextUtils.isEmpty(groupName)) {
            groupName = getString(R.string.unnamed_group);
        }
        return cachedTitle = groupName;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.group_detail_activity);

        setupActionBar();
        // Without a group id there is nothing to show, so the activity ends before any adapter or
        // view is built, and fields such as contactsAdapter stay null.
        if (groupId == null) {
            finish();
            return;
        }

        setTitle(getDefaultTitle());

        contactsAdapter = new ContactsAdapter(this);
        // Lets several contacts be checked at once in selection mode.
        contactsAdapter.multipleCheck = true;

        headerView = (ViewGroup) getLayoutInflater().inflate(R.layout.contacts_header_view, gridView, false);
        TextView moreTitle = (TextView) getLayoutInflater().inflate(R.layout.more_title_view, gridView, false);
        moreTitle.setText(R.string.my_contacts);

        emptyView = getLayoutInflater().inflate(R.layout.empty_list_view, gridView, false);
        ((TextView) emptyView).setText(R.string.no_contacts);

        gridView = (HeaderFooterGridView) findViewById(R.id.grid);
        // Header order fixes the grid's top rows: the header view first, then the "my contacts"
        // title, then the contacts.
        gridView.addHeaderView(headerView, null, false);
        gridView.addHeaderView(moreTitle, null, false);
        gridView.setAdapter(contactsAdapter);
        // Both the grid and the header get long-press menus; onCreateContextMenu tells them apart.
        registerForContextMenu(gridView);
        registerForContextMenu(headerView);

        // The spinner stays visible until onPostExecute of AsyncReadContacts hides it.
        findViewById(R.id.progress_circle).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStart() {
        super.onStart();

        groupUpdateReceiver = new BroadcastReceiver() {

            @Override
            public final void onReceive(Context context, Intent intent) {
                if (intent.getAction() == null) {
                    return;
                }

                // A change to this group swaps in the id from "newGroupId" and rereads the title;
                // broadcasts naming other groups are ignored.
                if (intent.getAction().equals("cz.o2.active.GROUPS_UPDATE")) {
                    String groupId = intent.getStringExtra("groupId");
                    if (groupId != null && groupId.equals(GroupDetailActivity.this.groupId)) {
                        Timber.d("Groups update received in group detail");
                        GroupDetailActivity.this.groupId = intent.getStringExtra("newGroupId");
                        cachedTitle = null;
                        setTitle(getDefaultTitle());
                    }
                }

                else if (intent.getAction().equals("cz.o2.active.GROUPS_CONTACTS_UPDATE")) {
                    // Contacts are reloaded on any contact-change broadcast, whatever group it
                    // carries.
                    Timber.d("Groups contacts update received in group detail");
                    loadContacts();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("cz.o2.active.GROUPS_UPDATE");
        filter.addAction("cz.o2.active.GROUPS_CONTACTS_UPDATE");
        // Undone in onStop with the same receiver instance.
        ApplicationKt.getLocalBroadcastManager(application).registerReceiver(groupUpdateReceiver, filter);

        // Reloading on every start shows changes made on other screens when the user returns here.
        loadContacts();

        // The permission footer is built once; while permissionView is non-null, later starts only
        // check whether to remove it.
        if (permissionView == null && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            permissionView = LayoutInflater.from(gridView.getContext()).inflate(R.layout.contacts_permission_view, gridView, false);
            permissionView.findViewById(R.id.btn_do_agree).setOnClickListener(
                view -> {
                    // Rechecked on click: if still needed and still askable, the system dialog
                    // opens with request code 1, matched in onRequestPermissionsResult; if it can
                    // no longer be asked, a toast appears and app settings open; if already
                    // granted, the footer goes and contacts reload.
                    if (Permissions.needsContactsPermission(GroupDetailActivity.this)) {
                        if (Permissions.canRequestContactsPermission(GroupDetailActivity.this)) {
                            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
                            Permissions.markContactsPermissionRequested(GroupDetailActivity.this);
                        }
                        else {
                            Toast.makeText(GroupDetailActivity.this, R.string.enable_permission_info, Toast.LENGTH_LONG)
                                .show();
                            startActivity(Permissions.getAppSettingsIntent(GroupDetailActivity.this));
                        }
                    }
                    else {
                        gridView.removeFooterView(permissionView);
                        loadContacts();
                    }
                });
            gridView.addFooterView(permissionView, null, true);
        } else if (permissionView != null && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            // A grant made outside the app, such as in settings, is noticed on the next start and
            // the footer is removed.
            gridView.removeFooterView(permissionView);
        }
    }

    @Override
    public final void onStop() {
        // Pairs with the registration in onStart and runs before the base class stops.
        ApplicationKt.getLocalBroadcastManager(application).unregisterReceiver(groupUpdateReceiver);
        super.onStop();
    }

    @Override
    public final void onError(AsyncTaskFragment taskFragment, Object ref) {
    }

    @Override
    public final void onProgress(AsyncTaskFragment taskFragment, Object[] progress) {

    }

    @Override
    public final ArrayList<RbtProfile> loadProfiles() {
        // Selects only profiles whose reference type is GROUP and whose reference id is this
        // group, ordered by id.
        return model.queryProfiles("SELECT p.id, p.refType, p.refId, p.isBundle, p.melodyId, p.weekdays, p.startDate, p.endDate, p.fromTime, p.toTime FROM profiles p WHERE p.refType == ? AND p.refId = ? ORDER BY p.id",
                new String[]{RbtProfile.RefType.GROUP.toString(), groupId}, true);
    }

    public final void loadContacts() {
        // The thread pool executor lets a load run beside other queued tasks instead of waiting
        // behind them on AsyncTask's default serial executor.
        new AsyncReadContacts().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final RemoveProfileTaskFragment createRemoveFragment(RbtProfile profile) {
        return RemoveProfileTaskFragment.newInstance(profile, null, groupId, this);
    }

    @Override
    public final void onSuccess(AsyncTaskFragment taskFragment, Object result) {
        // result must be a Boolean; any other type throws ClassCastException here, and null throws
        // NullPointerException on unboxing.
        boolean success = (Boolean) result;
        if (taskFragment instanceof ContactsTaskFragment) {
            ContactsTaskFragment fragment = (ContactsTaskFragment) taskFragment;
            // A successful removal leaves selection mode; a failure shows the task's error and
            // keeps the selection. The dialog is dismissed either way, and every result also
            // reaches the superclass handler.
            if (success) {
                setContactSelectionMode(false);
            } else {
                DialogUtils.showErrorToast(this, fragment.errorResult);
            }
            taskFragment.dismiss();
        }

        super.onSuccess(taskFragment, result);
    }

    @Override
    public final void onProfileUpdated(Intent intent) {
        // Profile broadcasts for other groups are skipped, so only this group's profiles are
        // reread.
        if (!groupId.equals(intent.getStringExtra("groupId"))) { // not for our group
            return;
        }

        Timber.d("Profile update received in Group detail");
        new AsyncReadProfiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one granted result for request code 1 removes the footer; a denial leaves it in
        // place for another try.
        if (requestCode == 1 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            gridView.removeFooterView(permissionView);
            loadContacts();
        }
    }

    public final void setContactSelectionMode(boolean selectionMode) {
        if (selectionMode) {
            setTitle(R.string.to_remove_from_group);
            // Scrolls only when the grid is at its very top; otherwise the current position is
            // kept.
            if (gridView.getFirstVisiblePosition() == 0) {
                gridView.smoothScrollToPosition(4);
            }
        }
        else {
            setTitle(getDefaultTitle());
        }

        // The adapter's check mode is what navigateUp, onKeyDown and onCreateOptionsMenu read to
        // decide their behaviour.
        contactsAdapter.setCheckMode(selectionMode);
    }

    /**
     * An empty list is only logged. Otherwise the removal runs in a ContactsTaskFragment, and its
     * result arrives in onSuccess.
     */
    public final void deleteContacts(ArrayList<Contact> contacts) {
        if (contacts.isEmpty()) {
            Timber.w("No contact to delete");
            return;
        }
        ContactsTaskFragment contactsTaskFragment = ContactsTaskFragment.newInstance(
                2, groupId, contacts, this);
        contactsTaskFragment.show(getSupportFragmentManager(), "ContactsTaskFragment");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (contactsAdapter != null && contactsAdapter.checkMode) {
            inflater.inflate(R.menu.rbt_contacts_menu_check, menu);
            // In check mode the remove item stays disabled until at least one contact is checked.
            menu.findItem(R.id.remove_contact_from_group).setEnabled(!contactsAdapter.checkedItems.isEmpty());
        }
        else {
            inflater.inflate(R.menu.group_detail_activity_menu, menu);

            // Outside check mode the remove item is dropped until contacts have loaded, and also
            // when onCreate ended early and contactsAdapter is null.
            if (contactsAdapter == null || contactsAdapter.items == null) {
                MenuItem item = menu.findItem(R.id.remove_contact_from_group);
                if (item != null) {
                    menu.removeItem(item.getItemId());
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        boolean back = keyCode == KeyEvent.KEYCODE_BACK;
        // Only the first back press in check mode, with repeat count 0, is consumed to leave
        // selection mode; held-key repeats and other keys go to the superclass.
        if (contactsAdapter.checkMode && back && event.getRepeatCount() == 0) {
            setContactSelectionMode(false);
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.view_profile) {
            showTimeIntervals(false);
            return true;
        }

        if (itemId == R.id.scroll_up) {
            // scroll_up has no return here, so after scrolling it falls through the other checks
            // to the superclass handler.
            if (gridView.getFirstVisiblePosition() > 0) {
                gridView.smoothScrollToPosition(0);
            }
        }

        if (itemId == R.id.remove_contact_from_group) {
            // Remove contact mode
            if (contactsAdapter.checkMode) {
                // This item works in two steps: the first tap enters selection mode, the second
                // removes the checked contacts, copied out of checkedItems into a new list.
                deleteContacts(new ArrayList<Contact>(contactsAdapter.checkedItems.values()));
            } else {
                setContactSelectionMode(true);
            }
            return true;
        }

        if (itemId == R.id.add_contact_to_group) {
            Intent intent = new Intent(this, GroupAddContacts.class);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
            return true;
        }

        if (itemId == R.id.edit_group) {
            Intent intent = new Intent(this, GroupEditActivity.class);
            intent.putExtra("groupId", groupId);
            // groupName is whatever getDefaultTitle last stored, which is the unnamed-group text
            // when the group has no name.
            intent.putExtra("groupName", groupName);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);

        // Context menu on header
        if (view instanceof RbtHolderView) {
            // A long press on the header view builds no contact menu; only what the superclass
            // added remains.
            return;
        }

        // Context menu on contact
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        // Entries with a negative id get no contact menu.
        if (info.id < 0) {
            return;
        }

        // The contact comes from the CheckableViewHolder kept in the row view's tag.
        Contact contact = (Contact) ((CheckableViewHolder) info.targetView.getTag()).item;
        menu.setHeaderTitle(contact.getName());
        getMenuInflater().inflate(R.menu.group_contact_actions, menu);
    }

    @Override
    public final boolean onContextItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.remove_contact) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            if (info != null) {
                Contact contact = (Contact) ((CheckableViewHolder) info.targetView.getTag()).item;
                ArrayList<Contact> contacts = new ArrayList<>();
                // A single contact is wrapped in a list so it follows the same deleteContacts path
                // as a multi-selection.
                contacts.add(contact);
                deleteContacts(contacts);
            }
            return true;
        }
        return super.onContextItemSelected(item);
    }
}
