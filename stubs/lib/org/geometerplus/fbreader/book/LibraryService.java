// Stand-in for the FBReader engine core (book library), which no registry serves: it knows the book files by path
// and keeps each book's reading position in the app's SharedPreferences "fbreader_positions".
package org.geometerplus.fbreader.book;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;

public final class LibraryService {
	private static LibraryService ourInstance;

	public static synchronized LibraryService getInstance(Context context) {
		if (ourInstance == null) {
			ourInstance = new LibraryService(context.getApplicationContext());
		}
		return ourInstance;
	}

	private final Context myContext;
	private final List<Object> myListeners = new ArrayList<Object>();

	private LibraryService(Context context) {
		myContext = context;
	}

	public void addListener(Object listener) {
		myListeners.add(listener);
	}

	/**
	 * The book of a readable file, or null when there is no such file.
	 */
	public Book getBookByFile(Context context, String path) {
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		return new Book(path, null, null);
	}

	private SharedPreferences positions() {
		return myContext.getSharedPreferences("fbreader_positions", Context.MODE_PRIVATE);
	}

	public ZLTextFixedPosition getStoredPosition(Book book) {
		final String stored = positions().getString(book.getPath(), null);
		if (stored == null) {
			return null;
		}
		final String[] parts = stored.split(" ");
		return new ZLTextFixedPosition(
			Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])
		);
	}

	public void storePosition(Book book, ZLTextFixedPosition position) {
		positions().edit().putString(book.getPath(), position.toString()).apply();
	}
}
