/*
 * Runs the favourites screen end to end under Robolectric. It signs a user in and adds a wishlist
 * item with a direct HTTP POST to StandInApp.server. My account's click listener then produces the
 * intent that starts MyFavoritesActivity. The test works the screen and its long-press sheet
 * through the view models that ViewModelProvider returns, and finds the sheet by its fragment tag.
 * It confirms the removal by reading the wishlist back over HTTP. The collecting scope is a field,
 * so @After cancels it even when an assert fails.
 */
package cz.o2.active.clean.presentation.favorites

import android.view.View
import androidx.lifecycle.ViewModelProvider
import cz.o2.active.TestApp
import cz.o2.active.clean.presentation.favorites.viewmodel.screen.MyFavoritesScreenViewModel
import cz.o2.active.clean.presentation.medialist.compose.action.MediaItemContextualBottomSheetScreenAction
import cz.o2.active.clean.presentation.medialist.compose.action.MediaItemListScreenAction
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemContextualBottomSheetItemUiState
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemListScreenUiState
import cz.o2.active.clean.presentation.medialist.fragment.MediaItemContextualBottomSheetFragment
import cz.o2.active.clean.presentation.medialist.viewmodel.screen.MediaItemContextualBottomSheetScreenViewModel
import cz.o2.domobilu.activities.MyAccountActivity
import cz.o2.domobilu.activities.MyAccountClickListener
import cz.o2.domobilu.activities.ScreensClosed
import standin.waitFor
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInApp

/**
 * My favourites (MyFavoritesActivity) as My account opens it: the favourites the stand-in holds,
 * and removing one from the long-press sheet removes it at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MyFavoritesActivityTest {

    @get:Rule
    val screens = ScreensClosed()

    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun stopWatching() {
        scope.cancel()
    }

    @Test
    fun listsTheFavouritesAndTheSheetRemovesOne() {
        TestApp.app()
        // signIn returns the session value that both HTTP calls send as the Session header.
        val session = StandInApp.signIn("420601000733")
        val wishlist = "${StandInApp.server.baseUrl()}user/wishlist"
        (URL(wishlist).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Session", session)
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"itemId":"eb1-1002"}""".toByteArray()) }
            // Reading responseCode sends the request; any answer other than 200 stops the test
            // before the UI is built.
            assertEquals(200, responseCode)
        }
        val account = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        // The click makes the account activity start another activity, whose intent
        // nextStartedActivity returns next.
        MyAccountClickListener(account, 6).onClick(View(account))
        // Building from that intent gives the screen the same extras it gets when opened from My
        // account.
        val activity = Robolectric.buildActivity(MyFavoritesActivity::class.java, shadowOf(account).nextStartedActivity)
            .setup().get()
        val favourites = ViewModelProvider(activity)[MyFavoritesScreenViewModel::class.java]
        // The screen follows its state while it is shown; the test watches it the same way.
        scope.launch { favourites.uiState.collect {} }
        // Passes only when Success lists exactly this one id, in this order.
        waitFor("the favourite") {
            (favourites.uiState.value as? MediaItemListScreenUiState.Success)?.items?.map { it.id } == listOf("eb1-1002")
        }

        // single() fails if the list no longer holds exactly one item.
        favourites.onAction(MediaItemListScreenAction.ItemLongClick((favourites.uiState.value as MediaItemListScreenUiState.Success).items.single()))
        waitFor("the action sheet") {
            activity.supportFragmentManager.findFragmentByTag("MediaItemContextualBottomSheetFragment") != null
        }
        val sheet = activity.supportFragmentManager.findFragmentByTag("MediaItemContextualBottomSheetFragment") as MediaItemContextualBottomSheetFragment
        // The sheet's view model is scoped to the fragment, so ViewModelProvider(sheet) returns
        // the instance the sheet uses.
        val actions = ViewModelProvider(sheet)[MediaItemContextualBottomSheetScreenViewModel::class.java]
        waitFor("the remove action") { MediaItemContextualBottomSheetItemUiState.Favorites.Remove in actions.uiState.value.items }
        actions.onAction(MediaItemContextualBottomSheetScreenAction.ItemClick(MediaItemContextualBottomSheetItemUiState.Favorites.Remove))

        // A GET with the same session, which passes once the id no longer appears anywhere in the
        // response text.
        waitFor("the removal at the stand-in") {
            "eb1-1002" !in URL(wishlist).openConnection().apply { setRequestProperty("Session", session) }
                .getInputStream().reader().readText()
        }
    }
}
