/*
 * Shows an audiobook's tracks as a single-column TV list, marks the selected track and passes
 * clicks to the activity's detail model for playback. onCreate reads the audiobook from the
 * arguments and stores it, with its saved track position, in the fragment's view model before any
 * view exists. onCreateView then attaches the list adapter. onViewCreated rebuilds the list
 * whenever the playback state, the selected track index or the audiobook changes. Every rebuild
 * goes through loadChapters, which diffs the new rows against the adapter and moves focus to the
 * selected row.
 */
package cz.o2.active.clean.tv.presentation.tracks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.DiscIndex
import com.gardenex.audiobooks.player.data.model.TrackIndex
import cz.o2.active.clean.audiobook.presentation.AudiobookDetailViewModel
import cz.o2.active.clean.tv.presentation.createBridgeAdapter
import cz.o2.active.entities.Audiobook
import cz.o2.domobilu.R
import cz.o2.domobilu.databinding.FragmentTvAudiobookTracksBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TvAudiobookTracksFragment : Hilt_TvAudiobookTracksFragment(), OnTrackClickListener {

    lateinit var binding: FragmentTvAudiobookTracksBinding

    private val viewModel: TvAudiobookTracksFragmentViewModel by viewModels()

    /** The player activity's detail model, which plays a chosen track. */
    private val detailViewModel: AudiobookDetailViewModel by activityViewModels()

    /**
     * Created with the fragment rather than the view, so the same row data is reused by each
     * bridge adapter when the view is recreated.
     */
    private val chapterAdapter = ArrayObjectAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_tv_audiobook_tracks,
            container,
            false
        ).also {
            binding = FragmentTvAudiobookTracksBinding.bind(it)
            binding
                .tracksList
                .setNumColumns(1)
            // The adapter is attached only when an audiobook is already set; onCreate runs first,
            // so an audiobook passed in the arguments is available here.
            viewModel.currentAudiobook.value?.let { audiobook ->
                binding.tracksList.adapter = AudiobookTracksViewPresenter(audiobook, this).createBridgeAdapter(chapterAdapter)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            bundle.getParcelable<Audiobook>(ARG_AUDIOBOOK)?.let { audiobook ->
                viewModel.currentAudiobook.value = audiobook

                // A null position leaves selectedTrackIndex null, so no row is marked and focus
                // falls back to the first row.
                val trackPosition = viewModel.playerController.getTrackPosition(audiobook.id)
                viewModel.selectedTrackIndex.value = trackPosition?.discTrackIndex
            }
        }
    }

    /**
     * Rebuilds the chapter list, marks the selected track and moves the focus onto it.
     */
    private fun loadChapters(audiobook: Audiobook, selectedTrackIndex: DiscTrackIndex?, isCurrentAudiobookPlaying: Boolean) {
        // Stays 0 when the selected index matches no row.
        var focusPosition = 0
        chapterAdapter.setItems(
            mutableListOf<ChapterItem>().apply {
                // Null discs or tracks are skipped, but forEachIndexed still counts them, so
                // indices keep matching positions in audiobook.discs.
                audiobook.discs?.forEachIndexed { discIndex, disc ->
                    disc?.tracks?.forEachIndexed { trackIndex, _ ->
                        val discTrackIndex = DiscTrackIndex.create(DiscIndex(discIndex), TrackIndex(trackIndex))
                        // Yields three states: true for the selected row while this audiobook
                        // plays, false for the selected row otherwise, and null for every other
                        // row. For example, with 3 tracks on disc 0 and disc 1 track 0 selected,
                        // that row is added when size is 3, so focusPosition becomes 3.
                        val isSelected = if (discTrackIndex == selectedTrackIndex && isCurrentAudiobookPlaying) {
                            focusPosition = size
                            true
                        } else if (discTrackIndex == selectedTrackIndex) {
                            focusPosition = size
                            false
                        } else {
                            null
                        }
                        add(ChapterItem(discTrackIndex, isSelected))
                    }
                }
            },
            DiffAudiobook
        )
        // Runs after setItems so the list focuses the row just built for the selected track.
        binding.tracksList.setSelectedPosition(focusPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run only while the view is at least STARTED; they are cancelled on
            // stop and restarted on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // The emitted state is ignored; each emission only triggers a rebuild, because
                    // isCurrentAudiobookPlaying may have changed.
                    viewModel.playerController.playbackState.collect { _ ->
                        viewModel.currentAudiobook.value?.let {
                            loadChapters(
                                audiobook = it,
                                selectedTrackIndex = viewModel.selectedTrackIndex.value,
                                isCurrentAudiobookPlaying = viewModel.isCurrentAudiobookPlaying()
                            )
                        }
                    }
                }

                launch {
                    viewModel.selectedTrackIndex.collect { selectedTrackIndex ->
                        viewModel.currentAudiobook.value?.let {
                            loadChapters(
                                audiobook = it,
                                selectedTrackIndex = selectedTrackIndex,
                                isCurrentAudiobookPlaying = viewModel.isCurrentAudiobookPlaying()
                            )
                        }
                    }
                }
            }
        }

        // Rebuilds when the audiobook itself is replaced. The flows above also rebuild, so one
        // change can lead to more than one loadChapters call.
        viewModel.currentAudiobook.observe(viewLifecycleOwner) { audiobook ->
            audiobook?.let {
                loadChapters(
                    audiobook = it,
                    selectedTrackIndex = viewModel.selectedTrackIndex.value,
                    isCurrentAudiobookPlaying = viewModel.isCurrentAudiobookPlaying()
                )
            }
        }
    }

    override fun onTrackClick(item: ChapterItem) {
        // Playback goes through the activity-scoped model rather than this fragment's model.
        detailViewModel.playTrack(item.discTrackIndex, true)
    }

    companion object {

        private const val ARG_AUDIOBOOK = "audiobook"
    }
}
