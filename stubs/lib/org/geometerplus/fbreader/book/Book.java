// Stand-in for the FBReader engine core (a book file of the library), which no registry serves.
package org.geometerplus.fbreader.book;

public final class Book extends AbstractBook {
	private final String myPath;

	public Book(String path, String title, String language) {
		super(title, language);
		myPath = path;
	}

	public String getPath() {
		return myPath;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Book && myPath.equals(((Book)other).myPath);
	}

	@Override
	public int hashCode() {
		return myPath.hashCode();
	}
}
