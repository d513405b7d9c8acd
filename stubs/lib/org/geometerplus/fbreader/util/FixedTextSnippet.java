// Stand-in for the FBReader engine core (a text snippet between two positions), which no registry serves.
package org.geometerplus.fbreader.util;

import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;

public final class FixedTextSnippet {
	private final ZLTextFixedPosition myStart;
	private final ZLTextFixedPosition myEnd;
	private final String myText;

	public FixedTextSnippet(ZLTextFixedPosition start, ZLTextFixedPosition end, String text) {
		myStart = start;
		myEnd = end;
		myText = text;
	}

	public ZLTextFixedPosition getStart() {
		return myStart;
	}

	public ZLTextFixedPosition getEnd() {
		return myEnd;
	}

	public String getText() {
		return myText;
	}
}
