/*
 * Creates a contact group or renames one, depending on whether a "groupId" extra was passed.
 * Saving trims the typed name, closes at once when an edited name is unchanged, and rejects an
 * empty name or one already stored in the groups table; otherwise it hands the name and id to a
 * CreateGroupTaskFragment. The task's result comes back in onSuccess, which after creating a group
 * opens GroupAddContacts for it and closes this screen on any success.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cz.o2.active.entities.ContactsGroup;
import cz.o2.active.fragments.dialogs.DialogUtils;
import cz.o2.active.fragments.rbt.CreateGroupTaskFragment;
import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.MyAccountActivity;
import cz.o2.domobilu.models.Model;
import cz.o2.domobilu.models.RbtSelfcareModel;
import cz.o2.domobilu.tools.AsyncTaskFragment;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class GroupEditActivity extends Hilt_GroupEditActivity implements AsyncTaskFragment.Callbacks {

    /**
     * Null in create mode; the title, menu, save and result branches all test this field.
     */
    public String groupId;
    /**
     * Name passed in by the caller, used to prefill the field and to detect an unchanged name on
     * save.
     */
    public String groupName;
    public RbtSelfcareModel model;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_edit_activity);

        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        groupName = intent.getStringExtra("groupName");

        setupActionBar();

        model = new RbtSelfcareModel(application);
        // Edit mode shows the edit title and prefills the current name; create mode keeps the
        // layout's defaults.
        if (groupId != null) {
            setTitle(R.string.edit_group);
            TextView groupNameEditText = (TextView) findViewById(R.id.group_edit_group_name);
            groupNameEditText.setText(groupName);
        }
    }

    @Override
    @NonNull
    public final String getScreenName() {
        return "rbtselfcare";
    }

    @Override
    public final void onError(AsyncTaskFragment taskFragment, Object ref) {

    }

    @Override
    public final void onSuccess(AsyncTaskFragment taskFragment, Object result) {
        Boolean success = (Boolean) result;

        if (taskFragment instanceof CreateGroupTaskFragment) {
            CreateGroupTaskFragment createGroupTaskFragment = ((CreateGroupTaskFragment) taskFragment);
            if (success) {
                // Only a newly created group leads on to adding contacts; its id and name come
                // from the task fragment's group.
                if (groupId == null) { // create new group
                    ContactsGroup group = createGroupTaskFragment.group;

                    // Open add contact screen for just created group
                    Intent intent = new Intent(this, GroupAddContacts.class);
                    intent.putExtra("groupId", group.getId());
                    intent.putExtra("groupName", group.getName());
                    startActivity(intent);
                }
                // On success the screen closes in both modes.
                finish();
            } else {
                // On failure the error is shown and the dialog dismissed, leaving the screen open
                // for another save.
                DialogUtils.showErrorToast(this, createGroupTaskFragment.errorResult);
                createGroupTaskFragment.dismiss();
            }
        }
    }

    @Override
    public final void onProgress(AsyncTaskFragment taskFragment, Object[] progress) {

    }

    @Override
    public final void navigateUp() {
        finish();
    }

    @Override
    public final void onConnectivityChanged() {
        // A connectivity change with no user session sends the user to MyAccountActivity, clearing
        // activities above it.
        if (!userManager.hasSession()) {
            Intent intent = new Intent(this, MyAccountActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    //
    // Menu
    //

    @Override
    public final boolean onCreateOptionsMenu(@NonNull Menu menu) {
        // Edit and create modes inflate different menus.
        if (groupId != null) { // edit mode
            getMenuInflater().inflate(R.menu.group_edit_activity_edit, menu);
        } else {
            getMenuInflater().inflate(R.menu.group_edit_activity, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.save) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // The keyboard is hidden before any outcome, including the early finish.
            imm.hideSoftInputFromWindow(findViewById(R.id.group_edit_group_name).getWindowToken(), 0);
            EditText editText = (EditText) findViewById(R.id.group_edit_group_name);
            // Trimmed, so "  Family " and "Family" count as the same name for every check below.
            String groupName = editText.getText().toString().trim();


            // An unchanged name in edit mode needs no task; e.g. "Family " typed over "Family"
            // trims to "Family" and just closes.
            if (groupId != null && groupName.equals(this.groupName)) { // nothing to do
                finish();
            } else if (groupName.isEmpty()) { // validation err
                Toast.makeText(application, R.string.empty_group_name, Toast.LENGTH_SHORT).show();
            } else if (Model.database != null && !groupName.isEmpty()
                    && Model.getIntColumn(Model.database.rawQuery("SELECT COUNT(*) as count FROM groups WHERE name = ?",
                    new String[]{groupName}), "count") > 0) { // group name already exists
                // The duplicate check is skipped when Model.database is null; in edit mode the
                // group's own old name cannot match here, because an equal name already finished
                // above.
                Toast.makeText(application, R.string.group_name_duplicate, Toast.LENGTH_SHORT).show();
            } else { // create or update group
                ContentValues contentValues = new ContentValues();
                contentValues.put("name", groupName);
                Bundle arguments = new Bundle();
                // The name travels as ContentValues and the group id as a string, null when
                // creating.
                arguments.putParcelable("cz.o2.domobilu.CONTENT_VALUES", contentValues);
                arguments.putString("cz.o2.domobilu.GROUP_ID", groupId);
                CreateGroupTaskFragment fragment = new CreateGroupTaskFragment();
                fragment.setArguments(arguments);
                AsyncTaskFragment.setMessage(fragment, 2132083568, this);
                // The task fragment is shown as a dialog under a fixed tag; onSuccess handles what
                // it reports.
                fragment.show(getSupportFragmentManager(), "CreateGroupTaskFragment");
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
