/*
 * Lists book categories in sections backed by BooksApi, building one BookListingFragment per
 * category and opening BookCollectionActivity for a chosen category.
 */
package cz.o2.active.activities.listing;

import android.content.Intent;
import android.view.Menu;

import androidx.annotation.NonNull;

import cz.o2.active.entities.Book;
import cz.o2.active.entities.Category;
import cz.o2.active.entities.ItemType;
import cz.o2.active.fragments.listing.AbstractListingFragment;
import cz.o2.active.fragments.listing.BookListingFragment;
import cz.o2.domobilu.api.BooksApi;
import cz.o2.domobilu.api.ItemApi;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class BookSectionActivity extends Hilt_BookSectionActivity<Book> {

    @Inject
    BooksApi booksApi;

    @NonNull
    @Override
    public final String getScreenName() {
        return ItemType.BOOK.getAnalyticsCode().toLowerCase();
    }

    @Override
    public final AbstractListingFragment createListingFragment(int position, String categoryId) {
        // Group 0 is passed every time, so section fragments list plain category items, with the
        // tab position passed through.
        return BookListingFragment.Companion.newInstance(categoryId, null, 0, position);
    }

    @Override
    public final ItemApi getItemApi() {
        return booksApi;
    }

    @Override
    public final Intent createCollectionIntent(Category category) {
        Intent intent = new Intent(this, BookCollectionActivity.class);
        // 0 goes in with the category as the second argument; BookCollectionActivity's category
        // title lookup runs only in group 0.
        AbstractCollectionActivity.putCollectionExtra(intent, 0, category);
        return intent;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Same menu resource as BookCollectionActivity, added after super so super's items remain.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(2131755043, menu);
        return true;
    }

}
