/*
 * Form for naming a contact group, used both to create a group (no positive groupId in the intent)
 * and to rename one (positive groupId plus its current name). The Done action checks the entered
 * name locally, then runs AsyncCreateGroup through the API. The task is retained across rotation
 * and re-attached in onCreate. On success it broadcasts GROUPS_UPDATE; a newly created group then
 * moves on to adding contacts.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.activities.My;
import cz.o2.domobilu.api.RbtSelfcareApi;
import cz.o2.domobilu.entities.ContactsGroup;
import cz.o2.domobilu.entities.ErrorResult;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.models.RbtSelfcareModel;
import cz.o2.domobilu.tools.WaitingAsyncTask;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GroupEdit extends BaseActivity
{
    protected int groupId;
    protected String groupName;
    RbtSelfcareModel rbtselfcareModel;
    private AsyncCreateGroup waitingTask;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.group_create);

        // Must run before the groupId checks below and in onCreateOptionsMenu, which decide
        // between create and edit mode.
        handleIntent(getIntent());

        waitingTask = (AsyncCreateGroup) getLastCustomNonConfigurationInstance();
        // Re-attaches a request started before a configuration change so its completion reaches
        // this instance.
        if (waitingTask != null)
            waitingTask.setReceiver(this);

        // Init action bar
        initActionBar(Section.MY);

        rbtselfcareModel = new RbtSelfcareModel(application);

        // Edit mode shows the rename title and pre-fills the current name; create mode keeps the
        // layout's defaults.
        if (groupId > 0)
        {
            setTitle(R.string.edit_name);
            ((TextView)findViewById(R.id.name)).setText(groupName);
        }
    }

    private void handleIntent(Intent intent)
    {
        groupId = intent.getIntExtra("groupId", 0);
        groupName = intent.getStringExtra("groupName");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater = getSupportMenuInflater();
        // A positive groupId selects the edit menu, otherwise the create menu.
        menuInflater.inflate((groupId > 0 ? R.menu.group_edit : R.menu.group_create), menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = true;

        switch (item.getItemId())
        {
            case R.id.done:
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before validating, so a toast or the next screen is not
                // covered by it.
                inputManager.hideSoftInputFromWindow(findViewById(R.id.name).getWindowToken(), 0);

                this.editGroup();
            break;

            default:
                handled = super.onOptionsItemSelected(item);
            break;
        }

        return handled;
     }

    @Override
    public HelpPage.PageCode getHelpPageCode()
    {
        return HelpPage.PageCode.main;
    }

    @Override
    public void goLevelUp()
    {
        finish();
    }

    @Override
    protected void onConnectivityChange(boolean onlineNow)
    {
        super.onConnectivityChange(onlineNow);

        // If authorization is lost, the user is sent back to My, and CLEAR_TOP drops this form
        // from the stack.
        if (!isUserAuthorized())
        {
            Intent intent = new Intent(application, My.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance()
    {
        // Detaches this instance so the task does not keep a destroyed activity; onCreate
        // re-attaches it.
        if (waitingTask != null)
            waitingTask.setReceiver(null);

        return waitingTask;
    }

    @Override
    public void onManagedTaskComplete()
    {
        waitingTask = null;
    }

    protected boolean editGroup()
    {
        boolean handled;

        String name = ((EditText) findViewById(R.id.name)).getText().toString();

        // Comes first so that an unchanged name in edit mode simply closes the form before any
        // empty or duplicate check. For example, renaming a group called Family and leaving Family
        // in the field finishes with no request.
        if (groupId > 0 && name.equals(groupName))
        {
            finish();
            handled = true;
        }
        else if (name.length() == 0)
        {
            // An empty field only shows a toast; the name is not trimmed, so only a truly empty
            // string is rejected here.
            Toast.makeText(application, R.string.insert_group_name, Toast.LENGTH_SHORT).show();
            handled = false;
        }
        else if (rbtselfcareModel.existsGroup(name))
        {
            Toast.makeText(application, R.string.group_already_exists, Toast.LENGTH_SHORT).show();
            handled = false;
        }
        else
        {
            ArrayList<NameValuePair> postData = new ArrayList<NameValuePair>();
            // The name is sent as a single name form field; the group id goes to createGroup
            // separately in the task.
            BasicNameValuePair nameValuePair = new BasicNameValuePair("name", name);
            postData.add(nameValuePair);

            waitingTask = new AsyncCreateGroup(this);
            waitingTask.executeParallel(postData);

            handled = true;
        }

        return handled;
    }

    private class AsyncCreateGroup extends WaitingAsyncTask<GroupEdit, ArrayList<NameValuePair>, Void>
    {
        private ContactsGroup group;

        public AsyncCreateGroup(GroupEdit activity)
        {
            super(activity);
        }

        @Override
        protected Boolean doInBackground(ArrayList<NameValuePair>... postDataArray)
        {
            RbtSelfcareApi rbtSelfcareApi = new RbtSelfcareApi(application);

            AtomicReference<ErrorResult> errorRef = new AtomicReference<ErrorResult>(null);
            // The API returns the resulting group through groupRef; the error is copied to
            // errorResult whether or not the call succeeds.
            AtomicReference<ContactsGroup> groupRef = new AtomicReference<ContactsGroup>(group);

            // groupId is 0 or less when creating, and the group's own id when renaming.
            boolean result = rbtSelfcareApi.createGroup(postDataArray[0], groupId, groupRef, errorRef);

            errorResult = errorRef.get();
            group = groupRef.get();

            return result;
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            super.onPostExecute(result);

            if(result)
            {

                Intent intent = new Intent("cz.o2.domobilu.GROUPS_UPDATE");
                // Carries the group's positive id, which makes an open GroupDetail refresh its
                // title.
                intent.putExtra("groupId", group.getId());

                application.getBroadcastManager().sendBroadcast(intent);

                // If we create new group, after that add contact page is shown
                if (groupId <= 0)
                {
                    Intent intent2 = new Intent(application, GroupAddContacts.class);
                    intent2.putExtra("groupId", group.getId());
                    intent2.putExtra("groupName", group.getName());
                    intent2.putExtra("setRbt", true);
                    startActivity(intent2);
                }

                ((GroupEdit) receiver).finish();
            }
        }
    }
}
