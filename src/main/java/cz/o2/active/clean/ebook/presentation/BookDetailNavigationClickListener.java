/*
 * Turns a click on the book detail screen into a launch of BookCollectionActivity. It builds an
 * Intent, attaches the book's publisher or series through
 * AbstractCollectionActivity.putCollectionExtra, and starts the Intent from the stored fragment.
 * The kind field is final, so each listener opens the same kind of collection on every click.
 */
package cz.o2.active.clean.ebook.presentation;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cz.o2.active.activities.listing.AbstractCollectionActivity;
import cz.o2.active.activities.listing.BookCollectionActivity;
import cz.o2.active.entities.Book;
import cz.o2.active.entities.Publisher;
import cz.o2.active.entities.Series;

/** Opens the book collection of the book's publisher (kind 0) or of its series (any other kind). */
public final class BookDetailNavigationClickListener implements View.OnClickListener {
    /**
     * Only 0 picks the publisher branch in onClick. Every other value, including negatives, opens
     * the series collection.
     */
    public final int kind;
    public final BookDetailFragment fragment;
    public final FragmentActivity activity;
    public final Book book;

    public BookDetailNavigationClickListener(BookDetailFragment fragment, FragmentActivity activity, Book book, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
        this.book = book;
    }

    @Override
    public final void onClick(View view) {
        // Fragment.startActivity performs the launch. The activity serves only as the Context for
        // building the Intent.
        Fragment fragment = this.fragment;
        FragmentActivity fragmentActivity = this.activity;
        Book book = this.book;
        switch (this.kind) {
            case 0: {
                Publisher publisher = book.getPublisher();
                Intent intent = new Intent(fragmentActivity, BookCollectionActivity.class);
                // Publisher extras are tagged with code 3 here, and series extras with 2 in the
                // other branch. Keep each code with its own value.
                AbstractCollectionActivity.putCollectionExtra(intent, 3, publisher);
                fragment.startActivity(intent);
                return;
            }
            default: {
                Series series = book.getSeries();
                Intent intent = new Intent(fragmentActivity, BookCollectionActivity.class);
                AbstractCollectionActivity.putCollectionExtra(intent, 2, series);
                fragment.startActivity(intent);
                return;
            }
        }
    }
}
