/*
 * Settings activity that returns a new instance of this package's PreferenceFragment when the base
 * activity asks for one, and sets its title from the localized Preferences resource after the base
 * creation step.
 */
package com.zenvovel.android.fbreader.preferences;

import android.os.Bundle;

import org.zenvovel.common.android.FBSettingsActivity;
import org.geometerplus.zlibrary.core.resources.ZLResource;

public class PreferenceActivity extends FBSettingsActivity {
	@Override
	public final android.preference.PreferenceFragment preferenceFragment() {
		return new com.zenvovel.android.fbreader.preferences.PreferenceFragment();
	}

	@Override
	public final void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		final ZLResource res = ZLResource.resource("Preferences");
		this.setTitle(res.getValue());
	}
}
