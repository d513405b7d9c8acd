/*
 * Single-choice preference backed by a string option: the selected entry's value is stored as is,
 * and the option's value is reported as the current choice.
 */
package com.zenvovel.android.fbreader.preferences;

import org.geometerplus.zlibrary.core.options.ZLStringOption;
import org.geometerplus.zlibrary.core.resources.ZLResource;

class SingleChoiceStringPreference extends SingleChoicePreference {
	public final ZLStringOption stringOption;

	public SingleChoiceStringPreference(PreferenceActivity activity, ZLResource rootResource, ZLStringOption stringOption, String[] choices) {
		super(activity, rootResource, rootResource);
		// setChoices reads only the resources, so it can run before stringOption is assigned.
		setChoices(choices);
		this.stringOption = stringOption;
	}

	@Override
	public String currentValue() {
		return stringOption.getValue();
	}

	@Override
	public void onValueSelected(int index, String value) {
		stringOption.setValue(value);
	}
}
