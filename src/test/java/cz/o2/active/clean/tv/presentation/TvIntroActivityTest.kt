package cz.o2.active.clean.tv.presentation

import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.google.firebase.messaging.RemoteMessage
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import cz.o2.active.activities.DeepLinkActivity
import cz.o2.active.services.MessagingService
import cz.o2.domobilu.api.MessagesApi
import android.widget.EditText
import cz.o2.active.clean.tv.onTv
import cz.o2.active.clean.tv.presentation.home.TvHomeActivity
import cz.o2.active.fragments.tasks.LoginTaskFragment
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.HomeActivity
import standin.waitFor
import cz.o2.domobilu.application.O2Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInApp

/** The TV entry: without a session the intro shows the login gate, where a sign-in (by SMS code, or by the QR code that a signed-in phone scans and confirms) opens the TV home; on a phone it hands over to the mobile home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class)
class TvIntroActivityTest {

    @Test
    @Config(qualifiers = "television")
    fun onTvWithoutSessionTheLoginGateSignsInWithTheSmsCodeAndOpensTheTvHome() {
        // Set before the activity is built, as the TV screens check the UI mode.
        onTv()
        val intro = Robolectric.buildActivity(TvIntroActivity::class.java).setup().get()
        // With no session on a TV, the intro stays open to host the gate instead of handing over.
        assertFalse(intro.isFinishing)
        val gate = (intro.supportFragmentManager.findFragmentByTag("LoginTaskFragment") as LoginTaskFragment).requireView()

        // The pairing (QR) step is the one shown first.
        assertTrue(gate.findViewById<View>(R.id.fragment_login_pairing).isShown)
        val byPhone = gate.findViewById<View>(R.id.fragment_login_enter_pin_hint_link) // the QR step's way to the phone step
        assertTrue(byPhone.requestFocus()) // reachable by the D-pad
        byPhone.performClick()
        assertTrue(gate.findViewById<View>(R.id.fragment_login_phone).isShown)
        // The number is typed without a prefix, while the server's code is looked up under the
        // same number with 420 in front.
        gate.findViewById<EditText>(R.id.fragment_login_edit_text_phone).setText("601555031")
        gate.findViewById<View>(R.id.fragment_login_button_phone).performClick()
        // The PIN step shows only after the number's request is answered, hence the wait.
        waitFor("the code step") { gate.findViewById<View>(R.id.fragment_login_pin).isShown }
        gate.findViewById<EditText>(R.id.fragment_login_edit_text_pin).setText(StandInApp.server.smsCode("420601555031"))
        gate.findViewById<View>(R.id.fragment_login_button_pin).performClick()

        // peek leaves the intent queued for the check that follows to take.
        waitFor("the TV home") { shadowOf(intro).peekNextStartedActivity() != null }
        assertEquals(TvHomeActivity::class.java.name, shadowOf(intro).nextStartedActivity.component?.className)
        assertTrue(StandInApp.component.userManager.get().hasSession())
    }

    @Test
    @Config(qualifiers = "cs-rCZ-television")
    fun onTvTheQrCodeSignsInOnceThePhoneThatScannedItConfirms() {
        onTv()
        val intro = Robolectric.buildActivity(TvIntroActivity::class.java).setup().get()
        val qr = (intro.supportFragmentManager.findFragmentByTag("LoginTaskFragment") as LoginTaskFragment).requireView()
            .findViewById<ImageView>(R.id.fragment_login_qrcode)
        waitFor("the QR code") { qr.isShown && qr.drawable is BitmapDrawable }
        val bitmap = (qr.drawable as BitmapDrawable).bitmap
        // getPixels fills the array row by row with ARGB ints, the layout RGBLuminanceSource
        // reads. The decoded text is the pairing link.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val link = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text

        // the signed-in phone (this process's app as a phone) opens the scanned link and confirms the pairing it shows
        shadowOf(intro.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_NORMAL)
        // From here the process acts as the phone, with the normal UI mode and a phone session of
        // its own.
        val phoneSession = StandInApp.signIn("420601555032")
        val scanned = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(intro.packageName)
        // The link must resolve to DeepLinkActivity through the manifest's intent filters, as a
        // scan would open it.
        assertEquals(DeepLinkActivity::class.java.name, intro.packageManager.resolveActivity(scanned, 0)?.activityInfo?.name)
        // awaitEvent returns the MessageEvent that creating DeepLinkActivity leads to. Its message
        // is the pairing, which is confirmed next with the same kind of await.
        val shown = StandInApp.awaitEvent<MessagesApi.MessageEvent> { Robolectric.buildActivity(DeepLinkActivity::class.java, scanned).create() }
        StandInApp.awaitEvent<MessagesApi.MessageConfirmedEvent> { StandInApp.component.messagesApi.get().confirmMessage(shown.message) }
        shadowOf(intro.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        shadowOf(intro).clearNextStartedActivities() // the phone's home, which the link opened under the pairing message

        // the service pushes the confirmation to the TV, which signs in with it
        val pairingId = Uri.parse(link).lastPathSegment!!
        // The bundle mimics a data push, with a message id, the event name, the pairing id and the
        // login token as data keys.
        Robolectric.setupService(MessagingService::class.java).onMessageReceived(RemoteMessage(Bundle().apply {
            putString("google.message_id", "tv-pairing-1")
            putString("event", "pairingConfirmed")
            putString("pairingId", pairingId)
            putString("loginToken", StandInApp.server.pairingLoginToken(pairingId))
        }))
        waitFor("the TV home") { shadowOf(intro).peekNextStartedActivity() != null }
        assertEquals(TvHomeActivity::class.java.name, shadowOf(intro).nextStartedActivity.component?.className)
        // The TV signs in with a session of its own from the token, not the phone's.
        assertNotEquals(phoneSession, StandInApp.component.userManager.get().sessionId)
    }

    @Test
    fun onAPhoneTheIntroOpensTheMobileHome() {
        // With no television qualifier and the default UI mode, the app runs as a phone, and
        // create alone is enough for the hand-over.
        val activity = Robolectric.buildActivity(TvIntroActivity::class.java).create().get()

        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The intro finishes itself after starting the mobile home.
        assertTrue(activity.isFinishing)
    }
}
