// Stand-in for the FBReader engine core (text model word), which no registry serves.
package org.geometerplus.zlibrary.text.view;

public final class ZLTextWord extends ZLTextElement {
	private final String myText;

	public ZLTextWord(String text) {
		myText = text;
	}

	public String getString() {
		return myText;
	}

	@Override
	public String toString() {
		return myText;
	}
}
