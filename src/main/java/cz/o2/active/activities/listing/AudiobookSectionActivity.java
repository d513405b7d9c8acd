/*
 * Audiobook section screen. It supplies AudiobooksApi as its item API, builds one audiobook
 * listing page per category, and opens a chosen category as an AudiobookCollectionActivity in
 * group 0, which treats it as a plain category.
 */
package cz.o2.active.activities.listing;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.annotation.NonNull;

import cz.o2.active.R;
import cz.o2.active.entities.Audiobook;
import cz.o2.active.entities.Category;
import cz.o2.active.entities.ItemType;
import cz.o2.active.fragments.listing.AbstractListingFragment;
import cz.o2.active.fragments.listing.AudiobookListingFragment;
import cz.o2.domobilu.api.AudiobooksApi;
import cz.o2.domobilu.api.ItemApi;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class AudiobookSectionActivity extends Hilt_AudiobookSectionActivity<Audiobook> {

    @Inject
    AudiobooksApi audiobooksApi;

    @NonNull
    @Override
    public final String getScreenName() {
        return ItemType.AUDIOBOOK.getAnalyticsCode().toLowerCase();
    }

    @Override
    public final AbstractListingFragment createListingFragment(int categoryIndex, @NonNull String categoryId) {
        // Group 0 marks the page as a plain category; the category index goes with it.
        return AudiobookListingFragment.Companion.newInstance(categoryId, null, 0, categoryIndex);
    }

    @Override
    public final ItemApi<Audiobook> getItemApi() {
        return audiobooksApi;
    }

    @Override
    public final Intent createCollectionIntent(Category category) {
        Intent i = new Intent(this, AudiobookCollectionActivity.class);
        // The whole category goes into the intent, title included, so the collection screen can
        // start loading at once without fetching the title.
        AbstractCollectionActivity.putCollectionExtra(i, 0, category);
        return i;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main_search, menu);

        return true;
    }
}
