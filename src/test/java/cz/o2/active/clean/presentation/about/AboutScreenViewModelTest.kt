/*
 * Drives AboutScreenViewModel with AppIconClick actions and records every event its eventFlow
 * emits. The collector runs on Dispatchers.Main, which Robolectric's paused main looper runs only
 * when the test idles it. That is why the collector is launched and the looper idled before the
 * first tap. After that, time moves only through looper.idleFor, so the gaps between taps are
 * exact.
 */
package cz.o2.active.clean.presentation.about

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.gardenex.kit.common.presentation.toast.ToastPresenter
import cz.o2.active.clean.presentation.about.compose.action.AboutScreenAction
import cz.o2.active.clean.presentation.about.compose.event.AboutScreenEvent
import cz.o2.active.clean.presentation.about.viewmodel.screen.AboutScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The about screen's hidden review prompt: five quick taps on the app icon ask for the in-app
 * review flow.
 */
@RunWith(RobolectricTestRunner::class)
class AboutScreenViewModelTest {

    /**
     * Read again on each use; idle() runs the posted work that is due, and idleFor also moves the
     * looper's clock forward.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun fiveQuickTapsAskForTheReviewFlowAndSlowTapsStartOver() {
        val model = AboutScreenViewModel(ToastPresenter(RuntimeEnvironment.getApplication()))
        val events = mutableListOf<AboutScreenEvent>()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { model.eventFlow.collect { events += it } }
        looper.idle()

        // Four taps 300 ms apart stay inside the gap that keeps the count going, yet four are not
        // enough, so no event is emitted.
        repeat(4) {
            model.onAction(AboutScreenAction.AppIconClick)
            looper.idleFor(Duration.ofMillis(300))
        }
        assertEquals(emptyList<AboutScreenEvent>(), events)

        // The fifth tap, 300 ms after the fourth, completes the run and produces exactly one
        // LaunchReviewFlow.
        model.onAction(AboutScreenAction.AppIconClick)
        looper.idle()
        assertEquals(listOf(AboutScreenEvent.LaunchReviewFlow), events)

        // More than 750 ms between taps resets the count every time.
        repeat(5) {
            model.onAction(AboutScreenAction.AppIconClick)
            looper.idleFor(Duration.ofMillis(800))
        }
        // Five taps with 800 ms gaps never build a run, so the list still holds only the earlier
        // event.
        assertEquals(1, events.size)
        // Stops the collector so its coroutine does not outlive the test.
        scope.cancel()
    }
}
