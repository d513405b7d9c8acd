/*
 * Shows one contact group: an RBT holder header, the group's contacts in a multi-check grid, and
 * options to edit, add or remove contacts. The group id comes from the launching intent, and a
 * non-positive id closes the screen at once. Contacts load in the background through
 * AsyncReadContacts. Removal runs through a retained AsyncRemoveContacts task, which broadcasts
 * GROUPS_CONTACTS_UPDATE when it succeeds. The screen's own groups receiver hears that broadcast
 * and reloads the list, so the list reloads both after this screen's removals and after changes
 * made by other activities. A selection mode on the adapter changes the title, the menu, and what
 * Back and Up do.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import cz.o2.domobilu.R;
import cz.o2.domobilu.adapters.CheckableViewHolder;
import cz.o2.domobilu.adapters.ContactsAdapter;
import cz.o2.domobilu.api.RbtSelfcareApi;
import cz.o2.domobilu.entities.Contact;
import cz.o2.domobilu.entities.ErrorResult;
import cz.o2.domobilu.entities.RbtProfile;
import cz.o2.domobilu.models.RbtSelfcareModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.ParallelAsyncTask;
import cz.o2.domobilu.tools.WaitingAsyncTask;
import cz.o2.domobilu.views.ExtendedGridView;
import cz.o2.domobilu.views.RbtHolderView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

public final class GroupDetail extends WithProfilesActivity
{
    protected int groupId;
    protected String groupName;
    protected String actionBarTitle;
    protected ExtendedGridView list;
    protected ViewGroup emptyRow;
    protected BroadcastReceiver groupsReceiver;
    protected ContactsAdapter contactsAdapter;
    /**
     * Kept across configuration changes by onRetainCustomNonConfigurationInstance; null while no
     * removal is running.
     */
    private AsyncRemoveContacts deleteContactsTask;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_detail);

        // Retained task
        Object task = getLastCustomNonConfigurationInstance();
        // A removal started before rotation is re-attached to this new instance so its result
        // reaches the live activity; any other retained object is ignored.
        if (task != null && task instanceof AsyncRemoveContacts)
        {
            deleteContactsTask = (AsyncRemoveContacts) task;
            if (deleteContactsTask != null)
                deleteContactsTask.setReceiver(this);
        }

        // handleIntent stores 0 when the extra is missing, so a missing or non-positive id ends
        // here without building any views.
        if (groupId <= 0)
            finish();
        else
        {
            contactsAdapter = new ContactsAdapter(this);
            contactsAdapter.setMultiCheck(true);

            View rbtHolder = (application.getInflater().inflate(R.layout.rbt_row_holder, null));
            rbtHolder.setId(R.id.rbt_holder);

            TextView contactsHeader = (TextView) application.getInflater().inflate(R.layout.list_header, null);
            contactsHeader.setText(R.string.contacts_in_group);
            emptyRow = (ViewGroup) application.getInflater().inflate(R.layout.list_empty_row, null);
            ((TextView) emptyRow.findViewById(R.id.text)).setText(R.string.empty_group);
            list = (ExtendedGridView) findViewById(R.id.list);
            // The empty-row footer is attached before the adapter is set and detached again below;
            // AsyncReadContacts re-adds it only when the group has no contacts.
            list.addFooterView(emptyRow, null, false);
            list.setAdapter(contactsAdapter);
            
            ViewGroup headerContainer = (ViewGroup) findViewById(R.id.header_container);
            headerContainer.removeAllViews();
            headerContainer.addView(rbtHolder);
            headerContainer.addView(contactsHeader);
            headerContainer.setVisibility(View.VISIBLE);

            list.removeFooterView(emptyRow);

            registerForContextMenu(list);
            registerForContextMenu(rbtHolder);

            // Listen to groups events from me or from other activities
            prepareGroupsReceiver();

            View loading = findViewById(R.id.loading);
            ((RelativeLayout.LayoutParams) loading.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.header_container);
            loading.requestLayout();
            findViewById(R.id.loading).setVisibility(View.VISIBLE);

            new AsyncReadContacts().executeParallel();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        setTitle(getActionBarTitle());
    }

    @Override
    protected void onDestroy()
    {
        // A failure to unregister is only logged, so super.onDestroy still runs.
        try
        {
            // Unregister groups update receiver
            application.getBroadcastManager().unregisterReceiver(groupsReceiver);
        }
        catch (Exception e)
        {
            Log.error(e);
        }

        super.onDestroy();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance()
    {
        Object deleteContactsTask;
        if (this.deleteContactsTask != null)
        {
            // Detaches the old activity so the running task does not call back into a destroyed
            // instance; onCreate re-attaches it.
            this.deleteContactsTask.setReceiver(null);
            deleteContactsTask = this.deleteContactsTask;
        }
        else
            deleteContactsTask = super.onRetainCustomNonConfigurationInstance();
         
        return deleteContactsTask;
    }

    @Override
    public void onManagedTaskComplete()
    {
        // Clears the reference so a finished task is not retained and re-attached on the next
        // rotation.
        deleteContactsTask = null;

        super.onManagedTaskComplete();
    }

    @Override
    protected void handleIntent(Intent intent)
    {
        groupId = intent.getIntExtra("groupId", 0);
    }

    @Override
    protected String getActionBarTitle()
    {
        // Also refreshes groupName, which the edit and add-contacts actions pass on; an unknown or
        // empty name falls back to the generic group label.
        groupName = rbtSelfcareModel.getGroupName(groupId);
        if (groupName == null || groupName.length() == 0)
            groupName = getString(R.string.group);

        actionBarTitle = groupName;

        return actionBarTitle;
    }

    protected void setSelectionContactsMode(boolean selectionMode)
    {
        if (selectionMode)
        {
            setTitle(R.string.remove_contacts);
            
            // Only scrolls when the first row is at the top, so a user already further down keeps
            // their position.
            if (list.getFirstVisiblePosition() == 0)
                list.smoothScrollToPosition(4);
        }
        else
            setTitle(getActionBarTitle());

        contactsAdapter.setSelectionMode(selectionMode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = true;

        switch (item.getItemId())
        {
            case R.id.edit:
                Intent intent = new Intent(application, GroupEdit.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("groupName", groupName);
                startActivity(intent);
            break;

            case R.id.add_contacts:
                intent = new Intent(application, GroupAddContacts.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("groupName", groupName);
                startActivity(intent);
            break;

            case R.id.remove_rbt:
                // Scrolls the list back to its first position before the superclass handles the
                // RBT removal.
                if (list.getFirstVisiblePosition() > 0)
                    list.smoothScrollToPosition(0);
                    
                handled = super.onOptionsItemSelected(item);
            break;

            case R.id.remove_contacts:
                // The first press only enters selection mode; a second press in selection mode
                // removes the checked contacts.
                if (contactsAdapter.isSelectionMode())
                    removeContacts(contactsAdapter.getCheckedItems());
                else
                    setSelectionContactsMode(true);
            break;

            default:
                handled = super.onOptionsItemSelected(item);
            break;
        }

        return handled;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater = getSupportMenuInflater();

        if (contactsAdapter.isSelectionMode())
        {
            menuInflater.inflate(R.menu.group_select, menu);

            MenuItem item = menu.findItem(R.id.remove_contacts);

            // Remove stays disabled until at least one contact is checked.
            if (contactsAdapter.hasChacked())
                item.setEnabled(true);
            else
                item.setEnabled(false);
        }
        else
        {
            menuInflater.inflate(R.menu.group_detail, menu);

            // Until AsyncReadContacts sets the items, the remove action is dropped; its
            // invalidateOptionsMenu call rebuilds the menu afterwards. If loading fails the items
            // stay null, so the action stays hidden.
            if (contactsAdapter.getItems() == null)
            {
                MenuItem item = menu.findItem(R.id.remove_contacts);
                if(item != null)
                    menu.removeItem(item.getItemId());
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, view, menuInfo);

        // The RBT holder is also registered for context menus, so it is tested first and the
        // AdapterContextMenuInfo cast happens only for list rows; only rows with a non-negative id
        // get the contact menu.
        if (!(view instanceof RbtHolderView) && ((AdapterView.AdapterContextMenuInfo) menuInfo).id >= 0)
        {
            // The contact is taken from the row's view holder tag rather than looked up by
            // position.
            Contact contact = (Contact) ((CheckableViewHolder) ((AdapterView.AdapterContextMenuInfo) menuInfo).targetView.getTag()).item;
            menu.setHeaderTitle(contact.getName());

            getMenuInflater().inflate(R.menu.group_contact_context, menu);
        }
    }

    @Override
    public boolean onContextItemSelected(android.view.MenuItem item)
    {
        boolean handled;

        switch (item.getItemId())
        {
            case R.id.remove_from_group:
                AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                // Wraps the single contact in a list so it goes through the same removeContacts
                // path as a multi-selection.
                Contact selectedContact = (Contact) ((CheckableViewHolder) menuInfo.targetView.getTag()).item;

                ArrayList<Contact> contacts = new ArrayList<Contact>();
                contacts.add(selectedContact);
                removeContacts(contacts);

                handled = true;
            break;

            default:
                handled = super.onContextItemSelected(item);
            break;
        }

        return handled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled;

        // Back with repeat count 0 leaves selection mode instead of leaving the screen, so holding
        // the key does not also close the activity.
        if (contactsAdapter.isSelectionMode() && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            setSelectionContactsMode(false);

            handled = true;
        }
        else
            handled = super.onKeyDown(keyCode, event);

        return handled;
    }

    @Override
    protected boolean canGoLevelUp()
    {
        boolean canGoUp = false;

        // Has a side effect: in selection mode it leaves that mode and returns false, so goLevelUp
        // does nothing further.
        if (contactsAdapter.isSelectionMode())
            setSelectionContactsMode(false);
        else
            canGoUp = super.canGoLevelUp();

            return canGoUp;
    }

    @Override
    public void goLevelUp()
    {
        if (canGoLevelUp())
        {
            Intent intent = new Intent(application, Groups.class);
            // CLEAR_TOP returns to an existing Groups screen in the back stack instead of stacking
            // a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onUpdateProfileReceived(Intent intent)
    {
        // Profile broadcasts carry the group id added by prepareProfileBroadcast; updates for
        // other groups are ignored.
        if (intent.getIntExtra("groupId", 0) ==  groupId)
        {
            Log.debug("Profile update received in Group detail");

            new AsyncReadProfiles().executeParallel();
        }
    }

    @Override
    protected void prepareProfileBroadcast(Intent intent)
    {
        intent.putExtra("groupId", groupId);
    }

    @Override
    protected void prepareSetRbtIntent(Intent intent)
    {
        intent.putExtra("groupId", groupId);
    }

    @Override
    protected ArrayList<RbtProfile> readProfiles()
    {
        return rbtSelfcareModel.getProfilesForGroup(groupId);
    }

    protected void prepareGroupsReceiver()
    {
        groupsReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // Any positive group id refreshes the title, not only this group's id;
                // getActionBarTitle re-reads the name from the model.
                if (intent.getAction().equals("cz.o2.domobilu.GROUPS_UPDATE"))
                {
                    if (intent.getIntExtra("groupId", 0) > 0)
                    {
                        Log.debug("Groups update received in group detail");

                        setTitle(getActionBarTitle());
                    }
                }
                else if (intent.getAction().equals("cz.o2.domobilu.GROUPS_CONTACTS_UPDATE"))
                {
                    Log.debug("Groups contacts update received in group detail");

                    // Reloads the whole contact list; this also covers removals made on this
                    // screen, which send this action.
                    new AsyncReadContacts().executeParallel();
                }

            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cz.o2.domobilu.GROUPS_UPDATE");
        intentFilter.addAction("cz.o2.domobilu.GROUPS_CONTACTS_UPDATE");

        // Registered through the application's broadcast manager and unregistered in onDestroy.
        application.getBroadcastManager().registerReceiver(groupsReceiver, intentFilter);
    }

    protected void removeContacts(Collection<Contact> contacts)
    {
        // An empty selection only logs a warning and starts no task.
        if (contacts.isEmpty())
            Log.warning("No contact to delete");
        else
        {
            // Replaces the stored task so rotation retains the removal that is now running.
            deleteContactsTask = new AsyncRemoveContacts(this);
            deleteContactsTask.executeParallel(contacts);
        }
    }

    private class AsyncReadContacts extends ParallelAsyncTask<Void, Void, Void>
    {
        protected ArrayList<Contact> contacts;

        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                // A fresh model is created on the background thread; any exception leaves contacts
                // null, which shows the empty row.
                RbtSelfcareModel model = new RbtSelfcareModel(application);

                contacts = model.getContactsOfGroup(groupId);
            }
            catch (Exception e)
            {
                Log.error(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            contactsAdapter.setItems(contacts);
            // Removes the footer first so it is never attached twice across repeated reloads.
            list.removeFooterView(emptyRow);
            if (contacts == null || contacts.isEmpty())
                list.addFooterView(emptyRow, null, false);
            else
                list.removeFooterView(emptyRow);

            findViewById(R.id.loading).setVisibility(View.GONE);

            invalidateOptionsMenu();
        }
    }

    private class AsyncRemoveContacts extends WaitingAsyncTask<GroupDetail, Collection<Contact>, Void>
    {
        private Collection<Contact> contacts;

        public AsyncRemoveContacts(GroupDetail activity)
        {
            super(activity);
        }

        @Override
        protected Boolean doInBackground(Collection<Contact>... groupsCollections)
        {
            contacts = groupsCollections[0];

            RbtSelfcareApi rbtSelfcareApi = new RbtSelfcareApi(application);

            AtomicReference<ErrorResult> errorRef = new AtomicReference<ErrorResult>(null);

            // On failure, the ErrorResult filled by the API is handed to the superclass through
            // errorResult.
            if (!rbtSelfcareApi.removeContactsFromGroup(groupId, contacts, null, errorRef))
            {
                errorResult = errorRef.get();
                return Boolean.FALSE;
            }

            return Boolean.TRUE;
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            super.onPostExecute(result);

            // On success it broadcasts GROUPS_CONTACTS_UPDATE, which reloads this list through
            // groupsReceiver, then leaves selection mode on the activity instance the task is
            // currently attached to.
            if(result)
            {
                Intent intent = new Intent("cz.o2.domobilu.GROUPS_CONTACTS_UPDATE");
                application.getBroadcastManager().sendBroadcast(intent);

                ((GroupDetail) receiver).setSelectionContactsMode(false);
            }
        }
    }
}
