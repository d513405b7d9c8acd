// Stand-in for the FBReader engine core (options), which no registry serves: options live in the app's
// SharedPreferences "fbreader_options" under "group:name".
package org.geometerplus.zlibrary.core.options;

import android.content.Context;
import android.content.SharedPreferences;

import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;

public final class ZLIntegerRangeOption {
	public final int MinValue;
	public final int MaxValue;
	private final String myKey;
	private final int myDefaultValue;

	public ZLIntegerRangeOption(String group, String name, int minValue, int maxValue, int defaultValue) {
		myKey = group + ":" + name;
		MinValue = minValue;
		MaxValue = maxValue;
		myDefaultValue = Math.max(minValue, Math.min(maxValue, defaultValue));
	}

	static SharedPreferences preferences() {
		return ZLAndroidLibrary.Instance().getContext().getSharedPreferences("fbreader_options", Context.MODE_PRIVATE);
	}

	public int getValue() {
		return preferences().getInt(myKey, myDefaultValue);
	}

	/**
	 * Values outside the range are clamped to it.
	 */
	public void setValue(int value) {
		preferences().edit().putInt(myKey, Math.max(MinValue, Math.min(MaxValue, value))).apply();
	}
}
