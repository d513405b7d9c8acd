/*
 * Sets the LiveData value only when unequal, skipping redundant observer notifications.
 */
@file:JvmName("UtilKt")

package cz.o2.active.clean.shared.data

import androidx.lifecycle.MutableLiveData

@Deprecated("")
fun <T> MutableLiveData<T>.setIfChanged(newValue: T) {
    if (this.value != newValue) {
        this.value = newValue
    }
}
