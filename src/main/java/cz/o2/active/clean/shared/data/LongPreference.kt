/*
 * Delegates a Long property of TimeMeterPreferences to SharedPreferences under the fixed qualified
 * key sumTimeInSeconds, reading 0 when absent.
 */
package cz.o2.active.clean.shared.data

import cz.o2.active.clean.review.domain.TimeMeterPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class LongPreference(
        private val preferences: TaggedPreferences
) : ReadWriteProperty<TimeMeterPreferences, Long> {
    override fun getValue(thisRef: TimeMeterPreferences, property: KProperty<*>): Long {
        // The key ignores property, so every property delegated to one instance shares one stored
        // value.
        return preferences.sharedPreferences.getLong(preferences.qualifyKey("sumTimeInSeconds"), 0)
    }

    override fun setValue(thisRef: TimeMeterPreferences, property: KProperty<*>, value: Long) {
        preferences.sharedPreferences.edit().putLong(preferences.qualifyKey("sumTimeInSeconds"), value).apply()
    }
}
