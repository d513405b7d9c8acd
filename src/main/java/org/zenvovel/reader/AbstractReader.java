package org.zenvovel.reader;

import java.util.HashMap;

import org.geometerplus.fbreader.book.Book;

/**
 * The part of a reader that its activity's actions use: the open book, its table of contents and
 * where in it the reader stands.
 */
public abstract class AbstractReader {
	public abstract Book getCurrentBook();

	/**
	 * Null when the open book has no table of contents.
	 */
	public abstract TableOfContents getTableOfContents();

	/**
	 * The reference of the table-of-contents entry at the current position, or -1 for none.
	 */
	public abstract int getCurrentTOCReference();

	/**
	 * Page number of each entry reference of the table of contents, for the entries whose page is
	 * known.
	 */
	public abstract HashMap<Integer, Integer> getPageMap(TableOfContents toc);
}
