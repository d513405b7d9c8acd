/*
 * Holds either a success value or a typed ErrorType failure, and Nothing lets each case fit any
 * Result.
 */
package com.gardenex.kit.common.data.model.result

sealed interface Result<out T, out F : ErrorType> {
    data class Success<out T>(val data: @UnsafeVariance T) : Result<T, Nothing>
    data class Error<out F : ErrorType>(val type: F) : Result<Nothing, F>
}
