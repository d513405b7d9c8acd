/*
 * Calls the login fragment's async tasks directly. SendPinAsyncTask asks the server for a code for
 * a fixed number and returns a Login. LoginAsyncTask takes that Login with a code, answers true or
 * false and keeps the server's error in errorResult. Each task runs through execute().get(), which
 * blocks until the result is ready, and the session is read from app.userManager.hasSession(). The
 * tablet test instead builds MyAccountActivity in a sw800dp configuration and checks which login
 * views are shown.
 */
package cz.o2.active.fragments.tasks

import android.view.View
import cz.o2.active.TestApp
import cz.o2.active.entities.Login
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.MyAccountActivity
import cz.o2.domobilu.activities.ScreensClosed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Sign-in by SMS code: the login fragment's two tasks ask the server for a code and then trade the
 * code for a session, which UserManager keeps. On a tablet the gate starts on the QR step, which
 * leads on to the phone step.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTaskFragmentTest {

    @get:Rule
    val screens = ScreensClosed()

    private val app = TestApp.app()
    private val server = TestApp.server()
    private val msisdn = "420601234567"

    /**
     * The fragment is never attached to an activity, so the tasks get their userApi from the app
     * here.
     */
    private fun fragment() = LoginTaskFragment().apply { userApi = app.userApi }

    private fun sendPin(fragment: LoginTaskFragment): Login =
        LoginTaskFragment.SendPinAsyncTask(fragment).execute(msisdn).get() as Login

    @Test
    fun theSmsCodeSignsTheUserIn() {
        val fragment = fragment()
        val login = sendPin(fragment)
        assertEquals(msisdn, login.msisdn)
        // Asking for a code alone must not open a session.
        assertFalse(app.userManager.hasSession())

        // server.smsCode gives the code the server holds for this number, so the correct code is
        // known to the test.
        val signedIn = LoginTaskFragment.LoginAsyncTask(fragment).execute(login, server.smsCode(msisdn)).get()

        assertEquals(true, signedIn)
        assertTrue(app.userManager.hasSession())
    }

    @Test
    fun aWrongCodeIsRefusedWithTheServersError() {
        val fragment = fragment()
        val login = sendPin(fragment)
        // Picks a code different from the issued one: if the issued code is 000000, the test uses
        // 111111, and otherwise it uses 000000.
        val wrong = if (server.smsCode(msisdn) == "000000") "111111" else "000000"

        val task = LoginTaskFragment.LoginAsyncTask(fragment)
        assertEquals(false, task.execute(login, wrong).get())

        // errorResult is set only on a refusal; the !! fails the test if it is null.
        assertEquals("ERR_INVALID_CODE", task.errorResult!!.code)
        assertFalse(app.userManager.hasSession())
    }

    @Test
    @Config(qualifiers = "sw800dp")
    fun onATabletTheQrStepLeadsToThePhoneStepAndBackReturnsToIt() {
        val account = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        val gate = account.loginFragment.requireView()
        val pairing = gate.findViewById<View>(R.id.fragment_login_pairing)
        assertTrue(pairing.isShown)

        // The hint link switches the gate from the pairing view to the phone view.
        gate.findViewById<View>(R.id.fragment_login_enter_pin_hint_link).performClick()
        assertTrue(gate.findViewById<View>(R.id.fragment_login_phone).isShown)
        assertFalse(pairing.isShown)

        // Back goes through the activity's dispatcher; here it returns to pairing instead of
        // leaving the screen.
        account.onBackPressedDispatcher.onBackPressed()
        assertTrue(pairing.isShown)
        assertFalse(gate.findViewById<View>(R.id.fragment_login_phone).isShown)
    }
}
