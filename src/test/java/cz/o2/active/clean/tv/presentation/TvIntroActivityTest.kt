package cz.o2.active.clean.tv.presentation

import cz.o2.active.clean.tv.onTv
import cz.o2.active.fragments.tasks.LoginTaskFragment
import cz.o2.domobilu.activities.HomeActivity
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

/** The TV entry: without a session the intro shows the login gate; on a phone it hands over to the mobile home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class)
class TvIntroActivityTest {

    @Test
    @Config(qualifiers = "television")
    fun onTvWithoutSessionTheIntroShowsTheLoginGate() {
        onTv()
        val activity = Robolectric.buildActivity(TvIntroActivity::class.java).setup().get()

        assertTrue(activity.supportFragmentManager.findFragmentByTag("LoginTaskFragment") is LoginTaskFragment)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun onAPhoneTheIntroOpensTheMobileHome() {
        val activity = Robolectric.buildActivity(TvIntroActivity::class.java).create().get()

        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
