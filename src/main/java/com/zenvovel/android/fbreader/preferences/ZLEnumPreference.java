/*
 * Single-choice preference over every constant of an enum option's type, shown and stored by each
 * constant's string form.
 */
package com.zenvovel.android.fbreader.preferences;

import android.content.Context;

import org.geometerplus.zlibrary.core.options.ZLEnumOption;
import org.geometerplus.zlibrary.core.resources.ZLResource;

class ZLEnumPreference<T extends Enum<T>> extends SingleChoicePreference {
	public final ZLEnumOption<T> enumOption;

	public ZLEnumPreference(Context context, ZLEnumOption<T> enumOption, ZLResource resource, ZLResource rootResource) {
		super(context, resource, rootResource);
		this.enumOption = enumOption;
		// The constant list comes from the option's current value, so that value must not be null;
		// getDeclaringClass also handles constants that have their own bodies.
		final T[] values = enumOption.getValue().getDeclaringClass().getEnumConstants();
		final String[] choices = new String[values.length];
		for (int i = 0; i < choices.length; ++i) {
			choices[i] = values[i].toString();
		}
		setChoices(choices);
	}

	@Override
	public String currentValue() {
		return enumOption.getValue().toString();
	}

	@Override
	public void onValueSelected(int index, String value) {
		// Enum.valueOf matches constant names, so this relies on toString returning the name,
		// since the choices were built from toString.
		enumOption.setValue(Enum.valueOf(enumOption.getValue().getDeclaringClass(), value));
	}
}
