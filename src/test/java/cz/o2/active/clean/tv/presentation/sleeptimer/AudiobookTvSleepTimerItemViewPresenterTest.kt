/*
 * Robolectric test of the TV sleep-timer row presenter. It creates a holder under a bare
 * FrameLayout, binds one Time event to it, then checks the shown text and the event the click
 * callback receives.
 */
package cz.o2.active.clean.tv.presentation.sleeptimer

import android.widget.FrameLayout
import com.gardenex.audiobooks.player.domain.sleeptimer.model.AudiobookPlayerSleepTimerEvent
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.time.Duration.Companion.minutes

/**
 * The TV sleep-timer panel's rows: each shows its event's title and a click hands that event on.
 */
@RunWith(RobolectricTestRunner::class)
class AudiobookTvSleepTimerItemViewPresenterTest {

    @Test
    fun aRowShowsItsTitleAndAClickHandsItsEventOn() {
        val chosen = mutableListOf<AudiobookPlayerSleepTimerEvent>()
        // The lambda records each event the presenter passes to it, so the list shows both how
        // many clicks were reported and which events.
        val presenter = AudiobookTvSleepTimerItemViewPresenter { chosen += it }
        val event = AudiobookPlayerSleepTimerEvent.Time(StringDesc.ofText("15 min"), 15.minutes)

        // A plain FrameLayout is enough as parent; the result is cast to the concrete holder to
        // reach its binding.
        val holder = presenter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()))
            as AudiobookTvSleepTimerViewHolder
        presenter.onBindViewHolder(holder, event)

        assertEquals("15 min", holder.binding.timerText.text.toString())
        holder.binding.root.performClick()
        // Exactly one event, equal to the bound one: a single click reports once and passes the
        // row's own event.
        assertEquals(listOf<AudiobookPlayerSleepTimerEvent>(event), chosen)
    }
}
