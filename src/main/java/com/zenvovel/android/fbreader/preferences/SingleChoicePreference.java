/*
 * Abstract base for list preferences whose entries come from resource keys. setChoices turns the
 * keys into display names, setValuesAndNames stores both arrays, and names() and values() hand
 * them to MDListPreference.
 */
package com.zenvovel.android.fbreader.preferences;

import android.content.Context;

import org.zenvovel.md.MDListPreference;
import org.geometerplus.zlibrary.core.resources.ZLResource;

public abstract class SingleChoicePreference extends MDListPreference
{
	public volatile String[] values;
	public volatile String[] names;
	public final ZLResource resource;

	public SingleChoicePreference(Context context, ZLResource resource, ZLResource rootResource)
	{
		super(context);
		setTitle(resource.getValue());
		// The title comes from the resource parameter, but choice names are looked up under
		// rootResource.
		this.resource = rootResource;
	}

	public final void setChoices(String[] keys)
	{
		final String[] names = new String[keys.length];
		for (int i = 0; i < keys.length; ++i)
		{
			final ZLResource choiceResource = resource.getResource(keys[i]);
			// A key with no resource text is shown as the key itself.
			names[i] = choiceResource.hasValue() ? choiceResource.getValue() : keys[i];
		}
		setValuesAndNames(keys, names);
	}

	public final void setValuesAndNames(String[] values, String[] names)
	{
		final String[] formattedNames = new String[names.length];
		for (int i = 0; i < names.length; ++i) {
			try {
				// Formatting with no arguments turns "%%" into "%"; names that need arguments
				// throw and are kept unchanged.
				formattedNames[i] = String.format(names[i]);
			} catch (Exception e) {
				formattedNames[i] = names[i];
			}
		}
		this.values = values;
		this.names = formattedNames;
	}

	@Override
	public final String[] names()
	{
		return names;
	}

	@Override
	public final String[] values()
	{
		return values;
	}
}
