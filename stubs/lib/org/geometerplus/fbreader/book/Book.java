// Stand-in for the FBReader engine core (a book file of the library), which no registry serves.
package org.geometerplus.fbreader.book;

import java.util.Locale;

public final class Book extends AbstractBook {
	private final String myPath;
	private String myExternalId;
	private String mySubtitle;
	private String myCoverUrl;

	public Book(String path, String title, String language) {
		super(title, language);
		myPath = path;
	}

	public String getPath() {
		return myPath;
	}

	/**
	 * The id of the book in the store it came from.
	 */
	public String getExternalId() {
		return myExternalId;
	}

	public void setExternalId(String externalId) {
		myExternalId = externalId;
	}

	public String getSubtitle() {
		return mySubtitle;
	}

	public void setSubtitle(String subtitle) {
		mySubtitle = subtitle;
	}

	public String getCoverUrl() {
		return myCoverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		myCoverUrl = coverUrl;
	}

	/**
	 * The locale of the book's language; the default locale when the book names none.
	 */
	public Locale getPrimaryLocale() {
		final String language = getLanguage();
		return language != null && !language.isEmpty() ? Locale.forLanguageTag(language) : Locale.getDefault();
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
