/*
 * Builds a CarouselNotification from a JSON payload, a fallback link and an AnalyticsProvider that
 * records every logged IllegalStateException. The test then checks the parsed id, images, actions,
 * flags and channel. It also checks that the invalid image_clip was reported exactly once and not
 * kept.
 */
package cz.o2.active.clean.notification.model

import com.gardenex.kit.common.domain.provider.AnalyticsProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rich push: a carousel message from its JSON payload. */
@RunWith(RobolectricTestRunner::class)
class CarouselNotificationTest {

    /**
     * Collects each illegal state the parser logs, so the test can count the reports.
     */
    private val illegalStates = mutableListOf<IllegalStateException>()
    /**
     * Only logIllegalState records anything; the other callbacks ignore their input.
     */
    private val analytics = object : AnalyticsProvider {
        override fun logException(exc: Exception, vararg customData: String) = Unit
        override fun logIllegalState(exception: IllegalStateException) {
            illegalStates += exception
        }
        override fun logEvent(firebaseActionId: String, errorCode: Int, errorType: String?) = Unit
    }

    @Test
    fun carouselOfAudiobooksWithActionsAndAnInvalidClip() {
        val json = JSONObject(
            """{"id": 7, "title": "Novinky", "body": "Poslechněte si",
               "image_clip": "0,0,0,10",
               "actions": [{"title": "Zavřít", "action": "close", "link": null}],
               "images": [{"url": "https://img.example/1.png", "link": "https://shop.example/audioknihy/1"}]}"""
        )

        val notification = CarouselNotification.createFrom(json, "https://shop.example/", analytics)

        assertEquals(7, notification.id)
        assertEquals("https://shop.example/audioknihy/1", notification.images?.single()?.link)
        assertTrue(notification.isAudio)
        assertFalse(notification.isBook)
        assertEquals("close", notification.actions?.single()?.action)
        // A JSON null link becomes a Kotlin null, not the text "null".
        assertNull(notification.actions?.single()?.link)
        // The clip "0,0,0,10" is refused: imageClip stays null and the refusal is logged once as
        // an illegal state.
        assertNull(notification.imageClip)
        assertEquals(1, illegalStates.size)
        assertEquals("o2_notifications", notification.channelId)
    }
}
