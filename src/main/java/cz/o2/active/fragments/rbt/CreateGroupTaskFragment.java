/*
 * Creates a new RBT contacts group, or updates an existing one, with a single request to the
 * groups endpoint. onCreate reads form values and an optional group id from the arguments.
 * loadResult adds the action (and the id for an edit), sends the values, stores every returned
 * group locally and picks out the created or edited one. deliverResult then broadcasts
 * GROUPS_UPDATE with both the old and the new group id when the request succeeded.
 */
package cz.o2.active.fragments.rbt;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cz.o2.active.api.responses.GroupsResultResponse;
import cz.o2.active.clean.extension.ApplicationKt;
import cz.o2.active.entities.ContactsGroup;
import cz.o2.active.entities.ErrorResult;
import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.api.RbtSelfcareApi;
import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.models.RbtSelfcareModel;
import cz.o2.domobilu.tools.Downloader;
import cz.o2.domobilu.tools.Tools;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import timber.log.Timber;

@AndroidEntryPoint
public class CreateGroupTaskFragment extends Hilt_CreateGroupTaskFragment<Void, Boolean>
{
	public O2Application app;
	@Inject RbtSelfcareApi mApi;
	/**
	 * loadResult mutates this same ContentValues object, so after a run it also holds action and,
	 * for an edit, id.
	 */
	public volatile ContentValues values;
	/**
	 * Null means create; any other value means update of that group.
	 */
	public volatile String groupId;

	public volatile boolean success;
	public volatile ErrorResult errorResult;
	/**
	 * May stay null after a successful edit when no returned group matches by id or by name.
	 */
	public volatile ContactsGroup group;

	/**
	 * The groupId extra is null for a new group, and newGroupId is null when no group was picked.
	 */
	@Override public final void deliverResult(Boolean result)
	{
		if (result) {
			Intent intent = new Intent("cz.o2.active.GROUPS_UPDATE");
			intent.putExtra("groupId", groupId);
			intent.putExtra("newGroupId", group != null ? group.getId() : null);
			ApplicationKt.getLocalBroadcastManager(app).sendBroadcast(intent);
		}
		super.deliverResult(result);
	}

	/**
	 * A missing values argument leaves values null, so the first put in loadResult throws; the
	 * catch turns that into a failure.
	 */
	@Override public final void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		values = args.getParcelable("cz.o2.domobilu.CONTENT_VALUES");
		groupId = args.getString("cz.o2.domobilu.GROUP_ID");
		app = (O2Application) getContext().getApplicationContext();
	}

	@Override public final Boolean loadResult()
	{
		AtomicReference<ErrorResult> atomicErrorResult = new AtomicReference<>(null);
		AtomicReference<ContactsGroup> atomicContactsGroup = new AtomicReference<>(null);
		ContentValues groupValues = values;
		String editedGroupId = groupId;
		boolean saved = false;
		try {
			atomicErrorResult.set(null);
			if (editedGroupId != null) {
				Timber.i("Editing group: %s", editedGroupId);
				groupValues.put("action", "update");
				groupValues.put("id", editedGroupId);
			} else {
				Timber.i("Creating new group");
				groupValues.put("action", "create");
			}
			Downloader.ResponseHolder holder = Downloader.fetch(Api.API_URL + "/rbtselfcare/groups",
					groupValues, false);
			// Non-200 statuses are only logged: saved stays false and no error result is set.
			if (holder.statusCode != 200) {
				Timber.d("Response code for url " + Api.API_URL + "/rbtselfcare/groups: " + holder.statusCode);
			} else {
				GroupsResultResponse response = Tools.fromJson(holder.body, GroupsResultResponse.class, true);
				mApi.userManager.updateUser(response.getUser());
				if (response.getErrorResult() != null) {
					ErrorResult responseError = response.getErrorResult();
					atomicErrorResult.set(responseError);
					Timber.d("Response error: %s", responseError.getCode());
				} else {
					ArrayList<ContactsGroup> groups = response.getGroups();
					// Only null fails here. An empty list on create throws at get(0) and is caught
					// as a failure, while on edit it still counts as saved with no group picked.
					if (groups == null) {
						Timber.d("Missing groups in response");
					} else {
						if (editedGroupId != null) {
							// Example: editing g7 with returned groups [g3, g7] picks g7 here and
							// skips the name fallback.
							for (ContactsGroup candidate : groups) {
								if (candidate.getId().equals(editedGroupId)) {
									atomicContactsGroup.set(candidate);
									break;
								}
							}
							// Fall back to matching the edited group by its name.
							if (atomicContactsGroup.get() == null) {
								String name = groupValues.getAsString("name");
								for (ContactsGroup candidate : groups) {
									if (candidate.getName().equals(name)) {
										atomicContactsGroup.set(candidate);
										break;
									}
								}
							}
						} else {
							// On create the first returned group is taken as the new one.
							atomicContactsGroup.set(groups.get(0));
						}
						// All returned groups are stored whether or not one was picked, and saved
						// is set even if none matched.
						RbtSelfcareModel.insertGroups(groups, false);
						saved = true;
					}
				}
			}
		} catch (Downloader.UnauthorizedException e) {
			// Unauthorized maps to the API's shared error; other exceptions are only logged and
			// leave the error null.
			atomicErrorResult.set(mApi.unauthorizedError);
			Timber.d("Response error: User not identified");
		} catch (Exception e) {
			Timber.e(e, "Error creating group");
		}
		success = saved;
		errorResult = atomicErrorResult.get();
		group = atomicContactsGroup.get();
		return success;
	}
}
