// Stand-in for the FBReader engine core (text model element), which no registry serves.
package org.geometerplus.zlibrary.text.view;

/**
 * One element of a paragraph: a word, a space or a control mark.
 */
public abstract class ZLTextElement {
	public static final ZLTextElement HSpace = new ZLTextElement() {};
	public static final ZLTextElement NBSpace = new ZLTextElement() {};
}
