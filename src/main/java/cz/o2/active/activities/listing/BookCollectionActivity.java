/*
 * Shows one book collection as a listing; the inherited group value picks the BooksApi request
 * that fills it: 1 by author, 2 by series, 3 by publisher, any other by plain category. Replies
 * arrive as EventBus events on the main thread. While the collection has no title, the handlers
 * take one from the first returned book or from a loaded category, and the category handler starts
 * loadContent if nothing is loaded yet.
 */
package cz.o2.active.activities.listing;

import android.net.Uri;
import android.view.Menu;

import androidx.annotation.NonNull;

import cz.o2.active.api.responses.BooksListingResponse;
import cz.o2.active.entities.Author;
import cz.o2.active.entities.Book;
import cz.o2.active.entities.CategoryStub;
import cz.o2.active.entities.ItemType;
import cz.o2.active.entities.Publisher;
import cz.o2.active.entities.Series;
import cz.o2.active.fragments.listing.AbstractListingFragment;
import cz.o2.active.fragments.listing.BookListingFragment;
import cz.o2.domobilu.api.BooksApi;
import cz.o2.domobilu.api.CollectionApi;
import cz.o2.domobilu.api.ItemApi;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

@AndroidEntryPoint
public class BookCollectionActivity extends Hilt_BookCollectionActivity {
    public final static int DEFAULT_GROUP = 0;

    @Inject
    BooksApi booksApi;

    @NonNull
    @Override
    public final String getScreenName() {
        // The screen name is the BOOK item type's analytics code, lower-cased, so
        // BookSectionActivity reports the same name.
        return ItemType.BOOK.getAnalyticsCode().toLowerCase();
    }

    @Override
    public final AbstractListingFragment createListingFragment(String id) {
        // The fragment gets the collection id and the current group, with null and 0 in the other
        // two places, where BookSectionActivity passes null and its tab position.
        return BookListingFragment.Companion.newInstance(id, null, group, 0);
    }

    @Override
    public final CollectionApi getCollectionApi() {
        return booksApi;
    }

    @Override
    public final CharSequence getTitleText() {
        // Group 0 and any unlisted value fall back to the title field; groups 1 to 3 each read a
        // fixed string resource, so group 2 yields getString(2132083691).
        CharSequence suffix = null;
        switch (group) {
            default:
                suffix = title;
                break;
            case 1:
                suffix = getString(2132082768);
                break;
            case 2:
                suffix = getString(2132083691);
                break;
            case 3:
                suffix = getString(2132083592);
                break;
        }
        return suffix;
    }

    @Override
    public final void onTitleMissing() {
        // A category lookup can name only the plain category group, and only while the collection
        // has no title; other groups take their title from the first loaded book instead.
        if (group == 0 && collection.getTitle() == null) {
            Uri.Builder builder = new Uri.Builder();
            builder.appendEncodedPath("books/categories");
            // The CategorySuccessEvent handler below also reacts only for group 0 and this
            // collection's id.
            booksApi.loadCategoriesList(builder, collection.getId());
        }
    }

    @Override
    public final void loadItems(ItemType itemType, int group, String id, int from, int count) {
        // Switches on the group argument, not the field, and passes from and count through
        // unchanged, e.g. loadItems(BOOK, 2, id, 40, 20) calls loadSeries(40, 20, id).
        switch (group) {
            case 1:
                Uri.Builder authorsBuilder = new Uri.Builder();
                authorsBuilder.appendEncodedPath("books/authors");
                booksApi.loadAuthorItems(authorsBuilder,
                        BooksListingResponse.class, id, from, count);
                break;
            case 2:
                // Series and plain items take from, count, id in that order, while the author and
                // publisher calls start with a path builder and a response class.
                booksApi.loadSeries(from, count, id);
                break;
            case 3:
                Uri.Builder publishersBuilder = new Uri.Builder();
                publishersBuilder.appendEncodedPath("books/publishers");
                booksApi.loadPublisherItems(publishersBuilder,
                        BooksListingResponse.class, id, from, count);
                break;
            default:
                booksApi.loadItems(from, count, id);
                break;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // super runs first so its menu items stay, then this menu resource is added; returning
        // true lets the menu show.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(2131755043, menu);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ItemApi.ItemListSuccessEvent<Book> message) {
        // Acts only while the collection still lacks a title and only on events for this item
        // type, group and collection id, so other listings' results pass by.
        if (collection.getTitle() == null && message.matches(ItemType.BOOK, group, collection.getId())) {
            Timber.i(message.toString());
            List<Book> items = message.items;
            // An empty page gives nothing to name the collection from, so the title stays unset.
            if (items.size() == 0) return;

            Book item = items.get(0);
            // Group 0 has no case here because its title comes from the category event; for group
            // 3 the first book's publisher title becomes the main title and getTitleText supplies
            // the subtitle.
            switch (group) {
                case 1:
                    // The author is picked by the collection id; a null result leaves the title
                    // unset.
                    Author author = item.getAuthor(collection.getId());
                    if (author != null) setActionBarTitles(author.getTitle(), getTitleText());
                    break;
                case 2:
                    Series series = item.getSeries();
                    if (series != null) setActionBarTitles(series.getTitle(), getTitleText());
                    break;
                case 3:
                    Publisher publisher = item.getPublisher();
                    if (publisher != null) setActionBarTitles(publisher.getTitle(), getTitleText());
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ItemApi.CategorySuccessEvent message) {
        if (group == 0 && message.matchesCategory(ItemType.BOOK, collection.getId())) {
            Timber.i(message.toString());
            CategoryStub category = message.category;
            // The loaded category replaces the collection, so later reads of collection see it.
            collection = category;
            setActionBarTitles(category.getName(), null);
            // The loaded flag stops a repeated category event from loading the content a second
            // time.
            if (!loaded) loadContent();
        }
    }
}
