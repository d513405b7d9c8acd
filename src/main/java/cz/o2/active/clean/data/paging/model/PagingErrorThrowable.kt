/*
 * Paging failure types: a general error with a cause, no network, or text for display.
 */
package cz.o2.active.clean.data.paging.model

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

sealed class PagingErrorThrowable(cause: Throwable? = null) : Throwable(cause) {

    class General : PagingErrorThrowable {

        constructor(error: Throwable) : super(error)
        /**
         * Even with no error, a new empty Throwable is set as the cause.
         */
        constructor() : super(Throwable())
    }

    data object NetworkUnavailable : PagingErrorThrowable()

    data class Plain(
        val text: StringDesc,
    ) : PagingErrorThrowable()
}
