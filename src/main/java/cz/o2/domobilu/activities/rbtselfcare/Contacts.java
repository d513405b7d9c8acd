/*
 * Lists the user's ring-back contacts in a grid and lets the user delete them, one at a time from
 * a context menu or in bulk from selection mode. onStart registers a local receiver for contact
 * updates and starts AsyncReadContacts. The first read after loaded is reset starts
 * AsyncLoadContacts, which preloads groups and then profiles, and reads the database again when
 * loadResult comes back true. Without READ_CONTACTS a footer button drives
 * loadContactsWithPermission, whose request returns to onRequestPermissionsResult with code 1.
 * Deletions run in ContactsTaskFragment and report back through onSuccess.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cz.o2.active.clean.extension.ApplicationKt;
import cz.o2.active.entities.Contact;
import cz.o2.active.fragments.dialogs.DialogUtils;
import cz.o2.active.fragments.rbt.ContactsTaskFragment;
import cz.o2.active.tools.Permissions;
import cz.o2.active.widget.HeaderFooterGridView;
import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.MyAccountActivity;
import cz.o2.domobilu.adapters.CheckableViewHolder;
import cz.o2.domobilu.adapters.ContactsAdapter;
import cz.o2.domobilu.api.RbtSelfcareApi;
import cz.o2.domobilu.models.RbtSelfcareModel;
import cz.o2.domobilu.tools.AsyncTaskFragment;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

@AndroidEntryPoint
public class Contacts extends Hilt_Contacts implements AsyncTaskFragment.Callbacks
{
	@NonNull
	@Override
	public String getScreenName()
	{
		return "rbtselfcare";
	}

	public static final int MODE_DEFAULT = 0;

	public RbtSelfcareModel model;

	public HeaderFooterGridView gridView;
	public View emptyView;
	public ContactsAdapter adapter;
	/**
	 * Keeps footerView from being added to the grid twice when onStart runs again.
	 */
	public boolean footerShown;
	public View footerView;
	/**
	 * True once AsyncLoadContacts has been started; resetting it to false makes the next
	 * AsyncReadContacts start another preload.
	 */
	public boolean loaded;
	/**
	 * Created anew in each onStart and unregistered in onStop, so it only listens while the
	 * activity is started.
	 */
	public BroadcastReceiver updateReceiver;

	@Override
	public void onConnectivityChanged()
	{
		// Without a session the user is sent to MyAccountActivity, and CLEAR_TOP reuses an
		// existing instance.
		if (!userManager.hasSession())
		{
			// user is not logged in

			// forward to my account activity
			final Intent intent = new Intent(this, MyAccountActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacts);
		setupActionBar();

		model = new RbtSelfcareModel(application);

		adapter = new ContactsAdapter(this);
		adapter.multipleCheck = true;

		emptyView = getLayoutInflater().inflate(R.layout.list_empty_view, gridView, false);
		((TextView) emptyView).setText(R.string.contacts_empty);

		gridView = (HeaderFooterGridView) findViewById(R.id.ContactsGridView);
		gridView.setAdapter(adapter);
		// Added as non-selectable, so it serves only as the empty-list message; AsyncReadContacts
		// later adds or removes it as the list changes.
		gridView.addHeaderView(emptyView, null, false);

		registerForContextMenu(gridView);
	}

	public void deleteContacts(final ArrayList<Contact> contactList)
	{
		// An empty list, such as a selection with nothing checked, only logs a warning.
		if (contactList.isEmpty())
		{
			Timber.w("No contact to delete");
			return;
		}
		final ContactsTaskFragment f = ContactsTaskFragment.newInstance(0, null, contactList, this);
		f.show(getSupportFragmentManager(), "ContactsTaskFragment");
	}

	public void setSelectionMode(boolean selectionMode)
	{
		if (selectionMode)
		{
			setTitle(R.string.contacts_title_selection_mode);
		}
		else
		{
			setTitle(R.string.contacts_title);
		}
		adapter.setCheckMode(selectionMode);
	}

	@Override
	public void navigateUp()
	{
		if (adapter.checkMode)
		{
			setSelectionMode(false);
			return;
		}
		super.navigateUp();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, view, menuInfo);
		// The row's tag holds a CheckableViewHolder whose item is the long-pressed Contact, so its
		// name heads the menu.
		Contact item = (Contact) ((CheckableViewHolder) ((AdapterView.AdapterContextMenuInfo) menuInfo).targetView.getTag()).item;

		menu.setHeaderTitle(item.getName());
		getMenuInflater().inflate(R.menu.detail_contact, menu);
	}

	@Override
	public boolean onContextItemSelected(@NonNull MenuItem item)
	{
		final Contact c = (Contact) ((CheckableViewHolder) ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).targetView.getTag()).item;
		if (item.getItemId() == R.id.action_delete_contact)
		{
			final ArrayList<Contact> l = new ArrayList<Contact>();
			l.add(c);
			deleteContacts(l);
			return true;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		final MenuInflater inflater = getMenuInflater();
		// In selection mode the delete item is enabled only while at least one contact is checked.
		if (adapter.checkMode)
		{
			inflater.inflate(R.menu.selection, menu);
			// enable only when there is something to delete
			menu.findItem(R.id.action_delete_selected_contact).setEnabled(!adapter.checkedItems.isEmpty());
		}
		else
		{
			inflater.inflate(R.menu.contacts, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first back-key event leaves selection mode and is consumed; repeats while the
		// key is held fall through.
		if (adapter.checkMode && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			setSelectionMode(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item)
	{
		if (item.getItemId() == R.id.action_delete_selected_contact)
		{
			// The same item either starts selection mode or, when it is already on, deletes every
			// checked contact.
			if (adapter.checkMode)
			{
				// finish selection with delete action
				final ArrayList<Contact> l = new ArrayList<Contact>(adapter.checkedItems.values());
				deleteContacts(l);
			}
			else
			{
				// start selection
				setSelectionMode(true);
			}

			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart()
	{
		super.onStart();

		// add broadcast receiver
		updateReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(final Context context, final Intent intent)
			{
				Timber.d("Contacts update received in contacts");

				// try to load again
				new AsyncReadContacts().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		};
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cz.o2.active.CONTACTS_UPDATE");
		ApplicationKt.getLocalBroadcastManager(application)
			.registerReceiver(updateReceiver, intentFilter);

		// read contacts from DB
		new AsyncReadContacts().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		// make sure that contacts from device are loaded
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
		{
			// The footer is inflated once and reused across onStart calls.
			if (footerView == null)
			{
				footerView = LayoutInflater.from(gridView.getContext()).inflate(R.layout.grid_contacts_footer, gridView, false);
				footerView.findViewById(R.id.AddContactButton).setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						loadContactsWithPermission(false);
					}
				});
			}
			if (!footerShown)
			{
				footerShown = true;
				gridView.addFooterView(footerView, null, true);
			}
		}
		else if (footerView != null)
		{
			// With the permission granted, the footer is removed if it was ever built.
			gridView.removeFooterView(footerView);
			footerShown = false;
		}
	}

	@Override
	public void onStop()
	{
		// Pairs with the registration in onStart.
		ApplicationKt.getLocalBroadcastManager(application)
			.unregisterReceiver(updateReceiver);
		super.onStop();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode)
		{
			// Code 1 matches the request in loadContactsWithPermission; a single granted result
			// resets loaded so the read that follows also preloads.
			case 1:
				if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					// load contacts from device
					loaded = false;
					gridView.removeFooterView(footerView);
					footerShown = false;
					loadContactsWithPermission(true);
				}
		}
	}

	public void loadContactsWithPermission(final boolean fromOnResume)
	{
		if (!Permissions.needsContactsPermission(this))
		{
			// load contacts
			loaded = false;
			gridView.removeFooterView(footerView);
			footerShown = false;
			new AsyncReadContacts().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		else
		{
			// need to acquire permission
			final boolean show = Permissions.canRequestContactsPermission(this);
			// Passing true requests even when canRequestContactsPermission says no; otherwise a
			// toast explains the need and the app settings screen opens instead.
			if (fromOnResume || show)
			{
				// request the permission
				requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
				Permissions.markContactsPermissionRequested(this);
			}
			else
			{
				// show message that we need permission to custom settings dialog
				Toast.makeText(this, R.string.contacts_need_permission, Toast.LENGTH_LONG).show();
				// start settings activity
				startActivity(Permissions.getAppSettingsIntent(this));
			}
		}
	}

	public class AsyncReadContacts extends AsyncTask<Void, Void, Void>
	{
		/**
		 * Starts empty, so a failed database read leaves the adapter with no items rather than
		 * null.
		 */
		public ArrayList<Contact> contacts = new ArrayList<>();

		@Override
		protected void onPreExecute()
		{
			findViewById(R.id.Progress).setVisibility(View.GONE);
		}

		@Override
		protected Void doInBackground(final Void... voids)
		{
			try
			{
				contacts = model.getAllContacts();
			}
			catch (Exception e)
			{
				Timber.e(e, "Error reading contacts");
			}
			return null;
		}

		@Override
		protected void onPostExecute(final Void aVoid)
		{
			adapter.setItems(contacts);

			if (!contacts.isEmpty() || loaded)
			{
				findViewById(R.id.Progress).setVisibility(View.GONE);
			}

			// The header may stand already, from onCreate or an earlier read.
			if (adapter.isEmpty())
			{
				if (gridView.getHeaderViewsCount() == 0) gridView.addHeaderView(emptyView, null, false);
			}
			else
			{
				gridView.removeHeaderView(emptyView);
			}

			// Setting loaded here means the read that AsyncLoadContacts starts on success sees
			// true, so the chain is read, preload, one more read, then stop.
			if (!loaded)
			{
				new AsyncLoadContacts().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				loaded = true;
			}
		}
	}

	public class AsyncLoadContacts extends AsyncTask<Void, Void, Boolean>
	{
		public final AtomicReference<Boolean> loadResult = new AtomicReference<>();

		@Override
		protected void onPreExecute()
		{
			// While the list is empty, the progress indicator stands in as the grid's empty view
			// during the preload.
			if (adapter.isEmpty())
			{
				gridView.setEmptyView(findViewById(R.id.Progress));
			}
		}

		@Override
		protected Boolean doInBackground(final Void... params)
		{
			// Starts false; the preload calls may set it, and true after success makes
			// onPostExecute read the database again.
			loadResult.set(false);

			// Profiles are preloaded only after groups succeed; a failed group preload returns
			// false without trying profiles.
			if (RbtSelfcareApi.preloadGroups(application, loadResult))
			{
				return RbtSelfcareApi.preloadProfiles(application, loadResult);
			}
			return false;
		}

		@Override
		protected void onPostExecute(final Boolean success)
		{
			super.onPostExecute(success);
			findViewById(R.id.Progress).setVisibility(View.GONE);
			// Clears the empty view set in onPreExecute, whatever the outcome.
			gridView.setEmptyView(null);
			// A failure with contacts already shown leaves them in place; only an empty list gets
			// the load-error message.
			if (!success)
			{
				// if adapter is empty then show error
				if (adapter.isEmpty())
				{
					((TextView) emptyView.findViewById(R.id.Message)).setText(R.string.contacts_load_error);
					if (gridView.getHeaderViewsCount() == 0) gridView.addHeaderView(emptyView, null, false);
				}
			}
			else if (loadResult.get())
			{
				// re-run contact read based on loaded contacts
				new AsyncReadContacts().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
	}

	@Override
	public void onSuccess(final AsyncTaskFragment activeFragment, final Object result)
	{
		if (activeFragment instanceof ContactsTaskFragment)
		{
			// reload contacts
			new AsyncReadContacts().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			// The result is a Boolean: true leaves selection mode, and false shows the fragment's
			// errorResult as a toast; either way the list is read again and the fragment
			// dismissed.
			if ((boolean) result)
			{
				// cancel selection mode
				setSelectionMode(false);
			}
			else
			{
				final ContactsTaskFragment f = (ContactsTaskFragment) activeFragment;
				DialogUtils.showErrorToast(this, f.errorResult);
			}

			activeFragment.dismiss();
		}
	}

	/**
	 * Progress and error reports from task fragments are ignored here; outcomes arrive through
	 * onSuccess.
	 */
	@Override
	public void onProgress(final AsyncTaskFragment activeFragment, final Object[] values)
	{
	}

	@Override
	public void onError(final AsyncTaskFragment activeFragment, final Object result)
	{
	}
}
