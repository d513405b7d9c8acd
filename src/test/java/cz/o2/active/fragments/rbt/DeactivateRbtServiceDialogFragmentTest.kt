/*
 * Shows DeactivateRbtServiceDialogFragment on a signed-in screen and clicks its positive button.
 * Two outcomes are then checked: a PROFILE_UPDATE broadcast caught by a receiver registered on the
 * app's LocalBroadcastManager, and the success flag of the DeactivateRbtServiceTaskFragment that
 * ends up in the same FragmentManager.
 */
package cz.o2.active.fragments.rbt

import org.junit.Rule
import cz.o2.domobilu.activities.ScreensClosed
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.fragment.app.DialogFragment
import cz.o2.active.TestApp
import cz.o2.active.clean.extension.localBroadcastManager
import standin.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Ring-back tones: confirming the deactivation runs the task fragment against the server, and the
 * screens are told that the profile changed.
 */
@RunWith(RobolectricTestRunner::class)
class DeactivateRbtServiceDialogFragmentTest {

    @get:Rule
    val screens = ScreensClosed()

    /**
     * Holds the last PROFILE_UPDATE intent received; it stays null until one arrives, and that is
     * the condition the wait below tests.
     */
    private var update: Intent? = null
    private val profileUpdates = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) { update = intent }
    }

    /** The app's LocalBroadcastManager is one for the whole process: the receiver leaves with the test. */
    @After
    fun unregister() = RuntimeEnvironment.getApplication().localBroadcastManager.unregisterReceiver(profileUpdates)

    @Test
    fun aConfirmedDeactivationReachesTheServerAndTheScreens() {
        val manager = TestApp.signedInScreen().supportFragmentManager
        // Registered before the dialog is shown, so the broadcast sent after the server's answer
        // cannot be missed.
        TestApp.app().localBroadcastManager.registerReceiver(profileUpdates, IntentFilter("cz.o2.active.PROFILE_UPDATE"))

        DeactivateRbtServiceDialogFragment().show(manager, "deactivate")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (manager.findFragmentByTag("deactivate") as DialogFragment).dialog as androidx.appcompat.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor("the service update", seconds = 10) { update != null }
        // getBooleanExtra falls back to false, so a missing "default" extra fails the test in the
        // same way as a false one.
        assertTrue(update!!.getBooleanExtra("default", false))
        // If no fragment carries that tag, the cast fails before success is read.
        assertTrue((manager.findFragmentByTag("DeactivateRbtServiceTaskFragment") as DeactivateRbtServiceTaskFragment).success)
    }
}
