// Stand-in for the FBReader engine core (text view), which no registry serves: it holds the paragraphs of the open
// book and splits them into pages of about PAGE_LENGTH characters, a page ending at a word boundary.
package org.geometerplus.zlibrary.text.view;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ZLTextView {
	public static final int PAGE_LENGTH = 1200;

	private final List<List<ZLTextElement>> myParagraphs;
	private ArrayList<ZLTextFixedPosition> myPageStarts;
	private int myCurrentPage;

	public ZLTextView(List<List<ZLTextElement>> paragraphs) {
		myParagraphs = paragraphs;
	}

	List<ZLTextElement> paragraph(int index) {
		return myParagraphs.get(index);
	}

	public int getParagraphsNumber() {
		return myParagraphs.size();
	}

	/**
	 * Null when the paragraph is out of the text.
	 */
	public ZLTextParagraphCursor getParagraphCursor(int index) {
		return index >= 0 && index < myParagraphs.size() ? new ZLTextParagraphCursor(this, index) : null;
	}

	private List<ZLTextFixedPosition> pageStarts() {
		if (myPageStarts == null) {
			myPageStarts = new ArrayList<ZLTextFixedPosition>();
			myPageStarts.add(new ZLTextFixedPosition(0, 0, 0));
			int length = 0;
			for (int p = 0; p < myParagraphs.size(); ++p) {
				final List<ZLTextElement> elements = myParagraphs.get(p);
				boolean firstWord = true;
				for (int e = 0; e < elements.size(); ++e) {
					final ZLTextElement element = elements.get(e);
					if (!(element instanceof ZLTextWord)) {
						continue;
					}
					final int wordLength = ((ZLTextWord)element).getString().length() + 1;
					if (length > 0 && length + wordLength > PAGE_LENGTH) {
						// a page that starts with a paragraph starts at its first element
						myPageStarts.add(new ZLTextFixedPosition(p, firstWord ? 0 : e, 0));
						length = 0;
					}
					length += wordLength;
					firstWord = false;
				}
				// a paragraph break takes the room of a short line
				length += 40;
			}
		}
		return myPageStarts;
	}

	public int getPagesNumber() {
		return pageStarts().size();
	}

	public int getCurrentPage() {
		return myCurrentPage;
	}

	public ZLTextFixedPosition getStartPosition() {
		return pageStarts().get(myCurrentPage);
	}

	/**
	 * The page holding the position.
	 */
	public int getPageIndex(ZLTextFixedPosition position) {
		final int found = Collections.binarySearch(pageStarts(), position);
		return found >= 0 ? found : Math.max(0, -found - 2);
	}

	public void gotoPage(int page) {
		myCurrentPage = Math.max(0, Math.min(page, getPagesNumber() - 1));
	}

	public void gotoPosition(ZLTextFixedPosition position) {
		gotoPage(getPageIndex(position));
	}

	public boolean canScrollForward() {
		return myCurrentPage + 1 < getPagesNumber();
	}

	public boolean canScrollBackward() {
		return myCurrentPage > 0;
	}

	/**
	 * The text of the current page, its paragraphs separated by an empty line.
	 */
	public String getPageText() {
		final ZLTextFixedPosition start = getStartPosition();
		final ZLTextFixedPosition end =
			canScrollForward() ? pageStarts().get(myCurrentPage + 1) : null;
		final StringBuilder text = new StringBuilder();
		for (int p = start.ParagraphIndex; p < myParagraphs.size(); ++p) {
			if (end != null && p > end.ParagraphIndex) {
				break;
			}
			final List<ZLTextElement> elements = myParagraphs.get(p);
			final int from = p == start.ParagraphIndex ? start.ElementIndex : 0;
			final int to = end != null && p == end.ParagraphIndex ? end.ElementIndex : elements.size();
			if (from >= to) {
				continue;
			}
			if (text.length() > 0) {
				text.append("\n\n");
			}
			boolean space = false;
			for (int e = from; e < to; ++e) {
				final ZLTextElement element = elements.get(e);
				if (element instanceof ZLTextWord) {
					if (space) {
						text.append(' ');
					}
					text.append(((ZLTextWord)element).getString());
					space = false;
				} else if (element == ZLTextElement.HSpace || element == ZLTextElement.NBSpace) {
					space = true;
				}
			}
		}
		return text.toString();
	}
}
