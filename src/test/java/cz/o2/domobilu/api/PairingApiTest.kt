/*
 * Walks a TV pairing in order. The TV side creates a pairing before any user is signed in. A phone
 * user then loads it as a message and confirms it. The TV logs in with the pairing token plus a
 * login token. The login token exists only after the confirmation, so these calls cannot be
 * reordered. A second test loads an unknown pairing and waits for errorEvents to be set.
 */
package cz.o2.domobilu.api

import cz.o2.domobilu.application.O2Application
import standin.StandInApp
import cz.o2.active.api.payloads.PairingLoginPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * TV sign-in by pairing: the TV opens a pairing, the signed-in phone shows and confirms it, and the
 * TV signs in with the token that the confirmation gives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class)
class PairingApiTest {

    @Test
    fun tvSignsInWithAPairingThePhoneConfirmed() {
        val pairingApi = StandInApp.component.pairingApi.get()
        val messagesApi = StandInApp.component.messagesApi.get()

        val pairing = StandInApp.awaitMain { pairingApi.createParing("tv-instance-1", "push-token-1", true) }
        StandInApp.signIn("420601000601")
        val shown = StandInApp.awaitEvent<MessagesApi.MessageEvent> { pairingApi.loadPairing(pairing.id) }
        val confirmed = StandInApp.awaitEvent<MessagesApi.MessageConfirmedEvent> { messagesApi.confirmMessage(shown.message) }
        // The login token is taken from the server's state, where the confirmation just created
        // it.
        val loginToken = StandInApp.server.pairingLoginToken(pairing.id)
        val session = StandInApp.awaitMain { pairingApi.login(pairing.id, PairingLoginPayload(pairing.pairingToken, loginToken)) }

        // On this server, the message's timestamp field carries the pairing's confirm path.
        assertEquals("/pairing/${pairing.id}/confirm", shown.message.timestamp)
        assertEquals(shown.message.messageId, confirmed.messageId)
        assertNotNull(loginToken)
        assertNotNull(session.id)
    }

    @Test
    fun anUnknownPairingIsReportedAsAnError() {
        val pairingApi = StandInApp.component.pairingApi.get()
        StandInApp.signIn("420601000602")

        pairingApi.loadPairing("no-such-pairing")
        val event = StandInApp.awaitMain {
            // The failure arrives only through errorEvents, so the test polls its value every 5 ms
            // on the main thread until it is set.
            while (pairingApi.errorEvents.value == null) kotlinx.coroutines.delay(5)
            pairingApi.errorEvents.value!!
        }

        assertNotNull(event)
    }
}
