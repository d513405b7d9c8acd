/*
 * Stores a nullable Date as epoch milliseconds under a TaggedPreferences-qualified key, using -1L
 * for no date.
 */
package cz.o2.active.clean.shared.data

import androidx.annotation.WorkerThread
import java.util.Date
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class DatePreference(
        private val preferences: TaggedPreferences,
        private val key: String
) : ReadWriteProperty<Any?, Date?> {

    @WorkerThread
    override fun getValue(thisRef: Any?, property: KProperty<*>): Date? {
        val value = preferences.sharedPreferences.getLong(preferences.qualifyKey(key), -1L)
        // A missing key and a stored null both come back as null.
        return if (value == -1L) null else Date(value)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Date?) {
        // Null is written as -1L instead of removing the key.
        val longValue = value?.time ?: -1L
        preferences.sharedPreferences.edit().putLong(preferences.qualifyKey(key), longValue).apply()
    }
}
