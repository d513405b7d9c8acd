/*
 * Exercises the hidden-library screen against StandInApp's server. openHidden signs a number in
 * and marks the given books paid. It hides them with a POST to library/hidden that carries the
 * session, then builds MyHiddenLibraryActivity from the intent My account starts. The tests drive
 * the screen's view model through onAction and poll its uiState with waitFor until the expected
 * ids appear. Batch reveal goes through the options menu, an item click and confirmBatch, and is
 * checked three ways: at the server, in the hidden list and in a separately opened
 * MyLibraryActivity. The shared scope keeps uiState collectors running after openHidden returns.
 */
package cz.o2.active.clean.presentation.library

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cz.o2.active.R
import cz.o2.active.TestApp
import cz.o2.active.clean.presentation.library.viewmodel.screen.MyHiddenLibraryScreenViewModel
import cz.o2.active.clean.presentation.library.viewmodel.screen.MyHiddenSubLibraryScreenViewModel
import cz.o2.active.clean.presentation.library.viewmodel.screen.MyLibraryScreenViewModel
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import cz.o2.active.clean.presentation.medialist.compose.action.MediaItemListScreenAction
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemListScreenUiState
import cz.o2.domobilu.activities.MyAccountActivity
import cz.o2.domobilu.activities.MyAccountClickListener
import standin.waitFor
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import standin.StandInApp

/**
 * Hidden library items (MyHiddenLibraryActivity) as My account opens it: the items the stand-in
 * holds hidden, batch reveal, which reaches the stand-in, empties the hidden list and puts the book
 * back on the open library's list, and a hidden series group opening its hidden sub-library.
 */
@RunWith(RobolectricTestRunner::class)
class MyHiddenLibraryActivityTest {

    /**
     * Coroutines launched here outlive the helper that starts them, so collectors on uiState keep
     * running for the whole test.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun stopWatching() {
        // Stops every collector the test launched; JUnit 4 makes a new instance for each test
        // method, so a cancelled scope is never reused.
        scope.cancel()
    }

    /**
     * Filled by openHidden and sent again as the Session header when the first test reads
     * library/hidden to see the reveal.
     */
    private var session = ""

    /** Signs [msisdn] in, hides [ids] at the stand-in and opens the hidden library from My account. */
    private fun openHidden(msisdn: String, vararg ids: String): Pair<MyHiddenLibraryActivity, MyHiddenLibraryScreenViewModel> {
        TestApp.app()
        session = StandInApp.signIn(msisdn)
        ids.forEach { StandInApp.server.markPaid(msisdn, it, 99) }
        (URL("${StandInApp.server.baseUrl()}library/hidden").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Session", session)
            setRequestProperty("Content-Type", "application/json")
            // The ids are quoted, joined with commas and wrapped in {"itemIds":[...]}, so
            // "eb1-1001", "eb1-1002" gives {"itemIds":["eb1-1001","eb1-1002"]}.
            outputStream.use { it.write(ids.joinToString(",", """{"itemIds":[""", "]}") { "\"$it\"" }.toByteArray()) }
            // Reading responseCode sends the request, and a refused hide stops the test here
            // rather than later in a wait.
            assertEquals(200, responseCode)
        }
        val account = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        // Robolectric records the activity the click starts instead of launching it, and
        // nextStartedActivity below takes that intent off the queue.
        MyAccountClickListener(account, 2).onClick(View(account))
        val activity = Robolectric.buildActivity(MyHiddenLibraryActivity::class.java, shadowOf(account).nextStartedActivity)
            .setup().get()
        // The provider is keyed to the activity, so this returns the same view model the screen
        // renders from.
        val hidden = ViewModelProvider(activity)[MyHiddenLibraryScreenViewModel::class.java]
        // The screen follows its state while it is shown; the test watches it the same way.
        scope.launch { hidden.uiState.collect {} }
        return activity to hidden
    }

