package cz.o2.active.clean.tv.presentation

import android.view.View
import android.widget.EditText
import cz.o2.active.clean.tv.onTv
import cz.o2.active.clean.tv.presentation.home.TvHomeActivity
import cz.o2.active.fragments.tasks.LoginTaskFragment
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.HomeActivity
import cz.o2.domobilu.activities.waitFor
import cz.o2.domobilu.application.O2Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInApp

/** The TV entry: without a session the intro shows the login gate, where a sign-in opens the TV home; on a phone it hands over to the mobile home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class)
class TvIntroActivityTest {

    @Test
    @Config(qualifiers = "television")
    fun onTvWithoutSessionTheLoginGateSignsInWithTheSmsCodeAndOpensTheTvHome() {
        onTv()
        val intro = Robolectric.buildActivity(TvIntroActivity::class.java).setup().get()
        assertFalse(intro.isFinishing)
        val gate = (intro.supportFragmentManager.findFragmentByTag("LoginTaskFragment") as LoginTaskFragment).requireView()

        gate.findViewById<EditText>(R.id.fragment_login_edit_text_phone).setText("601555031")
        gate.findViewById<View>(R.id.fragment_login_button_phone).performClick()
        waitFor("the code step") { gate.findViewById<View>(R.id.fragment_login_pin).isShown }
        gate.findViewById<EditText>(R.id.fragment_login_edit_text_pin).setText(StandInApp.server.smsCode("420601555031"))
        gate.findViewById<View>(R.id.fragment_login_button_pin).performClick()

        waitFor("the TV home") { shadowOf(intro).peekNextStartedActivity() != null }
        assertEquals(TvHomeActivity::class.java.name, shadowOf(intro).nextStartedActivity.component?.className)
        assertTrue(StandInApp.component.userManager.get().hasSession())
    }

    @Test
    fun onAPhoneTheIntroOpensTheMobileHome() {
        val activity = Robolectric.buildActivity(TvIntroActivity::class.java).create().get()

        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
