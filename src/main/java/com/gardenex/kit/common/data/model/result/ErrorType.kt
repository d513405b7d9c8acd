/*
 * Sorts failures by where they arise: network, database, cache or repository. Each group is a
 * sealed subtype, so a when over them is checked for exhaustiveness. A network error is a wrapped
 * throwable, a server-described Underlying error, or one of the fixed status-style objects.
 */
package com.gardenex.kit.common.data.model.result

import android.os.Parcelable
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

sealed interface ErrorType {

    sealed interface Network : ErrorType {

        data class General(
            val throwable: Throwable
        ) : Network

        data class Underlying<out M : Parcelable>(
            val code: String,
            val text: String?,
            val message: @UnsafeVariance M?,
            val redirectUrl: String?
        ) : Network

        data object BadRequest : Network

        data object Unauthorized : Network

        data object Forbidden : Network

        data object NotFound : Network

        data object NoContent : Network

        data object ServerError : Network

        data object ClientRequest : Network

        data object Unavailable : Network

        data object Cancelled : Network
    }

    sealed interface Database : ErrorType {
        data class General(val throwable: Throwable) : Database
    }

    sealed interface Cache : ErrorType {
        data class General(val throwable: Throwable) : Cache
    }

    sealed interface Repository : ErrorType {
        /**
         * Carries display text as a StringDesc instead of a throwable.
         */
        data class Plain(val text: StringDesc) : Repository

        data class General(val throwable: Throwable) : Repository

        data object NetworkUnavailable : Repository
    }
}
