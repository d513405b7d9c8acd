/*
 * Shows an audiobook sample player on a TV screen. onCreate reads the Audiobook from the fragment
 * arguments into the view model, and the view binds that view model and hands the player control
 * the injected media controller provider. While the view is started, two coroutines run side by
 * side: one loads the background and cover and starts the sample from the audiobook flow, and the
 * other turns playback states into the view model's loading flag. onDestroyView detaches the
 * player from the control before releasing the sample player.
 */
package cz.o2.active.clean.tv.presentation.sample

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.gardenex.audiobooks.player.data.provider.AudiobookSamplePlayerMediaControllerProvider
import com.gardenex.audiobooks.player.domain.AudiobookSamplePlayerController
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import cz.o2.active.entities.Audiobook
import cz.o2.domobilu.R
import cz.o2.domobilu.databinding.FragmentTvAudiobookSampleBinding
import cz.o2.domobilu.tools.ImageLoader
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class TvAudiobookSampleFragment : Hilt_TvAudiobookSampleFragment() {

    private val viewModel: TvAudiobookSampleFragmentViewModel by viewModels()

    @Inject
    lateinit var samplePlayerController: AudiobookSamplePlayerController

    @Inject
    lateinit var sampleMediaControllerProvider: AudiobookSamplePlayerMediaControllerProvider

    private lateinit var binding: FragmentTvAudiobookSampleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            val audiobook = getParcelable<Audiobook>(ARG_AUDIOBOOK)

            // If arguments exist but hold no audiobook, the `!!` throws; if arguments are null,
            // the audiobook is not set here at all.
            viewModel.audiobook.value = audiobook!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTvAudiobookSampleBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Binding observation follows the view lifecycle, so bound views update from the view
        // model only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.playerControl.setControllerProvider(sampleMediaControllerProvider)

        return binding.root
    }

    override fun onDestroyView() {
        // The control is cleared first so it does not keep a player that is released on the next
        // line.
        binding.playerControl.player = null
        sampleMediaControllerProvider.samplePlayer.release()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and are launched
            // again on return, so collection of the audiobook starts over each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.audiobook.collect { audiobook ->
                        if (audiobook != null) {
                            // Set audiobook details into UI views.
                            ImageLoader.loadBlurredBackground(view, audiobook.coverUrl, view, false)
                            ImageLoader.loadCover(view.context, audiobook, binding.coverView, true, false)

                            // An audiobook without a sample URL shows its artwork but starts no
                            // playback.
                            audiobook.getSampleUrl()?.let { samplePlayerController.playSample(it) }
                        }
                    }
                }

                // observe playback state and update loading in the UI
                launch {
                    samplePlayerController.getPlaybackState().collect { state ->
                        viewModel.loading.value = state == AudiobookPlayerPlaybackState.Preparing
                    }
                }
            }
        }
    }

    override fun getDefaultFocusView(): View? {
        // Focus can be requested before onCreateView has set the binding; returning null then
        // avoids reading an uninitialized lateinit property.
        return if (::binding.isInitialized) {
            binding.playerControl.findViewById(R.id.exo_play_pause)
        } else {
            null
        }
    }

    companion object {
        /**
         * Key that onCreate uses to read the Audiobook parcelable from the arguments.
         */
        private const val ARG_AUDIOBOOK = "audiobook"
    }
}
