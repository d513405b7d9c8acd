// Stand-in for the FBReader engine core (paragraph cursor), which no registry serves.
package org.geometerplus.zlibrary.text.view;

import java.util.List;

public final class ZLTextParagraphCursor {
	public final int Index;
	private final ZLTextView myView;
	private final List<ZLTextElement> myElements;

	ZLTextParagraphCursor(ZLTextView view, int index) {
		myView = view;
		Index = index;
		myElements = view.paragraph(index);
	}

	public int getParagraphLength() {
		return myElements.size();
	}

	public ZLTextElement getElement(int index) {
		return myElements.get(index);
	}

	public boolean isFirst() {
		return Index == 0;
	}

	public boolean isLast() {
		return Index + 1 >= myView.getParagraphsNumber();
	}

	public ZLTextParagraphCursor next() {
		return isLast() ? null : new ZLTextParagraphCursor(myView, Index + 1);
	}

	public ZLTextParagraphCursor previous() {
		return isFirst() ? null : new ZLTextParagraphCursor(myView, Index - 1);
	}
}
