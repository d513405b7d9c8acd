/*
 * Single-choice preference that lets the user pick a dictionary package from a given list and
 * stores the chosen package's id in a string option.
 */
package com.zenvovel.android.fbreader.preferences;

import android.content.Context;

import java.util.List;

import org.geometerplus.android.fbreader.dict.DictionaryUtil;
import org.geometerplus.zlibrary.core.options.ZLStringOption;
import org.geometerplus.zlibrary.core.resources.ZLResource;

class DictionaryPreference extends SingleChoicePreference {
	public final ZLStringOption dictionaryOption;

	public DictionaryPreference(Context context, ZLResource selectorResource, ZLStringOption option, List<DictionaryUtil.PackageInfo> infos) {
		super(context, selectorResource, selectorResource);

		dictionaryOption = option;

		final String[] values = new String[infos.size()];
		final String[] titles = new String[infos.size()];
		int index = 0;
		final ZLResource dictRes = ZLResource.resource("dictionary");
		for (DictionaryUtil.PackageInfo i : infos) {
			values[index] = i.getId();
			final String title = i.getTitle();
			// The package title doubles as a resource key: a localized name is shown when the
			// dictionary resource defines one, otherwise the raw title is shown.
			final ZLResource r = dictRes.getResource(title);
			if (r.hasValue()) {
				titles[index] = r.getValue();
			} else {
				titles[index] = title;
			}
			index++;
		}
		// Values and titles are parallel arrays, so index i of each describes the same package.
		setValuesAndNames(values, titles);
	}

	@Override
	public final String currentValue() {
		return dictionaryOption.getValue();
	}

	@Override
	public final void onValueSelected(int index, String selectedValue) {
		dictionaryOption.setValue(selectedValue);
	}
}
