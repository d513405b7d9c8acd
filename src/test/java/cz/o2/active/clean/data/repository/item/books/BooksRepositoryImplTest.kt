/*
 * Tests BooksRepositoryImpl.updateBookReader, which picks the Kindle or PocketBook call on a
 * BooksRemoteDataSource by reader type. The fake Source keeps the last request of each kind. It
 * answers Kindle with success and PocketBook with a BadRequest error. One test checks both the
 * routing and how each result is passed back, and the other checks that an invalid address stops
 * before any request.
 */
package cz.o2.active.clean.data.repository.item.books

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import com.gardenex.kit.common.domain.model.Email
import cz.o2.active.clean.data.source.remote.books.model.request.SendToKindleRequestDto
import cz.o2.active.clean.data.source.remote.books.model.request.SendToPocketBookRequestDto
import cz.o2.active.clean.data.source.remote.books.model.response.SendToKindleResponseDto
import cz.o2.active.clean.data.source.remote.books.model.response.SendToPocketBookResponseDto
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderType
import cz.o2.active.clean.domain.source.remote.books.BooksRemoteDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sending an e-book to the user's Kindle or PocketBook.
 */
@RunWith(RobolectricTestRunner::class)
class BooksRepositoryImplTest {

    /**
     * Each field stays null until its call arrives, which lets the last test show that no request
     * was made.
     */
    private class Source : BooksRemoteDataSource {
        var kindle: SendToKindleRequestDto? = null
        var pocketBook: SendToPocketBookRequestDto? = null

        override suspend fun sendToKindle(request: SendToKindleRequestDto): Result<SendToKindleResponseDto, ErrorType.Network> {
            kindle = request
            return Result.Success(SendToKindleResponseDto())
        }

        override suspend fun sendToPocketBook(request: SendToPocketBookRequestDto): Result<SendToPocketBookResponseDto, ErrorType.Network> {
            pocketBook = request
            // A failing answer shows whether the network error reaches the caller unchanged.
            return Result.Error(ErrorType.Network.BadRequest)
        }
    }

    private val source = Source()
    private val repository = BooksRepositoryImpl(source)

    @Test
    fun eachReaderGetsItsOwnRequest() = runBlocking {
        val kindle = repository.updateBookReader(UserBookReaderType.KINDLE, "b1", "me@kindle.example", true)
        val pocketBook = repository.updateBookReader(UserBookReaderType.POCKET_BOOK, "b2", "me@pocket.example", false)

        // A successful Kindle response comes back as Success(Unit), without the response body.
        assertEquals(Result.Success(Unit), kindle)
        // The book id, the address wrapped as Email and the boolean flag go into the request in
        // that order.
        assertEquals(SendToKindleRequestDto("b1", Email("me@kindle.example"), true), source.kindle)
        assertEquals(Result.Error<ErrorType.Network>(ErrorType.Network.BadRequest), pocketBook)
        assertEquals(SendToPocketBookRequestDto("b2", Email("me@pocket.example"), false), source.pocketBook)
    }

    @Test
    fun invalidAddressIsRejectedBeforeAnyRequest() = runBlocking {
        // The invalid address ends the call with an IllegalArgumentException, which runCatching
        // keeps for the check below.
        val result = runCatching { repository.updateBookReader(UserBookReaderType.KINDLE, "b1", "not-an-address", true) }

        assertTrue(result.exceptionOrNull() is IllegalArgumentException)
        // The Kindle field is still null, so the address is rejected before the source is called.
        assertNull(source.kindle)
    }
}
