/*
 * Connects the about screen to its Hilt view model and to in-app review. The view model's uiState
 * and onAction drive AboutScreen, and a LaunchReviewFlow event from eventFlow asks the review
 * repository to request a review, reporting the outcome back through the view model's success and
 * failure callbacks.
 */
package cz.o2.active.clean.presentation.about.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.gardenex.kit.common.extension.findActivity
import com.gardenex.kit.common.presentation.component.effect.SingleEventEffect
import cz.o2.active.clean.di.entrypoint.InAppReviewActivityEntryPoint
import cz.o2.active.clean.presentation.about.compose.event.AboutScreenEvent
import cz.o2.active.clean.presentation.about.viewmodel.screen.AboutScreenViewModel
import dagger.hilt.android.EntryPointAccessors

@Composable
internal fun AboutScreenContainer(model: AboutScreenViewModel = hiltViewModel()) {
    AboutScreen(state = model.uiState, onAction = model::onAction)

    // The review repository is resolved once through the hosting activity's Hilt entry point
    val activity = requireNotNull(LocalContext.current.findActivity())
    // requireNotNull above throws if this composable is not hosted inside an activity, because the
    // entry point lookup needs one.
    val inAppReviewRepository = remember {
        EntryPointAccessors.fromActivity(activity, InAppReviewActivityEntryPoint::class.java)
            .getInAppReviewRepository()
    }
    // SingleEventEffect runs this handler for events from eventFlow; LaunchReviewFlow is the only
    // event acted on here.
    SingleEventEffect(model.eventFlow) { event ->
        when (event) {
            is AboutScreenEvent.LaunchReviewFlow -> {
                // Both outcomes go back to the view model, so the result is handled there and not
                // in this composable.
                inAppReviewRepository.requestReview(
                    model::onAppReviewSuccess,
                    model::onAppReviewFailed,
                )
            }
        }
    }
}
