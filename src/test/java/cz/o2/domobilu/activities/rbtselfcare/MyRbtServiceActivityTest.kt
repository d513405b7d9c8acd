/*
 * activeService signs a number in with a tone, opens MyAccountActivity and clicks menuRowThree to
 * start MyRbtServiceActivity. It builds that screen from the started intent and waits until the
 * user manager reports the service active and the button layout is showing. One test clicks each
 * button and the toolbar's help item and checks which activity each starts. The other confirms
 * deactivation in the deactivate dialog and waits for the screen's inactive layout.
 */
package cz.o2.domobilu.activities.rbtselfcare

import org.junit.Rule
import cz.o2.domobilu.activities.ScreensClosed
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import cz.o2.active.activities.listing.RbtSectionActivity
import cz.o2.active.clean.presentation.help.HelpActivity
import cz.o2.active.entities.RbtService
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.MyAccountActivity
import standin.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInApp

/**
 * Ring-back-tone self-care hub: my account's tone row opens MyRbtServiceActivity, which shows the
 * active service, opens each self-care screen from its menu and switches the service off.
 */
@RunWith(RobolectricTestRunner::class)
class MyRbtServiceActivityTest {

    @get:Rule
    val screens = ScreensClosed()

    /**
     * Each test passes its own msisdn; tone rb1-4001 goes with the sign-in.
     */
    private fun activeService(msisdn: String): MyRbtServiceActivity {
        signedInOwning(msisdn, "rb1-4001")
        val account = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        account.binding.menuRowThree.root.performClick()
        val intent = shadowOf(account).nextStartedActivity
        assertEquals(MyRbtServiceActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(MyRbtServiceActivity::class.java, intent).setup().get()
        val userManager = StandInApp.component.userManager.get()
        // The wait holds until the status is active and the buttons are visible, so the clicks
        // that follow land on a laid-out screen.
        waitFor("the active service") { userManager.rbtService.status == RbtService.Status.active &&
            activity.binding.buttonLayout.visibility == View.VISIBLE }
        return activity
    }

    @Test
    fun theMenuOpensEachSelfCareScreen() {
        val activity = activeService("420601003001")
        // rbtPanel.iconView leads to HelpActivity, the same screen as the toolbar item checked
        // after the loop.
        val screens = listOf(
            activity.binding.fifthButton to MyRbtsActivity::class.java,
            activity.binding.thirdButton to RbtDefaultActivity::class.java,
            activity.binding.secondButton to Contacts::class.java,
            activity.binding.fourthButton to RbtGroupsActivity::class.java,
            activity.binding.firstButton to RbtSectionActivity::class.java,
            activity.binding.rbtPanel.iconView to HelpActivity::class.java)
        for ((button, screen) in screens) {
            button.performClick()
            // !! makes a click that starts nothing fail at once.
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        // the toolbar's help item
        assertTrue(activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menuActionHelp, 0))
        // The help item is checked by the component of the intent it queued.
        assertEquals(HelpActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun deactivationSwitchesTheServiceOff() {
        val activity = activeService("420601003002")

        activity.binding.rbtPanel.actionButton.performClick()
        // The action button opens a confirmation dialog fragment tagged deactivate.
        waitFor("the confirmation") { activity.supportFragmentManager.findFragmentByTag("deactivate") != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("deactivate") as DialogFragment).dialog as AlertDialog
        // Only the positive button's click sends the deactivation.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Once the service is off, the button layout goes GONE, the panel's detail stays VISIBLE
        // and its action button is hidden.
        waitFor("the inactive service") { activity.binding.buttonLayout.visibility == View.GONE }
        assertEquals(View.VISIBLE, activity.binding.rbtPanel.detailLayout.visibility)
        assertEquals(View.GONE, activity.binding.rbtPanel.actionButton.visibility)
    }
}
