/*
 * Shows the device contacts that are not yet in the group as a multi-select grid, and adds the
 * checked ones to that group when the user saves. onStart calls loadContacts, which either asks
 * for READ_CONTACTS or runs AsyncReadContacts; its onPostExecute fills the adapter and shows or
 * hides the header. Saving goes through addContacts, which checks the local database and may first
 * show a confirmation dialog tagged "add_contacts". A positive answer calls addContacts again with
 * okPressed true.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import cz.o2.active.dialogs.BaseDialogFragment;
import cz.o2.active.dialogs.MessageDialogFragment;
import cz.o2.active.entities.Contact;
import cz.o2.active.entities.RbtProfile;
import cz.o2.active.fragments.dialogs.DialogUtils;
import cz.o2.active.fragments.rbt.ContactsTaskFragment;
import cz.o2.active.tools.Permissions;
import cz.o2.active.widget.HeaderFooterGridView;
import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.MyAccountActivity;
import cz.o2.domobilu.adapters.ContactsAdapter;
import cz.o2.domobilu.models.ContactsModel;
import cz.o2.domobilu.models.Model;
import cz.o2.domobilu.models.RbtSelfcareModel;
import cz.o2.domobilu.tools.AsyncTaskFragment;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

/**
 * Lets the user pick device contacts to add to the group named by the "groupId" extra. The add
 * itself runs in a ContactsTaskFragment, and its outcome arrives in onSuccess.
 */
@AndroidEntryPoint
public class GroupAddContacts extends Hilt_GroupAddContacts implements AsyncTaskFragment.Callbacks{
	public HeaderFooterGridView contactsGrid;
	public String groupId;
	public View emptyView;
	public View progressView;
	public ContactsAdapter contactsAdapter;
	public View headerView;
	/**
	 * Set while headerView is attached to the grid, so that repeated loads never add it twice.
	 */
	public boolean headerShown;
	/**
	 * Read from the "openTarget" extra; when true, a successful add also opens the group's detail
	 * screen.
	 */
	public boolean openGroupOnFinish;

	public static final int NONE = 0;

	@NonNull
	@Override
	public final String getScreenName() {
		return "rbtselfcare";
	}

