package cz.o2.active.clean.data.source.remote.user

import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.source.remote.user.model.request.SetUserBookReaderTypeRequestDto
import cz.o2.active.clean.data.source.remote.user.model.response.reader.UserBookReaderTypeDto
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInApp

/**
 * The user's e-book reader setting, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class UserRemoteDataSourceImplTest {

    /**
     * A getter, so each use builds a new source from the component's current API client.
     */
    private val source get() = UserRemoteDataSourceImpl(StandInApp.component.apiClientProvider.get())

    @Test
    fun readerTypeIsStored() = runBlocking {
        StandInApp.signIn("420601000402")

        val set = source.setBookReaderType(SetUserBookReaderTypeRequestDto(UserBookReaderTypeDto.POCKET_BOOK)) as Result.Success

        assertEquals(UserBookReaderTypeDto.POCKET_BOOK, set.data.bookReaderDataDto.readerTypeDto)
    }
}
