package com.gardenex.kit.media.presentation.audiobook.activity.player

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.kit.media.R
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Base for screens that host the audiobook player fragment in fragmentId and pad rootContainerId's
 * first child while it is shown.
 */
abstract class AudiobookPlayerBaseAbstractActivity : AppCompatActivity() {

    // --- INJECTED ---

    @Inject
    lateinit var playerController: AudiobookPlayerController

    @Inject
    lateinit var playerMediaKitRepository: AudiobookPlayerMediaKitRepository

    @get:IdRes
    abstract val rootContainerId: Int

    abstract fun getFragmentClass(): Class<out Fragment>

    @get:IdRes
    abstract val fragmentId: Int

    open val isFragmentRestorable: Boolean = true

    // --- INITIAL ---

    fun initializeAudiobookPlayerObservers() {
        // Call this once per activity instance; each call starts another collector.
        lifecycleScope.launch {
            // Collection is cancelled on stop and restarted on start, so the current playing value
            // is handled again after each return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Observe player playing flow and show miniplayer fragment if audiobook player is not playing
                    playerMediaKitRepository.playingFlow.collectLatest {
                        if (!it) {
                            // Show player
                            if (supportFragmentManager.findFragmentById(fragmentId) == null) {
                                showPlayerFragment()
                            } else {
                                setBottomPadding(true)
                                // This checks the repository's current value again, so the
                                // fragment is hidden only if it reports playing at this moment.
                                if (playerMediaKitRepository.shouldHidePlayer()) {
                                    hidePlayerFragment()
                                }
                            }
                        } else {
                            // Pause audiobook playback if player is not stopped
                            if (playerController.playbackState.value !is AudiobookPlayerPlaybackState.Stopped) {
                                // A stopped player is left as is; any other state is paused.
                                playerController.pause()
                            }

                            // Hide player
                            supportFragmentManager.findFragmentById(fragmentId)?.let {
                                supportFragmentManager.beginTransaction().apply {
                                    remove(it)
                                    setReorderingAllowed(false)
                                    runOnCommit(
                                        AudiobookPlayerVisibilityRunnable(this@AudiobookPlayerBaseAbstractActivity, 0)
                                    )
                                }.commit()
                            }
                        }
                    }
                }
            }
        }
    }

    // --- PUBLIC ---

    fun showPlayerFragment() {
        supportFragmentManager.beginTransaction().apply {
            replace(fragmentId, getFragmentClass(), null)
            setReorderingAllowed(false)
            runOnCommit(
                AudiobookPlayerVisibilityRunnable(this@AudiobookPlayerBaseAbstractActivity, 1)
            )
        }.commit()
    }

    fun hidePlayerFragment() {
        // Does nothing if the fragment is absent or its view is not created yet, so setPlaying is
        // skipped too.
        val fragment = supportFragmentManager.findFragmentById(fragmentId) ?: return
        val view = fragment.view ?: return

        playerMediaKitRepository.setPlaying(true)
        view.visibility = View.GONE
        setBottomPadding(false)
    }

    // --- OVERRIDDEN ---

    /**
     * On configuration change the player fragment is shown again if it is restorable and nothing is playing.
     */
    @CallSuper
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The fragment is shown again only if this flag is false at the time of the change.
        if (isFragmentRestorable && !playerMediaKitRepository.playingFlow.value) {
            showPlayerFragment()
        }
    }

    // --- PADDING ---

    /**
     * Set padding to bottom of root view. This padding is then used as solid replacement of player mini
     * module when placed over player layout.
     *
     * @param addPadding
     *         indicating if padding should be set to bottom view as solid replacement of player mini view height.
     */
    open fun setBottomPadding(addPadding: Boolean) {
        val rootGroup = findViewById<ViewGroup>(rootContainerId)
        // Only the first child is padded; if the container has no children, getChildAt returns
        // null and nothing changes.
        val rootView = rootGroup.getChildAt(0)
        rootView?.setPadding(
            /* left = */ 0,
            /* top = */ 0,
            /* right = */ 0,
            /* bottom = */ if (addPadding) resources.getDimensionPixelSize(R.dimen.sdk_media_audiobook_player_height) else 0
        )
    }

    companion object {
        /**
         * Index of the player page the activity starts with.
         */
        const val DEFAULT_INDEX = 0
    }
}
