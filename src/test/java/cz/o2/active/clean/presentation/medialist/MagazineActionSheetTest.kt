/*
 * Exercises the long-press sheet of an owned magazine issue. After DownloadHost.start and the
 * sign-in, one issue is marked paid. My account opens MyLibraryActivity, and the page with tag
 * "f2" lists its periodical "p2". Clicking that periodical starts MySubLibraryActivity, built from
 * the recorded intent. sheet() long-presses the issue there and returns the sheet's view model. It
 * is called twice: once for Open, whose reader intent from DownloadHost gives the issue's id and
 * file path, and once for Delete, after which the file must disappear.
 */
package cz.o2.active.clean.presentation.medialist

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zenvovel.android.fbreader.BooksReaderActivity
import cz.o2.active.TestApp
import cz.o2.active.clean.DownloadHost
import cz.o2.active.clean.presentation.library.MyLibraryActivity
import cz.o2.active.clean.presentation.library.MySubLibraryActivity
import cz.o2.active.clean.presentation.library.viewmodel.screen.MyLibraryScreenViewModel
import cz.o2.active.clean.presentation.library.viewmodel.screen.MySubLibraryScreenViewModel
import cz.o2.active.clean.presentation.medialist.compose.action.MediaItemContextualBottomSheetScreenAction
import cz.o2.active.clean.presentation.medialist.compose.action.MediaItemListScreenAction
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemContextualBottomSheetItemUiState
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemListScreenUiState
import cz.o2.active.clean.presentation.medialist.viewmodel.screen.MediaItemContextualBottomSheetScreenViewModel
import cz.o2.domobilu.activities.MyAccountActivity
import cz.o2.domobilu.activities.MyAccountClickListener
import cz.o2.domobilu.activities.ScreensClosed
import standin.waitFor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInApp

/**
 * An owned magazine issue from the library's long-press sheet (MediaItemContextualBottomSheetFragment):
 * Open downloads the issue and opens it in the reader, Delete removes the file again.
 */
@RunWith(RobolectricTestRunner::class)
class MagazineActionSheetTest {

    @get:Rule
    val screens = ScreensClosed()

    /** The issue's sheet, long-pressed in its periodical (the library groups magazines by periodical). */
    private fun MySubLibraryActivity.sheet(): MediaItemContextualBottomSheetScreenViewModel {
        // Waits for the earlier sheet to close, so the lookup after the long press cannot return
        // the old sheet on the second call.
        waitFor("no sheet shown") { supportFragmentManager.findFragmentByTag("MediaItemContextualBottomSheetFragment") == null }
        val issues = ViewModelProvider(this)[MySubLibraryScreenViewModel::class.java]
        waitFor("the issue in its periodical") {
            (issues.uiState.value as? MediaItemListScreenUiState.Success)?.items?.any { it.id == "mg1-3003" } == true
        }
        issues.onAction(MediaItemListScreenAction.ItemLongClick(
            (issues.uiState.value as MediaItemListScreenUiState.Success).items.first { it.id == "mg1-3003" }))
        waitFor("the action sheet") { supportFragmentManager.findFragmentByTag("MediaItemContextualBottomSheetFragment") != null }
        // The view model is scoped to the sheet fragment, so each new sheet gets its own.
        return ViewModelProvider(supportFragmentManager.findFragmentByTag("MediaItemContextualBottomSheetFragment")!!)[
            MediaItemContextualBottomSheetScreenViewModel::class.java]
    }

    @Test
    fun openDownloadsTheIssueIntoTheReaderAndDeleteRemovesIt() {
        val app = TestApp.app()
        DownloadHost.start(app)
        StandInApp.signIn("420601000739")
        StandInApp.server.markPaid("420601000739", "mg1-3003", 69)
        val account = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        MyAccountClickListener(account, 15).onClick(View(account))
        val activity = Robolectric.buildActivity(MyLibraryActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        waitFor("the magazines page") { activity.supportFragmentManager.findFragmentByTag("f2") != null }
        // The magazines page's view model belongs to the page fragment "f2", not to the activity.
        val library = ViewModelProvider(activity.supportFragmentManager.findFragmentByTag("f2")!!)[MyLibraryScreenViewModel::class.java]
        waitFor("the periodical") { (library.uiState.value as? MediaItemListScreenUiState.Success)?.items?.any { it.id == "p2" } == true }
        library.onAction(MediaItemListScreenAction.ItemClick((library.uiState.value as MediaItemListScreenUiState.Success).items.first { it.id == "p2" }))
        val started = mutableListOf<Intent>()
        waitFor("the periodical's issues") {
            // Drains every queued started intent into started; each can be taken from the shadow
            // only once.
            generateSequence { shadowOf(activity).nextStartedActivity }.toCollection(started)
            started.any { it.component?.className == MySubLibraryActivity::class.java.name }
        }
        val periodical = Robolectric.buildActivity(MySubLibraryActivity::class.java,
            started.first { it.component?.className == MySubLibraryActivity::class.java.name }).setup().get()

        val open = periodical.sheet()
        // The Open entry may appear only after the sheet's state loads, so the test waits for it
        // before clicking.
        waitFor("the open action") { open.uiState.value.items.any { it is MediaItemContextualBottomSheetItemUiState.Open } }
        open.onAction(MediaItemContextualBottomSheetScreenAction.ItemClick(
            open.uiState.value.items.first { it is MediaItemContextualBottomSheetItemUiState.Open }))
        val reader = DownloadHost.reader(app)
        assertEquals("mg1-3003", reader.getStringExtra(BooksReaderActivity.EXTRA_ID))
        val file = File(reader.getStringExtra(BooksReaderActivity.EXTRA_PATH)!!)
        // File.length() returns 0 for a missing file, so this checks both that the file exists and
        // that it has content.
        assertTrue(file.length() > 0)

        val delete = periodical.sheet()
        // Delete is matched by value in the items and clicked directly, without taking the
        // instance from the list.
        waitFor("the delete action") { MediaItemContextualBottomSheetItemUiState.Delete in delete.uiState.value.items }
        delete.onAction(MediaItemContextualBottomSheetScreenAction.ItemClick(MediaItemContextualBottomSheetItemUiState.Delete))
        waitFor("the file deleted") { !file.exists() }
        // Repeats the wait's condition as an assertion.
        assertFalse(file.exists())
    }
}
