package cz.o2.active.clean.domain.usecase.action

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import com.gardenex.kit.common.domain.model.Email
import cz.o2.active.R
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInApp

/**
 * Send an e-book to Kindle or PocketBook, as the send task of the reader dialogs runs it: an owned
 * book goes to the stand-in and the address to remember is kept in the user's reader settings; an
 * invalid address is refused with its message before anything is stored or sent.
 */
@RunWith(RobolectricTestRunner::class)
class SendToBookReaderActionUseCaseTest {

    private val useCase
        get() = StandInApp.component.let {
            SendToBookReaderActionUseCase(StandInApp.app, it.userRepository.get(), it.booksRepository.get())
        }

    @Test
    fun anOwnedBookIsSentToKindleAndTheAddressRemembered() = runBlocking {
        StandInApp.signIn("420601000801")
        StandInApp.server.markPaid("420601000801", "eb1-1001", 199)

        val result = useCase.sendToBookReader(UserBookReaderType.KINDLE, "eb1-1001", Email("reader@kindle.example"), true)

        assertTrue(result is Result.Success)
        val reader = StandInApp.component.userRepository.get().getBookReaderData()
        assertEquals(UserBookReaderType.KINDLE, reader.readerType)
        assertEquals(Email("reader@kindle.example"), reader.kindleEmail)
    }

    @Test
    fun anInvalidAddressIsRefusedWithItsMessageAndNothingStored() = runBlocking {
        StandInApp.signIn("420601000802")

        val result = useCase.sendToBookReader(UserBookReaderType.POCKET_BOOK, "eb1-1001", Email("not-an-address"), true)

        val error = (result as Result.Error).type as ErrorType.Network.Underlying<*>
        assertEquals(StandInApp.app.getString(R.string.error_invalid_email), error.text)
        assertNull(StandInApp.component.userRepository.get().getBookReaderData().pocketBookEmail)
    }
}
