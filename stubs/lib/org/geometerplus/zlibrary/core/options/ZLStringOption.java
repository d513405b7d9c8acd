// Stand-in for the FBReader engine core (options), which no registry serves: options live in the app's
// SharedPreferences "fbreader_options" under "group:name".
package org.geometerplus.zlibrary.core.options;

public final class ZLStringOption {
	private final String myKey;
	private final String myDefaultValue;

	public ZLStringOption(String group, String name, String defaultValue) {
		myKey = group + ":" + name;
		myDefaultValue = defaultValue != null ? defaultValue : "";
	}

	public String getValue() {
		return ZLIntegerRangeOption.preferences().getString(myKey, myDefaultValue);
	}

	public void setValue(String value) {
		ZLIntegerRangeOption.preferences().edit().putString(myKey, value != null ? value : "").apply();
	}
}
