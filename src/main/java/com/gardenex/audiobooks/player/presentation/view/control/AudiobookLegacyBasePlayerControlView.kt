/*
 * Drives a media3 Player from a set of on-screen controls: play/pause, previous, next, rewind,
 * fast forward, a time bar, and labels for position and remaining time. setControllerProvider
 * obtains the player as a MediaController for AudiobookPlayerMediaLibraryService, and the player
 * setter moves one ComponentListener between players. That listener takes player events, scrub
 * gestures and button clicks and routes them into updatePlayPauseFocus, updatePlaybackButtons,
 * updateTimeline and updateProgress. updateTimeline computes durationMs and positionOffsetMs,
 * which updateProgress and updateRemainingText then read, and updateProgress reposts itself on the
 * view's handler while the player is playing, buffering or ready. The refresh methods return early
 * unless the view is visible and attached, and onAttachedToWindow reruns them.
 */
package com.gardenex.audiobooks.player.presentation.view.control

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Util
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.TimeBar
import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.audiobooks.player.presentation.view.control.listener.AudiobookControlButtonOnClickListener
import com.gardenex.audiobooks.player.presentation.view.control.listener.AudiobookControlProgressUpdateListener
import com.gardenex.audiobooks.player.R
import com.gardenex.audiobooks.player.service.AudiobookPlayerMediaLibraryService
import java.util.Formatter
import java.util.Locale
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch

/**
 * Subclasses may pass layoutId to inflate their own layout; views are found by their exo_* ids,
 * and any id the layout lacks leaves that field null, which every update method then skips.
 */
abstract class AudiobookLegacyBasePlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    layoutId: Int = R.layout.audiobook_legacy_base_player_control_view,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The resource integers are percentages, so 100 gives an alpha of 1.0 and 38 gives 0.38;
     * updateButton applies these to enabled and disabled buttons.
     */
    private val buttonAlphaEnabled = context.resources.getInteger(R.integer.media_button_opacity_percentage_enabled) / 100f
    private val buttonAlphaDisabled = context.resources.getInteger(R.integer.media_button_opacity_percentage_disabled) / 100f

    /**
     * These fixed flags are passed to updateButton, so the four seek buttons are always VISIBLE
     * and only their enabled state and alpha change.
     */
    private val showRewind = true
    private val showFastForward = true
    private val showPrevious = true
    private val showNext = true

    /**
     * One buffer and formatter are shared by both time labels, so no formatter is allocated on
     * each progress tick.
     */
    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())
    /**
     * Scratch objects that getWindow and getPeriod refill in updateTimeline,
     * canShowMultiWindowTimeBar and onScrubStop, instead of allocating new ones.
     */
    private val period = Timeline.Period()
    private val window = Timeline.Window()

    /**
     * Progress tick that updateProgress posts again each time it runs and onDetachedFromWindow
     * removes.
     */
    private val updateProgressAction = Runnable { updateProgress() }
    /**
     * A single instance is registered with the player, the time bar and every button, so
     * removeListener in the player setter detaches exactly what was added.
     */
    private val componentListener = ComponentListener()
    /**
     * Holds either the layout's own TimeBar or a DefaultTimeBar that init swaps in for the
     * placeholder; it is null when the layout has neither.
     */
    private val timeBar: TimeBar?
    private val positionView: TextView?
    private val durationView: TextView?
    private val playButton: View?
    private val pauseButton: View?
    private val previousButton: View?
    private val nextButton: View?
    private val rewindButton: View?
    private val fastForwardButton: View?

    private var positionMs: Long = C.TIME_UNSET
    /**
     * Last shown positions, compared in updateProgress to decide whether labels and the progress
     * listener need refreshing; the initial TIME_UNSET makes the first tick count as a change.
     */
    private var bufferedPositionMs: Long = C.TIME_UNSET
    /**
     * Total duration of the windows summed by updateTimeline; updateRemainingText subtracts the
     * position from it.
     */
    private var durationMs: Long = 0L
    /**
     * True between onScrubStart and onScrubStop; while it is set, updateProgress leaves the labels
     * to the scrub callbacks so the playing position does not overwrite the dragged one.
     */
    private var scrubbing: Boolean = false
    /**
     * True when the time bar spans every window of the timeline; it selects the window range in
     * updateTimeline and the seek mapping in onScrubStop.
     */
    private var live: Boolean = false
    /**
     * Mirrors window attachment; update methods return early while it is false, and
     * onAttachedToWindow catches up.
     */
    private var attached: Boolean = false
    /**
     * Milliseconds of the windows before the current one in multi-window mode, added to the
     * player's content position; it is 0 in single-window mode.
     */
    private var positionOffsetMs: Long = 0L

    /** The [AudiobookControlProgressUpdateListener] to listen to progress updates. */
    var progressUpdateListener: AudiobookControlProgressUpdateListener? = null

    /** The [AudiobookControlButtonOnClickListener] to listen to playback button clicks. */
    var buttonOnClickListener: AudiobookControlButtonOnClickListener? = null

    /** Sets the [Player] to control. */
    internal var player: Player? = null
        set(value) {
            // Rejects calls off the main thread and players whose application looper is not the
            // main looper, since callbacks touch views; null is always accepted.
            Assertions.checkState((Looper.myLooper() == Looper.getMainLooper()))
            Assertions.checkArgument(value == null || value.applicationLooper == Looper.getMainLooper())
            // Assigning the same player again returns before touching listeners, so
            // componentListener is never added twice.
            if (field == value) {
                return
            }

            // Detaches from the old player first so its events stop reaching this view.
            field?.apply {
                removeListener(componentListener)
            }

            field = value
            value?.addListener(componentListener)

            // With a null player the buttons fall back to disabled, while updateTimeline returns
            // early and the previous duration stays.
            updatePlayPauseFocus()
            updatePlaybackButtons()
            updateTimeline()
        }

    /**
     * Sets whether the time bar should show all windows, as opposed to just the current one. If the
     * timeline has more than [MAX_WINDOWS_FOR_MULTI_WINDOW_TIME_BAR] windows then
     * the value set using this method is ignored and the time bar is always used in single window
     * mode.
     */
    var showMultiWindowTimeBar: Boolean = false
        set(value) {
            field = value
            // Recomputes duration and offsets at once so the new mode takes effect without waiting
            // for a timeline event.
            updateTimeline()
        }

    /**
     * Sets the minimum interval between time bar position updates, in milliseconds.
     */
    var timeBarMinUpdateIntervalMs: Int = 200
        set(value) {
            // Clamped to 16..1000 ms, so 5 becomes 16 and 5000 becomes 1000; updateProgress uses
            // it as the lower bound of its delay.
            field = Util.constrainValue(value, 16, 1_000)
        }

    init {
        // Inflates into this FrameLayout itself, so the findViewById calls below search the
        // inflated layout.
        View.inflate(context, layoutId, this)
        // Children get focus first; this view takes focus only if none of them wants it.
        descendantFocusability = FOCUS_AFTER_DESCENDANTS

        // The cast is nullable, so a missing exo_progress view yields null and the placeholder is
        // tried next.
        val timeBarView = findViewById<View>(R.id.exo_progress) as TimeBar?
        val timeBarPlaceholderView = findViewById<View>(R.id.exo_progress_placeholder)

        timeBar = if (timeBarView != null) {
            // View is already a TimeBar.
            timeBarView
        } else if (timeBarPlaceholderView != null) {
            // Replace placeholder with DefaultTimeBar.
            val defaultTimeBar = DefaultTimeBar(context, /* attrs= */ null, 0)

            // Takes over the exo_progress id so later lookups find the replacement.
            defaultTimeBar.id = R.id.exo_progress

            // Reusing the placeholder's layout params and child index keeps the time bar in the
            // same place in the layout.
            val layoutParams = timeBarPlaceholderView.layoutParams
            defaultTimeBar.layoutParams = layoutParams

            val parent = timeBarPlaceholderView.parent as ViewGroup
            val timeBarIndex = parent.indexOfChild(timeBarPlaceholderView)
            parent.removeView(timeBarPlaceholderView)
            parent.addView(defaultTimeBar, timeBarIndex)

            defaultTimeBar
        } else {
            null
        }

        positionView = findViewById(R.id.exo_position)
        durationView = findViewById(R.id.exo_duration)

        // Scrub events flow into ComponentListener, which sets the scrubbing flag and performs the
        // seek.
        timeBar?.addListener(componentListener)

        // Each button that is found gets componentListener as its click listener; a missing button
        // stays null and is skipped everywhere.
        playButton = findViewById<View>(R.id.exo_play)?.apply {
            setOnClickListener(componentListener)
        }

        pauseButton = findViewById<View>(R.id.exo_pause)?.apply {
            setOnClickListener(componentListener)
        }

        previousButton = findViewById<View>(R.id.exo_prev)?.apply {
            setOnClickListener(componentListener)
        }

        nextButton = findViewById<View>(R.id.exo_next)?.apply {
            setOnClickListener(componentListener)
        }

        rewindButton = findViewById<View>(R.id.exo_rew)?.apply {
            setOnClickListener(componentListener)
        }

        fastForwardButton = findViewById<View>(R.id.exo_ffwd)?.apply {
            setOnClickListener(componentListener)
        }
    }

    /**
     * Refreshes the controls whose updates were skipped while the view was detached, which also
     * restarts the progress loop when a player is set.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true

        updatePlayPauseFocus()
        updatePlaybackButtons()
        updateTimeline()
    }

    /**
     * Stops the progress loop; it restarts through updateTimeline when the view is attached again.
     */
    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        removeCallbacks(updateProgressAction)
    }

    /**
     * Clears player first so componentListener is removed before the controller goes away; an
     * absent or cancelled future is left alone.
     */
    internal fun releaseController(provider: AudiobookPlayerMediaControllerProvider) {
        player = null

        val controllerFuture = provider.mediaControllerFuture
        if (controllerFuture != null && !controllerFuture.isCancelled) {
            MediaController.releaseFuture(controllerFuture)
        }
    }

    /**
     * Reuses the controller of an existing future, waiting for it while it is still pending;
     * otherwise it builds one for AudiobookPlayerMediaLibraryService and suspends until it
     * connects. With no provider context and no existing future, player becomes null.
     */
    internal suspend fun setControllerProvider(provider: AudiobookPlayerMediaControllerProvider) {
        // Stays null when there is no usable future, which leads to building a new controller
        // below.
        var result: Player? = null
        val existingFuture = provider.mediaControllerFuture
        if (existingFuture != null && !existingFuture.isCancelled) {
            // A pending future is awaited rather than replaced, so only one controller is built.
            result = existingFuture.await()
        }

        // The new future is saved on the provider before awaiting, so releaseController can reach
        // it even while the connection is still pending.
        if (result == null) {
            provider.context.apply {
                val controllerFuture = MediaController.Builder(
                    this,
                    SessionToken(this, ComponentName(this, AudiobookPlayerMediaLibraryService::class.java))
                ).buildAsync()
                provider.mediaControllerFuture = controllerFuture

                result = controllerFuture.await()
            }
        }

        // Assigning through the setter runs its main-thread checks, so this must resume on the
        // main thread, which updateControllerProvider ensures with Dispatchers.Main.
        player = result
    }

    /**
     * Points the view at the controller of another provider; the connection is made on the main
     * thread without blocking the caller.
     */
    internal fun updateControllerProvider(provider: AudiobookPlayerMediaControllerProvider) {
        // If the connection fails and await throws, the exception is logged and the current player
        // is left unchanged.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                setControllerProvider(provider)
            } catch (e: Exception) {
                Log.w("AudiobookControlView", "Media controller connection failed", e)
            }
        }
    }

    /**
     * A null view is ignored; a disabled button keeps its visibility but is dimmed to
     * buttonAlphaDisabled and no longer delivers clicks.
     */
    private fun updateButton(visible: Boolean, enabled: Boolean, view: View?) {
        if (view == null) {
            return
        }

        view.isEnabled = enabled
        view.alpha = if (enabled) this@AudiobookLegacyBasePlayerControlView.buttonAlphaEnabled else this@AudiobookLegacyBasePlayerControlView.buttonAlphaDisabled
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Each seek control's enabled state follows the player's available commands; with no player,
     * all four buttons and the time bar are disabled but stay visible.
     */
    private fun updatePlaybackButtons() {
        if (visibility != View.VISIBLE) return
        if (!attached) return

        val player = this.player
        var previousEnabled = false
        var rewindEnabled = false
        var fastForwardEnabled = false
        var nextEnabled = false
        var timeBarEnabled = false

        if (player != null) {
            timeBarEnabled = player.isCommandAvailable(5)
            previousEnabled = player.isCommandAvailable(7)
            rewindEnabled = player.isCommandAvailable(11)
            fastForwardEnabled = player.isCommandAvailable(12)
            nextEnabled = player.isCommandAvailable(9)
        }

        updateButton(showPrevious, previousEnabled, this.previousButton)
        updateButton(showRewind, rewindEnabled, this.rewindButton)
        updateButton(showFastForward, fastForwardEnabled, this.fastForwardButton)
        updateButton(showNext, nextEnabled, this.nextButton)

        // The time bar only changes its enabled state, not its alpha.
        this.timeBar?.setEnabled(timeBarEnabled)
    }

    /**
     * Media keys are consumed whenever a player is set, on both key down and key up, so they never
     * reach children; other keys, or any key with no player, go through normal dispatch.
     */
    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode

        val player = this.player
        val handled: Boolean = if (player != null && ((keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD)
                    || (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND)
                    || (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
                    || (keyCode == KeyEvent.KEYCODE_HEADSETHOOK)
                    || (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY)
                    || (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE)
                    || (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT)
                    || (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS))) {
            // Only ACTION_DOWN acts. Fast forward and rewind repeat while the key is held, and the
            // other keys act once, when repeatCount is 0.
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                    // Fast forward is ignored once playback has ended.
                    if (player.playbackState != Player.STATE_ENDED) {
                        player.seekForward()
                    }
                } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
                    player.seekBack()
                } else if (event.repeatCount == 0) {
                    when (keyCode) {
                        // HEADSETHOOK toggles play and pause the same way PLAY_PAUSE does.
                        KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> Util.handlePlayPauseButtonAction(player, true)
                        KeyEvent.KEYCODE_MEDIA_PLAY -> Util.handlePlayButtonAction(player)
                        KeyEvent.KEYCODE_MEDIA_PAUSE -> Util.handlePauseButtonAction(player)
                        KeyEvent.KEYCODE_MEDIA_NEXT -> player.seekToNext()
                        KeyEvent.KEYCODE_MEDIA_PREVIOUS -> player.seekToPrevious()
                    }
                }
            }

            // Returning true marks the event as consumed, even for ACTION_UP.
            true
        } else {
            super.dispatchKeyEvent(event)
        }

        return handled
    }

    /**
     * Swaps play and pause so only one is visible, and moves input and accessibility focus to the
     * shown button when the hidden one held it; otherwise focus is left alone.
     */
    private fun updatePlayPauseFocus() {
        if (visibility != View.VISIBLE) return
        if (!attached) return

        val showPlay = Util.shouldShowPlayButton(player, true)
        var needToFocusBtn = false
        var needToAccessibilityFocusBtn = false

        playButton?.apply {
            // Focus is read before the visibility change, because a view set to GONE loses focus
            // and the check afterwards would be false.
            needToFocusBtn = !showPlay && isFocused
            needToAccessibilityFocusBtn = !showPlay && isAccessibilityFocused
            visibility = if (showPlay) View.VISIBLE else View.GONE
        }

        pauseButton?.apply {
            needToFocusBtn = needToFocusBtn or (showPlay && isFocused)
            needToAccessibilityFocusBtn = needToAccessibilityFocusBtn or (showPlay && isAccessibilityFocused)
            visibility = if (showPlay) View.GONE else View.VISIBLE
        }

        // For example, while playing with the pause button focused, playback pauses: showPlay is
        // true, the pause button goes GONE with needToFocusBtn set, and focus lands on the play
        // button.
        if (needToFocusBtn) {
            if (Util.shouldShowPlayButton(player, true) && playButton != null) {
                playButton.requestFocus()
            } else if (!Util.shouldShowPlayButton(player, true) && pauseButton != null) {
                pauseButton.requestFocus()
            }
        }

        // A TYPE_VIEW_FOCUSED event from the newly shown button tells accessibility services where
        // focus went.
        if (needToAccessibilityFocusBtn) {
            if (Util.shouldShowPlayButton(player, true) && playButton != null) {
                playButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            } else if (!Util.shouldShowPlayButton(player, true) && pauseButton != null) {
                pauseButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    private fun updatePositionText(position: Long) {
        positionView?.apply {
            text = Util.getStringForTime(formatBuilder, formatter, position)
        }
    }

    /**
     * Reads the position from the player, refreshes the labels and time bar, notifies the listener
     * on change, then reposts itself.
     */
    private fun updateProgress() {
        if (visibility != View.VISIBLE) return
        if (!attached) return

        val player = this.player

        var position = 0L
        var bufferedPosition = 0L

        if (player != null) {
            // Adding positionOffsetMs maps the item's position onto the whole multi-window bar; a
            // current window that starts after 3600000 ms of earlier windows, at content position
            // 5000, gives 3605000.
            position = positionOffsetMs + player.contentPosition
            bufferedPosition = positionOffsetMs + player.contentBufferedPosition
        }

        val positionChanged = position != positionMs
        val bufferedPositionChanged = bufferedPosition != bufferedPositionMs

        positionMs = position
        bufferedPositionMs = bufferedPosition

        // While scrubbing, the labels keep showing the dragged position set by the scrub
        // callbacks.
        if (!scrubbing && positionChanged) {
            updatePositionText(position)
            updateRemainingText(position)
        }

        timeBar?.apply {
            setPosition(position)
        }

        timeBar?.apply {
            setBufferedPosition(bufferedPosition)
        }

        // The listener fires only on an actual change, not on every tick.
        if (positionChanged || bufferedPositionChanged) {
            progressUpdateListener?.apply {
                onProgressUpdate()
            }
        }

        // Remove scheduled updates.
        removeCallbacks(updateProgressAction)
        // Schedule an update if necessary.
        val playbackState: Int = if (player == null) Player.STATE_IDLE else player.playbackState

        // For example, position 12345 with a preferred delay of 1000 gives 655 ms to the next
        // second; at speed 1.5 that is 436 ms, which lies inside 200..1000 and is posted.
        var delayMs: Long

        if (player != null && player.isPlaying) {
            // Without a time bar, 1000 ms is used as the media-time delay.
            val mediaTimeDelayMs = timeBar?.getPreferredUpdateDelay() ?: 1000L

            // Limit delay to the start of the next full second to ensure position display is smooth.
            val mediaTimeUntilNextFullSecondMs = 1000L - position % 1000
            delayMs = Math.min(mediaTimeDelayMs, mediaTimeUntilNextFullSecondMs)

            // Calculate the delay until the next update in real time, taking playback speed into account.
            val playbackSpeed = player.playbackParameters.speed
            // A speed of zero or less falls back to 1000 ms, which also avoids dividing by zero.
            delayMs = (if (playbackSpeed > 0) (delayMs / playbackSpeed).toLong() else 1000L)
            // Constrain the delay to avoid too frequent / infrequent updates.
            delayMs = Util.constrainValue(
                delayMs,
                timeBarMinUpdateIntervalMs.toLong(),
                1000L
            )
            postDelayed(updateProgressAction, delayMs)
        } else if ((playbackState != Player.STATE_ENDED) && (playbackState != Player.STATE_IDLE)) {
            postDelayed(updateProgressAction, 1000L)
        }
    }

    /**
     * Shows the time left as a negative value truncated to whole seconds; duration 125400 and
     * position 30900 give 125 - 30 = 95 s, passed as -95000 ms. abs keeps the value negative even
     * when the position passes the duration.
     */
    private fun updateRemainingText(position: Long) {
        val duration = durationMs.toDuration(DurationUnit.MILLISECONDS)
        val currentPos = position.toDuration(DurationUnit.MILLISECONDS)
        val remaining = -abs(duration.toLong(DurationUnit.SECONDS) - currentPos.toLong(DurationUnit.SECONDS)).toDuration(DurationUnit.SECONDS).inWholeMilliseconds

        durationView?.apply {
            text = Util.getStringForTime(formatBuilder, formatter, remaining)
        }
    }

    private fun updateTimeline() {
        // With no player, durationMs and positionOffsetMs keep their previous values.
        val player = this.player ?: return

        // Multi-window mode needs both the flag and a timeline that passes
        // canShowMultiWindowTimeBar.
        this.live = showMultiWindowTimeBar && canShowMultiWindowTimeBar(player.currentTimeline, window)
        positionOffsetMs = 0L

        var durationUs: Long = 0
        val timeline = player.currentTimeline

        // An empty timeline leaves durationUs at 0, so the time bar gets a zero duration.
        if (!timeline.isEmpty) {
            val currentWindowIndex = player.currentMediaItemIndex
            // Single-window mode sums only the current window, while multi-window mode sums all
            // windows and records the running total reached at the current window as its offset.
            // Windows of 10, 20 and 30 minutes with current index 1 give an offset of 10 min and a
            // duration of 60 min.
            val firstWindowIndex = if (live) 0 else currentWindowIndex
            val lastWindowIndex = if (live) timeline.windowCount - 1 else currentWindowIndex

            for (i in firstWindowIndex..lastWindowIndex) {
                if (i == currentWindowIndex) {
                    positionOffsetMs = Util.usToMs(durationUs)
                }

                timeline.getWindow(i, window)

                // A window whose duration is C.TIME_UNSET ends the sum, so durationMs covers only the
                // windows before it.
                if (window.durationUs == C.TIME_UNSET) {
                    // In multi-window mode, canShowMultiWindowTimeBar has already rejected unset
                    // durations, so reaching this is asserted not to happen.
                    Assertions.checkState(!live)
                    break
                }

                for (j in window.firstPeriodIndex..window.lastPeriodIndex) {
                    timeline.getPeriod(j, period, false)
                }

                durationUs += window.durationUs
            }
        }

        // Converted once, since setDuration and updateRemainingText both work in milliseconds.
        durationMs = Util.usToMs(durationUs)

        timeBar?.setDuration(durationMs)
        // The remaining label is redrawn from the stored position here because updateProgress
        // redraws the labels only when the position changes.
        updateRemainingText(positionMs)
        updateProgress()
    }

    private fun canShowMultiWindowTimeBar(timeline: Timeline, window: Timeline.Window): Boolean {
        // Multi-window mode is refused for more than 100 windows or for any window whose duration
        // is unset. An empty timeline passes.
        if (timeline.windowCount > MAX_WINDOWS_FOR_MULTI_WINDOW_TIME_BAR) {
            return false
        }

        for (i in 0 until timeline.windowCount) {
            if (timeline.getWindow(i, window, 0L).durationUs == C.TIME_UNSET) {
                return false
            }
        }

        return true
    }

    /**
     * Single receiver for player events, scrub gestures and button clicks, all delivered on the
     * main thread that the player setter requires.
     */
    private inner class ComponentListener : Player.Listener, TimeBar.OnScrubListener, View.OnClickListener {

        /**
         * Used when buttonOnClickListener is null. Through onClick, next seeks to the next item,
         * rewind seeks back, previous seeks to the previous item, play and pause use Util's play
         * and pause helpers, and fast forward seeks forward unless playback has ended.
         */
        private val defaultButtonOnClickListener = object : AudiobookControlButtonOnClickListener {
            override fun onPlayClick(player: Player) = player.seekToNext()
            override fun onPauseClick(player: Player) = player.seekBack()
            override fun onSkipNextClick(player: Player) {
                if (player.playbackState != Player.STATE_ENDED) {
                    player.seekForward()
                }
            }
            override fun onSkipPreviousClick(player: Player) = player.seekToPrevious()
            override fun onSeekBackClick(player: Player) {
                Util.handlePauseButtonAction(player)
            }
            override fun onSeekForwardClick(player: Player) {
                Util.handlePlayButtonAction(player)
            }
        }

        /**
         * Sets scrubbing so updateProgress stops overwriting the labels, then shows the touched
         * position.
         */
        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            scrubbing = true
            updatePositionText(position)
            updateRemainingText(position)
        }

        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            updatePositionText(position)
            updateRemainingText(position)
        }

        /**
         * A cancelled scrub only clears the flag and performs no seek.
         */
        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            scrubbing = false

            if (!canceled) {
                this@AudiobookLegacyBasePlayerControlView.player?.apply {
                    var targetPosition = position
                    val timeline = currentTimeline

                    // In multi-window mode the bar position is walked window by window,
                    // subtracting each duration until it falls inside one. With windows of 600000
                    // and 900000 ms, a scrub to 1000000 lands in window 1 at 400000; a position
                    // past the last window clamps to that window's end.
                    val targetWindowIndex =
                        if (live && !timeline.isEmpty) {
                            var currentWindowIndex = 0
                            val windowCount = timeline.windowCount

                            while (true) {
                                val windowDurationMs = Util.usToMs(timeline.getWindow(currentWindowIndex, window, 0L).durationUs)

                                if (targetPosition < windowDurationMs) {
                                    break
                                } else if (currentWindowIndex == (windowCount - 1)) {
                                    // Seeking past the end of the last window should seek to the end of the timeline.
                                    targetPosition = windowDurationMs
                                    break
                                }

                                targetPosition -= windowDurationMs
                                ++currentWindowIndex
                            }

                            currentWindowIndex
                        } else {
                            // Single-window mode seeks within the current item.
                            currentMediaItemIndex
                        }

                    seekTo(targetWindowIndex, targetPosition)
                    // Refreshes at once rather than waiting for the next scheduled tick.
                    updateProgress()
                }
            }
        }

        /**
         * Events are grouped per batch, so each refresh runs at most once for a batch of events.
         */
        override fun onEvents(player: Player, events: Player.Events) {
            if (events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED)) {
                updatePlayPauseFocus()
            }

            if (events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED, Player.EVENT_IS_PLAYING_CHANGED)) {
                updateProgress()
            }

            if (events.containsAny(Player.EVENT_POSITION_DISCONTINUITY, Player.EVENT_TIMELINE_CHANGED, Player.EVENT_AVAILABLE_COMMANDS_CHANGED)) {
                updatePlaybackButtons()
            }

            // Discontinuities and timeline changes alter window offsets and duration, so both are
            // recomputed.
            if (events.containsAny(Player.EVENT_POSITION_DISCONTINUITY, Player.EVENT_TIMELINE_CHANGED)) {
                updateTimeline()
            }
        }

        /**
         * Clicks are ignored when there is no player. A custom buttonOnClickListener receives them
         * in this pairing: next calls onPlayClick, rewind onPauseClick, previous
         * onSkipPreviousClick, play onSeekForwardClick, pause onSeekBackClick and fast forward
         * onSkipNextClick.
         */
        override fun onClick(view: View) {
            player?.apply {
                val buttonOnClickListener = buttonOnClickListener ?: defaultButtonOnClickListener
                if (view.equals(nextButton)) {
                    buttonOnClickListener.onPlayClick(this)
                } else if (view.equals(rewindButton)) {
                    buttonOnClickListener.onPauseClick(this)
                } else if (view.equals(previousButton)) {
                    buttonOnClickListener.onSkipPreviousClick(this)
                } else if (view.equals(playButton)) {
                    buttonOnClickListener.onSeekForwardClick(this)
                } else if (view.equals(pauseButton)) {
                    buttonOnClickListener.onSeekBackClick(this)
                } else if (view.equals(fastForwardButton)) {
                    buttonOnClickListener.onSkipNextClick(this)
                }
            }
        }
    }

    companion object {
        /**
         * Above this many windows, canShowMultiWindowTimeBar refuses multi-window mode.
         */
        private const val MAX_WINDOWS_FOR_MULTI_WINDOW_TIME_BAR = 100
    }
}
