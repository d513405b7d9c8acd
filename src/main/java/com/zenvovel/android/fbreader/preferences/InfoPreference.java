/*
 * Plain Android preference with no added behavior, built from a context alone.
 */
package com.zenvovel.android.fbreader.preferences;

import android.content.Context;
import android.preference.Preference;

class InfoPreference extends Preference {
	public InfoPreference(Context context) {
		super(context);
	}
}
