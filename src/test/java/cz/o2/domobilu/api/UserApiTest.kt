/*
 * Signs a user in, expires that session on the server only, and checks that a forced user update
 * makes the user manager drop the session.
 */
package cz.o2.domobilu.api

import cz.o2.domobilu.application.O2Application
import standin.StandInApp
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The user update: a session the server no longer knows is dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class)
class UserApiTest {

    @Test
    fun expiredSessionIsDroppedOnUserUpdate() {
        val session = StandInApp.signIn("420601000902")
        val userManager = StandInApp.component.userManager.get()
        // The app still holds the session at this point; only the updateUser call below can learn
        // it is gone.
        StandInApp.server.expireSession(session)

        StandInApp.awaitEvent<UserApi.UserUpdateEvent> { StandInApp.component.userApi.get().updateUser(true) }

        assertFalse(userManager.hasSession())
    }
}
