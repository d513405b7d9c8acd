// Stand-in for the FBReader engine core (a bookmark of a book), which no registry serves: the book, the snippet it
// marks and whether it is shown in the list; the library it belongs to keeps nothing of it.
package org.geometerplus.fbreader.book;

import org.geometerplus.fbreader.util.FixedTextSnippet;

public final class Bookmark {
	public final Book Book;
	public final String ModelId;
	public final FixedTextSnippet Snippet;
	public final boolean IsVisible;

	public Bookmark(LibraryService library, Book book, String modelId, FixedTextSnippet snippet, boolean visible) {
		Book = book;
		ModelId = modelId;
		Snippet = snippet;
		IsVisible = visible;
	}

	public String getText() {
		return Snippet.getText();
	}
}
