/*
 * Connects the help view model to the stateless HelpScreen. The UI state is collected with
 * lifecycle awareness. Each user action becomes either a change to the view model's state or an
 * intent handed to model.startActivity. StartActivity events from the model's event flow are then
 * launched with the current composition context. Intents are never started from the action handler
 * itself, only from the event collector.
 */
package cz.o2.active.clean.presentation.help.compose

import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.gardenex.kit.common.presentation.component.effect.SingleEventEffect

import cz.o2.active.clean.domain.repository.help.model.HelpPageIdentifier
import cz.o2.active.clean.presentation.help.compose.action.HelpScreenAction
import cz.o2.active.clean.presentation.help.compose.event.HelpScreenEvent
import cz.o2.active.clean.presentation.help.compose.state.HelpItemUiState
import cz.o2.active.clean.presentation.help.compose.state.HelpScreenUiState
import cz.o2.active.clean.presentation.help.viewmodel.screen.HelpScreenViewModel

import kotlinx.coroutines.flow.update

@Composable
internal fun HelpScreenContainer(
    model: HelpScreenViewModel = hiltViewModel(),
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()

    HelpScreen(
        state = uiState,
        onAction = remember(model) {
            { action ->
                when (action) {
                    // Item click
                    is HelpScreenAction.ItemClick -> when (val item = action.itemState) {
                        // FAQ/list item: toggle expansion
                        is HelpItemUiState.Item.Faq -> {
                            // Toggles a single expanded FAQ. With nothing open (-1), clicking
                            // index 2 gives 2. Clicking 2 again gives -1, which collapses it.
                            // Clicking 3 while 2 is open gives 3, so at most one item is expanded
                            // at a time.
                            model.selectedIndex.update { oldValue ->
                                if (oldValue != item.index) item.index else -1
                            }
                        }

                        // Link item for opening help activity
                        is HelpItemUiState.Item.Link -> {
                            // A link item opens another help screen for that item's page ID.
                            model.startActivity(model.getHelpActivityIntentUseCase.createIntent(id = item.id))
                        }
                    }

                    // Retry/Reload button
                    is HelpScreenAction.RetryButtonClick -> {
                        model.refresh()
                    }

                    // Leave feedback button
                    HelpScreenAction.FeedbackButtonClick -> {
                        // The state is read once, at the moment of the click, so the fallback
                        // below uses what is shown at that moment.
                        val uiState = model.uiState.value

                        val intent = model.getFeedbackActivityIntentUseCase.createIntent().apply {
                            // Extract help ID from current screen page identifier
                            val pageIdentifier = model.pageIdentifier
                            // The ID the screen was launched with takes precedence. The loaded
                            // page's ID is used only when loading has succeeded. For example, if
                            // the screen was opened by code and is still loading, feedback starts
                            // with no help ID.
                            if (pageIdentifier is HelpPageIdentifier.Id) {
                                putExtra("BUNDLE_HELP_ID", pageIdentifier.value)
                            } else {
                                // Extract help ID from loaded page state
                                if (uiState is HelpScreenUiState.Success) {
                                    putExtra("BUNDLE_HELP_ID", uiState.id)
                                }
                            }
                        }

                        model.startActivity(intent)
                    }

                    // Privacy policy/GDPR button
                    HelpScreenAction.PrivacyPolicyButtonClick -> {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.operator.example/soukromi/zasady-zpracovani-osobnich-udaju")
                        ).apply {
                            // The new-task flag lets the browser open in its own task.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }

                        model.startActivity(intent)
                    }
                }
            }
        }
    )

    // UI events
    val context = LocalContext.current

    SingleEventEffect(
        sideEffectFlow = model.eventFlow,
        collector = remember(context) {
            { event ->
                when (event) {
                    // Open activity by intent
                    is HelpScreenEvent.StartActivity -> {
                        context.startActivity(event.intent)
                    }
                }
            }
        }
    )
}
