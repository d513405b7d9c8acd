package cz.o2.domobilu.activities

import com.squareup.picasso.PicassoProvider
import cz.o2.active.clean.presentation.account.orders.MyOrdersActivity
import cz.o2.domobilu.tools.Tools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInApp

/** My account (MyAccountActivity): the signed-in user's number, and its actions open their screens. */
@RunWith(RobolectricTestRunner::class)
class MyAccountActivityTest {

    @Test
    fun showsTheSignedInNumberAndOpensTheOrders() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        StandInApp.signIn("420601222333")
        val activity = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        val userManager = StandInApp.component.userManager.get()
        waitFor("the user's data") {
            userManager.userMsisdn != null &&
                activity.binding.sessionPanel.messageText.text.toString() == Tools.formatPhoneNumber(userManager.userMsisdn)
        }
        assertTrue(userManager.userMsisdn!!.endsWith("601222333"))

        activity.binding.seventhButton.performClick()
        assertEquals(MyOrdersActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
