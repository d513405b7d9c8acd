/*
 * Lists the user's purchased ringback tones and lets one be set for a profile, contact, group or
 * time interval read from the fragment arguments. The list count and pages come from
 * RbtSelfcareModel, and the listing URL asks the server for tones sorted by title. Two extra
 * footer rows, built from Rbt.getRandomRbt and Rbt.getNoneRbt, sit below an "other" label. A tap
 * starts AsyncSetRbt, which calls RbtSelfcareApi.setRbt off the main thread. On success it
 * broadcasts profile (and possibly group) updates and then leaves the screen.
 */
package cz.o2.domobilu.fragments.rbtselfcare;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.rbtselfcare.SetRbt;
import cz.o2.domobilu.adapters.ItemViewHolder;
import cz.o2.domobilu.adapters.ItemsAdapter;
import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.api.RbtSelfcareApi;
import cz.o2.domobilu.entities.ErrorResult;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Rbt;
import cz.o2.domobilu.entities.RbtProfile;
import cz.o2.domobilu.entities.gson.RbtListingResponse;
import cz.o2.domobilu.fragments.ItemsListingFragment;
import cz.o2.domobilu.models.RbtSelfcareModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;
import cz.o2.domobilu.tools.WaitingAsyncTask;
import cz.o2.domobilu.views.ExtendedGridView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class SetRbtFragment extends ItemsListingFragment<Rbt, RbtListingResponse> {
    /**
     * Page size handed to setItemsOnPage, so the purchased tones are asked for as one very large
     * page.
     */
    private static final int ITEMS_ON_PAGE = 999999;

    /**
     * These fields are filled by handleArguments and passed unchanged to setRbt. A contactId of 0,
     * a groupId of 0 or less and WHOLE_DAY together mark the default tone, as onPostExecute
     * checks.
     */
    private long contactId;
    private int groupId;
    private RbtProfile.TimeInterval timeInterval;
    private int profileId;
    /**
     * day, timeFrom and timeTo are only read for ADVANCED; otherwise they keep 0 and null.
     */
    private int day;
    private String timeFrom;
    private String timeTo;
    protected RbtSelfcareModel rbtSelfcareModel;

    /**
     * One listener, shared by the adapter rows (attached in onPostCreate) and the footer rows
     * (attached in createListHeaders).
     */
    private View.OnClickListener clickListener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This must run before the title check, since profileId is only known once the arguments
        // are read.
        handleArguments(getArguments());

        // A positive profileId means an existing profile is being edited, so the screen is titled
        // as a change.
        if (profileId > 0) {
            activity.setTitle(R.string.change_rbt);
        }
        setNotFoundStringId(R.string.no_rbts_found);

        rbtSelfcareModel = new RbtSelfcareModel(application);

        setItemsOnPage(ITEMS_ON_PAGE);

        // The listener reads the ItemViewHolder kept in the tapped view's tag. An item with id -1
        // only opens the question dialog, and any other item is set in the background.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View cv) {
                ItemViewHolder<Rbt> viewHolder = (ItemViewHolder<Rbt>) cv.getTag();
                if (viewHolder == null || viewHolder.item == null)
                    return;
                if (viewHolder.item.getId() == -1) {
                    activity.showQuestionDialog(getText(R.string.no_rbt_warning));
                } else {
                    // The host activity is cast to SetRbt, so this fragment only works inside that
                    // activity.
                    new AsyncSetRbt((SetRbt) activity).executeParallel(viewHolder.item);
                }

            }
        };
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();

        // clickListener is created in onViewCreated, so it has to exist by the time this runs.
        itemsAdapter.setOnClickListener(clickListener);
    }

    @Override
    protected void createListHeaders(ExtendedGridView list) {
        // The "other" label is added as a non-selectable footer. The two rows after it come from a
        // separate two-item adapter: position 0 is the random tone and position 1 is the none
        // tone, and both are selectable.
        TextView others = (TextView) application.getInflater().inflate(R.layout.list_header, null);

        others.setText(R.string.other);

        itemsList.addFooterView(others, null, false);

        ArrayList<Rbt> itemsArray = new ArrayList<Rbt>();
        itemsArray.add(Rbt.getRandomRbt());
        itemsArray.add(Rbt.getNoneRbt());

        ItemsAdapter<Rbt> footerAdapter = new ItemsAdapter<Rbt>(activity, itemsArray);

        // add random rbt
        View row = footerAdapter.getView(0, null, null);
        row.setOnClickListener(clickListener);
        itemsList.addFooterView(row, null, true);

        // add none rbt
        row = footerAdapter.getView(1, null, null);
        row.setOnClickListener(clickListener);
        itemsList.addFooterView(row, null, true);
    }

    protected void handleArguments(Bundle arguments) {
        profileId = arguments.getInt("profileId", 0);
        groupId = arguments.getInt("groupId", 0);
        contactId = arguments.getLong("contactId", 0);
        // A missing interval falls back to WHOLE_DAY only when no profile is given. With profileId
        // > 0 it stays null and is sent to setRbt as null.
        timeInterval = (RbtProfile.TimeInterval) arguments.getSerializable("timeInterval");
        if (timeInterval == null && profileId <= 0) {
            timeInterval = RbtProfile.TimeInterval.WHOLE_DAY;
        }
        if (timeInterval == RbtProfile.TimeInterval.ADVANCED) {
            day = arguments.getInt("day", 0);
            timeFrom = arguments.getString("timeFrom");
            timeTo = arguments.getString("timeTo");
        }
    }

    @Override
    protected Item.Type getItemType() {
        return Item.Type.RBT;
    }

    @Override
    public String getApiUrl() {
        Uri.Builder uri = new Uri.Builder();
        // The result is Api.API_URL followed by "rbtselfcare/list?sort=title&order=asc".
        uri.appendEncodedPath("rbtselfcare/list");

        uri.appendQueryParameter("sort", "title");
        uri.appendQueryParameter("order", "asc");

        return Api.API_URL + uri.build().toString();
    }

    @Override
    protected RbtListingResponse parseJson(String jsonData) throws Exception {
        return Tools.parseJson(jsonData, RbtListingResponse.class);
    }

    @Override
    protected int getAllItemsCount() {
        // The count and the pages come from the local model, not straight from the parsed
        // response.
        return rbtSelfcareModel.getPurchasedRbtsCount();
    }

    @Override
    protected ArrayList<Rbt> loadItems(int start, int count) {
        return rbtSelfcareModel.getPurchasedRbts(start, count);
    }

    @Override
    protected boolean saveItems(ArrayList<Rbt> items, final int currentPage, boolean clearItems) {
        // Returns false after logging when the model insert throws. Otherwise returns true.
        boolean result = false;
        try {
            rbtSelfcareModel.insertPurchasedRbts(items, currentPage);
            result = true;
        } catch (Exception e) {
            Log.error(e);
        }
        return result;
    }

    /**
     * Background task that sets one tone, using the fragment's target fields together with the
     * tone passed in.
     */
    private class AsyncSetRbt extends WaitingAsyncTask<SetRbt, Rbt, Void> {
        Rbt rbt = null;
        /**
         * Out parameter filled by setRbt, then read in onPostExecute to decide on the group
         * broadcast.
         */
        AtomicReference<Boolean> contactRemovedFromGroup = new AtomicReference<Boolean>(false);

        public AsyncSetRbt(SetRbt activity) {
            super(activity);
        }

        @Override
        protected Boolean doInBackground(Rbt... params) {
            // Only the first parameter is used. A null tone ends the task with false, without
            // calling the API.
            rbt = params[0];
            if (rbt == null) {
                return false;
            }

            RbtSelfcareApi rbtSelfcareApi = new RbtSelfcareApi(
                    application);
            // On failure, setRbt's error goes into the task's errorResult, to be handled by
            // WaitingAsyncTask.
            AtomicReference<ErrorResult> autoError = new AtomicReference<ErrorResult>(null);
            if (!rbtSelfcareApi.setRbt(profileId, contactId, groupId, rbt.getId(), timeInterval, day, timeFrom, timeTo, contactRemovedFromGroup, autoError)) {
                errorResult = autoError.get();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                // Only the default whole-day tone updates the default title kept by the tone
                // service.
                if (contactId == 0 && groupId <= 0 && timeInterval == RbtProfile.TimeInterval.WHOLE_DAY) {
                    application.getRbtService().setDefaultTitle(rbt.getTitle());
                }
                if (contactRemovedFromGroup.get()) {
                    application.getBroadcastManager().sendBroadcast(new Intent("cz.o2.domobilu.GROUPS_CONTACTS_UPDATE"));
                }

                // The profile update carries rbtId plus exactly one target, where groupId wins
                // over contactId. For example, groupId 3 with contactId 7 sends only groupId, and
                // neither being set sends default=true.
                Intent intent = new Intent("cz.o2.domobilu.PROFILE_UPDATE");
                intent.putExtra("rbtId", rbt.getId());
                if (groupId > 0) {
                    intent.putExtra("groupId", groupId);
                } else if (contactId != 0) {
                    intent.putExtra("contactId", contactId);
                } else {
                    intent.putExtra("default", true);
                }
                application.getBroadcastManager().sendBroadcast(intent);
                // ADVANCED goes back one level in the activity. Every other interval finishes the
                // SetRbt activity.
                if (timeInterval == RbtProfile.TimeInterval.ADVANCED) {
                    activity.goLevelUp();
                } else {
                    ((SetRbt) receiver).finish();
                }
            }
        }
    }

    /**
     * Sets the none tone directly, skipping the id -1 warning that the click listener shows.
     */
    public void setNoneRbt() {
        new AsyncSetRbt((SetRbt) activity).executeParallel(Rbt.getNoneRbt());
    }
}
