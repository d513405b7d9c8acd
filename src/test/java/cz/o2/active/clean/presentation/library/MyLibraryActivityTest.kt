/*
 * Exercises MyLibraryActivity as reached from My account, with three books marked paid for the
 * signed-in number. openLibrary builds the activity from the intent the account screen starts and
 * keeps the session for hiddenAtServer. booksTab waits for the first page fragment and returns its
 * view model, and book waits for an id in that view model's Success state. The tests act through
 * onAction and options menu items, then poll the view model or the server. confirmBatch, also used
 * by the hidden-library tests, finishes any batch through the confirmation dialog's positive
 * button.
 */
package cz.o2.active.clean.presentation.library

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import cz.o2.active.R
import cz.o2.active.TestApp
import cz.o2.active.clean.presentation.library.fragment.MyLibraryListScreenFragment
import cz.o2.active.clean.presentation.library.viewmodel.screen.MyLibraryScreenViewModel
import cz.o2.active.clean.presentation.library.viewmodel.screen.MySubLibraryScreenViewModel
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import cz.o2.active.clean.presentation.medialist.compose.action.MediaItemListScreenAction
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemListScreenUiState
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemUiState
import cz.o2.active.clean.presentation.medialist.fragment.MediaItemContextualBottomSheetFragment
import cz.o2.active.fragments.dialogs.hidden.HideRevealLibraryModelsConfirmationDialogFragment
import cz.o2.domobilu.activities.MyAccountActivity
import cz.o2.domobilu.activities.MyAccountClickListener
import standin.waitFor
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import standin.StandInApp

/**
 * My library (MyLibraryActivity) as My account opens it: its tabs, the owned books from the API
 * stand-in, the long-press action sheet, and batch hide, which reaches the stand-in and takes the
 * book off the open list.
 */
@RunWith(RobolectricTestRunner::class)
class MyLibraryActivityTest {

    private fun openLibrary(msisdn: String): MyLibraryActivity {
        TestApp.app()
        val session = StandInApp.signIn(msisdn)
        listOf("eb1-1001", "eb1-1002", "eb1-1003").forEach { StandInApp.server.markPaid(msisdn, it, 99) }
        // Stored before the activity is built, so hiddenAtServer can send it as the Session
        // header.
        sessionId = session
        val account = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        MyAccountClickListener(account, 14).onClick(View(account))
        val intent = shadowOf(account).nextStartedActivity
        return Robolectric.buildActivity(MyLibraryActivity::class.java, intent).setup().get()
    }

    private var sessionId = ""

    private fun booksTab(activity: MyLibraryActivity): MyLibraryScreenViewModel {
        // The page fragment may not exist yet when the activity is set up, so the lookup by tag
        // waits for it.
        waitFor("the books page") { activity.supportFragmentManager.findFragmentByTag("f0") != null }
        // The cast throws a ClassCastException if "f0" holds another fragment type. The view model
        // is scoped to this page, not to the activity.
        val page = activity.supportFragmentManager.findFragmentByTag("f0") as MyLibraryListScreenFragment
        return ViewModelProvider(page)[MyLibraryScreenViewModel::class.java]
    }

    private fun MyLibraryScreenViewModel.book(id: String): MediaItemUiState {
        // Waits for a Success state that contains the id, then returns the first item with that
        // id.
        waitFor("$id in the library") {
            (uiState.value as? MediaItemListScreenUiState.Success)?.items?.any { it.id == id } == true
        }
        return (uiState.value as MediaItemListScreenUiState.Success).items.first { it.id == id }
    }

    @Test
    fun showsTheTabsAndTheOwnedBooksAndALongPressOpensTheActionSheet() {
        val activity = openLibrary("420601000731")
        val tabs = activity.binding.tabLayout
        // Comparing whole lists checks the tab count and order as well as the labels.
        assertEquals(
            listOf(R.string.my_library_tab_books, R.string.my_library_tab_audiobooks, R.string.my_library_tab_magazines)
                .map { activity.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() },
        )

        val library = booksTab(activity)
        val book = library.book("eb1-1003")
        // The id must resolve to a plain Item, not a Group.
        assertTrue(book is MediaItemUiState.Item)

        library.onAction(MediaItemListScreenAction.ItemLongClick(book))
        waitFor("the action sheet") {
            activity.supportFragmentManager.findFragmentByTag("MediaItemContextualBottomSheetFragment") is MediaItemContextualBottomSheetFragment
        }
    }

