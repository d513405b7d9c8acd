/*
 * Single-choice preference that stores the chosen position in an integer option, offset by the
 * option's MinValue.
 */
package com.zenvovel.android.fbreader.preferences;

import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;
import org.geometerplus.zlibrary.core.resources.ZLResource;

class SingleChoiceIntegerPreference extends SingleChoicePreference {
	public final ZLIntegerRangeOption integerOption;

	public SingleChoiceIntegerPreference(PreferenceActivity activity, ZLResource rootResource, ZLIntegerRangeOption integerOption, String[] choices) {
		super(activity, rootResource, rootResource);
		this.integerOption = integerOption;
		setChoices(choices);
	}

	@Override
	public String currentValue() {
		// The index is the value minus MinValue: with MinValue 1 and value 3 this returns
		// values[2], so the choices must cover the whole range.
		return values[integerOption.getValue() - integerOption.MinValue];
	}

	@Override
	public void onValueSelected(int index, String value) {
		integerOption.setValue(integerOption.MinValue + index);
	}
}
