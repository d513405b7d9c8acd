/*
 * Wraps a nullable value with a flag marking it consumed.
 */
package cz.o2.active.clean.shared.data

@Deprecated("")
open class Event<T>(
    val value: T?
) {
    var handled: Boolean = false
}
