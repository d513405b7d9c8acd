/*
 * Calls the callback at most once per Event: handled is set before delivery, and a null value is
 * consumed silently.
 */
package cz.o2.active.clean.shared.data

import androidx.lifecycle.Observer

@Deprecated("")
class EventObserver<T>(
    private val callback: ((T) -> Unit)
) : Observer<Event<T>> {
    override fun onChanged(t: Event<T>) {
        t?.let {
            if (!it.handled) {
                it.handled = true
                it.value?.let { value ->
                    callback(value)
                }
            }
        }
    }
}
