/*
 * Robolectric test of how the app's shared state follows the user session. It builds
 * UserAuthorizationStateFlowImpl over the component's userManager and keeps a collector on its
 * state in a Default-dispatcher scope. It then signs in through StandInApp.signIn and signs out
 * through clearUser. After each step it waits for the authorization state, then checks the player
 * connector's connection state and the listener in UserReadingListenerInstance.defaultListener.
 * Before sign-out it inserts a position into the remote positions DAO, and after sign-out it polls
 * until getDirtyPositions is empty.
 */
package cz.o2.active.clean.user.data

import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider.Connector
import cz.o2.active.clean.sync.data.Position
import cz.o2.active.clean.user.domain.model.UserAuthorizationState
import cz.o2.domobilu.LoggedUserReadingListener
import cz.o2.domobilu.UserReadingListenerInstance
import standin.waitFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInApp

/**
 * Session state: signing in makes the user authorized, connects the audiobook player and hands the
 * reader the syncing reading listener; signing out undoes each and drops the positions not yet synced.
 */
@RunWith(RobolectricTestRunner::class)
class DeprecatedUserRepositoryImplTest {

    @After
    fun restoreTheReaderListener() {
        // Signing in puts the component's listener into this global field; a fresh
        // LoggedUserReadingListener keeps later tests from seeing the one left by this test.
        UserReadingListenerInstance.defaultListener = LoggedUserReadingListener()
    }

    @Test
    fun signingInAndOutSwitchesAuthorizationPlayerConnectionAndReadingSync() {
        val component = StandInApp.component
        val authorization = UserAuthorizationStateFlowImpl(component.userManager.get())
        val scope = CoroutineScope(Dispatchers.Default)
        // The collector keeps the state flow subscribed for the whole test, until scope.cancel at
        // the end.
        scope.launch { authorization.state.collect {} }
        val connection = component.audiobookPlayerConfigurationProviderProvider.get().connectorConfig.connectionState
        val positions = component.remotePositionsDaoProvider.get()

        val session = StandInApp.signIn("420601000841")
        // Authorized carries the session, so equality also checks that the state holds the session
        // this sign-in returned.
        waitFor("the authorized user") { authorization.state.value == UserAuthorizationState.Authorized(session) }
        assertEquals(Connector.State.Connect, connection.value)
        // assertSame checks that it is the very instance the component provides, not just one of
        // the same type.
        assertSame(component.userReadingListenerProvider.get(), UserReadingListenerInstance.defaultListener)

        // Inserted before sign-out so the later wait on getDirtyPositions has a stored position
        // that sign-out must drop.
        runBlocking { positions.insert(Position("eb1-1001", 1, "3", "Phone", true, true)) }
        // clearUser is the sign-out that the three checks below observe.
        component.userManager.get().clearUser()

        waitFor("the signed-out user") { authorization.state.value == UserAuthorizationState.Unauthorized }
        assertEquals(Connector.State.Disconnect, connection.value)
        // Compared by class, since sign-out installs a new LoggedUserReadingListener instance.
        assertEquals(LoggedUserReadingListener::class.java, UserReadingListenerInstance.defaultListener.javaClass)
        // runBlocking inside the waitFor condition queries the DAO again on each poll until the
        // position is gone.
        waitFor("the dropped positions") { runBlocking { positions.getDirtyPositions() }.isEmpty() }
        scope.cancel()
    }
}
