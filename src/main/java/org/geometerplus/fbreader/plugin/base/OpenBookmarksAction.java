/*
 * Action that opens the bookmarks screen for the current book, passing the book and a bookmark
 * built for the page now shown as intent extras.
 */
package org.geometerplus.fbreader.plugin.base;

import android.content.Intent;

import org.zenvovel.reader.android.ReaderActivity;
import org.geometerplus.android.fbreader.api.FBReaderIntents;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.plugin.base.reader.PluginReaderView;
import org.geometerplus.fbreader.util.FixedTextSnippet;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;

class OpenBookmarksAction extends ReaderActivity.Action<PluginBooksReaderActivity, PluginBooksReader> {
    public OpenBookmarksAction(PluginBooksReaderActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public void run(Object... params) {
        PluginReaderView view = BaseActivity.getReaderView();

        String pageText = view.getPageStartText();
        int pageIndex = view.getCurPageIndex();
        Book book = Reader.getCurrentBook();
        // The snippet covers the current page's start text, from offset 0 to its length, with both
        // positions taking the page index as their first coordinate: a 40-character start text on
        // page p gives (p, 0, 0) and (p, 40, 0).
        final Bookmark bookmark = new Bookmark(
                Reader.Library, book, "",
                new FixedTextSnippet(new ZLTextFixedPosition(pageIndex, 0, 0),
                        new ZLTextFixedPosition(pageIndex, pageText.length(), 0),
                        pageText),
                true);

        // The action string targets the bookmarks screen through the app's internal intent helper.
        final Intent intent = FBReaderIntents.defaultInternalIntent("com.zenvovel.action.BOOKMARKS");
        FBReaderIntents.putBookExtra(intent, book);
        FBReaderIntents.putBookmarkExtra(intent, bookmark);

        BaseActivity.startActivity(intent);

        // Disable transition animation and process action instantly!
        BaseActivity.overridePendingTransition(0, 0);
    }
}
