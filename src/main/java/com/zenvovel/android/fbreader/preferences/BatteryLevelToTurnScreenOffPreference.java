/*
 * Single-choice preference that stores a battery percentage in an integer range option. It offers
 * four fixed levels and maps any stored value back to the nearest offered level at or above it.
 */
package com.zenvovel.android.fbreader.preferences;

import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;
import org.geometerplus.zlibrary.core.resources.ZLResource;

class BatteryLevelToTurnScreenOffPreference extends SingleChoicePreference {
	public final ZLIntegerRangeOption batteryLevelOption;

	public BatteryLevelToTurnScreenOffPreference(
		PreferenceActivity activity,
		ZLIntegerRangeOption option,
		ZLResource resource
	) {
		super(activity, resource, resource);
		batteryLevelOption = option;
		setChoices(new String[] {"0", "25", "50", "100"});
	}

	@Override
	public final void onValueSelected(int index, String selectedvalue) {
		try {
			batteryLevelOption.setValue(Integer.parseInt(selectedvalue));
		} catch (NumberFormatException e) {
		}
	}

	@Override
	public final String currentValue() {
		int level = batteryLevelOption.getValue();
		// Rounds up to the next offered level, so a stored 30 shows as "50" and anything above 50
		// shows as "100".
		if (level <= 0) {
			return "0";
		} else if (level <= 25) {
			return "25";
		} else if (level <= 50) {
			return "50";
		}
		return "100";
	}
}
