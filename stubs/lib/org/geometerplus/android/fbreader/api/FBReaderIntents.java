// Stand-in for the FBReader engine core (intents between the reader screens), which no registry serves: a book
// travels as its file path, title and language.
package org.geometerplus.android.fbreader.api;

import android.content.Intent;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.LibraryService;

public final class FBReaderIntents {
	private static final String BOOK_PATH = "fbreader.book.path";
	private static final String BOOK_TITLE = "fbreader.book.title";
	private static final String BOOK_LANGUAGE = "fbreader.book.language";

	private FBReaderIntents() {
	}

	/**
	 * An intent for the reader screen that declares the action.
	 */
	public static Intent defaultInternalIntent(String action) {
		return new Intent(action).addCategory(Intent.CATEGORY_DEFAULT);
	}

	public static void putBookExtra(Intent intent, Book book) {
		intent.putExtra(BOOK_PATH, book.getPath());
		intent.putExtra(BOOK_TITLE, book.getTitle());
		intent.putExtra(BOOK_LANGUAGE, book.getLanguage());
	}

	/**
	 * The book the intent names, or null when it names none or its file is gone.
	 */
	public static Book getBookExtra(Intent intent, LibraryService library) {
		final Book book = library.getBookByFile(null, intent.getStringExtra(BOOK_PATH));
		if (book != null) {
			book.setTitle(intent.getStringExtra(BOOK_TITLE));
			book.setLanguage(intent.getStringExtra(BOOK_LANGUAGE));
		}
		return book;
	}
}
