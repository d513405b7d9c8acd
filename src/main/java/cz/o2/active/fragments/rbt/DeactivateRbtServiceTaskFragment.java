/*
 * Deactivates the RBT service with one request to the deactivate endpoint. When the server reports
 * no error, it deletes the locally stored groups, profiles and contacts. loadResult records
 * success and errorResult. deliverResult then, on success, resets userManager.rbtService to a
 * fresh RbtService and broadcasts PROFILE_UPDATE with the default flag set.
 */
package cz.o2.active.fragments.rbt;

import android.content.Intent;

import cz.o2.active.api.responses.CommonResponse;
import cz.o2.active.clean.extension.ApplicationKt;
import cz.o2.active.entities.ErrorResult;
import cz.o2.active.entities.RbtService;
import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.api.RbtSelfcareApi;
import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.models.Model;
import cz.o2.domobilu.models.RbtSelfcareModel;
import cz.o2.domobilu.tools.Downloader;
import cz.o2.domobilu.tools.Tools;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import timber.log.Timber;

@AndroidEntryPoint
public class DeactivateRbtServiceTaskFragment extends Hilt_DeactivateRbtServiceTaskFragment<Void, Boolean>
{
	@Inject RbtSelfcareApi rbtSelfcareApi;
	public volatile boolean success;
	public volatile ErrorResult errorResult;

	@Override public final void deliverResult(Boolean result)
	{
		if (result) {
			userManager.rbtService = new RbtService();
			Intent intent = new Intent("cz.o2.active.PROFILE_UPDATE");
			intent.putExtra("default", true);
			ApplicationKt.getLocalBroadcastManager(O2Application.getInstance()).sendBroadcast(intent);
		}
		super.deliverResult(result);
	}

	@Override public final Boolean loadResult()
	{
		AtomicReference<ErrorResult> atomicErrorResult = new AtomicReference<>(null);
		RbtSelfcareApi api = rbtSelfcareApi;
		atomicErrorResult.set(null);
		boolean deactivated = false;
		try {
			Timber.i("Deactivating RBT service");
			// The request carries no form values.
			Downloader.ResponseHolder holder = Downloader.fetch(Api.API_URL + "/rbtselfcare/deactivate",
					null, false);
			// Non-200 statuses are only logged, leaving the error null and the local data
			// untouched.
			if (holder.statusCode != 200) {
				Timber.d("Response code for url " + Api.API_URL + "/rbtselfcare/deactivate: " + holder.statusCode);
			} else {
				CommonResponse response = Tools.fromJson(holder.body, CommonResponse.class, true);
				// The user is updated from any 200 response, before the error check.
				api.userManager.updateUser(response.getUser());
				if (response.getErrorResult() != null) {
					ErrorResult responseError = response.getErrorResult();
					Timber.d("Response error: %s", responseError.getCode());
					atomicErrorResult.set(responseError);
				} else {
					// Drop the locally stored RBT data.
					RbtSelfcareModel.deleteAllGroups();
					// Local data is cleared only after the server answered without error. If a
					// deletion throws midway, the earlier deletions stay and the run counts as
					// failed.
					Model.database.delete("profiles", null, null);
					RbtSelfcareModel.clearContacts();
					deactivated = true;
				}
			}
		} catch (Downloader.UnauthorizedException e) {
			// Unauthorized maps to the API's shared unauthorized error; other exceptions are only
			// logged.
			atomicErrorResult.set(api.unauthorizedError);
			Timber.d("Response error: User not identified");
		} catch (Exception e) {
			Timber.e(e, "Error deactivating RBT service");
		}
		success = deactivated;
		errorResult = atomicErrorResult.get();
		return success;
	}
}
