package org.zenvovel.reader.android.view;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The font families the reader offers: the platform's generic families. Older names of the same
 * families are resolved to them.
 */
public final class AndroidFontUtil {
	private static final String[] FAMILIES = { "sans-serif", "serif", "monospace" };

	private AndroidFontUtil() {
	}

	public static ArrayList<String> getFamiliesList() {
		return new ArrayList<String>(Arrays.asList(FAMILIES));
	}

	/**
	 * The generic family a family name stands for; names of no known family are kept.
	 */
	public static String realFontFamilyName(String name) {
		final String lower = name.toLowerCase();
		if (lower.contains("mono") || lower.contains("courier")) {
			return "monospace";
		}
		if (lower.contains("sans") || lower.contains("arial") || lower.contains("helvetica")) {
			return "sans-serif";
		}
		if (lower.contains("serif") || lower.contains("times") || lower.contains("georgia")) {
			return "serif";
		}
		return name;
	}

	public static Typeface systemTypeface(String family, boolean bold, boolean italic) {
		final int style = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
		return Typeface.create(realFontFamilyName(family), style);
	}
}
