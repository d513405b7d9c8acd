/*
 * Declares a Boolean property delegate whose getter and setter both throw
 * UnsupportedOperationException on every access.
 */
package cz.o2.active.clean.shared.data

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class BooleanPreference : ReadWriteProperty<Any?, Boolean> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        throw UnsupportedOperationException()
    }
}