    @Test
    fun listsTheHiddenBookAndBatchRevealReturnsItToTheLibrary() {
        val (activity, hidden) = openHidden("420601000732", "eb1-1003")
        // My library stays open beside it (My account > My library).
        val account = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        MyAccountClickListener(account, 14).onClick(View(account))
        val libraryScreen = Robolectric.buildActivity(MyLibraryActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        waitFor("the library's books") { libraryScreen.supportFragmentManager.findFragmentByTag("f0") != null }
        // This view model belongs to the page fragment, not to the activity, and is read later to
        // see the revealed book return.
        val library = ViewModelProvider(libraryScreen.supportFragmentManager.findFragmentByTag("f0")!!)[MyLibraryScreenViewModel::class.java]
        // The list must equal exactly ["eb1-1003"], so a stale or partial list keeps the wait
        // going.
        waitFor("the hidden book") {
            (hidden.uiState.value as? MediaItemListScreenUiState.Success)?.items?.map { it.id } == listOf("eb1-1003")
        }
        // single() throws if the hidden list holds more than one item.
        val book = (hidden.uiState.value as MediaItemListScreenUiState.Success).items.single()

        // Menu item, item click, confirmation: the order of a batch reveal as the user performs
        // it.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_reveal))
        hidden.onAction(MediaItemListScreenAction.ItemClick(book))
        confirmBatch(activity)

        waitFor("the reveal at the stand-in") {
            "eb1-1003" !in (URL("${StandInApp.server.baseUrl()}library/hidden").openConnection().apply {
                setRequestProperty("Session", session)
            }).getInputStream().reader().readText()
        }
        // The test takes the Error state as the emptied hidden list, not a Success with no items.
        waitFor("the book gone from the hidden list") { hidden.uiState.value is MediaItemListScreenUiState.Error }
        // The library view model was built before the reveal, so this checks that the open list
        // updates by itself.
        waitFor("the book back in the open library") {
            (library.uiState.value as? MediaItemListScreenUiState.Success)?.items?.map { it.id } == listOf("eb1-1003")
        }
    }

    @Test
    fun aHiddenSeriesOpensItsHiddenSubLibrary() {
        val (activity, hidden) = openHidden("420601000736", "eb1-1001", "eb1-1002")
        // With series grouping, the two hidden books of one series collapse into the single group
        // "s1".
        activity.viewModel.onGroupTypeClick(MediaListGroupType.BY_SERIES)
        waitFor("the hidden series") {
            (hidden.uiState.value as? MediaItemListScreenUiState.Success)?.items?.map { it.id } == listOf("s1")
        }

        hidden.onAction(MediaItemListScreenAction.ItemClick((hidden.uiState.value as MediaItemListScreenUiState.Success).items.single()))
        val started = mutableListOf<Intent>()
        waitFor("the hidden sub-library") {
            // Drains every queued intent until nextStartedActivity returns null, keeping them in
            // started across polls, because each intent can be taken only once.
            generateSequence { shadowOf(activity).nextStartedActivity }.toCollection(started)
            started.any { it.component?.className == MyHiddenSubLibraryActivity::class.java.name }
        }
        val subLibrary = Robolectric.buildActivity(
            MyHiddenSubLibraryActivity::class.java,
            started.first { it.component?.className == MyHiddenSubLibraryActivity::class.java.name },
        ).setup().get()
        val books = ViewModelProvider(subLibrary)[MyHiddenSubLibraryScreenViewModel::class.java]
        // The sub-library's state needs a running collector, as the hidden screen's did in
        // openHidden.
        scope.launch { books.uiState.collect {} }
        // Sorted because the order of books within the series is not asserted.
        waitFor("the hidden series books") {
            (books.uiState.value as? MediaItemListScreenUiState.Success)?.items?.map { it.id }?.sorted() == listOf("eb1-1001", "eb1-1002")
        }
    }
}
