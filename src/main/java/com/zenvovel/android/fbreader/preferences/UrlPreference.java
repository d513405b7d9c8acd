/*
 * Preference whose click handler tries to open a view intent in another activity.
 */
package com.zenvovel.android.fbreader.preferences;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class UrlPreference extends Preference implements Preference.OnPreferenceClickListener {
	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Any failure from starting the activity is printed and swallowed, and returning true
		// reports the click as handled.
		try {
			getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(null)));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return true;
	}

	protected UrlPreference() {
		super(null);
	}
}
