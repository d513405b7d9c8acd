/*
 * Shows the player's sleep timer choices as a Leanback list; a choice is sent to the player
 * controller, and then the screen goes back. The choices are loaded in a coroutine tied to the
 * view lifecycle, so rows appear after the view is returned.
 */
package cz.o2.active.clean.tv.presentation.sleeptimer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.SinglePresenterSelector
import androidx.lifecycle.lifecycleScope
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import cz.o2.domobilu.databinding.LayoutAudiobookTvSleepTimerBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AudiobookTvSleepTimerFragment : Hilt_AudiobookTvSleepTimerFragment() {

    @Inject
    lateinit var playerController: AudiobookPlayerController

    private val adapter: ArrayObjectAdapter = ArrayObjectAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val binding = LayoutAudiobookTvSleepTimerBinding.inflate(inflater, container, false)
        val presenter = AudiobookTvSleepTimerItemViewPresenter(clickListener = { event ->
            playerController.onSleepTimerEvent(event)
            requireActivity().onBackPressedDispatcher.onBackPressed()
        })
        binding.list.adapter = ItemBridgeAdapter(adapter, SinglePresenterSelector(presenter))
        // The adapter is a field that outlives each view, so it is emptied here to stop a
        // recreated view from adding the choices a second time.
        adapter.clear()

        viewLifecycleOwner.lifecycleScope.launch {
            val events = playerController.getSleepTimerEvents()
            adapter.addAll(0, events)
        }

        return binding.root
    }
}
