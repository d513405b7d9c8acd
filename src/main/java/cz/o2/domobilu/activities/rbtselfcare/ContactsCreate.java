/*
 * Lists phone contacts that do not yet exist in the selfcare service, and on a tap creates the
 * tapped contact through RbtSelfcareApi and then opens SetRbt for it. AsyncReadContacts fills the
 * grid once at start. AsyncCreateContact is a WaitingAsyncTask held in waitingTask and carried
 * across configuration changes: onRetainCustomNonConfigurationInstance detaches its receiver and
 * returns it, onCreate takes it back and attaches the new activity, and onManagedTaskComplete
 * drops the reference. After a successful create this screen finishes and SetRbt starts with the
 * new contact's id.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.activities.My;
import cz.o2.domobilu.adapters.ContactsAdapter;
import cz.o2.domobilu.api.RbtSelfcareApi;
import cz.o2.domobilu.entities.Contact;
import cz.o2.domobilu.entities.ErrorResult;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.models.ContactsModel;
import cz.o2.domobilu.tools.ParallelAsyncTask;
import cz.o2.domobilu.tools.WaitingAsyncTask;
import cz.o2.domobilu.views.ExtendedGridView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class ContactsCreate extends BaseActivity
{
  protected     ContactsAdapter adapter;
  protected     ViewGroup       emptyRow;
  protected     ExtendedGridView     list;
  
  private AsyncCreateContact waitingTask;

  @Override protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.contacts_list);
    
    // A task retained from before recreation has its receiver set to this instance so its result
    // reaches the live activity.
    waitingTask = (AsyncCreateContact)getLastCustomNonConfigurationInstance();
    if(waitingTask != null)
      waitingTask.setReceiver(this);
    
    initActionBar(Section.MY);

    adapter = new ContactsAdapter(this);
    adapter.setOnClickListener(new View.OnClickListener()
    {
      @Override public void onClick(View view)
      {
        ContactsAdapter.ListingViewHolder holder = (ContactsAdapter.ListingViewHolder)view.getTag();
        if(holder != null && holder.item != null)
          createContact(holder.item);
      } 
    });
    
    emptyRow = (ViewGroup) application.getInflater().inflate(R.layout.list_empty_row, null);
    list = (ExtendedGridView)findViewById(R.id.list);
    // emptyRow is added only around setAdapter and removed right after, so the grid starts with no
    // footer; the empty-result path later inflates a row of its own.
    list.addFooterView(emptyRow, null, false);
    list.setAdapter(adapter);
    // While the adapter has no items the loading view is what the grid shows.
    list.setEmptyView(findViewById(R.id.loading));
    list.removeFooterView(emptyRow);
    
    new AsyncReadContacts().executeParallel();
  }
  
  @Override public HelpPage.PageCode getHelpPageCode() { return HelpPage.PageCode.main; }
  
  public void goLevelUp()
  {
    Intent intent = new Intent(application, Contacts.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  @Override protected void onConnectivityChange(boolean onlineNow)
  {
    super.onConnectivityChange(onlineNow);
    // On any connectivity change, a user who is no longer authorized is sent to the My screen.
    if(!isUserAuthorized())
    {
      Intent intent = new Intent(application, My.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
    }
  }
  
  @Override public Object onRetainCustomNonConfigurationInstance()
  {
    // Detaching keeps the retained task from holding the activity being destroyed; onCreate of the
    // next instance attaches it again.
    if(waitingTask != null)
      waitingTask.setReceiver(null);
    return waitingTask;
  }
  
  @Override public void onManagedTaskComplete()
  {
    waitingTask = null;
  }

  protected void createContact(Contact contact)
  {
    // A null contact closes the screen instead of starting a create.
    if(contact == null)
      finish();
    else
    {
      waitingTask = new AsyncCreateContact(this);
      waitingTask.executeParallel(contact);
    }
  }
  
  private class AsyncReadContacts extends ParallelAsyncTask<Void, Void, Void>
  {
    protected ArrayList<Contact> contacts;
    
    @Override protected Void doInBackground(Void... v)
    {
      ContactsModel contactsModel = new ContactsModel(application);
      // Only device contacts that are not already present are returned.
      contacts = contactsModel.getContactsExceptExisting();
      return null;
    }

    @Override protected void onPostExecute(Void result)
    {
      // A null or empty result shows a footer row with the no-contacts message and stops using the
      // loading view as the empty view.
      if(contacts == null || contacts.isEmpty())
      {
        ViewGroup emptyRow = (ViewGroup) application.getInflater().inflate(R.layout.list_empty_row, null);
        ((TextView)emptyRow.findViewById(R.id.text)).setText(R.string.no_phone_contacts_found);
        list.addFooterView(emptyRow, null, false);
        list.setEmptyView(null);
      }
      else
        adapter.setItems(contacts);
    }
  }
  
  private class AsyncCreateContact extends WaitingAsyncTask<ContactsCreate, Contact, Void>
  {
    private ArrayList<Contact> createdContacts;

    public AsyncCreateContact(ContactsCreate receiver)
    {
      super(receiver);
    }

    @Override
    protected Boolean doInBackground(Contact... contactsArray)
    {
      // Only the first argument is sent, wrapped in a list because createContacts takes a list and
      // fills createdContacts with the results.
      ArrayList<Contact> contacts = new ArrayList<Contact>();
      contacts.add(contactsArray[0]);
      
      RbtSelfcareApi rbtSelfcareApi = new RbtSelfcareApi(application);
      createdContacts = new ArrayList<Contact>();
      AtomicReference<ErrorResult> errorRef = new AtomicReference<ErrorResult>(null);
      if(rbtSelfcareApi.createContacts(contacts, createdContacts, errorRef))
        return true;
      else
      {
        // On failure the error filled in by the API is stored in errorResult, inherited from the
        // base task.
        errorResult = errorRef.get();
        return false;
      }
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
      super.onPostExecute(result);
      if(result)
      {
        // CONTACTS_UPDATE is broadcast only when at least one contact was created.
        if(createdContacts != null && !createdContacts.isEmpty())
        {
          Intent intent = new Intent("cz.o2.domobilu.CONTACTS_UPDATE");
          application.getBroadcastManager().sendBroadcast(intent);
        }
        
        // A success with no created contact leaves the screen open and starts nothing.
        if(createdContacts == null || createdContacts.isEmpty())
          return;
        Contact contact = createdContacts.get(0);
        
        ((ContactsCreate)receiver).finish();
        
        // Example: a created contact with id 42 opens SetRbt with contactId 42 and backTo
        // "contacts".
        Intent intent = new Intent(application, SetRbt.class);
        intent.putExtra("contactId", contact.getId());
        intent.putExtra("backTo", "contacts");
        ((ContactsCreate)receiver).startActivity(intent);
      }
    }
  }
}
