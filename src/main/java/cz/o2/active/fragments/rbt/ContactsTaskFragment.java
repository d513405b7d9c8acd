/*
 * Runs one of three contact operations against the RBT self-care backend and reports the outcome.
 * newInstance packs the action, an optional group id and a copy of the contacts into the fragment
 * arguments, and onCreate unpacks them into public fields. loadResult performs the chosen
 * operation through RbtSelfcareApi or a direct groups request and stores success and errorResult.
 * deliverResult then, on success, sends local broadcasts that depend on the action. Because action
 * stays 0 until onCreate reads it, calling loadResult earlier would run the delete branch.
 */
package cz.o2.active.fragments.rbt;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import cz.o2.active.R;
import cz.o2.active.api.responses.GroupsResultResponse;
import cz.o2.active.clean.extension.ApplicationKt;
import cz.o2.active.entities.Contact;
import cz.o2.active.entities.ContactsGroup;
import cz.o2.active.entities.ErrorResult;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.api.RbtSelfcareApi;
import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.models.Model;
import cz.o2.domobilu.models.RbtSelfcareModel;
import cz.o2.domobilu.tools.Downloader;
import cz.o2.domobilu.tools.Tools;

import dagger.hilt.android.AndroidEntryPoint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import timber.log.Timber;

@AndroidEntryPoint
public class ContactsTaskFragment extends Hilt_ContactsTaskFragment<Void, Boolean>
{
	public O2Application app;
	@Inject RbtSelfcareApi mApi;
	public int action;
	/**
	 * Raw list whose elements loadResult casts to Contact, so any other element type fails with
	 * ClassCastException.
	 */
	public ArrayList contacts;
	@Nullable public String groupId;
	/**
	 * Both result fields are volatile so whatever loadResult writes is visible to other threads.
	 * errorResult may be null even when success is false.
	 */
	public volatile boolean success;
	public volatile ErrorResult errorResult;

	/**
	 * Source-retained IntDef that lets lint check the action argument against the three constants;
	 * it has no runtime effect.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({DELETE_CONTACTS, ADD_CONTACTS, REMOVE_FROM_GROUP})
	public @interface ContactsAction {}
	/**
	 * Any value other than 0, 1 or 2 makes loadResult throw UnsupportedOperationException and
	 * deliverResult broadcast nothing.
	 */
	private static final int DELETE_CONTACTS = 0;
	private static final int ADD_CONTACTS = 1;
	private static final int REMOVE_FROM_GROUP = 2;

	/**
	 * contacts must be non-null, because it is copied into a new ArrayList before being stored.
	 * Its elements must be Parcelable Contact objects for the bundle and for the later casts.
	 */
	public static ContactsTaskFragment newInstance(
			@ContactsAction int action, @Nullable String groupId, ArrayList contacts, BaseActivity dialogParent)
	{
		Bundle arguments = new Bundle();
		arguments.putParcelableArrayList("contacts", new ArrayList(contacts));
		arguments.putInt("action", action);
		arguments.putString("groupId", groupId);
		ContactsTaskFragment fragment = new ContactsTaskFragment();
		fragment.setArguments(arguments);
		// setMessage receives the loading string and the parent activity before the fragment is
		// returned.
		setMessage(fragment, R.string.loading, dialogParent);
		return fragment;
	}

	/**
	 * Broadcasts only when result is true. ADD_CONTACTS sends CONTACTS_UPDATE and
	 * GROUPS_CONTACTS_UPDATE, REMOVE_FROM_GROUP sends only GROUPS_CONTACTS_UPDATE, and
	 * DELETE_CONTACTS sends neither. The Boolean is auto-unboxed, so a null result would throw.
	 */
	@Override public final void deliverResult(Boolean result)
	{
		if (result) {
			Intent intent;
			switch (action) {
				case DELETE_CONTACTS:
					break;
				case ADD_CONTACTS:
					intent = new Intent("cz.o2.active.CONTACTS_UPDATE");
					ApplicationKt.getLocalBroadcastManager(app).sendBroadcast(intent);
					intent = new Intent("cz.o2.active.GROUPS_CONTACTS_UPDATE");
					ApplicationKt.getLocalBroadcastManager(app).sendBroadcast(intent);
					break;
				case REMOVE_FROM_GROUP:
					intent = new Intent("cz.o2.active.GROUPS_CONTACTS_UPDATE");
					ApplicationKt.getLocalBroadcastManager(app).sendBroadcast(intent);
					break;
			}
		}
		super.deliverResult(result);
	}

