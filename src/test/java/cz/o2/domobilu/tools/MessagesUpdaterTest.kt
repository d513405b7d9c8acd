package cz.o2.domobilu.tools

import org.junit.Rule
import cz.o2.domobilu.activities.ScreensClosed
import android.widget.Button
import android.widget.TextView
import cz.o2.active.TestApp
import cz.o2.active.fragments.dialogs.UserMessageDialogFragment
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.MyAccountActivity
import cz.o2.domobilu.activities.foreignModeSettles
import standin.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInApp
import java.net.URL

/**
 * The user's messages: a screen coming to the front loads them (MessagesUpdater) and shows the
 * new one in its dialog; confirming it sends the confirmation, closes the dialog, and the server
 * no longer lists it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs-rCZ") // messages are loaded only at home (foreign mode off)
class MessagesUpdaterTest {

    @get:Rule
    val screens = ScreensClosed()

    @Test
    fun theShownMessageIsConfirmedAndClosed() {
        TestApp.app()
        val session = StandInApp.signIn("420601003601")
        foreignModeSettles(false)
        val activity = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        val manager = activity.supportFragmentManager
        waitFor("the message") { manager.findFragmentByTag("user_message") != null }
        val dialog = manager.findFragmentByTag("user_message") as UserMessageDialogFragment
        waitFor("the message shown") { dialog.dialogView != null && dialog.isResumed }
        assertEquals("Vítejte", dialog.dialogView.findViewById<TextView>(R.id.message_author).text.toString())

        dialog.dialogView.findViewById<Button>(R.id.message_confirm_button).performClick()

        waitFor("the dialog closed") { manager.findFragmentByTag("user_message") == null }
        val messages = URL(StandInApp.server.baseUrl() + "user/messages").openConnection().apply {
            setRequestProperty("Session", session)
        }.getInputStream().use { String(it.readBytes()) }
        assertFalse(messages, messages.contains("Vítejte"))
    }
}
