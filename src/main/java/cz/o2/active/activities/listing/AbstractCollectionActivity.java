/*
 * Base screen for browsing one collection. onCreate takes the collection and its group from the
 * launching intent, or from saved state after recreation, sets the action bar title and subtitle,
 * and attaches a listing fragment that the subclass builds, reusing one already restored in the
 * listing container. Loading content is held back until the collection carries a title; a subclass
 * that learns the title later calls loadContent itself, and the loaded flag records that it has
 * run. Page loads requested through loadItems go to the subclass's collection API, and the
 * collection and group survive recreation through onSaveInstanceState.
 */
package cz.o2.active.activities.listing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import cz.o2.active.R;
import cz.o2.active.activities.BackgroundViewProvider;
import cz.o2.active.activities.BasementActivity;
import cz.o2.active.activities.ItemLoader;
import cz.o2.active.entities.Identifiable;
import cz.o2.active.entities.ItemType;
import cz.o2.active.entities.SimpleIdentifiable;
import cz.o2.active.fragments.listing.AbstractListingFragment;
import cz.o2.domobilu.api.CollectionApi;

import timber.log.Timber;

public abstract class AbstractCollectionActivity extends BasementActivity implements ItemLoader, BackgroundViewProvider {

    /**
     * Coordinator view found in onCreate and handed out through getBackgroundView.
     */
    public View backgroundView;
    /**
     * Set once loadContent passes its title check, so subclasses can avoid loading twice.
     */
    public boolean loaded;

    public AbstractListingFragment listingFragment;

    public CharSequence title;

    /**
     * Either the full parcelable from the intent or a SimpleIdentifiable holding only an id, whose
     * title may be null until a subclass replaces it.
     */
    public Identifiable collection;
    /**
     * Kind of collection, read from the "group" extra; subclasses give each value its meaning.
     */
    public int group;

    /**
     * Both helpers write the same two keys that onCreate reads back, so an intent built by either
     * one passes onCreate's checks.
     */
    public static void putCollectionExtra(Intent intent, int group, final Identifiable collection) {
        intent.putExtra("group", group);
        intent.putExtra("collection", collection);
    }

    /**
     * Only the id is wrapped, so the receiving screen starts without a title and goes through
     * onTitleMissing.
     */
    public static void putCollectionIdExtra(Intent intent, int group, final String id) {
        intent.putExtra("group", group);
        intent.putExtra("collection", new SimpleIdentifiable(id));
    }

    // Content is loaded only once the collection's title is known.
    @Override
    public final void loadContent() {
        if (collection != null && collection.getTitle() != null) {
            super.loadContent();
            loaded = true;
        }
    }

    /**
     * Called at most once per onCreate, and only when the listing container holds no fragment yet.
     */
    public abstract AbstractListingFragment createListingFragment(@NonNull final String collectionId);

    public abstract CollectionApi getCollectionApi();

    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    /**
     * Hook run from onCreate when the collection has no title. The default does nothing, so
     * loading stays held back until a subclass sets a titled collection and calls loadContent.
     */
    public void onTitleMissing() {
    }

    /**
     * The default subtitle is the activity title captured in onCreate; subclasses may return a
     * group label instead.
     */
    public CharSequence getTitleText() {
        return title;
    }

    /**
     * Does nothing when there is no action bar, so it can be called before the toolbar is set up.
     */
    public final void setActionBarTitles(CharSequence title, CharSequence subtitle) {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar == null) {
            return;
        }

        actionBar.setTitle(title);
        actionBar.setSubtitle(subtitle);
    }

    @Override
    public final boolean hasBackgroundView() {
        return true;
    }

    @Override
    public void loadItems(ItemType itemType, int group, String collectionId, int page, int pageSize) {
        getCollectionApi().loadItems(page, pageSize, collectionId);
    }

    @Override
    public final boolean isBackgroundVisible(int pageCode) {
        return true;
    }

    @Override
    public final View getBackgroundView() {
        return backgroundView;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Captured before the content view is set, so getTitleText has a value when the titles are
        // set below.
        title = getTitle();

        if (savedInstanceState == null) {
            Intent intent = getIntent();
            collection = intent.getParcelableExtra("collection");
            // finish() does not end onCreate, so the rest still runs; the null check further down
            // then skips the title and fragment setup.
            if (collection == null) {
                Timber.d("Intent does not have extra collection set");
                finish();
            }
            if (intent.hasExtra("group")) {
                group = intent.getIntExtra("group", 0);
            } else {
                Timber.d("Intent does not have extra group set.");
                finish();
            }
        } else {
            // After recreation the group comes back as 0 if the key is absent.
            collection = savedInstanceState.getParcelable("collection");
            group = savedInstanceState.getInt("group");
            if (collection == null) {
                Timber.d("State does not have extra collection set");
                finish();
            }
        }

        setContentView(getLayoutId());

        backgroundView = findViewById(R.id.coordinator);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar();

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        if (collection != null) {
            // With a title, the collection's title becomes the action bar title and getTitleText
            // the subtitle. Without one, getTitleText is shown alone and the subclass is asked to
            // fetch the title.
            if (collection.getTitle() != null) {
                setActionBarTitles(collection.getTitle(), getTitleText());
            } else {
                setActionBarTitles(getTitleText(), null);
                onTitleMissing();
            }

            listingFragment = (AbstractListingFragment) getSupportFragmentManager().findFragmentById(R.id.listing);

            // After recreation the fragment manager has already restored the fragment, and a new
            // one would replace it and lose its state.
            if (listingFragment != null) return;

            listingFragment = createListingFragment(collection.getId());

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.listing, listingFragment, null);
            transaction.commit();
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("collection", collection);
        outState.putInt("group", group);
    }
}
