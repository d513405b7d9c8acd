/*
 * Declares the network calls that deliver a book to a Kindle or a PocketBook reader. Each takes
 * its own request DTO and suspends until it has a result.
 */
package cz.o2.active.clean.domain.source.remote.books

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.source.remote.books.model.request.SendToKindleRequestDto
import cz.o2.active.clean.data.source.remote.books.model.request.SendToPocketBookRequestDto
import cz.o2.active.clean.data.source.remote.books.model.response.SendToKindleResponseDto
import cz.o2.active.clean.data.source.remote.books.model.response.SendToPocketBookResponseDto

interface BooksRemoteDataSource {

    /**
     * Returns a Result holding either the response DTO or an ErrorType.Network.
     */
    suspend fun sendToKindle(request: SendToKindleRequestDto): Result<SendToKindleResponseDto, ErrorType.Network>

    /**
     * Returns the PocketBook response DTO or a network error, matching the Kindle call.
     */
    suspend fun sendToPocketBook(request: SendToPocketBookRequestDto): Result<SendToPocketBookResponseDto, ErrorType.Network>
}
