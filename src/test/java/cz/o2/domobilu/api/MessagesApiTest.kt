package cz.o2.domobilu.api

import cz.o2.domobilu.application.O2Application
import standin.StandInApp
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The user's in-app messages at home (Czech locale): loaded, shown one at a time, and confirmed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class, qualifiers = "cs-rCZ")
class MessagesApiTest {

    @Test
    fun newMessageIsShownAndConfirmed() {
        StandInApp.signIn("420601000801")
        val messagesApi = StandInApp.component.messagesApi.get()
        // Messages are loaded only at home: the Czech locale turns foreign mode off.
        StandInApp.awaitMain { messagesApi.foreignModeRepository.getForeignModeState().first { !it } }

        val shown = StandInApp.awaitEvent<MessagesApi.MessageEvent> { messagesApi.loadMessages("420601000801") }
        val confirmed = StandInApp.awaitEvent<MessagesApi.MessageConfirmedEvent> { messagesApi.confirmMessage(shown.message) }

        assertEquals("Vítejte", shown.message.author)
        assertEquals(shown.message.messageId, confirmed.messageId)
        assertTrue(confirmed.noMessage)
    }
}
