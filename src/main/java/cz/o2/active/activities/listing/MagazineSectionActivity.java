/*
 * Section screen for magazines. It supplies the magazines API as its item API and builds magazine
 * listing fragments for a section with group 0. It also builds the intent that opens a category as
 * a MagazineCollectionActivity, passing 0 and the category through the shared extra helper. It
 * adds its own menu resource after the superclass options menu.
 */
package cz.o2.active.activities.listing;

import android.content.Intent;
import android.view.Menu;

import androidx.annotation.NonNull;

import cz.o2.active.entities.Category;
import cz.o2.active.entities.ItemType;
import cz.o2.active.entities.Magazine;
import cz.o2.active.fragments.listing.AbstractListingFragment;
import cz.o2.active.fragments.listing.MagazineListingFragment;
import cz.o2.domobilu.api.ItemApi;
import cz.o2.domobilu.api.MagazinesApi;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class MagazineSectionActivity extends Hilt_MagazineSectionActivity<Magazine> {
    @Inject
    MagazinesApi magazinesApi;

    @Override
    @NonNull
    public final String getScreenName() {
        return ItemType.MAGAZINE.getAnalyticsCode().toLowerCase();
    }

    @Override
    public final AbstractListingFragment createListingFragment(int sectionId, String parentCategory) {
        return MagazineListingFragment.Companion.newInstance(parentCategory, null, 0, sectionId);
    }

    @Override
    public final ItemApi getItemApi() {
        return this.magazinesApi;
    }

    @Override
    public final Intent createCollectionIntent(Category category) {
        Intent intent = new Intent(this, MagazineCollectionActivity.class);
        AbstractCollectionActivity.putCollectionExtra(intent, 0, category);
        return intent;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The superclass menu is built first and this resource is inflated into the same menu;
        // returning true keeps the menu shown.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(2131755043, menu);
        return true;
    }
}
