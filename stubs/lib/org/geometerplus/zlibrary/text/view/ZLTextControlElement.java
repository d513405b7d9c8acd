// Stand-in for the FBReader engine core (text model control mark), which no registry serves.
package org.geometerplus.zlibrary.text.view;

/**
 * Marks where a kind of text starts or ends; kinds 31 to 36 are the headings h1 to h6.
 */
public final class ZLTextControlElement extends ZLTextElement {
	public static final short H1 = 31;

	public final short Kind;
	public final boolean IsStart;

	public ZLTextControlElement(short kind, boolean isStart) {
		Kind = kind;
		IsStart = isStart;
	}
}
