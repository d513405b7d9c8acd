package cz.o2.active.clean.tv

import android.app.UiModeManager
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInApp

/**
 * The device as a TV: its UiModeManager reports the television mode type that the TV screens
 * check, Picasso's provider is installed for the covers (Robolectric runs no content provider of
 * the manifest) and the API stand-in runs.
 */
internal fun onTv() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
    Robolectric.setupContentProvider(PicassoProvider::class.java)
    StandInApp.server
}

/**
 * Signs [msisdn] in as the TV's pairing ends (LoginTaskCallback): the session goes through
 * UserApi.loginWithSession, which also loads the user (number, library info). Unless the test binds
 * the player's media service itself ([bindsPlayer]), that service is declared unbindable first.
 */
internal fun signInOnTv(msisdn: String, bindsPlayer: Boolean = false) {
    if (!bindsPlayer) StandInApp.signIn(msisdn)
    val session = StandInApp.smsSession(msisdn)
    StandInApp.awaitMain { StandInApp.app.userApi.loginWithSession(session) }
}

/** The text view below [view] that shows exactly [text]. */
internal fun findText(view: View, text: String): TextView? = when (view) {
    is TextView -> view.takeIf { it.text.toString() == text }
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
    else -> null
}
