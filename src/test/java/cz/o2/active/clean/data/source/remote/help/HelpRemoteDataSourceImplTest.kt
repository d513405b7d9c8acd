package cz.o2.active.clean.data.source.remote.help

import com.gardenex.kit.common.data.model.result.Result
import com.gardenex.kit.common.domain.model.Email
import cz.o2.active.clean.data.source.remote.help.model.request.GetPageRequestDto
import cz.o2.active.clean.data.source.remote.help.model.request.SendFeedbackRequestDto
import cz.o2.active.clean.domain.repository.common.model.Msisdn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInApp

/**
 * Help pages and the feedback form, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HelpRemoteDataSourceImplTest {

    /**
     * A getter, so each use builds a new source from the component's current API client.
     */
    private val source get() = HelpRemoteDataSourceImpl(StandInApp.component.apiClientProvider.get())

    @Test
    fun pagesAreFoundAsMainPageByIdAndByCode() = runBlocking {
        // The server property is read, but no user is signed in for these calls.
        StandInApp.server

        val main = source.fetchHelpPage(GetPageRequestDto.MainDto) as Result.Success
        // The main page's first link id is turned into a string id request, so following a link is
        // a fetch by id.
        val linked = source.fetchHelpPage(GetPageRequestDto.IdDto(main.data.helpPageDto.links!!.first().id.toString())) as Result.Success
        val rbt = source.fetchHelpPage(GetPageRequestDto.Code.Rbt) as Result.Success

        assertTrue(main.data.helpPageDto.faqs!!.isNotEmpty())
        assertEquals(main.data.helpPageDto.links!!.first().id, linked.data.helpPageDto.id)
        assertEquals(4, rbt.data.helpPageDto.id)
    }

    @Test
    fun feedbackIsSent() = runBlocking {
        StandInApp.server

        // The arguments are a help id, a name, an Email, an Msisdn and the message text, in that
        // order.
        val sent = source.sendFeedback(
            SendFeedbackRequestDto(1, "Jana", Email("jana@mail.example"), Msisdn("420601000301"), "Nejde mi přehrávání.")
        )

        assertTrue(sent is Result.Success)
    }
}
