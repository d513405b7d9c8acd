/*
 * Shows the user's contact groups from the local `groups` table and keeps that table filled from
 * the `/rbtselfcare/groups` endpoint, one oversized page at a time. Items received from the server
 * are saved through `RbtSelfcareModel`, and profiles are then preloaded. A checkbox selection
 * mode, entered from the options menu and left by back, home or a finished delete, changes the
 * title, the adapter and the menu that is shown. Deletes run in a `DeleteGroupTaskFragment` dialog
 * that reports back to `onSuccess`. Local broadcasts about group changes reload the list only
 * between `onStart` and `onStop`.
 */
package cz.o2.domobilu.fragments.rbtselfcare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;

import cz.o2.active.api.responses.GroupsListingResponse;
import cz.o2.active.clean.extension.ApplicationKt;
import cz.o2.active.entities.ContactsGroup;
import cz.o2.active.fragments.dialogs.DialogUtils;
import cz.o2.active.fragments.rbt.DeleteGroupTaskFragment;
import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.rbtselfcare.GroupAddContacts;
import cz.o2.domobilu.activities.rbtselfcare.GroupEditActivity;
import cz.o2.domobilu.adapters.CheckableViewHolder;
import cz.o2.domobilu.adapters.GroupsAdapter;
import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.api.RbtSelfcareApi;
import cz.o2.domobilu.models.Model;
import cz.o2.domobilu.models.RbtSelfcareModel;
import cz.o2.domobilu.tools.AsyncTaskFragment;
import cz.o2.domobilu.tools.Tools;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import timber.log.Timber;

@AndroidEntryPoint
public class GroupsFragment extends Hilt_GroupsFragment<ContactsGroup, GroupsListingResponse, GroupsAdapter> implements AsyncTaskFragment.Callbacks {

    public static final int startOffset = 0;
    public RbtSelfcareModel selfcareModel;

    /**
     * Any of the three group actions registered in onStart triggers a full reload, so edits made
     * in other screens show up here.
     */
    public final BroadcastReceiver contactsUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Timber.d("Groups/contacts update received in groups");

