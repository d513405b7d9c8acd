/*
 * Abstract single-choice preference whose choices come from a language list. Each language's code
 * is the stored value and its name is the displayed label, kept in list order.
 */
package com.zenvovel.android.fbreader.preferences;

import java.util.List;

import org.geometerplus.zlibrary.core.language.Language;
import org.geometerplus.zlibrary.core.resources.ZLResource;

public abstract class LanguagePreference extends SingleChoicePreference {
	public LanguagePreference(PreferenceActivity activity, ZLResource selectorResource, List<Language> languageList) {
		super(activity, selectorResource, selectorResource);

		final int languageCount = languageList.size();
		final String values[] = new String[languageCount];
		final String names[] = new String[languageCount];
		int index = 0;
		for (Language l : languageList) {
			values[index] = l.Code;
			names[index] = l.Name;
			++index;
		}
		setValuesAndNames(values, names);
	}
}