	/**
	 * Requires arguments built by newInstance; otherwise getArguments returns null and the first
	 * getInt throws.
	 */
	@Override public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		action = args.getInt("action");
		contacts = args.getParcelableArrayList("contacts");
		groupId = args.getString("groupId");
		app = (O2Application) getContext().getApplicationContext();
	}

	@Override public final Boolean loadResult()
	{
		// Handed to the RbtSelfcareApi calls as an out-parameter for their error, then copied into
		// errorResult.
		AtomicReference<ErrorResult> atomicErrorResult = new AtomicReference<>(null);
		switch (action) {
			case DELETE_CONTACTS: {
				boolean deleted = true;
				atomicErrorResult.set(null);
				// A null or empty list succeeds at once without any request.
				if (contacts != null && !contacts.isEmpty()) {
					Timber.i("Deleting contacts");
					// Grouped contacts are removed from their group one by one, the rest are deleted together.
					ArrayList ungroupedContacts = new ArrayList();
					for (Object item : contacts) {
						Contact contact = (Contact) item;
						String msisdn = contact.getMsisdn();
						SQLiteDatabase db = Model.database;
						String contactGroupId;
						// Without an open database every contact counts as ungrouped and goes into
						// the bulk delete.
						if (db == null) {
							contactGroupId = null;
						} else {
							contactGroupId = Model.getStringColumn(db.rawQuery("SELECT groupId FROM groupsContacts WHERE number = ?",
									new String[]{msisdn}), "groupId");
						}
						// Example: contact A in group g1 and contacts B and C in none give
						// removeContactsFromGroup(g1, [A]) and then deleteContactProfiles([B, C]).
						// A failure on A stops the loop and skips the bulk call.
						if (contactGroupId != null) {
							ArrayList singleContact = new ArrayList(1);
							singleContact.add(contact);
							if (!mApi.removeContactsFromGroup(contactGroupId, singleContact, atomicErrorResult)) {
								deleted = false;
								break;
							}
						} else {
							ungroupedContacts.add(contact);
						}
					}
					// The bulk call is made even when every contact was grouped and the list is
					// empty.
					if (deleted) {
						deleted = mApi.deleteContactProfiles(ungroupedContacts, atomicErrorResult);
					}
				}
				success = deleted;
				break;
			}
			case ADD_CONTACTS:
				success = false;
				// The contacts are first deleted as profiles; if that fails, nothing is added and
				// success stays false. Null contacts fail the next check, so only an empty
				// non-null list with a group id succeeds without requests.
				if (contacts == null || contacts.isEmpty() || mApi.deleteContactProfiles(contacts, atomicErrorResult)) {
					if (groupId != null && contacts != null) {
						if (contacts.isEmpty()) {
							success = true;
						} else {
							// Clears any error left by the profile deletion, so only errors from
							// the add request are reported.
							atomicErrorResult.set(null);
							Timber.i("Adding contacts to group " + groupId + ": " + contacts.size() + " contacts");
							try {
								ContentValues values = new ContentValues();
								values.put("id", groupId);
								values.put("action", "addcontacts");
								values.put("remove", 1);
								// Numbers go into indexed keys, so two contacts give number[0] and
								// number[1] next to id, action and remove.
								int index = 0;
								for (Object item : contacts) {
									Contact contact = (Contact) item;
									values.put("number[" + index + "]", contact.getMsisdn());
									index++;
								}
								Downloader.ResponseHolder holder = Downloader.fetch(Api.API_URL + "/rbtselfcare/groups",
										values, false);
								// A non-200 status is only logged: success stays false and no
								// error result is set.
								if (holder.statusCode != 200) {
									Timber.d("Response code for url " + Api.API_URL + "/rbtselfcare/groups: "
											+ holder.statusCode);
								} else {
									GroupsResultResponse response = Tools.fromJson(holder.body, GroupsResultResponse.class, true);
									// The user is updated from every 200 response, before its
									// error is checked.
									mApi.userManager.updateUser(response.getUser());
									ErrorResult responseError = response.getErrorResult();
									if (responseError != null) {
										Timber.d("Response error: %s", responseError.getCode());
										// Validation errors are only logged, not kept as the error result.
										if (!responseError.getCode().equals("ERR_VALIDATION")
												&& !responseError.getCode().equals("VALIDATION")) {
											atomicErrorResult.set(responseError);
										}
									} else {
										ArrayList<ContactsGroup> groups = response.getGroups();
										// A response without groups counts as a failure even when
										// it carries no error.
										if (groups == null || groups.isEmpty()) {
											Timber.d("Missing groups results in response");
										} else {
											RbtSelfcareModel.insertGroups(groups, false);
											success = true;
										}
									}
								}
							} catch (Downloader.UnauthorizedException e) {
								// Unauthorized maps to the API's shared unauthorized error. Any
								// other exception, parse failures included, is only logged and
								// leaves the error null.
								atomicErrorResult.set(mApi.unauthorizedError);
								Timber.d("Response error: User not identified");
							} catch (Exception e) {
								Timber.e(e, "Error adding contacts to group");
							}
						}
					}
				}
				// Unlike the other actions, this branch returns here and leaves errorResult
				// unchanged on success.
				if (!success) {
					errorResult = atomicErrorResult.get();
				}
				return success;
			case REMOVE_FROM_GROUP:
				// All contacts go in one request, and groupId is passed through even when it is
				// null.
				success = mApi.removeContactsFromGroup(groupId, contacts, atomicErrorResult);
				break;
			default:
				throw new UnsupportedOperationException("Unsupported action.");
		}
		errorResult = atomicErrorResult.get();
		return success;
	}
}
