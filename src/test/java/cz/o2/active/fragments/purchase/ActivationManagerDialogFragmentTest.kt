/*
 * Drives ActivationManagerDialogFragment through the FragmentManager of a signed-in screen. Each
 * test adds the fragment under the tag "activation_manager" with the club id "books", idles the
 * main looper so that the "activation_confirm" dialog exists, and then clicks one of that dialog's
 * buttons. The outcome is read only from which tags the FragmentManager still holds. The third
 * test lets only the click run and stops the screen before the server answers, so the end of the
 * activation has to come while the screen is in the background.
 */
package cz.o2.active.fragments.purchase

import org.junit.Rule
import cz.o2.domobilu.activities.ScreensClosed
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cz.o2.active.TestApp
import cz.o2.active.activities.DeprecatedWebViewActivity
import standin.waitFor
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Joining the book club: the confirmed activation goes to the server, which leaves it unpaid; the
 * screen shows the error and the activation process ends.
 */
@RunWith(RobolectricTestRunner::class)
class ActivationManagerDialogFragmentTest {

    /**
     * Closes every screen the test opened and puts the MemoryCache back afterwards, so fragments
     * and receivers left by one test cannot reach the next.
     */
    @get:Rule
    val screens = ScreensClosed()

    @Test
    fun aConfirmedClubActivationEndsUnpaid() {
        val manager = TestApp.signedInScreen().supportFragmentManager

        // The fragment takes its club from the "clubId" argument.
        val activation = ActivationManagerDialogFragment().apply { arguments = Bundle().apply { putString("clubId", "books") } }
        manager.beginTransaction().add(activation, "activation_manager").commit()
        // commit() only schedules the transaction, so idle() runs it and whatever it posts before
        // the confirmation dialog is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog of a DialogFragment exists only once the fragment has been created, which the
        // idle above ensures; before that the cast would fail.
        val confirm = (manager.findFragmentByTag("activation_confirm") as DialogFragment).dialog as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The server's answer is not tied to a single idle(), so the check waits up to 10 seconds
        // until the error dialog has been added.
        waitFor("the error dialog", seconds = 10) { manager.findFragmentByTag("error_dialog") != null }
        assertNotNull(manager.findFragmentByTag("error_dialog"))
        // Ending the activation removes the manager fragment itself, not only its confirmation
        // dialog.
        assertNull(manager.findFragmentByTag("activation_manager"))
    }

    @Test
    fun theCancelButtonEndsTheActivation() {
        val manager = TestApp.signedInScreen().supportFragmentManager
        val confirm = startActivation(manager)

        // The negative button sends no request, so one idle is enough to commit the removal.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(manager.findFragmentByTag("activation_manager"))
    }

    @Test
    fun anActivationAnsweredWhileTheAppIsInTheBackgroundStillEnds() {
        // Built through Robolectric.buildActivity, not TestApp.signedInScreen(), so the test keeps
        // the controller it needs to pause and stop the screen.
        val intent = DeprecatedWebViewActivity.createIntent(TestApp.signIn(), "https://www.library.example/", 0)
        val screen = Robolectric.buildActivity(DeprecatedWebViewActivity::class.java, intent).setup()
        val manager = screen.get().supportFragmentManager
        val confirm = startActivation(manager)

        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // the click alone: the request starts, and the app goes to the background before it is answered
        shadowOf(Looper.getMainLooper()).runOneTask()
        // From here on the screen is stopped, and every later step of the activation runs while it
        // is not resumed.
        screen.pause().stop()

        // The wait is on the removal of the manager fragment, which is the step that must still
        // happen in the background; the error dialog is expected to be there alongside it.
        waitFor("the end of the activation", seconds = 10) { manager.findFragmentByTag("activation_manager") == null }
        assertNotNull(manager.findFragmentByTag("error_dialog"))
    }

    /** The activation of the book club, up to its confirmation dialog. */
    private fun startActivation(manager: FragmentManager): AlertDialog {
        // Shared set-up for the last two tests; it returns the confirmation dialog so that each
        // test presses its own button.
        val activation = ActivationManagerDialogFragment().apply { arguments = Bundle().apply { putString("clubId", "books") } }
        manager.beginTransaction().add(activation, "activation_manager").commit()
        shadowOf(Looper.getMainLooper()).idle()
        return (manager.findFragmentByTag("activation_confirm") as DialogFragment).dialog as AlertDialog
    }
}
