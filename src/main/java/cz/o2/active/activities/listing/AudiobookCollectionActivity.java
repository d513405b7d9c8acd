/*
 * Audiobook version of the collection screen, where the group picks what the collection is: 0 is a
 * category, and 1 to 4 are an author, series, publisher or reader. loadItems sends each group to
 * its own AudiobooksApi request, and getTitleText returns the matching subtitle. A collection that
 * arrives without a title gets one from events. For group 0, onTitleMissing requests the category,
 * and the category event replaces the collection and starts loading. For groups 1, 2 and 4, the
 * first item of a matching item list supplies the name.
 */
package cz.o2.active.activities.listing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.annotation.NonNull;

import cz.o2.active.R;
import cz.o2.active.api.responses.AudiobooksListingResponse;
import cz.o2.active.entities.Audiobook;
import cz.o2.active.entities.Author;
import cz.o2.active.entities.CategoryStub;
import cz.o2.active.entities.ItemType;
import cz.o2.active.entities.Series;
import cz.o2.active.fragments.listing.AbstractListingFragment;
import cz.o2.active.fragments.listing.AudiobookListingFragment;
import cz.o2.domobilu.api.AudiobooksApi;
import cz.o2.domobilu.api.CollectionApi;
import cz.o2.domobilu.api.ItemApi;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

@AndroidEntryPoint
public class AudiobookCollectionActivity extends Hilt_AudiobookCollectionActivity {

    /**
     * The plain-category group, and the only group the category event handler acts for.
     */
    public static final int DEFAULT_GROUP = 0;

    /**
     * group 0 is a plain category, and 1 to 4 are author, series,
     * publisher and reader, matching getTitleText.
     */
    public static Intent createIntent(Context context, String collectionId, int group) {
        Intent i = new Intent(context, AudiobookCollectionActivity.class);
        putCollectionIdExtra(i, group, collectionId);

        return i;
    }

    @NonNull
    @Override
    public final String getScreenName() {
        // The same lowercased analytics code as the audiobook section screen.
        return ItemType.AUDIOBOOK.getAnalyticsCode().toLowerCase();
    }

    @Inject
    AudiobooksApi audiobooksApi;

    @Override
    public final AbstractListingFragment createListingFragment(String collectionId) {
        // Hands this screen's group to the fragment along with the collection id.
        return AudiobookListingFragment.Companion.newInstance(collectionId, null, group, 0);
    }

    @Override
    public final CollectionApi getCollectionApi() {
        return audiobooksApi;
    }

    @Override
    public final CharSequence getTitleText() {
        // Subtitle chosen by group; group 0 and any value outside 1 to 4 fall back to the activity
        // title.
        switch (group) {
            case 1:
                return getString(R.string.collection_author);
            case 2:
                return getString(R.string.collection_series);
            case 3:
                return getString(R.string.collection_publisher);
            case 4:
                return getString(R.string.collection_reader);
            default:
                return title;
        }
    }

    @Override
    public final void onTitleMissing() {
        // Only category collections fetch their title here; other groups wait for an item list
        // event.
        if (group == 0 && collection.getTitle() == null) {
            Uri.Builder builder = new Uri.Builder();
            builder.appendEncodedPath("audiobooks/categories");
            audiobooksApi.loadCategoriesList(builder, collection.getId());
        }
    }

    @Override
    public final void loadItems(ItemType itemType, int group, String contentId, int page, int pageSize) {
        // Groups 1 and 3 build a path and name the response class, groups 2 and 4 use their own
        // calls, and any other group, 0 included, loads category items.
        switch (group) {
            case 1: {
                Uri.Builder builder = new Uri.Builder();
                builder.appendEncodedPath("audiobooks/authors");
                audiobooksApi.loadAuthorItems(builder, AudiobooksListingResponse.class, contentId, page, pageSize);
                break;
            }
            case 2:
                audiobooksApi.loadSeries(page, pageSize, contentId);
                break;
            case 3: {
                Uri.Builder builder = new Uri.Builder();
                builder.appendEncodedPath("audiobooks/publishers");
                audiobooksApi.loadPublisherItems(builder, AudiobooksListingResponse.class, contentId, page, pageSize);
                break;
            }
            case 4:
                audiobooksApi.loadNarrators(page, pageSize, contentId);
                break;
            default:
                audiobooksApi.loadItems(page, pageSize, contentId);
                break;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main_search, menu);

        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ItemApi.ItemListSuccessEvent<Audiobook> event) {
        // Acts only while the title is still unknown and the event matches this type, group and
        // id, so lists meant for other screens are ignored, as are lists that arrive once a title
        // is set.
        if (collection.getTitle() != null || !event.matches(ItemType.AUDIOBOOK, group, collection.getId())) {
            return;
        }

        Timber.i(event.toString());
        List<Audiobook> audiobooks = event.items;
        // An empty list has no item to take a name from, so the title stays unset.
        if (audiobooks.size() == 0) {
            return;
        }
        Audiobook audiobook = audiobooks.get(0);

        switch (group) {
            case 1: {
                // Takes the author that matches the collection id. Group 3 has no case, so
                // publisher collections get no title from this handler.
                Author author = audiobook.getAuthor(collection.getId());
                if (author != null) {
                    setActionBarTitles(author.getTitle(), getTitleText());
                }
                break;
            }
            case 2: {
                // The series is read without using the collection id.
                Series series = audiobook.getSeries();
                if (series != null) {
                    setActionBarTitles(series.getTitle(), getTitleText());
                }
                break;
            }
            case 4: {
                Author reader = audiobook.getNarrator(collection.getId());
                if (reader != null) {
                    setActionBarTitles(reader.getTitle(), getTitleText());
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ItemApi.CategorySuccessEvent event) {
        if (group != DEFAULT_GROUP || !event.matchesCategory(ItemType.AUDIOBOOK, collection.getId())) {
            return;
        }

        Timber.i(event.toString());
        CategoryStub category = event.category;
        // Replacing the collection with the category gives it a title, which is what lets
        // loadContent pass its check.
        collection = category;
        setActionBarTitles(category.getName(), null);

        // The loaded flag prevents a second load if the event arrives again.
        if (!loaded) {
            loadContent();
        }
    }
}
