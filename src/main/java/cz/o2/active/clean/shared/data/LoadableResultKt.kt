/*
 * Extracts data from a Success result; Loading and Error give null.
 */
@file:JvmName("LoadableResultKt")

package cz.o2.active.clean.shared.data

fun <T> LoadableResult<T>.dataOrNull(): T? {
    (this as? LoadableResult.Success<T>)?.let {
        return it.data
    }

    return null
}
