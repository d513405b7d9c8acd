package cz.o2.active.clean.data.source.remote.books

import com.gardenex.kit.common.data.model.result.Result
import com.gardenex.kit.common.domain.model.Email
import cz.o2.active.clean.data.source.remote.books.model.request.SendToKindleRequestDto
import cz.o2.active.clean.data.source.remote.books.model.request.SendToPocketBookRequestDto
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInApp

/**
 * Sending an owned e-book to the user's Kindle or PocketBook address, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BooksRemoteDataSourceImplTest {

    @Test
    fun ownedBookIsSentToEitherReader() = runBlocking {
        StandInApp.signIn("420601001201")
        // The book is recorded as bought by this user for 199 before either send.
        StandInApp.server.markPaid("420601001201", "eb1-1001", 199)
        val source = BooksRemoteDataSourceImpl(StandInApp.component.apiClientProvider.get())

        val kindle = source.sendToKindle(SendToKindleRequestDto("eb1-1001", Email("reader@kindle.example"), true))
        val pocketBook = source.sendToPocketBook(SendToPocketBookRequestDto("eb1-1001", Email("reader@pocketbook.example"), false))

        assertTrue(kindle is Result.Success)
        assertTrue(pocketBook is Result.Success)
    }
}
