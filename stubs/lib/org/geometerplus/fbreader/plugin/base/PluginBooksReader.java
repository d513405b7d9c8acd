// Stand-in for the FBReader PDF plugin's reader (part of the reader engine, which no registry serves): a plain stand-in
// that opens the book's PDF into a DocumentHolder and keeps the page it stands on as the book's position, through the
// engine stand-in's library. PDFs have no table of contents here.
package org.geometerplus.fbreader.plugin.base;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.zenvovel.reader.AbstractReader;
import org.zenvovel.reader.TableOfContents;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.LibraryService;
import org.geometerplus.fbreader.fbreader.ViewOptions;
import org.geometerplus.fbreader.plugin.base.document.DocumentHolder;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;

public final class PluginBooksReader extends AbstractReader {
	public final LibraryService Library;
	public final ViewOptions ViewOptions = new ViewOptions();

	private Book myBook;
	private DocumentHolder myDocument;

	public PluginBooksReader(LibraryService library) {
		Library = library;
	}

	/**
	 * Opens the book's file; false when it is no readable PDF.
	 */
	public boolean openBook(Book book) {
		try {
			myDocument = new DocumentHolder(new File(book.getPath()));
		} catch (IOException e) {
			return false;
		}
		myBook = book;
		return true;
	}

	public DocumentHolder getDocument() {
		return myDocument;
	}

	/**
	 * The stored page of the open book, 0 when none is stored.
	 */
	public int getStoredPage() {
		final ZLTextFixedPosition position = Library.getStoredPosition(myBook);
		return position != null ? Math.min(position.ParagraphIndex, myDocument.getPageCount() - 1) : 0;
	}

	public void storePage(int index) {
		Library.storePosition(myBook, new ZLTextFixedPosition(index, 0, 0));
	}

	@Override
	public Book getCurrentBook() {
		return myBook;
	}

	@Override
	public TableOfContents getTableOfContents() {
		return null;
	}

	@Override
	public int getCurrentTOCReference() {
		return -1;
	}

	@Override
	public HashMap<Integer, Integer> getPageMap(TableOfContents toc) {
		return new HashMap<Integer, Integer>();
	}
}
