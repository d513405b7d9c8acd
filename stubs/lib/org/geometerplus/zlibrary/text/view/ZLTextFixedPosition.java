// Stand-in for the FBReader engine core (text position), which no registry serves.
package org.geometerplus.zlibrary.text.view;

/**
 * A place in the text: paragraph, element of the paragraph and character of the element.
 */
public final class ZLTextFixedPosition implements Comparable<ZLTextFixedPosition> {
	public final int ParagraphIndex;
	public final int ElementIndex;
	public final int CharIndex;

	public ZLTextFixedPosition(int paragraphIndex, int elementIndex, int charIndex) {
		ParagraphIndex = paragraphIndex;
		ElementIndex = elementIndex;
		CharIndex = charIndex;
	}

	public int getParagraphIndex() {
		return ParagraphIndex;
	}

	public int getElementIndex() {
		return ElementIndex;
	}

	public int getCharIndex() {
		return CharIndex;
	}

	public boolean isBeginning() {
		return ParagraphIndex == 0 && ElementIndex == 0 && CharIndex == 0;
	}

	@Override
	public int compareTo(ZLTextFixedPosition other) {
		if (ParagraphIndex != other.ParagraphIndex) {
			return ParagraphIndex < other.ParagraphIndex ? -1 : 1;
		}
		if (ElementIndex != other.ElementIndex) {
			return ElementIndex < other.ElementIndex ? -1 : 1;
		}
		return Integer.compare(CharIndex, other.CharIndex);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ZLTextFixedPosition && compareTo((ZLTextFixedPosition)other) == 0;
	}

	@Override
	public int hashCode() {
		return (ParagraphIndex * 31 + ElementIndex) * 31 + CharIndex;
	}

	@Override
	public String toString() {
		return ParagraphIndex + " " + ElementIndex + " " + CharIndex;
	}
}
