package cz.o2.active.fragments.tasks

import cz.o2.active.TestApp
import cz.o2.active.entities.Login
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sign-in by SMS code: the login fragment's two tasks ask the server for a code and then trade the
 * code for a session, which UserManager keeps.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTaskFragmentTest {

    private val app = TestApp.app()
    private val server = TestApp.server()
    private val msisdn = "420601234567"

    private fun fragment() = LoginTaskFragment().apply { userApi = app.userApi }

    private fun sendPin(fragment: LoginTaskFragment): Login =
        LoginTaskFragment.SendPinAsyncTask(fragment).execute(msisdn).get() as Login

    @Test
    fun theSmsCodeSignsTheUserIn() {
        val fragment = fragment()
        val login = sendPin(fragment)
        assertEquals(msisdn, login.msisdn)
        assertFalse(app.userManager.hasSession())

        val signedIn = LoginTaskFragment.LoginAsyncTask(fragment).execute(login, server.smsCode(msisdn)).get()

        assertEquals(true, signedIn)
        assertTrue(app.userManager.hasSession())
    }

    @Test
    fun aWrongCodeIsRefusedWithTheServersError() {
        val fragment = fragment()
        val login = sendPin(fragment)
        val wrong = if (server.smsCode(msisdn) == "000000") "111111" else "000000"

        val task = LoginTaskFragment.LoginAsyncTask(fragment)
        assertEquals(false, task.execute(login, wrong).get())

        assertEquals("ERR_INVALID_CODE", task.errorResult!!.code)
        assertFalse(app.userManager.hasSession())
    }
}
