/*
 * Reports the device locale's language, falling back to "en" when it is not supported.
 */
package com.zentaza.core.util;

import android.content.Context;

import java.util.Arrays;

public class LocaleUtil {

	public static String getLanguage(Context ctx) {
		// Keep this array sorted, since binarySearch relies on it.
		String[] langs = new String[] { "cs", "en", "sk" };
		String lang = ctx.getResources().getConfiguration().locale.getLanguage();
		if (Arrays.binarySearch(langs, lang) < 0) {
			lang = "en";
		}
		return lang;
	}

}
