package cz.o2.active.clean.shared.data

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The key is fixed, so every property delegated to an instance shares the one
 * "lastSessionInSeconds" value. A missing key reads as null, and writing null removes it.
 */
internal class NullableIntPreference(
        val preferences: TaggedPreferences
) : ReadWriteProperty<Any?, Int?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Int? {
        val key = preferences.qualifyKey("lastSessionInSeconds")
        return if (preferences.sharedPreferences.contains(key)) preferences.sharedPreferences.getInt(key, 0) else null
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int?) {
        val key = preferences.qualifyKey("lastSessionInSeconds")
        preferences.sharedPreferences.edit().apply {
            if (value == null) remove(key) else putInt(key, value)
        }.apply()
    }
}
