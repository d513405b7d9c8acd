/*
 * Drives MyAccountActivity under Robolectric. Each test calls TestApp.app(), signs a number in
 * through StandInApp.signIn, builds the activity with setup() and then clicks its bound views.
 * Each click's result is read as the intent it queued, through
 * shadowOf(activity).nextStartedActivity. The user's data arrives asynchronously, so waitFor polls
 * until the screen and the user manager agree before anything is asserted.
 */
package cz.o2.domobilu.activities

import org.junit.Rule
import android.content.Intent
import android.view.View
import cz.o2.active.activities.DeprecatedWebViewActivity
import cz.o2.active.clean.presentation.account.orders.MyOrdersActivity
import cz.o2.active.clean.presentation.account.payment.PaymentMethodActivity
import cz.o2.active.clean.presentation.account.reader.BookReaderTypeActivity
import cz.o2.active.clean.presentation.favorites.MyFavoritesActivity
import cz.o2.active.clean.presentation.library.MyHiddenLibraryActivity
import cz.o2.active.clean.presentation.library.MyLibraryActivity
import cz.o2.active.TestApp
import cz.o2.domobilu.activities.rbtselfcare.MyRbtServiceActivity
import cz.o2.domobilu.tools.Tools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInApp
import standin.waitFor

/** My account (MyAccountActivity): the signed-in user's number, and its actions open their screens. */
@RunWith(RobolectricTestRunner::class)
class MyAccountActivityTest {

    @get:Rule
    val screens = ScreensClosed()

    @Test
    fun showsTheSignedInNumberAndOpensTheOrders() {
        TestApp.app()
        // The activity is built only after this sign-in, so its first load runs for this number.
        StandInApp.signIn("420601222333")
        val activity = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        val userManager = StandInApp.component.userManager.get()
        // The panel text is compared with Tools.formatPhoneNumber of the same msisdn, so the check
        // holds whatever format that helper produces. The null check comes first so the comparison
        // never runs before the number is known.
        waitFor("the user's data") {
            userManager.userMsisdn != null &&
                activity.binding.sessionPanel.messageText.text.toString() == Tools.formatPhoneNumber(userManager.userMsisdn)
        }
        // Only the tail is checked: 420601222333 ends in 601222333 whether or not the stored value
        // keeps the 420 prefix.
        assertTrue(userManager.userMsisdn!!.endsWith("601222333"))

        // nextStartedActivity takes the queued intent off the shadow's list, so each click is read
        // once and a second read would see the next start.
        activity.binding.seventhButton.performClick()
        assertEquals(MyOrdersActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = "cs-rCZ") // at home: foreign mode hides the credits and books-club actions
    fun eachActionOpensItsScreen() {
        TestApp.app()
        StandInApp.signIn("420601222334")
        // This is settled before the activity is built, so its actions are laid out for the mode
        // that the cs-rCZ qualifier selects.
        foreignModeSettles(false)
        val activity = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        val b = activity.binding
        // Each clickable view is paired with the class name of the screen it must start. The
        // targets repeat: three views lead to MyLibraryActivity and two to
        // DeprecatedWebViewActivity.
        val screens = listOf<Pair<View, String>>(
            b.thirdButton to MyLibraryActivity::class.java.name,
            b.sixthButton to MyLibraryActivity::class.java.name,
            b.secondButton to MyLibraryActivity::class.java.name,
            b.fourthButton to MyFavoritesActivity::class.java.name,
            b.fifthButton to MyHiddenLibraryActivity::class.java.name,
            b.menuRowTwo.root to PaymentMethodActivity::class.java.name,
            b.menuRowFour.root to BookReaderTypeActivity::class.java.name,
            b.menuRowThree.root to MyRbtServiceActivity::class.java.name,
            b.clubBooksPanel.secondaryButton to DeprecatedWebViewActivity::class.java.name,
            b.menuRowOne.root to DeprecatedWebViewActivity::class.java.name)
        for ((button, screen) in screens) {
            button.performClick()
            // The ?. chain turns a click that starts nothing into null, which fails the equality
            // with the expected name instead of throwing.
            assertEquals(screen, shadowOf(activity).nextStartedActivity?.component?.className)
        }

        b.infoText.performClick()
        // Only the intent's action is checked here, not a component.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)

        // The books club: the credits open its activation (no club yet), the panel its deactivation.
        b.ninthButton.performClick()
        // Both clicks come before the wait. The poll therefore passes only once the
        // activation_manager and deactivate fragments are in the fragment manager at the same
        // time.
        b.clubBooksPanel.primaryButton.performClick()
        waitFor("the club dialogs") {
            activity.supportFragmentManager.findFragmentByTag("activation_manager") != null &&
                activity.supportFragmentManager.findFragmentByTag("deactivate") != null
        }
    }
}
