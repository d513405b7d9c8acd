package cz.o2.active.clean.presentation.library

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import cz.o2.active.R
import cz.o2.active.TestApp
import cz.o2.active.clean.presentation.library.viewmodel.screen.MyHiddenLibraryScreenViewModel
import cz.o2.active.clean.presentation.medialist.compose.action.MediaItemListScreenAction
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemListScreenUiState
import cz.o2.active.fragments.dialogs.hidden.HideRevealLibraryModelsConfirmationDialogFragment
import cz.o2.domobilu.activities.MyAccountActivity
import cz.o2.domobilu.activities.MyAccountClickListener
import cz.o2.domobilu.activities.waitFor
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
 * holds hidden, and batch reveal, which reaches the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MyHiddenLibraryActivityTest {

    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun stopWatching() {
        scope.cancel()
    }

    private val msisdn = "420601000732"

    @Test
    fun listsTheHiddenBookAndBatchRevealReturnsItToTheLibrary() {
        TestApp.app()
        val session = StandInApp.signIn(msisdn)
        StandInApp.server.markPaid(msisdn, "eb1-1003", 99)
        (URL("${StandInApp.server.baseUrl()}library/hidden").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Session", session)
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"itemIds":["eb1-1003"]}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        val account = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        MyAccountClickListener(account, 2).onClick(View(account))
        val activity = Robolectric.buildActivity(MyHiddenLibraryActivity::class.java, shadowOf(account).nextStartedActivity)
            .setup().get()
        val hidden = ViewModelProvider(activity)[MyHiddenLibraryScreenViewModel::class.java]
        // The screen follows its state while it is shown; the test watches it the same way.
        scope.launch { hidden.uiState.collect {} }
        waitFor("the hidden book") {
            (hidden.uiState.value as? MediaItemListScreenUiState.Success)?.items?.map { it.id } == listOf("eb1-1003")
        }
        val book = (hidden.uiState.value as MediaItemListScreenUiState.Success).items.single()

        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_reveal))
        hidden.onAction(MediaItemListScreenAction.ItemClick(book))
        LibraryActionHandler(activity, 1).onActionStateChanged(true)
        waitFor("the confirmation") {
            activity.supportFragmentManager.findFragmentByTag(HideRevealLibraryModelsConfirmationDialogFragment.FRAGMENT_TAG) != null
        }
        val confirmation = activity.supportFragmentManager
            .findFragmentByTag(HideRevealLibraryModelsConfirmationDialogFragment.FRAGMENT_TAG) as DialogFragment
        (confirmation.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor("the reveal at the stand-in") {
            "eb1-1003" !in (URL("${StandInApp.server.baseUrl()}library/hidden").openConnection().apply {
                setRequestProperty("Session", session)
            }).getInputStream().reader().readText()
        }
    }
}
