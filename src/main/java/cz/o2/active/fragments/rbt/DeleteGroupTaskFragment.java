/*
 * Deletes one RBT group on the server and mirrors the outcome locally. onCreate reads the group id
 * from the fragment arguments and keeps the application context. loadResult posts action=delete
 * with that id to the groups endpoint and refreshes the user from the reply; on success it removes
 * the group from RbtSelfcareModel. deliverResult then broadcasts the deleted id when the result is
 * true, and the outcome is also left in the success and error fields.
 */
package cz.o2.active.fragments.rbt;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cz.o2.active.api.responses.CommonResponse;
import cz.o2.active.api.responses.GroupsResultResponse;
import cz.o2.active.clean.extension.ApplicationKt;
import cz.o2.active.entities.ErrorResult;
import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.api.RbtSelfcareApi;
import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.models.RbtSelfcareModel;
import cz.o2.domobilu.tools.Downloader;
import cz.o2.domobilu.tools.Tools;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import timber.log.Timber;

@AndroidEntryPoint
public class DeleteGroupTaskFragment extends cz.o2.active.fragments.rbt.Hilt_DeleteGroupTaskFragment<Object, Boolean> {
    /**
     * Set in onCreate; when it is null, loadResult skips the request entirely and returns false
     * with error null.
     */
    public volatile String groupId;
    /**
     * Outcome of the last loadResult run; it stays at its default false until a run finishes.
     */
    public volatile boolean success;
    /**
     * Holds a server error only for codes other than ERR_GROUP_NOT_FOUND and ERR_VALIDATION, or
     * mApi.unauthorizedError after an UnauthorizedException; otherwise null.
     */
    public volatile ErrorResult error;

    public O2Application app;

    /**
     * Supplies userManager, which is refreshed from each parsed reply, and the unauthorizedError
     * value.
     */
    @Inject RbtSelfcareApi mApi;

    @Override
    public final Boolean loadResult() {

        AtomicReference<ErrorResult> error = new AtomicReference<>(null);

        // The volatile field is read once, so the null check, the request and the local delete all
        // use the same id.
        String groupId = this.groupId;
        boolean success = false;

        if (groupId != null) {
            error.set(null);
            Timber.i("Deleting group %s", groupId);
            try {
                ContentValues values = new ContentValues();
                values.put("action", "delete");
                values.put("id", groupId);
                Downloader.ResponseHolder holder = Downloader.fetch(Api.API_URL + "/rbtselfcare/groups",
                        values, false);
                int responseCode = holder.statusCode;
                String content = holder.body;
                // Any status other than 200 only logs: success stays false and error stays null,
                // so the run fails without a message.
                if (responseCode != 200) {
                    Timber.e("Response code for url " + Api.API_URL + "/rbtselfcare/groups: " + responseCode);
                } else {
                    CommonResponse response = Tools.fromJson(content, GroupsResultResponse.class, true);
                    // The user is refreshed from every parsed 200 reply before the error check, so
                    // it is updated even when the delete is refused.
                    mApi.userManager.updateUser(response.getUser());
                    ErrorResult errorResult = response.getErrorResult();
                    if (errorResult != null) {
                        Timber.e("Response error: %s", errorResult.getCode());
                        // Example outcomes: ERR_GROUP_NOT_FOUND counts as success, ERR_VALIDATION
                        // fails with error null, and any other code fails and is reported.
                        if (!errorResult.getCode().equals("ERR_GROUP_NOT_FOUND")) {
                            // validation errors are not passed on to the caller
                            if (!errorResult.getCode().equals("ERR_VALIDATION")) {
                                error.set(errorResult);
                            }
                        } else {
                            // the group is already gone on the server, drop the local copy as well
                            RbtSelfcareModel.deleteGroup(groupId);
                            success = true;
                        }
                    } else {
                        RbtSelfcareModel.deleteGroup(groupId);
                        success = true;
                    }
                }
            } catch (Downloader.UnauthorizedException e) {
                error.set(mApi.unauthorizedError);
                Timber.e("Response error: User not identified");
            } catch (Exception e) {
                Timber.e(e, "Error deleting group");
            }
        }

        // Both outcome fields are set before returning, so readers of the fields see the same
        // result as deliverResult.
        this.success = success;

        this.error = error.get();

        return success;
    }

    @Override
    public final void deliverResult(Boolean aBoolean)
    {
        // Broadcast only on true; a failed delete sends nothing here.
        if(aBoolean) {
            Intent intent = new Intent("cz.o2.active.GROUPS_DELETE");
            intent.putExtra("groupId", groupId);

            // Sent through the application context kept in onCreate, with the deleted id in the
            // groupId extra.
            ApplicationKt.getLocalBroadcastManager(app).sendBroadcast(intent);
        }

        super.deliverResult(aBoolean);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null here; a missing cz.o2.domobilu.GROUP_ID key leaves
        // groupId null, and loadResult then returns false without a request.
        this.groupId = getArguments().getString("cz.o2.domobilu.GROUP_ID");
        // The application context is kept, not the activity, for use in deliverResult.
        this.app = (O2Application) getContext().getApplicationContext();
    }
}
