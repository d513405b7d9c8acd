package cz.o2.active.clean.shared.data

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Every read or write throws, so no property may delegate here.
 */
internal class NullableIntPreference(
        val preferences: TaggedPreferences
) : ReadWriteProperty<Any?, Int?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Int? {
        throw UnsupportedOperationException()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int?) {
        throw UnsupportedOperationException()
    }
}
