/*
 * Backs the About screen: it exposes a fixed version label and turns a quick burst of taps on the
 * app icon into a one-time LaunchReviewFlow event. Taps come in through onAction, and
 * onAppIconClick counts them. Between taps, a 750 ms timer job clears the count, so only an
 * unbroken burst reaches five. eventFlow is declared read-only and is turned back into a mutable
 * flow through asMutableSharedFlow to emit. The UI reports the review outcome through
 * onAppReviewSuccess and onAppReviewFailed, which only log it.
 */
package cz.o2.active.clean.presentation.about.viewmodel.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardenex.kit.common.extension.asMutableSharedFlow
import com.gardenex.kit.common.extension.showToast
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.toast.ToastPresenter
import cz.o2.active.clean.R
import cz.o2.active.clean.presentation.about.compose.action.AboutScreenAction
import cz.o2.active.clean.presentation.about.compose.event.AboutScreenEvent
import cz.o2.active.clean.presentation.about.compose.state.AboutScreenUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
internal class AboutScreenViewModel @Inject constructor(
    private val toastPresenter: ToastPresenter
) : ViewModel() {

    val uiState = AboutScreenUiState(
        version = StringDesc.ofResourceWithText(R.string.about_version, "3.9")
    )

    val eventFlow: SharedFlow<AboutScreenEvent> = MutableSharedFlow()
    var clickCounter = 0
    var clickJob: Job? = null

    fun onAppReviewSuccess() {
        Timber.d("AppReview flow finished")
    }

    fun onAppReviewFailed(exception: Exception) {
        Timber.w(exception, "AppReview flow failed")
    }

    fun onAction(action: AboutScreenAction) {
        when (action) {
            AboutScreenAction.AppIconClick -> onAppIconClick()
        }
    }

    // Five quick taps on the app icon start the in-app review flow;
    // the counter resets when taps are more than 750 ms apart.
    private fun onAppIconClick() {
        Timber.d("OnAppIconClick: clickCounter = $clickCounter")
        // Cancel the previous tap's pending reset first, or it could clear this tap's count.
        clickJob?.cancel()
        clickCounter++

        if (clickCounter >= 5) {
            // Reset before emitting so a sixth tap starts a new count instead of firing again.
            clickCounter = 0
            toastPresenter.applicationContext.showToast("Starting AppReview dialog request")
            viewModelScope.launch {
                eventFlow.asMutableSharedFlow().emit(AboutScreenEvent.LaunchReviewFlow)
            }
        } else {
            // For example, taps at 0, 500 and 1000 ms give counts 1, 2 and 3. If the next tap
            // comes at 1800 ms, the reset scheduled for 1750 ms has already run, so that tap
            // counts as 1.
            clickJob = viewModelScope.launch {
                delay(750.milliseconds)
                clickCounter = 0
            }
        }
    }
}
