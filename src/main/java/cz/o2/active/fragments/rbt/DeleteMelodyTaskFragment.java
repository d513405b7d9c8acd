/*
 * Deletes a purchased RBT on the server and locally. onCreate takes the melody from the arguments
 * and keeps the application context; it also records whether the host context is a MyRbtsActivity.
 * loadResult first notes whether any of the melody's profiles uses it as the whole-day default,
 * then posts action=delete, remove=1 and the id to the list endpoint. On success it removes the
 * RBT from RbtSelfcareModel and deletes all stored ETags. deliverResult then clears the default
 * title when needed and broadcasts the deletion.
 */
package cz.o2.active.fragments.rbt;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cz.o2.active.api.responses.CommonResponse;
import cz.o2.active.clean.extension.ApplicationKt;
import cz.o2.active.entities.ErrorResult;
import cz.o2.active.entities.Rbt;
import cz.o2.active.entities.RbtProfile;
import cz.o2.domobilu.activities.rbtselfcare.MyRbtsActivity;
import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.api.RbtSelfcareApi;
import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.models.RbtSelfcareModel;
import cz.o2.domobilu.models.UrlModel;
import cz.o2.domobilu.tools.Downloader;
import cz.o2.domobilu.tools.Tools;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import timber.log.Timber;

@AndroidEntryPoint
public class DeleteMelodyTaskFragment extends cz.o2.active.fragments.rbt.Hilt_DeleteMelodyTaskFragment<Object, Boolean> {
    /**
     * Must be set before loadResult runs, which dereferences it before its try block.
     */
    public volatile Rbt melody;
    /**
     * Outcome of the last run; isSuccess and error are assigned together before the ETag step.
     */
    public volatile boolean isSuccess;
    public volatile ErrorResult error;
    public O2Application app;
    public volatile boolean isDefault; //whether the melody is default of some profile
    public volatile boolean fromMyRbts; //whether the melody was deleted from My RBT's activity or not

    @Inject RbtSelfcareApi mApi;

    @Override
    public final Boolean loadResult() {

        // A null profile list keeps isDefault false. The loop stops at the first whole-day
        // default, and isDefault is only ever set to true here, never reset.
        if(melody.getProfiles() != null) {
            for(RbtProfile profile: melody.getProfiles()) {
                if(profile.isWholeDayDefault()) {
                    isDefault = true;
                    break;
                }
            }
        }

        AtomicReference<ErrorResult> error = new AtomicReference<>(null);

        String id = melody.getId();
        boolean success = false;

        error.set(null);
        Timber.i("Deleting RBT: %s", id);
        try {
            ContentValues values = new ContentValues();
            values.put("action", "delete");
            values.put("remove", 1);
            values.put("id", id);
            Downloader.ResponseHolder holder = Downloader.fetch(Api.API_URL + "/rbtselfcare/list",
                    values, false);
            int responseCode = holder.statusCode;
            String content = holder.body;
            // Replies other than 200 only log, leaving success false and error null.
            if (responseCode == 200) {
                CommonResponse response = Tools.fromJson(content, CommonResponse.class, true);
                // The user is refreshed from every parsed reply, even one that carries an error.
                mApi.userManager.updateUser(response.getUser());
                ErrorResult errorResult = response.getErrorResult();
                if (errorResult != null) {
                    Timber.e("Response error: %s", errorResult.getCode());
                    String code = errorResult.getCode();
                    // validation errors are not passed on to the caller
                    ErrorResult reported = code.equals("ERR_VALIDATION") ? null : errorResult;
                    if (!code.equals("ERR_RBT_NOT_FOUND")) {
                        error.set(reported);
                    } else {
                        // the RBT is already gone on the server, drop the local copy as well
                        RbtSelfcareModel.deletePurchasedRbt(id);
                        success = true;
                    }
                } else {
                    RbtSelfcareModel.deletePurchasedRbt(id);
                    success = true;
                }
            } else {
                Timber.e("Response code for url " + Api.API_URL + "/rbtselfcare/list: " + responseCode);
            }
        } catch (Downloader.UnauthorizedException e) {
            error.set(mApi.unauthorizedError);
            Timber.e("Response error: User not identified");
        } catch (Exception e) {
            Timber.e(e, "Error deleting RBT");
        }

        // The fields are written before the ETag step, so they already show the outcome while the
        // ETags are being removed.
        this.isSuccess = success;

        this.error = error.get();

        // ETags are cleared only after a successful delete; a failed run returns false and keeps
        // them.
        if (!success) {
            return false;
        }

        new UrlModel(app).deleteAllETags();

        return true;
    }

    @Override
    public final void deliverResult(Boolean aBoolean) {
        if (aBoolean) {

            // isDefault was computed in loadResult; deleting a whole-day default also clears the
            // service's default title.
            if(isDefault) {
                userManager.rbtService.setDefaultTitle(null);
            }

            // Extras: default (isDefault), melodyId and fromMyRbts. They are sent through the
            // local broadcast manager of the application context.
            Intent intent = new Intent("cz.o2.active.RBT_DELETE");
            intent.putExtra("default", isDefault);
            intent.putExtra("melodyId", melody.getId());
            intent.putExtra("fromMyRbts", fromMyRbts);

            ApplicationKt.getLocalBroadcastManager(app).sendBroadcast(intent);
        }

        super.deliverResult(aBoolean);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires an arguments bundle holding the melody under cz.o2.domobilu.MELODY; without it,
        // melody is null and the first line of loadResult throws outside the try.
        this.melody = getArguments().getParcelable("cz.o2.domobilu.MELODY");
        app = (O2Application)getContext().getApplicationContext();

        // Evaluated once at creation and forwarded as the fromMyRbts extra of the delete
        // broadcast.
        fromMyRbts = getContext() instanceof MyRbtsActivity;
    }
}
