/*
 * Watches nested scrolling and reports when the net vertical distance consumed by children passes
 * a threshold in either direction. The threshold comes from a dimension resource. onPostScroll
 * only observes: it adds consumed.y to a running sum and returns what the default implementation
 * gives. The callback fires only when the crossed state flips, with true on the way out and false
 * on the way back.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.scroll

import android.content.Context
import com.gardenex.kit.media.R
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlin.math.abs

class AudiobookNestedScrollConnectionTrigger(
    context: Context,
    private val onThresholdChanged: ((toolbar: Boolean) -> Unit)?,
) : NestedScrollConnection {

    /**
     * The threshold is read once, when the connection is constructed.
     */
    private val thresholdPx = context.resources.getDimensionPixelOffset(R.dimen.gardenex_the_full_screen_view__threshold)

    /**
     * This is a signed sum that is never reset, so opposite scrolls cancel out. With a 200 px
     * threshold, +250 crosses it (true), then -100 leaves 150 (false).
     */
    private var accumulatedScroll: Float = 0f
    private var thresholdReached = false

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        accumulatedScroll += consumed.y

        // Threshold detection.
        val thresholdReachedAfter = abs(accumulatedScroll) > thresholdPx
        // Comparing with the stored state keeps the callback from firing again on every event
        // beyond the threshold.
        if (thresholdReached != thresholdReachedAfter) {
            thresholdReached = thresholdReachedAfter
            onThresholdChanged?.invoke(thresholdReachedAfter)
        }

        // Don't consume & propagate the scroll further.
        return super.onPostScroll(consumed, available, source)
    }
}