    @Test
    fun batchHideSendsTheSelectedBookToTheServer() {
        val activity = openLibrary("420601000737")
        val library = booksTab(activity)
        // The user looks through the tabs first: the lists of the pages left behind stop.
        for (tab in listOf(1, 2, 0)) {
            activity.binding.tabLayout.getTabAt(tab)!!.select()
            // idleFor advances Robolectric's main looper clock by six seconds after each
            // selection. The loop ends back on tab 0, whose view model was fetched beforehand, so
            // the later checks run on a page that was left and returned to.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        }
        val book = library.book("eb1-1003")

        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_hide))
        library.onAction(MediaItemListScreenAction.ItemClick(book))
        confirmBatch(activity)

        // Matching the quoted id keeps a longer id that starts with eb1-1003 from passing.
        waitFor("the hide at the stand-in") { "\"eb1-1003\"" in hiddenAtServer() }
        // Comparing with false, not negating, keeps waiting while the state is not Success,
        // because then the expression is null.
        waitFor("the book gone from the open list") {
            (library.uiState.value as? MediaItemListScreenUiState.Success)?.items?.any { it.id == "eb1-1003" } == false
        }
    }

    @Test
    fun aSeriesGroupOpensItsSubLibraryWithTheSeriesBooks() {
        val activity = openLibrary("420601000738")
        // Grouping is switched on the activity before the books page's view model is fetched and
        // refreshed.
        activity.viewModel.onGroupTypeClick(MediaListGroupType.BY_SERIES)
        val library = booksTab(activity)
        library.refresh()
        // The cast fails the test if "s1" arrives as anything but a Group.
        val series = library.book("s1") as MediaItemUiState.Group

        library.onAction(MediaItemListScreenAction.ItemClick(series))
        val started = mutableListOf<Intent>()
        waitFor("the sub-library") {
            // Drains all queued started intents into started, since each can be taken from the
            // shadow only once.
            generateSequence { shadowOf(activity).nextStartedActivity }.toCollection(started)
            started.any { it.component?.className == MySubLibraryActivity::class.java.name }
        }
        val next = started.first { it.component?.className == MySubLibraryActivity::class.java.name }
        val subLibrary = Robolectric.buildActivity(MySubLibraryActivity::class.java, next).setup().get()
        val books = ViewModelProvider(subLibrary)[MySubLibraryScreenViewModel::class.java]
        waitFor("the series books") {
            (books.uiState.value as? MediaItemListScreenUiState.Success)?.items?.map { it.id }?.sorted() == listOf("eb1-1001", "eb1-1002")
        }
    }

    /**
     * A GET with the stored session; the whole body is returned as text for substring checks.
     */
    private fun hiddenAtServer(): String =
        (URL("${StandInApp.server.baseUrl()}library/hidden").openConnection().apply {
            setRequestProperty("Session", sessionId)
        }).getInputStream().reader().readText()
}

/**
 * Confirms a batch hide or reveal as the action mode's confirm item does (ActionModeAdapter hands
 * it on to LibraryActionHandler), through the confirmation dialog's positive button.
 */
internal fun confirmBatch(activity: BaseMyLibraryActivity<*>) {
    // Passing true takes the confirm path. The dialog fragment may not be added yet when the call
    // returns, so the code below waits for its tag.
    LibraryActionHandler(activity, 1).onActionStateChanged(true)
    waitFor("the confirmation") {
        activity.supportFragmentManager.findFragmentByTag(HideRevealLibraryModelsConfirmationDialogFragment.FRAGMENT_TAG) != null
    }
    val confirmation = activity.supportFragmentManager
        .findFragmentByTag(HideRevealLibraryModelsConfirmationDialogFragment.FRAGMENT_TAG) as DialogFragment
    (confirmation.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
}
