/*
 * Deletes an RBT profile through the API and, on success, tells the rest of the app with a local
 * broadcast. newInstance packs the profile, MSISDN and group id into the arguments, and onCreate
 * unpacks them into fields. loadResult calls deleteProfiles and records any error. deliverResult
 * then clears the stored default title when the profile was a whole-day default, broadcasts a
 * profile update and finally hands the result to the base class.
 */
package cz.o2.active.fragments.rbt;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cz.o2.active.clean.extension.ApplicationKt;
import cz.o2.active.entities.ErrorResult;
import cz.o2.active.entities.RbtProfile;
import cz.o2.domobilu.activities.rbtselfcare.WithProfilesActivity;
import cz.o2.domobilu.api.RbtSelfcareApi;
import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.tools.AsyncTaskFragment;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

@AndroidEntryPoint
public class RemoveProfileTaskFragment extends Hilt_RemoveProfileTaskFragment<Void, Boolean> {
    @Inject
    RbtSelfcareApi mApi;
    /**
     * These fields are volatile so a value written in one callback is visible to another if they
     * run on different threads.
     */
    public volatile RbtProfile profile;
    public volatile String msisdn;
    public volatile String groupId;
    public O2Application application;
    public volatile ErrorResult error;
    public volatile boolean removed;

    public static RemoveProfileTaskFragment newInstance(RbtProfile profile, String msisdn,
            String groupId, WithProfilesActivity activity) {
        Bundle args = new Bundle();

        args.putParcelable("cz.o2.domobilu.RBT_PROFILE", profile);
        args.putString("cz.o2.domobilu.GROUP_ID", groupId);
        args.putString("cz.o2.domobilu.MSISDN", msisdn);

        RemoveProfileTaskFragment fragment = new RemoveProfileTaskFragment();

        fragment.setArguments(args);


        // Registers the given message resource id with the fragment through the base-class helper
        // before the fragment is returned.
        AsyncTaskFragment.setMessage(fragment, 2132083568, activity);

        return fragment;
    }

    @Override

    public final void deliverResult(Boolean isDeleted) {
        // Only a successful delete clears state and broadcasts; super.deliverResult runs in both
        // cases, after the broadcast.
        if (isDeleted) {
            if(profile != null && profile.isWholeDayDefault()) {
                // Clear the stored default title
                userManager.rbtService.setDefaultTitle(null);
            }

            Intent intent = new Intent("cz.o2.active.PROFILE_UPDATE");
            intent.putExtra("rbtId", -1);

            // Chooses one target key: msisdn wins over groupId, and when both are null the intent
            // is flagged as default. For example, a null msisdn with a groupId set sends only
            // groupId.
            if(msisdn != null) {
                intent.putExtra("msisdn", msisdn);
            } else if(groupId != null) {
                intent.putExtra("groupId", groupId);
            } else {
                intent.putExtra("default", true);
            }

            ApplicationKt.getLocalBroadcastManager(application).sendBroadcast(intent);

        }

        super.deliverResult(isDeleted);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the fragment was built through newInstance; otherwise the arguments would be
        // null and the reads below would throw.
        Bundle arguments = getArguments();

        profile = arguments.getParcelable("cz.o2.domobilu.RBT_PROFILE");
        msisdn = arguments.getString("cz.o2.domobilu.MSISDN");
        groupId = arguments.getString("cz.o2.domobilu.GROUP_ID");
        // Cached here because getContext may later return null, and deliverResult needs it for the
        // broadcast.
        application = (O2Application) getContext().getApplicationContext();
    }

    @Override
    public final Boolean loadResult() {
        // errorHolder acts as an out-parameter: whatever error the API stores in it is copied into
        // the error field for later callbacks.
        AtomicReference<ErrorResult> errorHolder = new AtomicReference<>();

        // Needs a non-null profile from the arguments; the outcome is stored in removed as well as
        // returned.
        removed = mApi.deleteProfiles(profile.getId(), null, errorHolder);
        error = errorHolder.get();

        return removed;
    }
}
