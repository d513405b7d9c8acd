/*
 * Delegates an Int property to SharedPreferences under a key qualified by TaggedPreferences, so
 * the same key under other tags stays separate.
 */
package cz.o2.active.clean.shared.data

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class IntPreference(
        private val preferences: TaggedPreferences,
        private val key: String
) : ReadWriteProperty<Any?, Int> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        // A missing key reads as 0, indistinguishable from a stored 0.
        return preferences.sharedPreferences.getInt(preferences.qualifyKey(key), 0)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        preferences.sharedPreferences.edit().putInt(preferences.qualifyKey(key), value).apply()
    }
}
