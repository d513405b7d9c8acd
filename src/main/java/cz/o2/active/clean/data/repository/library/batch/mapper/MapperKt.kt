/*
 * Turns a network result holding the library response into a result holding its item list. The
 * error type passes through unchanged for failures.
 */
package cz.o2.active.clean.data.repository.library.batch.mapper

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.source.remote.items.library.model.response.LibraryItemsResponseDto
import cz.o2.active.entities.Item

fun Result<LibraryItemsResponseDto, out ErrorType.Network>.mapLibraryItemsResult(
): Result<List<Item>, ErrorType.Network> = when (this) {
    is Result.Success -> Result.Success(data.itemsDto)
    is Result.Error -> Result.Error(type)
}
