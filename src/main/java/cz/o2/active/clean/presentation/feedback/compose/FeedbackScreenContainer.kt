/*
 * Binds the feedback view model to the UI: its state flows into FeedbackScreen, user actions flow
 * back through onAction, and one-off events from the view model drive side effects such as
 * finishing the activity.
 */
package cz.o2.active.clean.presentation.feedback.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.gardenex.kit.common.extension.requireActivity
import com.gardenex.kit.common.presentation.component.effect.SingleEventEffect
import cz.o2.active.clean.presentation.feedback.compose.event.FeedbackScreenEvent
import cz.o2.active.clean.presentation.feedback.viewmodel.screen.FeedbackScreenViewModel

@Composable
internal fun FeedbackScreenContainer(
    model: FeedbackScreenViewModel = hiltViewModel()
) {
    // State is collected only while the lifecycle is at least started, so updates pause when the
    // UI is in the background.
    val state = model.uiState.collectAsStateWithLifecycle()

    // Passing the method reference keeps FeedbackScreen free of any direct view model dependency.
    FeedbackScreen(state.value, model::onAction, model.focusRequests)

    val currentActivity = LocalContext.current.requireActivity()

    // A Finish event closes the hosting activity; SingleEventEffect handles each emitted event once.
    SingleEventEffect(model.events) { event ->
        when (event) {
            is FeedbackScreenEvent.Finish -> currentActivity.finish()
        }
    }
}
