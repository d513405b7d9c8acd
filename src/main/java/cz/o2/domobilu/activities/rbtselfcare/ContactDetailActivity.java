/*
 * Shows one contact, chosen by the "msisdn" intent extra, with either its own ring-back profiles
 * or a link to the contact group it belongs to. onCreate reads the extra, hides the content and
 * starts AsyncReadItem. Its onPostExecute stores the contact, fills the name and phone views,
 * picks which section to show and rebuilds the options menu. The remove action first asks for
 * confirmation through a tagged dialog when the contact is in a group; both paths end in
 * showTimeIntervals(false). Profile-update broadcasts for the same number reload the profiles and
 * drop the group link.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cz.o2.active.dialogs.BaseDialogFragment;
import cz.o2.active.dialogs.MessageDialogFragment;
import cz.o2.active.entities.Contact;
import cz.o2.active.entities.RbtProfile;
import cz.o2.active.fragments.rbt.RemoveProfileTaskFragment;
import cz.o2.domobilu.R;
import cz.o2.domobilu.tools.Tools;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import timber.log.Timber;

@AndroidEntryPoint
public final class ContactDetailActivity extends Hilt_ContactDetailActivity
{
	public ViewGroup contentContainer;

	/**
	 * Number that keys this screen; readIntent and prepareIntent carry it as the "msisdn" extra,
	 * and a null value makes onCreate finish the activity.
	 */
	public String msisdn;
	/**
	 * Null until AsyncReadItem succeeds; the options menu and the remove action treat null as
	 * nothing to remove.
	 */
	public Contact contact;

	@Override
	public void readIntent(final Intent intent)
	{
		msisdn = intent.getStringExtra("msisdn");
	}

	@Override
	public void prepareIntent(final Intent intent)
	{
		intent.putExtra("msisdn", msisdn);
	}

	@Override
	public String getDefaultTitle()
	{
		return getString(R.string.contacts_title);
	}

	@Override
	public String getHeaderText()
	{
		return getString(R.string.contact_rbt_header);
	}

	@Override
	public ViewGroup getListContainer()
	{
		return contentContainer;
	}

	@Override
	public ArrayList<RbtProfile> loadProfiles()
	{
		// Matches only profiles whose reference type is CONTACT and whose reference id is this
		// number, ordered by id.
		return model.queryProfiles("SELECT p.id, p.refType, p.refId, p.isBundle, p.melodyId, p.weekdays, p.startDate, p.endDate, p.fromTime, p.toTime FROM profiles p WHERE p.refType == ? AND p.refId = ? ORDER BY p.id",
				new String[]{RbtProfile.RefType.CONTACT.toString(), msisdn}, true);
	}

	@Override
	public RemoveProfileTaskFragment createRemoveFragment(final RbtProfile profile)
	{
		return RemoveProfileTaskFragment.newInstance(profile, msisdn, null, this);
	}

	@Override
	public void onProfileUpdated(final Intent intent)
	{
		// A broadcast for another number is ignored, as is one without the extra, because equals
		// on null returns false.
		if (!msisdn.equals(intent.getStringExtra("msisdn")))
		{
			return;
		}
		Timber.d("Profile update received in Contact detail");

		// reload profiles
		new AsyncReadProfiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		// Dropping the group link here means the remove action no longer routes through the
		// shared-group dialog.
		if (contact != null)
		{
			contact.setContactsGroup(null);
		}

		findViewById(R.id.ContactGroupLayout).setVisibility(View.GONE);
		findViewById(R.id.ContentContainer).setVisibility(View.VISIBLE);
	}

	@Override
	public void navigateUp()
	{
		// In check mode Up only leaves selection; otherwise it returns to Contacts, and CLEAR_TOP
		// reuses an existing instance instead of stacking a new one.
		if (profilesAdapter.checkMode)
		{
			setSelectionMode(false);
			return;
		}
		final Intent intent = new Intent(this, Contacts.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_detail);
		setupActionBar();

		readIntent(getIntent());
		if (msisdn == null)
		{
			finish();
			return;
		}

		contentContainer = (ViewGroup) findViewById(R.id.ContentContainer);
		// Stays hidden, with the progress shown, until AsyncReadItem chooses between this
		// container and the group section.
		contentContainer.setVisibility(View.GONE);

		registerForContextMenu(contentContainer);

		findViewById(R.id.Progress).setVisibility(View.VISIBLE);
		new AsyncReadItem().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.detail, menu);

		// On first creation contact is still null; invalidateOptionsMenu in AsyncReadItem runs
		// this again to enable the item.
		if (contact == null)
		{
			// disable remove button
			menu.findItem(R.id.action_remove_rbt).setEnabled(false);
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item)
	{
		if (item.getItemId() == R.id.action_remove_rbt)
		{
			if (contact == null)
			{
				// nothing to delete
				return true;
			}
			// A grouped contact uses the group's tune, so removal is confirmed first; the tag lets
			// onDialogButtonClick tell this dialog from those the superclass handles.
			if (contact.getContactsGroup() != null)
			{
				// build dialog
				final CharSequence msg = getText(R.string.contact_group_shared_rbt_exists);

				final BaseDialogFragment.BaseBuilder b = new MessageDialogFragment.Builder(this);
				b.setMessage(msg);
				b.addPositiveButton();
				b.addNegativeButton();
				b.build().show(getSupportFragmentManager(), "delete_rbt_question");

				return true;
			}

			// remove single profile
			showTimeIntervals(false);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDialogButtonClick(final MessageDialogFragment dialog, final DialogInterface dialogInterface, final int which)
	{
		if ("delete_rbt_question".equals(dialog.getTag()))
		{
			// Only the positive button deletes; the negative button does nothing.
			if (which == DialogInterface.BUTTON_POSITIVE)
			{
				// delete
				showTimeIntervals(false);
			}
		}
		else
		{
			super.onDialogButtonClick(dialog, dialogInterface, which);
		}
	}

	public class AsyncReadItem extends AsyncTask<Void, Void, Boolean>
	{
		public Contact c;

		@Override
		protected Boolean doInBackground(Void... params)
		{
			try
			{
				c = model.getContact(msisdn);
			}
			catch (Exception e)
			{
				Timber.e(e, "Error reading contact");
				// On failure onPostExecute does nothing, so the progress stays visible and contact
				// stays null.
				return false;
			}
			return true;
		}

		@Override
		protected void onPostExecute(final Boolean success)
		{
			if (success)
			{
				findViewById(R.id.Progress).setVisibility(View.GONE);
				contact = c;

				// fill data
				final View info = findViewById(R.id.ContactContent);
				((TextView) info.findViewById(R.id.ContactName)).setText(contact.getName());

				if (contact.hasName())
				{
					final CharSequence typeLabel;
					final int type = contact.getType();
					// A negative type gives no label, so the line is just the formatted number;
					// with a label such as "Mobile" it reads "Mobile: " followed by the number.
					if (type >= 0)
					{
						typeLabel = ContactsContract.CommonDataKinds.Phone.getTypeLabel(getResources(), type, null);
					}
					else
					{
						typeLabel = null;
					}

					final String phoneText = (typeLabel != null ? typeLabel + ": " : "") + Tools.formatPhoneNumber(contact.getMsisdn());
					((TextView) info.findViewById(R.id.ContactPhone)).setText(phoneText);
				}

				// Group members get a button to the group detail, passing its id as "groupId",
				// instead of their own profile list.
				if (contact.getContactsGroup() != null)
				{
					final Button button = (Button) findViewById(R.id.AddProfileToContactGroupButton);
					button.setText(getString(R.string.contact_detail_shared_rbt_button, contact.getContactsGroup().getName()));
					button.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{
							final Intent intent = new Intent(ContactDetailActivity.this, GroupDetailActivity.class);
							intent.putExtra("groupId", contact.getContactsGroup().getId());
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						}
					});

					// show contact group section or contact profiles
					contentContainer.setVisibility(View.GONE);
					findViewById(R.id.ContactGroupLayout).setVisibility(View.VISIBLE);
				}
				else
				{
					findViewById(R.id.ContactGroupLayout).setVisibility(View.GONE);
					contentContainer.setVisibility(View.VISIBLE);
				}

				// Rebuilds the options menu so the remove item is enabled now that contact is set.
				invalidateOptionsMenu();
			}
		}
	}
}
