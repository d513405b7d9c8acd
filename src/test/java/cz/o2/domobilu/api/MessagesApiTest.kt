/*
 * Checks that MessagesApi keeps the last seen message id in its preferences under a key per user.
 * Saving a smaller id leaves the stored value unchanged.
 */
package cz.o2.domobilu.api

import cz.o2.domobilu.application.O2Application
import standin.StandInApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The user's in-app messages: the last one seen is kept per user and only grows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class)
class MessagesApiTest {

    @Test
    fun lastSeenMessageIdOnlyGrowsPerUser() {
        val messagesApi = StandInApp.component.messagesApi.get()

        messagesApi.saveLastMessageId(12, "420601000802")
        // 7 is lower than the stored 12, so the value for this user stays 12.
        messagesApi.saveLastMessageId(7, "420601000802")
        messagesApi.saveLastMessageId(3, "420601000803")

        assertEquals(12, messagesApi.preferences.getInt("lastUserMessageId-420601000802", 0))
        // The second user's key holds its own value, untouched by the first user's saves.
        assertEquals(3, messagesApi.preferences.getInt("lastUserMessageId-420601000803", 0))
    }
}
