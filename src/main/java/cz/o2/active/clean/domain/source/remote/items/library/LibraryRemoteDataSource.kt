/*
 * Declares the remote calls for the user's library, each suspending and returning a Result that
 * carries either a LibraryItemsResponseDto or a network error. Every call, whether it lists,
 * hides, reveals or pages periodicals, answers with the same response type.
 */
package cz.o2.active.clean.domain.source.remote.items.library

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.source.remote.items.library.model.request.LibraryHideRevealItemsRequestDto
import cz.o2.active.clean.data.source.remote.items.library.model.request.LibraryItemsRequestDto
import cz.o2.active.clean.data.source.remote.items.library.model.request.LibraryPeriodicalItemsRequestDto
import cz.o2.active.clean.data.source.remote.items.library.model.response.LibraryItemsResponseDto

/**
 * Callers handle a Result instead of catching exceptions for network failures.
 */
interface LibraryRemoteDataSource {
    /**
     * Takes no request, unlike the filtered getItems call.
     */
    suspend fun getLibraryItems(): Result<LibraryItemsResponseDto, ErrorType.Network>
    suspend fun getItems(request: LibraryItemsRequestDto): Result<LibraryItemsResponseDto, ErrorType.Network>
    /**
     * Hide and reveal take the same request type and differ only in which call is made.
     */
    suspend fun hideItems(request: LibraryHideRevealItemsRequestDto): Result<LibraryItemsResponseDto, ErrorType.Network>
    suspend fun revealItems(request: LibraryHideRevealItemsRequestDto): Result<LibraryItemsResponseDto, ErrorType.Network>
    suspend fun getPeriodicalItems(request: LibraryPeriodicalItemsRequestDto): Result<LibraryItemsResponseDto, ErrorType.Network>
}