            reload();
        }
    };

    @Override
    public boolean isBackEnabled() {

        // While checkboxes are shown, back only leaves selection mode and consumes the event;
        // otherwise it returns false and lets the host handle it.
        if (adapter.checkMode) {

            setSelectionMode(false);

            return true;
        }

        return false;
    }

    @Override
    public GroupsAdapter createAdapter() {

        return new GroupsAdapter(getActivity());
    }

    @Override
    public void onLoadFinished(int pageNum) {
        // A page number of zero or below clears every cached group through the model.
        if (pageNum <= 0) {
            selfcareModel.deleteAllGroups();
        }
    }

    @Override
    public int getTotalCount() {

        SQLiteDatabase database = Model.database;

        // Counts the group rows in the local database, and gives 0 when no database is open yet.
        return database == null ? 0 : Model.getIntColumn(database.rawQuery("SELECT COUNT(id) AS count FROM groups", null), "count");
    }

    @Override
    public String getBaseUrl() {

        return Api.API_URL + "/rbtselfcare/groups";
    }

    @Override
    public ArrayList<ContactsGroup> loadCachedItems(int offset, int limit) {

        // Offset and limit are ignored, so all groups come back sorted by name; this matches the
        // single huge page set in onViewCreated.
        return RbtSelfcareModel.queryGroups("SELECT id, name, contactsCount FROM groups ORDER BY name", null);
    }

    @Override
    public GroupsListingResponse parseResponse(String result) {
        return Tools.fromJson(result, GroupsListingResponse.class, true);
    }

    @Override
    public boolean onItemsReceived(ArrayList<ContactsGroup> items) {

        try {

            // Profiles are preloaded only after the groups are stored, so any exception from
            // either call is logged and the method reports failure with false.
            selfcareModel.insertGroups(items, true);

            RbtSelfcareApi.preloadProfiles(application, null);

            return true;
        } catch (Exception e) {

            Timber.e(e, "Error saving groups");
        }

        return false;
    }

    /**
     * Hands the group ID to a DeleteGroupTaskFragment under the "cz.o2.domobilu.GROUP_ID" key and
     * shows it as a dialog. A null group is logged and nothing is started.
     */
    public void deleteGroup(ContactsGroup group) {

        if (group == null) {

            Timber.w("No group to delete");

            return;
        }

        String deleteId = group.getId();

        Context context = getContext();

        AsyncTaskFragment taskFragment = new DeleteGroupTaskFragment();
        Bundle arguments = new Bundle();
        arguments.putString("cz.o2.domobilu.GROUP_ID", deleteId);
        taskFragment.setArguments(arguments);

        AsyncTaskFragment.setDefaultMessage(taskFragment, context);

        // This fragment implements AsyncTaskFragment.Callbacks, so it is set as target to get the
        // delete outcome in onSuccess.
        taskFragment.setTargetFragment(this, 0);

        taskFragment.show(getFragmentManager(), "DeleteGroupTaskFragment");
    }

    /**
     * Switches the activity title between the check-mode and normal group titles, and passes the
     * flag to the adapter.
     */
    public void setSelectionMode(boolean check) {

        getActivity().setTitle(check ? R.string.groupsCheckMode : R.string.menuGroups);

        adapter.setCheckMode(check);
    }

    @Override
    public void onError(AsyncTaskFragment fragment, Object result) {
    }

    @Override
    public void onProgress(AsyncTaskFragment fragment, Object[] values) {
    }

    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {

        // The long-pressed row's tag is a CheckableViewHolder whose item is the ContactsGroup
        // behind that row.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        ContactsGroup contactsGroup = (ContactsGroup) ((CheckableViewHolder) (info.targetView).getTag()).item;

        int itemId = item.getItemId();

        if (itemId == R.id.groupEdit) {

            Intent intent = new Intent(getContext(), GroupEditActivity.class);
            intent.putExtra("groupId", contactsGroup.getId());
            intent.putExtra("groupName", contactsGroup.getName());
            startActivity(intent);

            return true;
        } else if (itemId == R.id.groupCreateTask) {

            Intent intent = new Intent(getContext(), GroupAddContacts.class);
            intent.putExtra("groupId", contactsGroup.getId());
            intent.putExtra("groupName", contactsGroup.getName());
            // Unlike the edit entry, this one also sets openTarget to true for GroupAddContacts.
            intent.putExtra("openTarget", true);
            startActivity(intent);

            return true;
        } else if (itemId == R.id.groupDelete) {

            deleteGroup(contactsGroup);

            return true;
        }

        // Items this menu does not know are passed to the superclass.
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The model is built from the application context, so it does not hold on to the activity.
        selfcareModel = new RbtSelfcareModel(requireContext().getApplicationContext());
    }

    @Override
    @NonNull
    public String getScreenName() {
        return "rbtselfcare";
    }

    @Override
    public void onCreateContextMenu(@NonNull ContextMenu menu, @NonNull View v, ContextMenu.ContextMenuInfo menuInfo) {

        super.onCreateContextMenu(menu, v, menuInfo);

        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        ContactsGroup contactsGroup = (ContactsGroup) ((CheckableViewHolder) (info.targetView).getTag()).item;

        menu.setHeaderTitle(contactsGroup.getName());

        getActivity().getMenuInflater().inflate(R.menu.context_group, menu);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered here and removed in onStop, so a broadcast is only acted on while the
        // fragment is started.
        IntentFilter filter = new IntentFilter();
        filter.addAction("cz.o2.active.GROUPS_UPDATE");
        filter.addAction("cz.o2.active.GROUPS_DELETE");
        filter.addAction("cz.o2.active.GROUPS_CONTACTS_UPDATE");

        ApplicationKt.getLocalBroadcastManager(application).registerReceiver(contactsUpdateReceiver, filter);
    }

    @Override
    public void onStop() {

        ApplicationKt.getLocalBroadcastManager(application).unregisterReceiver(contactsUpdateReceiver);

        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Načíst vždy jen první stránku a nepovolit načítat další
        pageSize = 999999;

        emptyMessageRes = R.string.groupsEmpty;

        // The provider is bound to the view lifecycle at RESUMED, so its menu items exist only
        // while the view is resumed. The menu it builds depends on adapter.checkMode at the time
        // it is created.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                if (adapter.checkMode) {
                    menuInflater.inflate(R.menu.remove, menu);

                    // Remove stays disabled until at least one group is checked.
                    menu.findItem(R.id.delete).setEnabled(!adapter.checkedItems.isEmpty());
                } else {
                    menuInflater.inflate(R.menu.groups, menu);
                }
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                // Delete has two roles: outside check mode it enters selection mode, and inside
                // check mode it deletes the item returned by getCheckedItem. Home is consumed only
                // when it left selection mode; otherwise it falls through to false. newGroup opens
                // GroupEditActivity with no extras.
                switch (menuItem.getItemId()) {
                    case R.id.delete:

                        if (adapter.checkMode) {

                            deleteGroup((ContactsGroup) adapter.getCheckedItem());
                        } else {

                            setSelectionMode(true);
                        }

                        return true;

                    case android.R.id.home:

                        if (isBackEnabled()) {

                            return true;
                        }
                        break;

                    case R.id.newGroup:

                        Intent intent = new Intent(getContext(), GroupEditActivity.class);
                        startActivity(intent);

                        return true;
                }

                return false;
            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    /**
     * A true result reloads the list and leaves selection mode, and false shows the task's error
     * as a toast. The task dialog is dismissed in both cases, and results from other fragment
     * types are ignored.
     */
    @Override
    public void onSuccess(AsyncTaskFragment fragment, Object result) {

        if (fragment instanceof DeleteGroupTaskFragment) {

            if ((Boolean) result) {

                reload();
                setSelectionMode(false);
            } else {

                DeleteGroupTaskFragment taskFragment = (DeleteGroupTaskFragment) fragment;
                DialogUtils.showErrorToast(getContext(), taskFragment.error);
            }

            fragment.dismiss();
        }
    }
}
