package cz.o2.active.clean.presentation.help

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import cz.o2.active.R
import cz.o2.active.TestApp
import cz.o2.active.clean.presentation.about.AboutActivity
import cz.o2.active.clean.presentation.help.compose.state.HelpScreenUiState
import cz.o2.active.clean.presentation.help.viewmodel.screen.HelpScreenViewModel
import cz.o2.domobilu.activities.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import standin.StandInApp

/**
 * Help (HelpActivity) as its deep link opens it: the page of the link from the stand-in, and the
 * menu's about item opens the about screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs-rCZ")
class HelpActivityTest {

    @Test
    fun theHelpLinkShowsItsPageAndTheMenuOpensAbout() {
        val app = TestApp.app()
        StandInApp.server
        // A user in Czechia: the locale turns foreign mode (every link opens home) off.
        waitFor("home mode") { !StandInApp.component.foreignModeRepository.get().getForeignModeState().value }
        val intent = StandInApp.component.deepLinksHandler.get()
            .resolveDeepLinkIntent(app, Uri.parse("https://www.library.example/napoveda/2"), null)!!

        val activity = Robolectric.buildActivity(HelpActivity::class.java, intent).setup().get()
        val help = ViewModelProvider(activity)[HelpScreenViewModel::class.java]
        waitFor("the help page") { help.uiState.value is HelpScreenUiState.Success }
        assertEquals(2, (help.uiState.value as HelpScreenUiState.Success).id)

        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_action_about))
        val about = shadowOf(activity).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, about.component!!.className)
        Robolectric.buildActivity(AboutActivity::class.java, about).setup()
    }
}
