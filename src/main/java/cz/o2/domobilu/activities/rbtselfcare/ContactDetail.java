/*
 * Shows one contact, loaded by the id in the launching intent, with its name, formatted number and
 * either a button to its group or the rbt_holder view. onCreate reads the id through handleIntent
 * and closes the screen when it is 0; otherwise it shows the loading view and starts
 * AsyncReadItem. That task's onPostExecute stores the contact, fills the views, picks the group
 * container or rbt_holder, and rebuilds the options menu. contactId is also put into outgoing
 * profile broadcasts and set-rbt intents, and incoming profile updates are filtered by it.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import cz.o2.domobilu.R;
import cz.o2.domobilu.entities.Contact;
import cz.o2.domobilu.entities.RbtProfile;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.ParallelAsyncTask;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;

public final class ContactDetail extends WithProfilesActivity
{
  protected long contactId;
  protected Contact contact;
  
  @Override protected void onCreate(Bundle savedInstanceState)
  { 
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.contact_detail);
    
    handleIntent(getIntent());
    
    // A missing extra reads as 0 through getLongExtra, so the screen closes without loading
    // anything.
    if(contactId == 0)
    {
      finish();
    }
    else
    {
      View rbtHolder = findViewById(R.id.rbt_holder);
      // Hidden until the load finishes, because the contact's group decides whether this view or
      // the group container is shown.
      rbtHolder.setVisibility(View.GONE);
      registerForContextMenu(rbtHolder);
      findViewById(R.id.loading).setVisibility(View.VISIBLE);
      new AsyncReadItem().executeParallel();
    }
  }
  
  @Override protected void handleIntent(Intent intent)
  {
    contactId = intent.getLongExtra("contactId", 0);
  }
  
  @Override protected String getActionBarTitle() { return getString(R.string.my_contacts); }
    
  @Override public boolean onCreateOptionsMenu(Menu menu)
  {
    getSupportMenuInflater().inflate(R.menu.contact_detail, menu);
    
    // The menu may be built before the contact loads; set_rbt then stays disabled until
    // onPostExecute calls invalidateOptionsMenu and the menu is built again with a non-null
    // contact.
    if(contact == null)
      menu.findItem(R.id.set_rbt).setEnabled(false);
    
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item)
  {
    switch(item.getItemId())
    {
      case R.id.set_rbt:
        if(contact != null)
        {
          // A contact in a group gets a warning question dialog instead of the superclass action,
          // a contact without a group falls through to the superclass, and a null contact consumes
          // the event with no action.
          if(contact.getGroupRef() != null)
          {
            showQuestionDialog(application.getText(R.string.set_rbt_to_contact_warning));
            return true;
          }
          else
            return super.onOptionsItemSelected(item);
        }
        else
          return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
  
  public void goLevelUp()
  {
    if(canGoLevelUp())
    {
      Intent intent = new Intent(application, Contacts.class);
      // CLEAR_TOP brings back an existing Contacts instance in the task and removes the activities
      // above it.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
    }
  }
  
  @Override protected void onUpdateProfileReceived(Intent intent)
  {
    // Updates for other contacts are ignored.
    if(intent.getLongExtra("contactId", 0) == contactId)
    {
      Log.debug("Profile update received in Contact detail");

      new AsyncReadProfiles().executeParallel();
      
      // After an update the contact is treated as having no group: the group is cleared locally
      // and the views are swapped the same way as the no-group branch of onPostExecute.
      if(contact != null)
        contact.setGroup(null);
      findViewById(R.id.groups_container).setVisibility(View.GONE);
      findViewById(R.id.rbt_holder).setVisibility(View.VISIBLE);
    }
  }
  
  @Override protected void prepareProfileBroadcast(Intent intent)
  {
    intent.putExtra("contactId", contactId);
  }
  
  @Override protected void prepareSetRbtIntent(Intent intent)
  {
    intent.putExtra("contactId", contactId);
  }
  
  protected ArrayList<RbtProfile> readProfiles() { return rbtSelfcareModel.getProfilesForContact(contactId); }

  private class AsyncReadItem extends ParallelAsyncTask<Void, Void, Boolean>
  {
    /**
     * Written in the background thread and copied to the contact field only in onPostExecute, so
     * the field is set only on the UI thread.
     */
    Contact loadedContact;

    /**
     * A null lookup and any exception both log and return false.
     */
    @Override protected Boolean doInBackground(Void... v)
    {
      try
      {
        loadedContact = rbtSelfcareModel.getContact(contactId);
        if(loadedContact == null)
        {
          Log.error("Contact not found: " + contactId);
          return false;
        }
      }
      catch(Exception e)
      {
        Log.error(e);
        return false;
      }
      return true;
    }

    @Override protected void onPostExecute(Boolean result)
    {
      // On false the loading view stays visible and contact stays null, so set_rbt stays disabled.
      if(result)
      {
        findViewById(R.id.loading).setVisibility(View.GONE);
        
        contact = loadedContact;
        View details = findViewById(R.id.details);
        ((TextView)details.findViewById(R.id.title)).setText(contact.getName());
        ((TextView)details.findViewById(R.id.subtitle)).setText(Tools.formatNumber(contact.getNumber()));
        
        if(contact.getGroupRef() != null)
        {
          Button groupButton = (Button)findViewById(R.id.group);
          groupButton.setText(getString(R.string.group_info, contact.getGroupRef().getName()));
          groupButton.setOnClickListener(new View.OnClickListener()
          {
            @Override public void onClick(View v)
            {
              Intent intent = new Intent(application, GroupDetail.class);
              // The group id is read from the contact when the button is clicked.
              intent.putExtra("groupId", contact.getGroupRef().getId());
              intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              ContactDetail.this.startActivity(intent);
            }
          });
          findViewById(R.id.rbt_holder).setVisibility(View.GONE);
          findViewById(R.id.groups_container).setVisibility(View.VISIBLE);
        }
        else
        {
          findViewById(R.id.groups_container).setVisibility(View.GONE);
          findViewById(R.id.rbt_holder).setVisibility(View.VISIBLE);
        }
        
        ContactDetail.this.invalidateOptionsMenu();
      }
    }
  }

  @Override protected void onPrepareDialog(int id, Dialog dialog)
  {
    super.onPrepareDialog(id, dialog);
    // onPrepareDialog runs before each showing, so the replacement listener is attached every time
    // dialog 11 appears.
    if(id == 11)
    {
      Button okButton = ((AlertDialog)dialog).getButton(AlertDialog.BUTTON1);
      // Replace the OK click handler: close this dialog and show dialog 7 instead.
      okButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          ContactDetail.this.dismissDialog(11);
          ContactDetail.this.showDialog(7);
        }
      });
    }
  }
}
