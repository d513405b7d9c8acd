/*
 * Check-box preference bound to a boolean option. The constructor loads the title, the optional on
 * and off summaries and the stored state, and each click writes the new state back.
 */
package com.zenvovel.android.fbreader.preferences;

import android.content.Context;

import org.geometerplus.zlibrary.core.options.ZLBooleanOption;
import org.geometerplus.zlibrary.core.resources.ZLResource;

class ZLBooleanPreference extends ZLCheckBoxPreference {
	public final ZLBooleanOption booleanOption;

	public ZLBooleanPreference(Context context, ZLBooleanOption option, ZLResource root) {
		super(context);
		setTitle(root.getValue());
		final ZLResource rOn = root.getResource("summaryOn");
		// Summaries are set only when the resource has text; otherwise the preference keeps none.
		if (rOn.hasValue()) {
			setSummaryOn(rOn.getValue());
		}
		final ZLResource rOff = root.getResource("summaryOff");
		if (rOff.hasValue()) {
			setSummaryOff(rOff.getValue());
		}
		booleanOption = option;
		setChecked(option.getValue());
	}

	@Override
	public void onClick() {
		// super.onClick toggles the checked state first, so isChecked already holds the new value
		// written to the option.
		super.onClick();
		booleanOption.setValue(isChecked());
	}
}
