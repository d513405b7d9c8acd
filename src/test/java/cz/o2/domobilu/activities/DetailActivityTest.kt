/*
 * Starts BookDetailActivity from its createIntent with an item id and waits until its itemProvider
 * holds the item loaded from the API. The share test checks the chooser that the activity starts.
 * The favourite tests drive the options menu with RoboMenuItem and read the outcome from a dialog,
 * a toast, the item's isInFavorites flag and the favourites list fetched straight from the server.
 */
package cz.o2.domobilu.activities

import org.junit.Rule
import android.content.Intent
import androidx.fragment.app.DialogFragment
import cz.o2.domobilu.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import cz.o2.active.TestApp
import com.gardenex.kit.common.data.model.result.Result
import cz.o2.active.clean.data.source.remote.items.favorites.FavoritesRemoteDataSourceImpl
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowToast
import standin.StandInApp
import standin.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** Item detail (DetailActivity through BookDetailActivity): the item of the intent, share and favourites. */
@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {

    @get:Rule
    val screens = ScreensClosed()

    /**
     * A getter, so each use reads the current test's application instead of one captured when the
     * class was constructed.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        TestApp.server()
    }

    private fun startBook(id: String): BookDetailActivity {
        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, BookDetailActivity.createIntent(app, id))
            .setup().get()
        // The item arrives asynchronously; without this wait the assertions could read a null
        // item.
        waitFor("the book from the API") { activity.itemProvider?.item != null }
        return activity
    }

    @Test
    fun showsTheBookOfItsIntentAndSharesIt() {
        val activity = startBook("eb1-1001")
        assertEquals("Stín nad zahradou", activity.itemProvider.item!!.title)

        // onOptionsItemSelected returns true only when the activity handles the item.
        assertTrue(activity.onOptionsItemSelected(RoboMenuItem(R.id.action_share)))
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Stín nad zahradou / "))
    }

    @Test
    fun favouritesNeedASignedInUser() {
        val activity = startBook("eb1-1002")

        assertTrue(activity.onOptionsItemSelected(RoboMenuItem(R.id.action_add_fav)))
        // Without a signed-in user the activity shows a message dialog instead of saving, and the
        // dialog's text is stored under the MESSAGE argument key of BaseDialogFragment.
        waitFor("the sign-in message") { activity.supportFragmentManager.findFragmentByTag("message_dialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("message_dialog") as DialogFragment
        assertNotNull(dialog)
        assertEquals(app.getText(R.string.authentication_login_favorites).toString(),
            dialog.requireArguments().getCharSequence("net.xpece.android.app.BaseDialogFragment.MESSAGE")?.toString())
    }

    @Test
    fun aSignedInUserAddsTheBookToFavouritesAndRemovesItAgain() {
        // The user is signed in before the activity starts, so the screen opens with a session.
        StandInApp.signIn("420601003802")
        val activity = startBook("eb1-1003")

        assertTrue(activity.onOptionsItemSelected(RoboMenuItem(R.id.action_add_fav)))
        // The toast signals that the save finished; only after it is the server's list checked.
        waitFor("the saved message") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.message_saved_to_favorites) }
        assertEquals(listOf("eb1-1003"), favourites())
        assertTrue(activity.itemProvider.item!!.isInFavorites)

        assertTrue(activity.onOptionsItemSelected(RoboMenuItem(R.id.action_remove_fav)))
        // Removal is confirmed on the server's own list, by waiting until that list is empty.
        waitFor("the favourite removed") { favourites().isEmpty() }
    }

    /**
     * Reads the favourites from the server through FavoritesRemoteDataSourceImpl, independent of
     * the screen; runBlocking waits for the call, and a result other than Success fails the cast.
     */
    private fun favourites() = runBlocking {
        (FavoritesRemoteDataSourceImpl(StandInApp.component.apiClientProvider.get()).fetchMyFavorites() as Result.Success)
            .data.favoriteItemsDto.map { it.item.id }
    }
}
