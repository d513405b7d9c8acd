/*
 * Single-choice preference listing the available font families, where an empty stored font is
 * shown and chosen as "inherit"; reload rebuilds the choices from the current family list.
 */
package com.zenvovel.android.fbreader.preferences;

import java.util.ArrayList;

import org.zenvovel.reader.android.view.AndroidFontUtil;
import org.geometerplus.zlibrary.core.options.ZLStringOption;
import org.geometerplus.zlibrary.core.resources.ZLResource;

class FontPreference extends SingleChoicePreference implements ReloadablePreference {
	public FontPreference(PreferenceActivity activity, ZLResource selectorResource, ZLStringOption option) {
		super(activity, selectorResource, selectorResource);
		fontOption = option;
		this.reload();
	}

	@Override
	public final String currentValue() {
		final String[] values = this.values;
		final String value = fontOption.getValue();
		// Matching first looks for a choice equal to the resolved name, then for a choice that
		// resolves to it, and otherwise returns the resolved name even though it is not among the
		// choices.
		final String realValue = value.length() > 0 ? AndroidFontUtil.realFontFamilyName(value) : "inherit";
		for (String s : values) {
			if (realValue.equals(s)) {
				return s;
			}
		}
		for (String s : values) {
			if (realValue.equals(AndroidFontUtil.realFontFamilyName(s))) {
				return s;
			}
		}
		return realValue;
	}

	@Override
	public final void reload() {
		final ArrayList<String> names = AndroidFontUtil.getFamiliesList();
		setChoices(names.toArray(new String[names.size()]));
	}

	public final ZLStringOption fontOption;

	@Override
	public final void onValueSelected(int index, String selectedValue) {
		// Maps "inherit" back to the empty string, the stored form of no explicit font.
		if ("inherit".equals(selectedValue)) {
			selectedValue = "";
		}
		fontOption.setValue(selectedValue);
	}
}
