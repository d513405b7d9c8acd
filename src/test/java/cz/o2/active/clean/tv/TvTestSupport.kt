package cz.o2.active.clean.tv

import android.app.UiModeManager
import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.session.MediaLibraryService
import com.gardenex.audiobooks.player.service.AudiobookPlayerMediaLibraryService
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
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
 * The device as a TV ([onTv]) with the player's media session service created and bound in this
 * process as a device binds it; the test destroys the service as it ends (Media3 keeps each
 * session's id for the process until the session is released).
 */
internal fun onTvWithPlayerService(): ServiceController<AudiobookPlayerMediaLibraryService> {
    onTv(bindsPlayer = true)
    return playerService()
}

/** The player's media session service created and bound in this process, on the TV or the phone. */
internal fun playerService(): ServiceController<AudiobookPlayerMediaLibraryService> {
    val app = RuntimeEnvironment.getApplication()
    val service = Robolectric.buildService(AudiobookPlayerMediaLibraryService::class.java).create()
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, AudiobookPlayerMediaLibraryService::class.java),
        service.get().onBind(Intent(MediaLibraryService.SERVICE_INTERFACE))
    )
    return service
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
