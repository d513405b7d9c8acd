/*
 * Builds HelpScreenViewModel directly from StandInApp's component, with a SavedStateHandle
 * carrying the page identifier. The tests read pages through loaded, which collects uiState on the
 * main dispatcher. It pumps the Robolectric looper until a Success state satisfies the given
 * predicate, or until 10 s have passed. Each test then asserts on the order of the returned page's
 * items.
 */
package cz.o2.active.clean.presentation.help

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import cz.o2.active.clean.domain.repository.help.model.HelpPageIdentifier
import cz.o2.active.clean.presentation.help.compose.state.HelpItemUiState
import cz.o2.active.clean.presentation.help.compose.state.HelpScreenUiState
import cz.o2.active.clean.presentation.help.usecase.GetFeedbackActivityIntentUseCase
import cz.o2.active.clean.presentation.help.usecase.GetHelpActivityIntentUseCase
import cz.o2.active.clean.presentation.help.viewmodel.screen.HelpScreenViewModel
import cz.o2.domobilu.application.O2Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInApp

/**
 * Help and FAQ over the API stand-in: a page shows its text first and the feedback line after its own
 * items, the privacy policy only on the main page, and the chosen question opens its answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = O2Application::class)
class HelpScreenViewModelTest {

    /**
     * The identifier goes in under the key BUNDLE_PAGE_IDENTIFIER; both use cases get the
     * application as their context.
     */
    private fun viewModel(identifier: HelpPageIdentifier): HelpScreenViewModel {
        val component = StandInApp.component
        return HelpScreenViewModel(
            SavedStateHandle(mapOf("BUNDLE_PAGE_IDENTIFIER" to identifier)),
            component.connectivityRepository.get(),
            component.helpRepository.get(),
            GetHelpActivityIntentUseCase(StandInApp.app),
            GetFeedbackActivityIntentUseCase(StandInApp.app),
        )
    }

    /**
     * The settled predicate lets a caller wait past an early Success; both callers pass { true },
     * so the first Success ends the wait.
     */
    private fun loaded(viewModel: HelpScreenViewModel, settled: (HelpScreenUiState.Success) -> Boolean): HelpScreenUiState.Success {
        val states = mutableListOf<HelpScreenUiState>()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { viewModel.uiState.collect { states += it } }
        val deadline = System.currentTimeMillis() + 10_000
        // The loop stops on the first state that is a Success accepted by settled. On timeout, the
        // return below throws: a ClassCastException for a non-Success state, or
        // NoSuchElementException if no state arrived.
        while (!(states.lastOrNull().let { it is HelpScreenUiState.Success && settled(it) }) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Cancels the collector before returning, so it does not keep running into the next test.
        scope.cancel()
        return states.last() as HelpScreenUiState.Success
    }

    @Test
    fun mainPageEndsWithFeedbackAndPrivacyPolicy() {
        // Read only for its effect; the value is unused.
        StandInApp.server
        val page = loaded(viewModel(HelpPageIdentifier.Main)) { true }

        assertTrue(page.items.first() is HelpItemUiState.HtmlText)
        // The last two items must be exactly Feedback and then PrivacyPolicy.
        assertEquals(listOf(HelpItemUiState.Feedback, HelpItemUiState.PrivacyPolicy), page.items.takeLast(2))
    }

    @Test
    fun chosenQuestionOpensItsAnswerOnAnInnerPage() {
        StandInApp.server
        val viewModel = viewModel(HelpPageIdentifier.Id(2))
        // Set before loading, so the first Success already has the question at index 0 expanded.
        viewModel.selectedIndex.value = 0

        val page = loaded(viewModel) { true }

        // single() also requires the page to have exactly one FAQ item.
        val faq = page.items.filterIsInstance<HelpItemUiState.Item.Faq>().single()
        assertTrue(faq.isExpanded)
        // On an inner page the list ends with Feedback and no PrivacyPolicy follows.
        assertEquals(HelpItemUiState.Feedback, page.items.last())
    }
}
