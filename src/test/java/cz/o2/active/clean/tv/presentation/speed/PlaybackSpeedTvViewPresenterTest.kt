/*
 * Robolectric test of the TV playback-speed row presenter. The presenter is built once with
 * SPEED_1_5 as the selected speed and a listener that records each reported speed. bind() creates
 * a fresh holder under a shared FrameLayout and binds one speed to it, so two rows from the same
 * presenter can be compared side by side.
 */
package cz.o2.active.clean.tv.presentation.speed

import android.widget.FrameLayout
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The TV speed panel's rows: only the current speed carries the check mark, and a click reports
 * the row's own speed.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackSpeedTvViewPresenterTest {

    /**
     * Collects the speeds the listener reports, in click order.
     */
    private val clicked = mutableListOf<AudiobookPlayerPlaybackSpeed>()
    /**
     * selectedPlaybackSpeed is fixed when the presenter is built, so every row it binds is
     * compared against SPEED_1_5.
     */
    private val presenter = PlaybackSpeedTvViewPresenter(
        clickListener = object : PlaybackSpeedTvOnClickListener {
            override fun onClick(playbackSpeed: AudiobookPlayerPlaybackSpeed) {
                clicked += playbackSpeed
            }
        },
        selectedPlaybackSpeed = AudiobookPlayerPlaybackSpeed.SPEED_1_5
    )
    private val parent = FrameLayout(RuntimeEnvironment.getApplication())

    /**
     * Creates a new holder on every call, so rows don't share views.
     */
    private fun bind(speed: AudiobookPlayerPlaybackSpeed): PlaybackSpeedTvViewHolder {
        val holder = presenter.onCreateViewHolder(parent) as PlaybackSpeedTvViewHolder
        presenter.onBindViewHolder(holder, speed)
        return holder
    }

    @Test
    fun onlyTheSelectedSpeedIsCheckedAndAClickReportsTheRowsSpeed() {
        val selected = bind(AudiobookPlayerPlaybackSpeed.SPEED_1_5)
        val other = bind(AudiobookPlayerPlaybackSpeed.SPEED_2_0)

        // compoundDrawables lists left, top, right and bottom, so index 2 is the right-hand
        // drawable, where the check mark must be.
        assertNotNull(selected.binding.labelText.compoundDrawables[2])
        assertNull(other.binding.labelText.compoundDrawables[2])
        // The value label reads "2.0" for SPEED_2_0.
        assertEquals("2.0", other.binding.valueText.text.toString())

        other.binding.root.performClick()
        // The click on the 2.0 row reports only SPEED_2_0, not the selected 1.5.
        assertEquals(listOf(AudiobookPlayerPlaybackSpeed.SPEED_2_0), clicked)
    }
}
