// Stand-in for the FBReader engine core (localized resource tree), which no registry serves: a value is the app's
// string resource named "zlres_" + the path of keys joined by "_" (e.g. zlres_tocView_readText); a key without
// such a string has no value.
package org.geometerplus.zlibrary.core.resources;

import android.content.Context;

import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;

public final class ZLResource {
	private final String myPath;
	private final String myName;

	private ZLResource(String path, String name) {
		myPath = path;
		myName = name;
	}

	public static ZLResource resource(String key) {
		return new ZLResource(key, key);
	}

	public ZLResource getResource(String key) {
		return new ZLResource(myPath + "_" + key, key);
	}

	private int stringId() {
		final Context context = ZLAndroidLibrary.Instance().getContext();
		return context.getResources().getIdentifier("zlres_" + myPath, "string", context.getPackageName());
	}

	public boolean hasValue() {
		return stringId() != 0;
	}

	/**
	 * The localized value, or the key itself when there is none.
	 */
	public String getValue() {
		final int id = stringId();
		return id != 0 ? ZLAndroidLibrary.Instance().getContext().getString(id) : myName;
	}
}
