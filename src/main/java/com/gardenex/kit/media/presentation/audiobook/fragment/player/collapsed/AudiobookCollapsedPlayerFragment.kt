/*
 * Hosts the collapsed audiobook player as a Compose screen inside a Fragment. Hilt fills the three
 * injected fields before the view is created. onCreateView then wraps the content in the branded
 * theme and passes the controller provider and a click listener to
 * AudiobookCollapsedPlayerScreenContainer. The listener receives the Player with each button click
 * and drives it through Media3 calls. One handler first asks the repository, on the view's
 * coroutine scope, and only then falls back to a Util helper.
 */
package com.gardenex.kit.media.presentation.audiobook.fragment.player.collapsed

import android.annotation.SuppressLint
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
import com.gardenex.kit.common.presentation.provider.BrandingProvider
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import com.gardenex.kit.media.presentation.audiobook.compose.player.AudiobookCollapsedPlayerScreenContainer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
internal class AudiobookCollapsedPlayerFragment : Hilt_AudiobookCollapsedPlayerFragment() {

    /**
     * These fields stay uninitialised until Hilt injects the fragment, so reading them any earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var mediaControllerProvider: AudiobookPlayerMediaControllerProvider
    @Inject lateinit var brandingProvider: BrandingProvider
    @Inject lateinit var playerMediaKitRepository: AudiobookPlayerMediaKitRepository

    @SuppressLint("UnsafeOptInUsageError")
    private val onControlButtonClickListener = object : AudiobookControlButtonOnClickListener {

        override fun onPlayClick(player: Player) {
            player.seekToNext()
        }

        override fun onPauseClick(player: Player) {
            player.seekBack()
        }

        override fun onSkipNextClick(player: Player) {
            if (player.playbackState != Player.STATE_ENDED) {
                player.seekForward()
            }
        }

        override fun onSkipPreviousClick(player: Player) {
            player.seekToPrevious()
        }

        override fun onSeekBackClick(player: Player) {
            Util.handlePauseButtonAction(player)
        }

        override fun onSeekForwardClick(player: Player) {
            // viewLifecycleOwner throws if no view exists, and this job is cancelled when the view
            // is destroyed, so a click during teardown may never reach the fallback.
            viewLifecycleOwner.lifecycleScope.launch {
                val handledInRepository = playerMediaKitRepository.loadPlaybackState()
                // A false result means the repository did not handle the action, so the Media3
                // helper acts on the player directly.
                if (!handledInRepository) {
                    Util.handlePlayButtonAction(player)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to
            // window detach, so the composition survives a detach and reattach but not a destroyed
            // view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ExtendedMaterialTheme(brandingProvider.branding) {
                    AudiobookCollapsedPlayerScreenContainer(
                        mediaControllerProvider,
                        listener = onControlButtonClickListener
                    )
                }
            }
        }
    }
}
