package cz.o2.active.clean.data.repository.common.mapper

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.domain.repository.common.model.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A Message text takes precedence over text; its toString() is shown as is.
 */
fun ErrorType.Network.Underlying<*>.toErrorDesc(): StringDesc =
    if (message is Message) {
        StringDesc.ofText(message.toString())
    } else {
        // Falls back to a string resource when there is no text
        text?.let { StringDesc.ofText(it) } ?: StringDesc.ofResource(2132083182)
    }

/**
 * Converts [RepositoryResult.Success] to [RepositoryResult.Success] of another type by
 * applying [transform] to success data.
 */
public inline fun <T, R> Flow<RepositoryResult<T>>.mapSuccess(
  crossinline transform: suspend (T) -> R
): Flow<RepositoryResult<R>> =
  map {
    // Only Success runs transform; Error and Loading are typed as Nothing, so they pass through
    // unchanged without a cast.
    when (it) {
      is RepositoryResult.Error -> it
      is RepositoryResult.Loading -> it
      is RepositoryResult.Success -> RepositoryResult.Success(transform(it.data))
    }
  }
