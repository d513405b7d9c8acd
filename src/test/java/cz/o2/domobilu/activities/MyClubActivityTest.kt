package cz.o2.domobilu.activities

import org.junit.Rule
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import cz.o2.active.TestApp
import cz.o2.active.entities.Club
import cz.o2.active.entities.ClubsInfo
import cz.o2.domobilu.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInApp
import standin.waitFor

/**
 * My club (MyClubActivity): my account lists the user's clubs; a club's row opens its screen with
 * its credits, whose deactivation the server may refuse (the stand-in has no active club), and
 * then the server's reason is shown and the club stays.
 */
@RunWith(RobolectricTestRunner::class)
class MyClubActivityTest {

    @get:Rule
    val screens = ScreensClosed()

    @Test
    fun myAccountOpensTheClubAndARefusedDeactivationShowsWhy() {
        TestApp.app()
        StandInApp.signIn("420601003301")
        val userManager = StandInApp.component.userManager.get()
        val account = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        waitFor("the user's data") { userManager.userMsisdn != null && account.binding.scrollView.visibility == View.VISIBLE }
        // The clubs as the server's user answer gives them: the stand-in sells none.
        userManager.clubsInfo = ClubsInfo(listOf(Gson().fromJson("""{"id":"club5","credits":3,"deactivable":true}""", Club::class.java)))
        account.refreshViews()

        account.binding.servicesPanel.listLayout.getChildAt(0).performClick()
        val intent = shadowOf(account).nextStartedActivity
        assertEquals(MyClubActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(MyClubActivity::class.java, intent).setup().get()
        assertEquals("3", activity.clubView.findViewById<TextView>(R.id.club_credits).text.toString())

        activity.clubView.findViewById<View>(R.id.club_deactivation_button).performClick()
        waitFor("the confirmation") { activity.supportFragmentManager.findFragmentByTag("deactivate") != null }
        val confirm = (activity.supportFragmentManager.findFragmentByTag("deactivate") as DialogFragment).dialog as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor("the refusal") { activity.supportFragmentManager.findFragmentByTag("message_dialog") != null }
        val message = (activity.supportFragmentManager.findFragmentByTag("message_dialog") as DialogFragment).dialog!!
            .findViewById<TextView>(android.R.id.message)
        assertEquals("The club is not active", message.text.toString())
        assertEquals(View.VISIBLE, activity.clubView.visibility)
    }
}
