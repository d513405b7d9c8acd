// Stand-in for the FBReader engine core (Android library singleton), which no registry serves.
package org.geometerplus.zlibrary.ui.android.library;

import android.content.Context;

import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;

/**
 * Holds the application context for the engine; ReaderUtils.init creates it.
 */
public final class ZLAndroidLibrary {
	private static ZLAndroidLibrary ourInstance;

	public static void init(Context context) {
		if (ourInstance == null) {
			ourInstance = new ZLAndroidLibrary(context.getApplicationContext());
		}
	}

	public static ZLAndroidLibrary Instance() {
		if (ourInstance == null) {
			throw new IllegalStateException("ZLAndroidLibrary is not initialized");
		}
		return ourInstance;
	}

	private final Context myContext;
	/** Screen brightness in percent; 0 leaves it to the system. */
	public final ZLIntegerRangeOption ScreenBrightnessLevelOption;

	private ZLAndroidLibrary(Context context) {
		myContext = context;
		ScreenBrightnessLevelOption = new ZLIntegerRangeOption("LookNFeel", "ScreenBrightness", 0, 100, 0);
	}

	public Context getContext() {
		return myContext;
	}
}
