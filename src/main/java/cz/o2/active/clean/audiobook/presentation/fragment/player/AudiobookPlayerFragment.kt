/*
 * Hosts the audiobook player screen as a Compose view inside a Hilt fragment, passing the injected
 * media controller provider and a button listener to AudiobookPlayerScreenContainer. The container
 * calls the listener with a Player, and each handler acts on that player directly, except one,
 * which first asks the injected view model to resume playback in a view-scoped coroutine and
 * drives the player itself only if that returns false. Hilt sets the injected fields before
 * onCreateView runs, so the composition can read them.
 */
package cz.o2.active.clean.audiobook.presentation.fragment.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope

import androidx.media3.common.Player
import androidx.media3.common.util.Util

import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.audiobooks.player.presentation.view.control.listener.AudiobookControlButtonOnClickListener
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

import cz.o2.active.clean.audiobook.domain.AudiobookRepository
import cz.o2.active.clean.audiobook.presentation.compose.player.AudiobookPlayerScreenContainer
import cz.o2.active.clean.audiobook.presentation.viewmodel.player.AudiobookPlayerViewModel
import cz.o2.active.presentation.theme.branding.o2Branding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
class AudiobookPlayerFragment : Hilt_AudiobookPlayerFragment() {

    /**
     * Passed to the screen container as is; the fragment itself never calls it.
     */
    @Inject
    lateinit var mediaControllerProvider: AudiobookPlayerMediaControllerProvider

    /**
     * Used only by onSeekForwardClick, where the result of resumePlayback decides whether the
     * player's own play handling runs.
     */
    @Inject
    lateinit var audiobookPlayerViewModel: AudiobookPlayerViewModel

    @Inject
    lateinit var audiobookRepository: AudiobookRepository

    /**
     * The control view calls these by button: next -> onPlayClick, rewind -> onPauseClick,
     * previous -> onSkipPreviousClick, play -> onSeekForwardClick, pause -> onSeekBackClick,
     * fast forward -> onSkipNextClick.
     */
    private val onControlButtonClickListener = object : AudiobookControlButtonOnClickListener {

        override fun onPlayClick(player: Player) {
            player.seekToNext()
        }

        override fun onPauseClick(player: Player) {
            // Moves back by the player's seek-back increment within the current item.
            player.seekBack()
        }

        override fun onSkipNextClick(player: Player) {
            // A fast-forward click is ignored once playback has reached STATE_ENDED; in every
            // other state it is forwarded to the player.
            if (player.playbackState != Player.STATE_ENDED) {
                // Moves ahead by the player's seek-forward increment.
                player.seekForward()
            }
        }

        override fun onSkipPreviousClick(player: Player) {
            player.seekToPrevious()
        }

        override fun onSeekForwardClick(player: Player) {
            // The coroutine runs in the view's lifecycle scope, so it is cancelled along with the
            // view, and a result that arrives after that never reaches the player.
            viewLifecycleOwner.lifecycleScope.launch {
                // Falls back to the player's own handling when the view model does not take over
                val resumed = audiobookPlayerViewModel.resumePlayback(null)
                // Util.handlePlayButtonAction is reached only when resumePlayback returns false.
                if (!resumed) {
                    // Util.handlePlayButtonAction prepares an idle player, returns an ended one to
                    // its default position, and then starts playback.
                    Util.handlePlayButtonAction(player)
                }
            }
        }

        override fun onSeekBackClick(player: Player) {
            player.pause()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Keeps the composition alive while the view is detached and reattached, and disposes
            // it only when the fragment's view lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ExtendedMaterialTheme(o2Branding) {
                    AudiobookPlayerScreenContainer(
                        mediaControllerProvider = mediaControllerProvider,
                        settingsListener = onControlButtonClickListener
                    )
                }
            }
        }
    }

}
