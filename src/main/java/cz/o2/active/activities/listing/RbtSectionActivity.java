/*
 * Section screen for Rbt items. It supplies its base listing activity with the injected RbtApi, a
 * listing fragment for a search term and sort type, a collection intent for a Category, and a
 * lower-cased analytics screen name. An RbtPanelSetup is created in onCreate the first time and
 * only re-bound to the activity afterwards. On each start its receiver is registered with the
 * local broadcast manager for the profile-update and RBT-delete actions, and the panel is
 * refreshed. The receiver is unregistered in onStop. The base class's viewFader is attached to the
 * app bar in onCreate and detached in onDestroy.
 */
package cz.o2.active.activities.listing;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;

import androidx.annotation.NonNull;

import cz.o2.active.activities.RbtPanelSetup;
import cz.o2.active.clean.extension.ContextKt;
import cz.o2.active.entities.Category;
import cz.o2.active.entities.ItemType;
import cz.o2.active.entities.Rbt;
import cz.o2.active.fragments.listing.AbstractListingFragment;
import cz.o2.active.fragments.listing.RbtListingFragment;
import cz.o2.active.widget.ViewFader;
import cz.o2.domobilu.R;
import cz.o2.domobilu.api.ItemApi;
import cz.o2.domobilu.api.RbtApi;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class RbtSectionActivity extends Hilt_RbtSectionActivity<Rbt> {

    /**
     * Set in onCreate. onCreate runs before onStart, which reads this field's receiver, so the
     * field is set by the time onStart uses it.
     */
    public RbtPanelSetup panelSetup;
    @Inject
    RbtApi rbtApi;

    @Override
    @NonNull
    public final String getScreenName() {
        return ItemType.RBT.getAnalyticsCode().toLowerCase();
    }

    @Override
    public final AbstractListingFragment createListingFragment(int sortType, final String searchTerm) {
        // Only the search term and sort type pass through; the other two arguments are always null
        // and 0.
        return RbtListingFragment.newInstance(searchTerm, null, 0, sortType);
    }

    @Override
    public final int getLayoutId() {
        return 2131623978;
    }
    @Override
    public final ItemApi getItemApi() {
        return rbtApi;
    }
    @Override
    public final Intent createCollectionIntent(Category category) {
        Intent intent = new Intent(this, RbtCollectionActivity.class);
        AbstractCollectionActivity.putCollectionExtra(intent, 0, category);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A first create builds the panel with the user manager. If a panelSetup already exists,
        // it is only set up again against this activity.
        if (panelSetup == null) {
            panelSetup = new RbtPanelSetup(this, userManager);
        } else {
            panelSetup.setupPanel(this);
        }

        // The fader follows the app bar's scroll offset. The same listener is removed again in
        // onDestroy, so the two calls stay paired.
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(viewFader);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.rbt_collection, menu);
        return true;
    }
    @Override
    public final void onDestroy() {
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(viewFader);
        }
        super.onDestroy();
    }
    @Override
    public final void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cz.o2.active.PROFILE_UPDATE");
        filter.addAction("cz.o2.active.RBT_DELETE");
        // Registered on every start; the unregister in onStop balances it.
        ContextKt.getLocalBroadcastManagerInstance(this).registerReceiver(panelSetup.receiver, filter);
        // The panel is refreshed on each start, after its receiver is registered.
        panelSetup.updatePanel();
    }

    @Override
    public final void onStop() {
        // Catching the exception lets super.onStop still run when no registration is active.
        try {
            ContextKt.getLocalBroadcastManagerInstance(this).unregisterReceiver(panelSetup.receiver);
        } catch (IllegalArgumentException e) {
            // the receiver was not registered
        }
        super.onStop();
    }
}
