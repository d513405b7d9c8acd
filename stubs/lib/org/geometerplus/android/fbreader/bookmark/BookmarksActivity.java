// Stand-in for the FBReader engine's bookmarks screen (com.zenvovel.action.BOOKMARKS), which no registry serves: a
// plain list of the bookmarks it is handed (the one the reader prepared for its page), titled with the book.
package org.geometerplus.android.fbreader.bookmark;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import org.geometerplus.android.fbreader.api.FBReaderIntents;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.LibraryService;

public class BookmarksActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Book book = FBReaderIntents.getBookExtra(getIntent(), LibraryService.getInstance(this));
		if (book != null) {
			setTitle(book.getTitle());
		}
		final ArrayList<String> bookmarks = new ArrayList<String>();
		final String text = FBReaderIntents.getBookmarkText(getIntent());
		if (text != null) {
			bookmarks.add(text);
		}
		final ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, bookmarks));
		setContentView(list);
	}
}
