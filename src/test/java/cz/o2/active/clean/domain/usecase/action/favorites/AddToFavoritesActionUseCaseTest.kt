package cz.o2.active.clean.domain.usecase.action.favorites

import cz.o2.active.R
import cz.o2.domobilu.activities.BookDetailActivity
import standin.waitFor
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import standin.StandInApp

/**
 * Add to favourites, as the item detail's menu does it for a signed-in user: the stand-in holds the
 * item on the wishlist, the item keeps its favourite id (which removal needs) and the user is told.
 */
@RunWith(RobolectricTestRunner::class)
class AddToFavoritesActionUseCaseTest {

    @Test
    fun theDetailMenuAddsTheBookToTheFavourites() {
        val session = StandInApp.signIn("420601000811")
        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, BookDetailActivity.createIntent(StandInApp.app, "eb1-1003"))
            .setup().get()
        waitFor("the book from the API") { activity.itemProvider?.item != null }

        assertTrue(activity.onOptionsItemSelected(RoboMenuItem(cz.o2.domobilu.R.id.action_add_fav)))

        val book = activity.itemProvider.item!!
        waitFor("the favourite id") { book.favoritesId != 0 }
        val wishlist = URL("${StandInApp.server.baseUrl()}user/wishlist").openConnection()
            .apply { setRequestProperty("Session", session) }.getInputStream().reader().readText()
        assertTrue(wishlist, wishlist.contains("\"id\":${book.favoritesId}") && wishlist.contains("eb1-1003"))
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(StandInApp.app.getString(R.string.message_saved_to_favorites), ShadowToast.getTextOfLatestToast())
    }
}
