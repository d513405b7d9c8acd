// Stand-in for the FBReader engine core (intents between the reader screens), which no registry serves: a book
// travels as its file path, title and language, a bookmark as its text and start paragraph.
package org.geometerplus.android.fbreader.api;

import android.content.Intent;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.book.LibraryService;

public final class FBReaderIntents {
	private static final String BOOK_PATH = "fbreader.book.path";
	private static final String BOOK_TITLE = "fbreader.book.title";
	private static final String BOOK_LANGUAGE = "fbreader.book.language";
	private static final String BOOKMARK_TEXT = "fbreader.bookmark.text";
	private static final String BOOKMARK_PARAGRAPH = "fbreader.bookmark.paragraph";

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
	 * The bookmark travels as its text and the paragraph (a PDF's page) of its start.
	 */
	public static void putBookmarkExtra(Intent intent, Bookmark bookmark) {
		intent.putExtra(BOOKMARK_TEXT, bookmark.getText());
		intent.putExtra(BOOKMARK_PARAGRAPH, bookmark.Snippet.getStart().ParagraphIndex);
	}

	/**
	 * The text of the bookmark the intent carries, or null.
	 */
	public static String getBookmarkText(Intent intent) {
		return intent.getStringExtra(BOOKMARK_TEXT);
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
