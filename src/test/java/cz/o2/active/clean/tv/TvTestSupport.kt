package cz.o2.active.clean.tv

import android.app.UiModeManager
import android.content.ComponentName
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gardenex.audiobooks.player.service.AudiobookPlayerMediaLibraryService
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInApp

/**
 * The device as a TV: its UiModeManager reports the television mode type that the TV screens
 * check, Picasso's provider is installed for the covers (Robolectric runs no content provider of
 * the manifest) and the API stand-in runs. A session makes the player connect to its media service,
 * which this host cannot bind: unless the test binds it itself ([bindsPlayer]), the connection is
 * refused, as when the service is not available.
 */
internal fun onTv(bindsPlayer: Boolean = false) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
    Robolectric.setupContentProvider(PicassoProvider::class.java)
    if (!bindsPlayer) shadowOf(app).declareComponentUnbindable(ComponentName(app, AudiobookPlayerMediaLibraryService::class.java))
    StandInApp.server
}

/**
 * Signs [msisdn] in as the TV's pairing ends (LoginTaskCallback): the session goes through
 * UserApi.loginWithSession, which also loads the user (number, library info).
 */
internal fun signInOnTv(msisdn: String) {
    val session = StandInApp.smsSession(msisdn)
    StandInApp.awaitMain { StandInApp.app.userApi.loginWithSession(session) }
}

/** The text view below [view] that shows exactly [text]. */
internal fun findText(view: View, text: String): TextView? = when (view) {
    is TextView -> view.takeIf { it.text.toString() == text }
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
    else -> null
}