	/**
	 * Goes back to this group's detail screen; CLEAR_TOP reuses an instance already in the task
	 * instead of stacking a new one.
	 */
	@Override
	public final void navigateUp() {
		Intent intent = new Intent(this, GroupDetailActivity.class);
		intent.putExtra("groupId", groupId);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Sends the user to the account screen once no session remains.
	 */
	@Override
	public final void onConnectivityChanged() {
		if (!userManager.hasSession()) {
			Intent intent = new Intent(this, MyAccountActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	/**
	 * An empty selection just closes the screen. With okPressed false, the numbers are first
	 * checked against the local tables; the dialog's positive button passes true to skip that
	 * check.
	 */
	public final void addContacts(@NonNull ArrayList<Contact> selectedContacts, boolean okPressed){
		if(selectedContacts.isEmpty()){
			finish();
			return;
		}

		if(!okPressed) {
			// created for its side effects only
			new RbtSelfcareModel(application);
			// selected contacts that are already in a group or have their own profile
			ArrayList<Contact> exists = new ArrayList<>();
			if (Model.database != null && !selectedContacts.isEmpty()) {
				SimpleArrayMap<String, Contact> contactsByNumber = new ArrayMap<>();
				StringBuilder numbers = new StringBuilder();
				for (Contact contact : selectedContacts) {
					String msisdn = contact.getMsisdn();
					// Each number goes into the IN list once. If two selected contacts share a
					// number, only the first is kept in the map.
					if (contactsByNumber.get(msisdn) != null) {
						continue;
					}
					contactsByNumber.put(msisdn, contact);
					if (numbers.length() > 0) {
						numbers.append(",");
					}
					// Escaped numbers joined by commas; the same list is used in both IN clauses
					// below.
					numbers.append(Model.sqlEscape(contact.getMsisdn()));
				}
				String groupsQuery = "SELECT DISTINCT number FROM groupsContacts WHERE number in (" + numbers + ")";
				Cursor groupsCursor = Model.database.rawQuery(groupsQuery, null);
				groupsCursor.moveToFirst();
				while (!groupsCursor.isAfterLast()) {
					// Maps each returned number back to its selected Contact. A number found in
					// both tables is added twice, but only emptiness of the list is used.
					exists.add(contactsByNumber.get(groupsCursor.getString(0)));
					groupsCursor.moveToNext();
				}
				groupsCursor.close();
				// Matches profiles attached to a contact, keyed by that contact's number.
				String profilesQuery = "SELECT DISTINCT refId FROM profiles WHERE refType = "
						+ Model.sqlEscape(RbtProfile.RefType.CONTACT.toString()) + " AND refId in (" + numbers + ")";
				Cursor profilesCursor = Model.database.rawQuery(profilesQuery, null);
				profilesCursor.moveToFirst();
				while (!profilesCursor.isAfterLast()) {
					exists.add(contactsByNumber.get(profilesCursor.getString(0)));
					profilesCursor.moveToNext();
				}
				profilesCursor.close();
			}
			// Any hit stops here; the add goes on only if the user presses the dialog's positive
			// button.
			if (!exists.isEmpty()) {
				CharSequence message = getText(R.string.selfcare_add_exists_text);
				final BaseDialogFragment.BaseBuilder dialogFragment = new MessageDialogFragment.Builder(this);
				dialogFragment.setMessage(message);
				dialogFragment.addPositiveButton();
				dialogFragment.addNegativeButton();
				dialogFragment.build().show(getSupportFragmentManager(), "add_contacts");
				return;
			}
		}

		// Runs the add for the whole selection; its outcome comes back through onSuccess.
		ContactsTaskFragment
				.newInstance(1, groupId, selectedContacts, this)
				.show(getSupportFragmentManager(), "ContactsTaskFragment");
	}

	/**
	 * With askForPermissions false and the system no longer allowing a request, shows a toast and
	 * opens the app settings; otherwise it requests with code 1. Once the permission is held, it
	 * shows the grid and loads the contacts off the main thread.
	 */
	public final void loadContacts(boolean askForPermissions){
		if(Permissions.needsContactsPermission(this)) {
			boolean canAsk = Permissions.canRequestContactsPermission(this);
			if(!askForPermissions && !canAsk) {
				Toast.makeText(this, R.string.selfcare_add_contacts_permissions_blocked, Toast.LENGTH_LONG).show();
				Intent intent = Permissions.getAppSettingsIntent(this);
				startActivity(intent);
			} else {
				requestPermissions(new String[] {Manifest.permission.READ_CONTACTS}, 1);
				Permissions.markContactsPermissionRequested(this);
			}
		}else{
			if(emptyView != null){
				emptyView.setVisibility(View.GONE);
			}
			contactsGrid.setVisibility(View.VISIBLE);
			AsyncReadContacts asyncCheck = new AsyncReadContacts();
			// THREAD_POOL_EXECUTOR lets the load run in parallel rather than queue behind other
			// AsyncTasks on the serial default.
			asyncCheck.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	@Override
	public final void onError(AsyncTaskFragment fragment, Object result) {

	}

	/**
	 * groupId is required; without it the activity finishes right after setting its layout.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		groupId = intent.getStringExtra("groupId");
		openGroupOnFinish = intent.getBooleanExtra("openTarget", false);
		setContentView(R.layout.activity_selfcare_group_add_contacts);
		setupActionBar();

		if(groupId == null){
			finish();
			return;
		}

		contactsAdapter = new ContactsAdapter(this);
		contactsAdapter.setCheckMode(true);
		contactsAdapter.multipleCheck = true;
		headerView = getLayoutInflater().inflate(R.layout.o2_header_simple, contactsGrid, false);
		((TextView) headerView).setText(R.string.action_rbt_add_contacts);
		contactsGrid = findViewById(R.id.contacts_grid);
		contactsGrid.setAdapter(contactsAdapter);
		progressView = findViewById(R.id.progress_view);
		progressView.setVisibility(View.GONE);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.selfcare_add_contacts_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
		// Takes the currently checked contacts and runs the membership check before adding.
		if(item.getItemId() == R.id.save_contacts){
			ArrayList<Contact> selectedContacts = new ArrayList<>(contactsAdapter.checkedItems.values());
			addContacts(selectedContacts, false);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Code 1 matches the request made in loadContacts. On a grant it reloads; on a denial it shows
	 * the no-access view.
	 */
	@Override
	public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(requestCode == 1) {
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				loadContacts(true);
				return;
			}else{
				if(emptyView == null){
					// The stub is inflated only once; its settings button calls
					// loadContacts(false), which asks again or opens the app settings.
					emptyView = ((ViewStub)findViewById(R.id.selfcare_add_contacts_noaccess)).inflate();
					Button settingsBtn = emptyView.findViewById(R.id.btn_go_to_settings);
					settingsBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							loadContacts(false);
						}
					});
				}
				contactsGrid.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Runs on every start, so coming back from the app settings checks the permission again.
		loadContacts(true);
	}

	@Override
	public final void onProgress(AsyncTaskFragment fragment, Object[] values) {

	}

	/**
	 * param is cast to boolean. On success the screen finishes, opening the group first if
	 * openGroupOnFinish is set. On failure the task's error is shown and its dialog is dismissed,
	 * so the user can try again.
	 */
	@Override
	public final void onSuccess(AsyncTaskFragment fragment, Object param) {
		boolean result = (boolean) param;
		if(fragment instanceof ContactsTaskFragment){
			if(result){
				if(openGroupOnFinish){
					Intent intent = new Intent(this, GroupDetailActivity.class);
					intent.putExtra("groupId", groupId);
					startActivity(intent);
				}
				finish();
			}else{
				DialogUtils.showErrorToast(this, ((ContactsTaskFragment) fragment).errorResult);
				fragment.dismiss();
			}
		}
	}

	/**
	 * An inner class, so it reads groupId and updates this activity's views; loadedContacts
	 * carries the result from the background thread to onPostExecute.
	 */
	@SuppressLint("StaticFieldLeak")
	public class AsyncReadContacts extends AsyncTask<Void, Void, Void> {
		public ArrayList<Contact> loadedContacts;

		@Override
		public final void onPreExecute() {
			super.onPreExecute();
			progressView.setVisibility(View.VISIBLE);
		}

		@Override
		public final Void doInBackground(Void... params) {
			RbtSelfcareModel selfcareModel = new RbtSelfcareModel(application);
			ContactsModel contactsModel = selfcareModel.contactsModel;
			// Null without the contacts permission. Numbers already in this group are left
			// out.
			loadedContacts = !contactsModel.hasContactsPermission()
					? null
					: contactsModel.getContactsExcluding(RbtSelfcareModel.getGroupContactNumbers(groupId));
			return null;
		}

		@Override
		public final void onPostExecute(Void result) {
			// A null or empty result shows the header, guarded by headerShown. Any contacts remove
			// it again.
			if(loadedContacts == null || loadedContacts.isEmpty()){
				if(!headerShown) {
					headerShown = true;
					contactsGrid.addHeaderView(headerView, null, false);
				}
			}else{
				contactsGrid.removeHeaderView(headerView);
				headerShown = false;
			}

			progressView.setVisibility(View.GONE);
			// Receives null when the permission is missing.
			contactsAdapter.setItems(loadedContacts);
		}
	}

	/**
	 * Only the "add_contacts" dialog is handled here. Its positive button re-reads the checked
	 * items and skips the check; any other button just lets the dialog close. Other dialogs go to
	 * the superclass.
	 */
	@Override
	public final void onDialogButtonClick(MessageDialogFragment dialog, DialogInterface dialogInterface, int i) {
		if("add_contacts".equals(dialog.getTag())) {
			if (i == DialogInterface.BUTTON_POSITIVE) {
				ArrayList<Contact> selectedContacts = new ArrayList<>(contactsAdapter.checkedItems.values());
				addContacts(selectedContacts, true);
			}
		}else{
			super.onDialogButtonClick(dialog, dialogInterface, i);
		}
	}

}
