/*
 * Shows a web-view screen, posts a version announcement on the default EventBus and drains the
 * main looper so the screen can react. It then presses the positive button of the dialog added
 * under the tag new_version and checks the store link that was started.
 */
package cz.o2.active.activities

import org.junit.Rule
import cz.o2.domobilu.activities.ScreensClosed
import android.content.DialogInterface
import android.os.Looper
import com.google.gson.Gson
import cz.o2.active.dialogs.MessageDialogFragment
import cz.o2.active.entities.Version
import cz.o2.domobilu.api.ApplicationApi
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What every screen does when it comes to the front: it offers a newer version announced by the
 * server, whose button opens the store page of the app.
 */
@RunWith(RobolectricTestRunner::class)
class BasementActivityTest {

    @get:Rule
    val screens = ScreensClosed()

    @Test
    fun aNewerVersionIsOfferedAndOpensTheStore() {
        val intent = DeprecatedWebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "https://www.library.example/", 0)
        val activity = Robolectric.buildActivity(DeprecatedWebViewActivity::class.java, intent).setup().get()

        // The announced version number must count as newer than the app's own for the dialog to be
        // shown.
        val version = Gson().fromJson("""{"android":20100000,"title":"Nová verze"}""", Version::class.java)
        EventBus.getDefault().post(ApplicationApi.ApplicationVersionEvent(version))
        // Idling the main looper runs what was posted to it, so the dialog is in the fragment
        // manager before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.findFragmentByTag("new_version") as MessageDialogFragment
        // The screen's button handler is called directly with the positive button instead of
        // clicking through the dialog.
        activity.onDialogButtonClick(dialog, dialog.dialog, DialogInterface.BUTTON_POSITIVE)
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
    }
}
