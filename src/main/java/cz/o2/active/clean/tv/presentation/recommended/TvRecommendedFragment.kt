/*
 * Shows the recommended audiobooks in a five-column leanback grid and keeps that grid across view
 * recreation, because the binding and adapter are held on the fragment. Each onViewCreated reloads
 * recommendedViewModel and maps Loading, Error and Success onto view visibility and onto
 * homeViewModel's screen state. Vertical scrolling is summed to drive contentScrolled. Focusing an
 * item changes the shared background only after a one-second delay, and each new focus cancels the
 * pending change. Clicking an item navigates to the audiobook detail screen.
 */
package cz.o2.active.clean.tv.presentation.recommended

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.FocusHighlightHelper
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import cz.o2.active.clean.shared.data.LoadableResult
import cz.o2.active.clean.shared.data.setIfChanged
import cz.o2.active.clean.tv.presentation.home.ScreenState
import cz.o2.active.clean.tv.domain.PoorAudiobook
import cz.o2.active.clean.tv.presentation.createBridgeAdapter
import cz.o2.active.clean.tv.presentation.grid.AudiobookViewPresenter
import cz.o2.active.clean.tv.presentation.grid.OnAudiobookClickListener
import cz.o2.active.clean.tv.presentation.home.TvHomepageViewModel
import cz.o2.active.clean.tv.presentation.home.TvHomepageViewModel.Companion.BackgroundParams
import cz.o2.domobilu.R
import cz.o2.domobilu.databinding.FragmentTvRecommendedBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TvRecommendedFragment : Hilt_TvRecommendedFragment() {

    /**
     **IMPORTANT** The binding is kept after "onDestroyView", so a recreated view reuses the already populated grid.
     * Pay attention when using view binding in fragments.
     */
    lateinit var binding: FragmentTvRecommendedBinding

    /**
     * This is a running sum of vertical scroll deltas that survives view recreation. Example:
     * scrolls of 6 and 8 px give 14, which is over 10, so contentScrolled is true; scrolling back
     * by 5 gives 9, which sets it to false.
     */
    private var scrollOffset = 0

    val homeViewModel: TvHomepageViewModel by activityViewModels()
    val recommendedViewModel: TvRecommendedFragmentViewModel by activityViewModels()
    /**
     * The adapter is a field, so its items outlive the view together with the kept binding.
     */
    val adapter = ArrayObjectAdapter()

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scrollOffset += dy
            homeViewModel.contentScrolled.setIfChanged(scrollOffset > 10)
        }
    }

    /**
     * Because this is constant, shouldDeferFocus always returns true.
     */
    private val isBackgroundEnabled = true

    /**
     * Holds the pending background change, so only the item that stays focused last gets to update
     * the background.
     */
    private var backgroundJob: Job? = null

    /**
     * It is set from isFocusRequested at first inflation and cleared again by the Error, Loading
     * and non-empty Success branches.
     */
    var focusRequested = false

    override fun shouldDeferFocus() = isBackgroundEnabled

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only the first call builds the presenter, the grid and the retry listener. Later calls
        // reuse the binding, make the root fully opaque again and focus the grid.
        if (!::binding.isInitialized) {
            val newBinding = FragmentTvRecommendedBinding.inflate(inflater, container, false)
            val presenter =
                AudiobookViewPresenter(requireContext(), object : OnAudiobookClickListener {
                    // The background only changes once an item has stayed focused for a second.
                    override fun onAudiobookFocus(audiobook: PoorAudiobook?) {
                        if (audiobook == null) {

                        } else {
                            // Example: focus A at 0 ms, then B at 400 ms; A's job is cancelled and
                            // B's cover becomes the background at 1400 ms.
                            backgroundJob?.cancel()
                            backgroundJob = lifecycleScope.launch {
                                delay(1000)
                                homeViewModel.backgroundParams.value =
                                    BackgroundParams(audiobook.tvCoverUrl, true)

                            }
                        }
                    }

                    override fun onAudiobookClick(audiobook: PoorAudiobook) {
                        val data = bundleOf("itemId" to audiobook.id.value)
                        val navController =
                            requireActivity().findNavController(R.id.organismHostFragment)
                        navController.navigate(R.id.audiobookDetail, data)
                    }

                })
            val bridgeAdapterNormal = createBridgeAdapter(
                presenter,
                adapter
            )
            with(newBinding.gridView) {
                setNumColumns(5)
                setAdapter(bridgeAdapterNormal)
                FocusHighlightHelper.setupBrowseItemFocusHighlight(bridgeAdapterNormal, FocusHighlight.ZOOM_FACTOR_MEDIUM, false)
            }

            focusRequested = isFocusRequested()
            newBinding.retryXpc.retryButton.setOnClickListener(
                TvRecommendedReloadClickListener(
                    this
                )
            )
            binding = newBinding
        } else {
            binding.root.alpha = 1f

            focusGrid(this)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed here because onViewCreated adds it again, so the reused grid
        // never carries it twice.
        binding.gridView.removeOnScrollListener(scrollListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.gridView.addOnScrollListener(scrollListener)
        // A reload happens on every view creation, even when the binding and its grid are reused.
        recommendedViewModel.reload()
        // Observing with viewLifecycleOwner ends the observation at onDestroyView, while the
        // binding stays alive.
        recommendedViewModel.uiState.observe(viewLifecycleOwner) {
            when (it) {
                is LoadableResult.Error -> {
                    if(focusRequested) {
                        focusRequested = false;
                    }
                    homeViewModel.setMappedState(ScreenState.ERROR)


                    binding.progressBar.isVisible = false
                    binding.gridView.isInvisible = true
                    binding.retryXpc.root.isVisible = true
                }
                LoadableResult.Loading -> {
                    if(focusRequested) {
                        focusRequested = false;
                    }
                    homeViewModel.setMappedState(ScreenState.LOADING)

                    binding.progressBar.isVisible = true
                    binding.gridView.isInvisible = true
                    binding.retryXpc.root.isVisible = false
                }
                is LoadableResult.Success -> {
                    lifecycleScope.launch {
                        // An empty result maps to ERROR but hides the retry panel, the grid and
                        // the progress bar, so none of the three is shown.
                        if (it.data.isEmpty()) {
                            homeViewModel.setMappedState(ScreenState.ERROR)
                            binding.gridView.isInvisible = true
                            binding.progressBar.isVisible = false
                            binding.retryXpc.root.isVisible = false
                        } else {
                            if(focusRequested) {
                                focusRequested = false;
                                homeViewModel.setMappedState(ScreenState.INFO)
                            }

                            homeViewModel.setMappedState(ScreenState.INFO)

                            binding.gridView.isVisible = true
                            binding.progressBar.isVisible = false
                            binding.retryXpc.root.isVisible = false
                            // Clearing first and then inserting at index 0 replaces the whole list
                            // rather than appending to it.
                            adapter.clear()
                            adapter.addAll(0, it.data)
                            // focusRequested has already been cleared above, so the grid takes
                            // focus after every non-empty load.
                            if(!focusRequested)
                                focusGrid(this@TvRecommendedFragment)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * This helper takes the fragment explicitly, so both onCreateView and the Success branch
         * can call it.
         */
        fun focusGrid(host: TvRecommendedFragment) {
            host.binding.gridView.requestFocus()
        }
    }
}
