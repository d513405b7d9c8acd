package cz.o2.active.clean.data.repository.common.mapper

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Returns [onSuccess] of the data or [onError] of the error type.
 */
inline fun <T, R> Result<T, ErrorType.Network>.fold(
    onSuccess: (T) -> R,
    onError: (ErrorType.Network) -> R,
): R = when (this) {
    is Result.Success -> onSuccess(data)
    is Result.Error -> onError(type)
}

/**
 * Converts the data of [Result.Success] by [transform]; an error passes unchanged.
 */
inline fun <T, R> Result<T, ErrorType.Network>.mapSuccess(transform: (T) -> R): Result<R, ErrorType.Network> =
    when (this) {
        is Result.Success -> Result.Success(transform(data))
        is Result.Error -> Result.Error(type)
    }

/**
 * Runs [action] on the data of [Result.Success] and returns the result itself.
 */
inline fun <T> Result<T, ErrorType.Network>.onSuccess(action: (T) -> Unit): Result<T, ErrorType.Network> {
    if (this is Result.Success) action(data)
    return this
}

/**
 * The data held while the value is [RepositoryResult.Success], else null.
 */
val <T> MutableStateFlow<RepositoryResult<T>>.safeValue: T?
    get() = (value as? RepositoryResult.Success)?.data

/**
 * Replaces held [RepositoryResult.Success] data by [transform] of it; Loading and Error stay.
 */
inline fun <T> MutableStateFlow<RepositoryResult<T>>.updateFromSuccess(crossinline transform: T.() -> T) {
    update { result ->
        if (result is RepositoryResult.Success) RepositoryResult.Success(result.data.transform()) else result
    }
}
