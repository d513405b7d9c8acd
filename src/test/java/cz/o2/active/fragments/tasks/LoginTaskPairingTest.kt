package cz.o2.active.fragments.tasks

import android.os.Bundle
import android.os.Looper
import android.view.View
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import cz.o2.active.TestApp
import cz.o2.active.activities.DeprecatedWebViewActivity
import cz.o2.active.api.responses.Pairing
import cz.o2.active.clean.shared.data.LoadableResult
import cz.o2.active.services.MessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sign-in by QR pairing: the login dialog shows the server's pairing as a QR code; once a signed-in
 * phone confirms it, the push that carries the login token signs this device in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTaskPairingTest {

    private val phone = "420777000111"

    private fun call(url: String, method: String = "GET", session: String? = null): String =
        (URL(url).openConnection() as HttpURLConnection).run {
            requestMethod = method
            session?.let { setRequestProperty("Session", it) }
            if (method == "POST") { doOutput = true; outputStream.use { it.write("{}".toByteArray()) } }
            inputStream.bufferedReader().readText()
        }

    /** The phone's side, straight against the server: sign in by SMS code and confirm the pairing. */
    private fun confirmOnPhone(pairingId: String) {
        val server = TestApp.server()
        val base = server.baseUrl()
        val loginId = JsonParser.parseString(call(base + "user/login?msisdn=$phone")).asJsonObject["login"].asJsonObject["id"].asString
        val session = JsonParser.parseString(call(base + "user/login?loginId=$loginId&msisdn=$phone&code=${server.smsCode(phone)}"))
            .asJsonObject["session"].asJsonObject["id"].asString
        call(base + "pairing/$pairingId/confirm", "POST", session)
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aConfirmedPairingSignsTheDeviceIn() {
        val app = TestApp.app()
        val server = TestApp.server()
        MessagingService.documentPath = "installations/tv-1"
        MessagingService.fcmToken = "token-1"
        MessagingService.notificationsEnabled = true
        val intent = DeprecatedWebViewActivity.createIntent(app, "https://www.reader.example/", 0)
        val manager = Robolectric.buildActivity(DeprecatedWebViewActivity::class.java, intent).setup().get().supportFragmentManager

        // the push service runs before the dialog, as on a device, so its token refresh comes first
        val messaging = Robolectric.setupService(MessagingService::class.java)
        val login = LoginTaskFragment.newInstance(manager, null)
        login.show(manager, "LoginTaskFragment")
        idleUntil { login.viewModel?.pairingResult?.value is LoadableResult.Success }
        assertEquals(View.VISIBLE, login.waitingImage!!.visibility)
        val pairing = (login.viewModel!!.pairingResult.value as LoadableResult.Success<Pairing>).data

        confirmOnPhone(pairing.id)
        messaging.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("google.message_id", "p1")
            putString("event", "pairingConfirmed")
            putString("pairingId", pairing.id)
            putString("loginToken", server.pairingLoginToken(pairing.id))
        }))
        idleUntil { login.viewModel!!.sessionResult.value is LoadableResult.Success }

        assertTrue(app.userManager.hasSession())
        login.viewModel!!.reloadJob?.cancel()
    }
}
