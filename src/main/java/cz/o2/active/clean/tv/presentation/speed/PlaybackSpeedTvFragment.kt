/*
 * Lets the user pick a playback speed from a Leanback list that starts focused on the current
 * speed. The speeds fill the adapter in order, and the presenter tracks the selected one. A click
 * sets the speed on the controller in a view-lifecycle coroutine, moves the selection, rebinds
 * every row and goes back.
 */
package cz.o2.active.clean.tv.presentation.speed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.lifecycle.lifecycleScope
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import cz.o2.active.clean.tv.presentation.createBridgeAdapter
import cz.o2.domobilu.databinding.LayoutPlaybackSpeedTvBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlaybackSpeedTvFragment : Hilt_PlaybackSpeedTvFragment() {

    private val adapter = ArrayObjectAdapter()

    @Inject
    lateinit var playerController: AudiobookPlayerController

    /**
     * Read on first use, after injection has set the controller, and then kept for the fragment's
     * life.
     */
    private val speeds by lazy { playerController.getAvailableSpeeds() }
    private lateinit var presenter: PlaybackSpeedTvViewPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val playbackSpeed = playerController.playbackSpeed.value
        presenter = PlaybackSpeedTvViewPresenter(clickListener = object : PlaybackSpeedTvOnClickListener {
            override fun onClick(playbackSpeed: AudiobookPlayerPlaybackSpeed) {
                viewLifecycleOwner.lifecycleScope.launch {
                    playerController.setPlaybackSpeed(playbackSpeed = playbackSpeed)
                    presenter.selectedPlaybackSpeed = playbackSpeed
                    // Every row is rebound because the old and new checked rows can be anywhere;
                    // with three speeds this is start 0, count 3.
                    adapter.notifyArrayItemRangeChanged(0, speeds.size)
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }, selectedPlaybackSpeed = playbackSpeed)
        val binding = LayoutPlaybackSpeedTvBinding.inflate(inflater, container, false)
        binding.list.adapter = presenter.createBridgeAdapter(adapter)
        // The index matches the row because the adapter receives the speeds in this same order.
        binding.list.setSelectedPosition(speeds.indexOf(playbackSpeed))
        adapter.clear()
        adapter.addAll(0, speeds)
        return binding.root
    }
}
