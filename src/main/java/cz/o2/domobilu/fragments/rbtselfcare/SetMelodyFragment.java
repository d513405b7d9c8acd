/*
 * Lists the user's purchased ringback melodies, read from the local purchasedRbt table joined with
 * rbt and refreshed from `rbtselfcare/list`. Tapping a melody starts a SetRbtTaskFragment that
 * applies it, using the profile, group, number and time settings taken from the fragment
 * arguments. On success the activity finishes, and first opens SetProfileDays when the time
 * settings are not a basic interval. On failure it shows the task's error.
 */
package cz.o2.domobilu.fragments.rbtselfcare;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cz.o2.active.api.responses.RbtListingResponse;
import cz.o2.active.entities.Rbt;
import cz.o2.active.entities.RbtProfile;
import cz.o2.active.fragments.dialogs.DialogUtils;
import cz.o2.active.fragments.rbt.SetRbtTaskFragment;
import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.rbtselfcare.SetProfileDays;
import cz.o2.domobilu.adapters.RbtViewHolder;
import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.models.Model;
import cz.o2.domobilu.models.RbtSelfcareModel;
import cz.o2.domobilu.tools.AsyncTaskFragment;
import cz.o2.domobilu.tools.Tools;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Jednoduchý seznam písniček, ze kterého si uživatel jednu vybere pro nastavení.
 */
@AndroidEntryPoint
public class SetMelodyFragment extends Hilt_SetMelodyFragment implements AsyncTaskFragment.Callbacks {

    /**
     * Created in onViewCreated, and loadCachedItems needs it.
     */
    public RbtSelfcareModel selfcareModel;

    /**
     * Read from the arguments in onViewCreated and passed unchanged to each SetRbtTaskFragment.
     */
    public String profileId;
    public String groupId;
    public String msisdn;

    public ViewGroup headerView;

    public RbtProfile.TimeSettings timeSettings;

    @Override
    public int getTotalCount() {

        SQLiteDatabase database = Model.database;

        // Counts the purchased rows in the local database, and gives 0 while no database is open.
        return database == null ? 0 : Model.getIntColumn(database.rawQuery("SELECT COUNT(*) as count FROM purchasedRbt", null), "count");
    }

    @Override
    public String getBaseUrl() {

        Uri.Builder uriBuilder = new Uri.Builder();
        // The path is added as already encoded, so its slash is not escaped. It is then appended
        // to Api.API_URL.
        uriBuilder.appendEncodedPath("rbtselfcare/list");

        return Api.API_URL + uriBuilder.build().toString();
    }

    @Override
    public ArrayList<Rbt> loadCachedItems(int offset, int limit) {

        // Every joined row is marked purchased = 1 and kept in server order by page and sequence.
        // A limit below 1 adds no LIMIT clause; offset 0 with limit 20 appends " LIMIT 0, 20 ".
        String query = "SELECT i.id, i.title, i.icon, i.sample, i.artistId, i.priceCzk, i.priceCredits, i.priceBonus, 1 AS purchased FROM purchasedRbt p JOIN rbt i  ON p.rbtId = i.id  ORDER BY p.page, p.sequence"
                + (limit < 1 ? "" : " LIMIT " + offset + ", " + limit + " ");

        return selfcareModel.musicModel.queryRbts(query, null, false);
    }

    @Override
    public void setupList() {

        super.setupList();

        // Inflated with listView as the parent only for layout params. It is then added as a
        // header that cannot be selected, above the melodies.
        headerView = (ViewGroup) LayoutInflater.from(rootView.getContext()).inflate(R.layout.header_purchased_melodies, listView, false);
        listView.addHeaderView(headerView, null, false);

        // Each tapped melody row goes to rbtClickListener instead of the default item handling.
        adapter.itemClickListener = rbtClickListener;
    }

    @Override
    public RbtListingResponse parseResponse(String result) {
        return Tools.fromJson(result, RbtListingResponse.class, true);
    }

    @Override
    public boolean onItemsReceived(ArrayList<Rbt> items) {

        try {

            // Any exception while saving is logged, and false is returned.
            selfcareModel.insertPurchasedRbts(items);

            return true;
        } catch (Exception e) {

            Timber.e(e, "Error saving RBTs");
        }

        return false;
    }

    @Override
    public void onError(AsyncTaskFragment fragment, Object result) {
    }

    @Override
    public void onProgress(AsyncTaskFragment fragment, Object[] values) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();

        // getArguments() must not be null, so the fragment has to be created with an arguments
        // Bundle.
        profileId = args.getString("profileId");
        groupId = args.getString("groupId");
        msisdn = args.getString("msisdn");
        timeSettings = args.getParcelable("timeSettings");

        // The profile-melody title is shown only when a profile ID was passed.
        if (profileId != null) {
            getActivity().setTitle(R.string.chooseProfileMelody);
        }

        emptyMessageRes = R.string.purchasedRbtEmpty;

        selfcareModel = new RbtSelfcareModel(application);

        // Načíst vždy jen první stránku a nepovolit načítat další
        pageSize = 999999;
    }

    @Override
    public void onSuccess(AsyncTaskFragment fragment, Object result) {
        // After a successful set, SetProfileDays is opened with "kill" and CLEAR_TOP when the time
        // settings are not a basic interval, and the activity is finished either way. After a
        // failure, the task's errorResult is shown as a toast and the task dialog is dismissed.
        if (fragment instanceof SetRbtTaskFragment) {
            if ((Boolean) result) {

                // Pokud to neni basic interval, tak jdu rovnou na setProfileDays
                if (!RbtProfile.isBasicTimeInterval(timeSettings)) {

                    Intent intent = new Intent(getContext(), SetProfileDays.class);
                    intent.putExtra("kill", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

                getActivity().finish();
            } else {

                SetRbtTaskFragment setRbtTaskFragment = (SetRbtTaskFragment) fragment;

                Context context = getContext();

                DialogUtils.showErrorToast(context, setRbtTaskFragment.errorResult);

                fragment.dismiss();
            }
        }
    }

    /**
     * Zaregistruju kliky na každou melodii, abych ji mohl nastavit na zvolený profil.
     */
    public final View.OnClickListener rbtClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Views with no RbtViewHolder tag, or with a holder that has no item, are ignored.
            RbtViewHolder holder = (RbtViewHolder) v.getTag();

            if (holder == null) {
                return;
            }

            Rbt rbt = (Rbt) holder.item;

            if (rbt == null) {
                return;
            }

            // The chosen melody is combined with the IDs and time settings taken from the
            // arguments.
            SetRbtTaskFragment setRbtTaskFragment = SetRbtTaskFragment.newInstance(rbt, msisdn, groupId, profileId, timeSettings, getContext());

            // The target is this fragment, so the task outcome arrives in onSuccess.
            setRbtTaskFragment.setTargetFragment(SetMelodyFragment.this, 0);

            setRbtTaskFragment.show(getFragmentManager(), "SetRbtTaskFragment");
        }
    };

    @Override
    @NonNull
    public String getScreenName() {
        return "rbtselfcare";
    }
}
