// Stand-in for the FBReader engine core (book metadata), which no registry serves.
package org.geometerplus.fbreader.book;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractBook {
	private String myTitle;
	private String myLanguage;
	private final ArrayList<String> myAuthors = new ArrayList<String>();
	private String[] mySeriesInfo;

	protected AbstractBook(String title, String language) {
		myTitle = title;
		myLanguage = language;
	}

	public String getTitle() {
		return myTitle;
	}

	public boolean isTitleEmpty() {
		return myTitle == null || myTitle.isEmpty();
	}

	public void setTitle(String title) {
		myTitle = title;
	}

	public List<String> authors() {
		return Collections.unmodifiableList(myAuthors);
	}

	public void addAuthor(String name) {
		if (name != null && !name.trim().isEmpty() && !myAuthors.contains(name.trim())) {
			myAuthors.add(name.trim());
		}
	}

	/**
	 * Series name and number in it, or null.
	 */
	public String[] getSeriesInfo() {
		// Gives the series as a bare {name, index} string pair, where the FBReader engine's book
		// gives a SeriesInfo object.
		return mySeriesInfo;
	}

	public void setSeriesInfo(String name, String index) {
		mySeriesInfo = name == null ? null : new String[] { name, index };
	}

	public String getLanguage() {
		return myLanguage;
	}

	public void setLanguage(String language) {
		myLanguage = language;
	}
}
