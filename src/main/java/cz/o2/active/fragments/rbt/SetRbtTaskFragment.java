/*
 * Runs one Rbt assignment call in the background and announces the outcome. newInstance packs the
 * melody, target identifiers and time settings into arguments, and onCreate unpacks them into
 * volatile fields. loadResult then calls RbtSelfcareApi.setRbt and records success, contact
 * changes and any error. deliverResult afterwards updates the default title and sends local
 * broadcasts, or dismisses the fragment on failure. When msisdn, profileId and groupId are all
 * null, the target is the default setting.
 */
package cz.o2.active.fragments.rbt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cz.o2.active.clean.extension.ApplicationKt;
import cz.o2.active.entities.ErrorResult;
import cz.o2.active.entities.Rbt;
import cz.o2.active.entities.RbtProfile;
import cz.o2.domobilu.api.RbtSelfcareApi;
import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.tools.AsyncTaskFragment;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

@AndroidEntryPoint
public class SetRbtTaskFragment extends Hilt_SetRbtTaskFragment<Void, Boolean> {

    @Inject
    RbtSelfcareApi mApi;

    public O2Application application;

    /**
     * Volatile so values written in loadResult are visible wherever deliverResult reads them.
     */
    public volatile String msisdn;
    public volatile Rbt melody;
    public volatile RbtProfile.TimeSettings timeSettings;
    public volatile String groupId;
    public volatile String profileId;

    public volatile boolean updated;
    public volatile boolean contactsUpdated;
    public volatile ErrorResult errorResult;

    /**
     * Builds the fragment with every input in its arguments so they survive recreation; any
     * identifier may be null, and all three null selects the default setting.
     */
    public static SetRbtTaskFragment newInstance(Rbt melody, String msisdn, String groupId, String profileId, RbtProfile.TimeSettings timeSettings, Context context) {
        SetRbtTaskFragment fragment = new SetRbtTaskFragment();
        Bundle args = new Bundle();
        args.putParcelable("cz.o2.domobilu.MELODY", melody);
        args.putString("cz.o2.domobilu.GROUP_ID", groupId);
        args.putString("cz.o2.domobilu.MSISDN", msisdn);
        args.putString("cz.o2.domobilu.PROFILE_ID", profileId);
        args.putParcelable("cz.o2.domobilu.TIME_SETTINGS", timeSettings);
        fragment.setArguments(args);
        AsyncTaskFragment.setDefaultMessage(fragment, context);
        return fragment;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        melody = args.getParcelable("cz.o2.domobilu.MELODY");
        msisdn = args.getString("cz.o2.domobilu.MSISDN");
        groupId = args.getString("cz.o2.domobilu.GROUP_ID");
        profileId = args.getString("cz.o2.domobilu.PROFILE_ID");
        timeSettings = args.getParcelable("cz.o2.domobilu.TIME_SETTINGS");
        // Kept for the local broadcasts sent in deliverResult.
        application = (O2Application) getContext().getApplicationContext();
    }

    @Override
    public final Boolean loadResult() {
        // The contacts flag is collected only for a per-number target; with msisdn null the
        // reference stays null and contactsUpdated keeps its false default.
        AtomicReference<Boolean> contactsUpdatedReference = null;
        if (msisdn != null) {
            contactsUpdatedReference = new AtomicReference<>(false);
        }
        AtomicReference<ErrorResult> errorResultReference = new AtomicReference<>(null);

        // With no target identifiers the call gets nulls for everything except the melody id, the
        // time settings and the error reference; otherwise every identifier is passed as is.
        if (msisdn == null && profileId == null && groupId == null) {
            updated = mApi.setRbt(null, null, null, melody.getId(), timeSettings, null, errorResultReference);
        } else {
            updated = mApi.setRbt(profileId, msisdn, groupId, melody.getId(), timeSettings, contactsUpdatedReference, errorResultReference);
        }

        if (contactsUpdatedReference != null) {
            contactsUpdated = contactsUpdatedReference.get();
        }

        this.errorResult = errorResultReference.get();
        return updated;
    }

    @Override
    public final void deliverResult(Boolean result) {
        // On success the default title is refreshed only for the default target, and listeners are
        // told about contact and profile changes.
        if (result) {
            if (msisdn == null && profileId == null && groupId == null) {
                userManager.rbtService.setDefaultTitle(melody.getTitle());
            }

            if (contactsUpdated) {
                Intent intent = new Intent("cz.o2.active.GROUPS_CONTACTS_UPDATE");
                ApplicationKt.getLocalBroadcastManager(application).sendBroadcast(intent);
            }

            Intent intent = new Intent("cz.o2.active.PROFILE_UPDATE");
            intent.putExtra("melodyId", melody.getId());
            // The profile-update extra names the most specific target present: groupId wins over
            // msisdn, so a call with both set reports only groupId, and with neither the intent is
            // marked default.
            if (groupId != null) {
                intent.putExtra("groupId", groupId);
            } else if (msisdn != null) {
                intent.putExtra("msisdn", msisdn);
            } else {
                intent.putExtra("default", true);
            }

            ApplicationKt.getLocalBroadcastManager(application).sendBroadcast(intent);
        } else {
            // On failure the fragment is dismissed before the base class receives the false
            // result; the error remains in errorResult.
            dismiss();
        }

        super.deliverResult(result);
    }
}
