/*
 * Models a load that is in progress, has succeeded with data, or has failed with an optional
 * throwable and error result.
 */
package cz.o2.active.clean.shared.data

import cz.o2.active.entities.ErrorResult

sealed class LoadableResult<out R> {

    object Loading : LoadableResult<Nothing>()

    data class Success<out T>(@JvmField val data: T) : LoadableResult<T>()

    data class Error(
            val throwable: Throwable? = null,
            @JvmField val errorResult: ErrorResult? = null
    ) : LoadableResult<Nothing>()

    /**
     * Error prints only errorResult's code; the when needs no else because the class is sealed.
     */
    override fun toString(): String = when (this) {
        is Success<*> -> "Success[data=$data]"
        is Error -> "Error[throwable=$throwable, errorCode=${errorResult?.code}]"
        Loading -> "Loading"
    }
}
