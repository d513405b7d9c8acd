package org.zenvovel.reader;

import android.content.Context;

import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;

public final class ReaderUtils {
	private ReaderUtils() {
	}

	/**
	 * Prepares the reader engine for the application; later calls keep the first context.
	 */
	public static void init(Context context) {
		ZLAndroidLibrary.init(context);
	}
}
