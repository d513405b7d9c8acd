/*
 * Opens HelpActivity from deep-link intents resolved by the app's deepLinksHandler and waits until
 * HelpScreenViewModel reaches Success. It then checks the menu navigation and the colour contrast
 * of chosen rows. For contrast, it walks the Compose semantics tree of the activity's ComposeView
 * and asks each chosen text node for its TextLayoutResult to get the drawn colour. It blends that
 * colour over the nearest ColorDrawable behind the view and requires a WCAG contrast ratio of at
 * least 3. The cs-rCZ qualifier selects Czech resources, which is why the texts are matched in
 * Czech.
 */
package cz.o2.active.clean.presentation.help

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModelProvider
import cz.o2.active.R
import cz.o2.active.TestApp
import cz.o2.active.clean.presentation.about.AboutActivity
import cz.o2.active.clean.presentation.help.compose.state.HelpScreenUiState
import cz.o2.active.clean.presentation.help.viewmodel.screen.HelpScreenViewModel
import standin.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * menu's about item opens the about screen; the main page's rows stand out from their background.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs-rCZ")
class HelpActivityTest {

    @Test
    fun theHelpLinkShowsItsPageAndTheMenuOpensAbout() {
        // The trailing 2 in the link is expected to become page id 2 in the Success state.
        val (activity, help) = open("https://www.library.example/napoveda/2")
        assertEquals(2, (help.uiState.value as HelpScreenUiState.Success).id)

        // RoboMenuItem carries only the id, which is all onOptionsItemSelected needs here.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_action_about))
        val about = shadowOf(activity).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, about.component!!.className)
        // setup() runs the about activity's lifecycle, so a crash on that intent fails the test.
        Robolectric.buildActivity(AboutActivity::class.java, about).setup()
    }

    @Test
    fun theMainPageShowsItsLinksAndPersonalDataApartFromTheirBackground() {
        val (activity, _) = open("https://www.library.example/napoveda")
        // Idles so the composition has run before the semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.findViewById<ComposeView>(R.id.compose_view)
        // What lies behind the rows (their surface is transparent): the nearest view background.
        val backdrop = generateSequence<View>(host) { it.parent as? View }.firstNotNullOf { (it.background as? ColorDrawable)?.color }
        // A depth-first list of the node and all of its descendants.
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        // The unmerged tree keeps each text node apart instead of merging it into its parent row.
        val texts = nodes((host.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
        for (text in listOf("Nákup a platby", "Čtení a poslech", "Osobní údaje", "Jak zpracováváme vaše osobní údaje.")) {
            val layouts = mutableListOf<TextLayoutResult>()
            // first() throws if no node's Text list holds exactly this string.
            texts.first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
                .config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
            // Compositing applies the text colour's alpha over the backdrop. For example, 50%
            // black over white comes out mid grey, so the ratio is checked for the colour actually
            // seen.
            val colour = ColorUtils.compositeColors(layouts.single().layoutInput.style.color.toArgb(), backdrop)
            assertTrue("\"$text\" stands out from its background", ColorUtils.calculateContrast(colour, backdrop) >= 3.0)
        }
    }

    /** Opens the help page of [link] as its deep link does and waits for the page. */
    private fun open(link: String): Pair<HelpActivity, HelpScreenViewModel> {
        // The property is read only for its effect; its value is unused.
        StandInApp.server
        // A user in Czechia: the locale turns foreign mode (every link opens home) off.
        waitFor("home mode") { !StandInApp.component.foreignModeRepository.get().getForeignModeState().value }
        // The !! fails the test if the link resolves to no intent.
        val intent = StandInApp.component.deepLinksHandler.get().resolveDeepLinkIntent(TestApp.app(), Uri.parse(link), null)!!
        val activity = Robolectric.buildActivity(HelpActivity::class.java, intent).setup().get()
        val help = ViewModelProvider(activity)[HelpScreenViewModel::class.java]
        // Both tests begin only after the page has loaded.
        waitFor("the help page") { help.uiState.value is HelpScreenUiState.Success }
        return activity to help
    }
}
