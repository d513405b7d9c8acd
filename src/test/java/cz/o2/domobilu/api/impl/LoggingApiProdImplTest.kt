/*
 * Makes a favorites call fail with 404 for a signed-in user. It then checks that the server's log
 * gets one error entry carrying the user's number and the failing URL with its response code. The
 * entry must also carry a hash of the level joined with the message.
 */
package cz.o2.domobilu.api.impl

import cz.o2.active.clean.data.source.remote.items.favorites.FavoritesRemoteDataSourceImpl
import cz.o2.active.clean.data.source.remote.items.favorites.model.request.AddToFavoritesRequestDto
import standin.waitFor
import cz.o2.domobilu.api.Api
import cz.o2.domobilu.api.UserApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInApp

/** Remote logging: an API call that fails with an HTTP error is reported to the server's log, signed. */
@RunWith(RobolectricTestRunner::class)
class LoggingApiProdImplTest {

    @Test
    fun aFailedApiCallReachesTheServersLogWithTheUsersNumber() {
        StandInApp.signIn("420601003801")
        StandInApp.awaitEvent<UserApi.UserUpdateEvent> { StandInApp.component.userApi.get().updateUser(true) }

        runBlocking {
            FavoritesRemoteDataSourceImpl(StandInApp.component.apiClientProvider.get())
                .addToFavorites(AddToFavoritesRequestDto("eb1-9999"))
        }

        // Keeps only entries whose msisdn is this user's; entries with a JSON null msisdn are
        // skipped, so log lines from other tests do not count.
        fun ours() = StandInApp.server.logs().filter { it["msisdn"].let { m -> !m.isJsonNull && m.asString == "420601003801" } }
        waitFor("the log message") { ours().isNotEmpty() }
        val log = ours().single()
        val message = "Error loading URL: ${Api.API_URL}/user/wishlist, response code: 404"
        assertEquals("error", log["level"].asString)
        assertEquals(message, log["message"].asString)
        // The hash is sha256Encode of the level followed directly by the message, with no
        // separator between them.
        assertEquals(Api.sha256Encode("error$message"), log["hash"].asString)
    }
}
