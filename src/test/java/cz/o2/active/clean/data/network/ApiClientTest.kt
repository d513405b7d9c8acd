package cz.o2.active.clean.data.network

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result
import com.gardenex.kit.common.domain.model.Email
import cz.o2.active.clean.data.source.remote.books.BooksRemoteDataSourceImpl
import cz.o2.active.clean.data.source.remote.books.model.request.SendToKindleRequestDto
import cz.o2.active.clean.data.source.remote.items.favorites.FavoritesRemoteDataSourceImpl
import cz.o2.active.clean.data.source.remote.items.favorites.model.request.AddToFavoritesRequestDto
import cz.o2.active.clean.data.source.remote.items.library.LibraryRemoteDataSourceImpl
import cz.o2.active.clean.data.source.remote.items.library.model.request.LibraryHideRevealItemsRequestDto
import cz.o2.active.clean.data.source.remote.user.UserRemoteDataSourceImpl
import cz.o2.active.clean.data.source.remote.user.model.request.UserResendGiftSmsNotificationRequestDto
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInApp

/**
 * How the API client turns the server's failures into results: a lost session, an HTTP error, and
 * an error the server sends inside a successful answer. A failed GET is retried from the HTTP cache;
 * with nothing cached, the server's own failure is reported.
 */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    @Test
    fun unauthorizedAnswerClearsTheSignedInUser() = runBlocking {
        // signIn returns the session so that the server can expire exactly that session.
        val session = StandInApp.signIn("420601000501")
        // The userManager is taken before the call, so the check afterwards reads the same
        // instance the client uses.
        val userManager = StandInApp.component.userManager.get()
        StandInApp.server.expireSession(session)

        val result = FavoritesRemoteDataSourceImpl(StandInApp.component.apiClientProvider.get())
            .addToFavorites(AddToFavoritesRequestDto("eb1-1001"))

        // An expired session comes back as Unauthorized for a write call, and the user is signed
        // out as a side effect.
        assertEquals(Result.Error<ErrorType.Network>(ErrorType.Network.Unauthorized), result)
        assertFalse(userManager.hasSession())
    }

    /**
     * Same as the test above, but for a GET. The cache fallback for GETs does not keep the user
     * signed in here.
     */
    @Test
    fun unauthorizedAnswerToAGetClearsTheSignedInUser() = runBlocking {
        val session = StandInApp.signIn("420601000504")
        val userManager = StandInApp.component.userManager.get()
        StandInApp.server.expireSession(session)

        val result = FavoritesRemoteDataSourceImpl(StandInApp.component.apiClientProvider.get()).fetchMyFavorites()

        assertEquals(Result.Error<ErrorType.Network>(ErrorType.Network.Unauthorized), result)
        assertFalse(userManager.hasSession())
    }

    /**
     * Nothing earlier has cached an answer to this request, so the server's not-found status
     * reaches the caller unchanged.
     */
    @Test
    fun notFoundAnswerToAGetWithNothingCachedIsReportedAsNotFound() = runBlocking {
        StandInApp.signIn("420601000505")
        val user = UserRemoteDataSourceImpl(StandInApp.component.apiClientProvider.get())

        // The gift id is one the server does not know, which makes it answer not found.
        val result = user.resendGiftSmsNotification(UserResendGiftSmsNotificationRequestDto("gift-unknown"))

        assertEquals(Result.Error<ErrorType.Network>(ErrorType.Network.NotFound), result)
    }

    @Test
    fun httpErrorBecomesItsErrorTypeAndKeepsTheSession() = runBlocking {
        StandInApp.signIn("420601000503")
        val library = LibraryRemoteDataSourceImpl(StandInApp.component.apiClientProvider.get())

        val result = library.hideItems(LibraryHideRevealItemsRequestDto(listOf("eb1-1001")))

        assertEquals(Result.Error<ErrorType.Network>(ErrorType.Network.NotFound), result)
        // Unlike Unauthorized, a NotFound error leaves the signed-in session in place.
        assertTrue(StandInApp.component.userManager.get().hasSession())
    }

    @Test
    fun errorInsideAnAnswerBecomesAnErrorResult() = runBlocking {
        StandInApp.signIn("420601000502")
        val books = BooksRemoteDataSourceImpl(StandInApp.component.apiClientProvider.get())

        // The server answers this call successfully, but its body carries an error object because
        // the item is not purchased.
        val result = books.sendToKindle(SendToKindleRequestDto("eb1-1001", Email("reader@kindle.example"), false))

        // The casts fail the test if the error is mapped to any type other than Underlying.
        // Underlying keeps the server's own error code.
        val error = (result as Result.Error).type as ErrorType.Network.Underlying<*>
        assertEquals("ERR_NOT_PURCHASED", error.code)
    }
}
