/*
 * Turns any Throwable from a network call into a Result.Error carrying an ErrorType.Network, so
 * callers get one error shape. The when branches are tried in order and the first match wins.
 * Client errors are narrowed further by HTTP status, and anything unmatched is wrapped in General
 * together with the throwable itself.
 */
package com.gardenex.kit.common.data.network.mapper

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import com.gardenex.kit.common.data.network.exception.NoContentException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.http.HttpStatusCode
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Maps [Throwable] to [Result.Error] with [ErrorType.Network].
 *
 * @return network [Result.Error].
 */
fun Throwable.toNetworkError(): Result.Error<ErrorType.Network> {
    val type = when (this) {
        is CancellationException -> ErrorType.Network.Cancelled
        is NoContentException -> ErrorType.Network.NoContent
        is ClientRequestException -> when (response.status) {
            // For example a 403 Forbidden matches none of these three statuses and falls through
            // to ClientRequest.
            HttpStatusCode.BadRequest -> ErrorType.Network.BadRequest
            HttpStatusCode.Unauthorized -> ErrorType.Network.Unauthorized
            HttpStatusCode.NotFound -> ErrorType.Network.NotFound
            else -> ErrorType.Network.ClientRequest
        }
        is ServerResponseException -> ErrorType.Network.ServerError
        is SocketException, is SocketTimeoutException, is UnknownHostException -> ErrorType.Network.Unavailable
        else -> ErrorType.Network.General(this)
    }

    return Result.Error(type)
}
