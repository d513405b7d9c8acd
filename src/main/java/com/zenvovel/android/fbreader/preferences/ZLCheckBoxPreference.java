/*
 * Abstract check-box preference base that only passes the context to the platform constructor.
 */
package com.zenvovel.android.fbreader.preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;

public abstract class ZLCheckBoxPreference extends CheckBoxPreference {
	public ZLCheckBoxPreference(Context context) {
		super(context);
	}
}
