/*
 * Shows an audiobook library on TV in three layouts: a five-column grid, a mixed layout with
 * popular and newest grids, and a one-row featured strip, all fed by two shared adapters. The grid
 * view model's libraryResult fills libraryAdapter and firstFiveAdapter, and each grid's presenter
 * reports clicks, which open the detail screen, and focus, which sets the home background after a
 * pause. The binding survives view recreation, so the grids are built once, while the scroll
 * listener and result observer are attached for each new view. Scrolling of the main grid drives
 * the home view model's contentScrolled flag.
 */
package cz.o2.active.clean.tv.presentation.grid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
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
import cz.o2.active.clean.sync.domain.RemotePositionsStorage
import cz.o2.active.clean.tv.domain.PoorAudiobook
import cz.o2.active.clean.tv.presentation.createBridgeAdapter
import cz.o2.active.clean.tv.presentation.home.TvHomeActivity
import cz.o2.active.clean.tv.presentation.home.TvHomepageViewModel
import cz.o2.domobilu.R
import cz.o2.domobilu.databinding.FragmentTvGridLibraryBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TvAudiobookGridLibraryFragment : Hilt_TvAudiobookGridLibraryFragment() {

    /**
     * Created once in onCreateView and kept after the view is destroyed, so a returning user gets
     * the same grids and adapters rather than freshly inflated ones.
     */
    private lateinit var binding: FragmentTvGridLibraryBinding

    /**
     * Running sum of vertical scroll deltas of verticalGridView in pixels; updateScrollState
     * resets it to 0 whenever the selection is back in the first row.
     */
    private var scrollOffset = 0

    @Inject
    lateinit var remotePositionsStorage: RemotePositionsStorage

    private val homeViewModel: TvHomepageViewModel by activityViewModels()
    private val gridViewModel: TvAudiobookGridFragmentViewModel by activityViewModels()

    /**
     * Backs both verticalGridView and popularGrid, so one setItems call updates both grids.
     */
    private val libraryAdapter = ArrayObjectAdapter()
    /**
     * Backs both featuredGrid and newestGrid; it is the only adapter cleared when the result is
     * not a success.
     */
    private val firstFiveAdapter = ArrayObjectAdapter()
    /**
     * The pending delayed background change, kept so that a newer focus can cancel it.
     */
    private var changeBackgroundJob: Job? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scrollOffset += dy
            updateScrollState()
        }
    }

    /**
     * Always returns true, because selectionEnabled is a constant true.
     */
    override fun shouldDeferFocus(): Boolean {
        return selectionEnabled
    }

    /**
     * Debounces background changes: each focused item cancels the previous job, so only an item
     * that keeps focus for a full 1000 ms reaches backgroundParams. For example, moving focus
     * across three covers within half a second changes the background once, to the third cover. A
     * null item returns before the cancel, leaving any pending change running.
     */
    private fun changeBackground(item: PoorAudiobook?) {
        item ?: return
        changeBackgroundJob?.cancel()
        changeBackgroundJob = lifecycleScope.launch {
            delay(1000)
            homeViewModel.backgroundParams.value = TvHomepageViewModel.Companion.BackgroundParams(
                item.tvCoverUrl, true
            )
        }
    }

    /**
     * The cast throws if the fragment is hosted by any activity other than TvHomeActivity.
     */
    private fun openAudiobookDetail(item: PoorAudiobook) {
        val activity = requireActivity() as TvHomeActivity
        // Blocks focus for all views under the activity's content view before navigating, so key
        // focus cannot land on this grid while the detail screen opens.
        activity.window.decorView.findViewById<ViewGroup>(android.R.id.content).descendantFocusability =
            ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // The detail destination receives the audiobook's id under the "itemId" key.
        activity.findNavController(R.id.organismHostFragment).navigate(
            R.id.o2actionAudiobookDetailFragment,
            bundleOf("itemId" to item.id.value)
        )
    }

    /**
     * Picks the first visible layout in the order main grid, mixed, featured, and focuses its
     * grid; a null index only requests focus without moving the selection, and when no layout is
     * visible nothing happens.
     */
    fun focusSelectedItem(focusIndex: Int?) {
        val row = when {
            binding.verticalGridView.isVisible -> binding.verticalGridView
            binding.layoutMixed.isVisible -> binding.popularGrid
            binding.layoutFirstFive.isVisible -> binding.featuredGrid
            else -> null
        }
        focusIndex?.let { row?.setSelectedPositionSmooth(it) }
        row?.requestFocus()
    }

    /**
     * Treats any selection among positions 0 to 4 (the first row of the five-column grid) as the
     * top and zeroes the offset. For example, scrolling down 30 px with position 7 selected gives
     * an offset of 30, so contentScrolled becomes true; moving back to position 3 resets the
     * offset to 0 and contentScrolled to false.
     */
    fun updateScrollState() {
        val selPos = binding.verticalGridView.selectedPosition
        if (selPos < 5) {
            scrollOffset = 0
        }
        homeViewModel.contentScrolled.setIfChanged(scrollOffset > 10)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // On a repeated onCreateView the existing binding is reused, and only its alpha is
        // restored.
        if (!::binding.isInitialized) {
            binding = FragmentTvGridLibraryBinding.inflate(inflater, container, false)

            with(binding.verticalGridView) {
                val bridgeAdapterNormal = AudiobookViewPresenter(
                    requireContext(),
                    listener = object : OnAudiobookClickListener {
                        override fun onAudiobookClick(poorAudiobook: PoorAudiobook) {
                            openAudiobookDetail(poorAudiobook)
                        }

                        override fun onAudiobookFocus(poorAudiobook: PoorAudiobook?) {
                            changeBackground(poorAudiobook)
                        }
                    }
                ).createBridgeAdapter(libraryAdapter)
                // Five columns here must match the threshold of 5 used in updateScrollState.
                setNumColumns(5)
                adapter = bridgeAdapterNormal
                FocusHighlightHelper.setupBrowseItemFocusHighlight(
                    bridgeAdapterNormal, FocusHighlight.ZOOM_FACTOR_MEDIUM, false
                )
            }

            with(binding.popularGrid) {
                val bridgeAdapterMixed = AudiobookViewPresenter(
                    requireContext(),
                    listener = object : OnAudiobookClickListener {
                        override fun onAudiobookClick(poorAudiobook: PoorAudiobook) {
                            // Records which section opened the detail screen: 0 for popular and 1
                            // for newest.
                            gridViewModel.lastRequestId = 0
                            openAudiobookDetail(poorAudiobook)
                        }

                        override fun onAudiobookFocus(poorAudiobook: PoorAudiobook?) {
                            changeBackground(poorAudiobook)
                        }
                    },
                    nextFocusDownId = R.id.newest_grid
                ).createBridgeAdapter(libraryAdapter)
                setNumColumns(5)
                adapter = bridgeAdapterMixed
                FocusHighlightHelper.setupBrowseItemFocusHighlight(
                    bridgeAdapterMixed, FocusHighlight.ZOOM_FACTOR_MEDIUM, false
                )
            }

            with(binding.featuredGrid) {
                val bridgeAdapterNormal = AudiobookViewPresenter(
                    requireContext(),
                    listener = object : OnAudiobookClickListener {
                        override fun onAudiobookClick(poorAudiobook: PoorAudiobook) {
                            openAudiobookDetail(poorAudiobook)
                        }

                        override fun onAudiobookFocus(poorAudiobook: PoorAudiobook?) {
                            changeBackground(poorAudiobook)
                        }
                    }
                ).createBridgeAdapter(firstFiveAdapter)
                setNumRows(1)
                adapter = bridgeAdapterNormal
                FocusHighlightHelper.setupBrowseItemFocusHighlight(
                    bridgeAdapterNormal, FocusHighlight.ZOOM_FACTOR_MEDIUM, false
                )
            }
            with(binding.newestGrid) {
                val bridgeAdapterMixed = AudiobookViewPresenter(
                    requireContext(),
                    listener = object : OnAudiobookClickListener {
                        override fun onAudiobookClick(poorAudiobook: PoorAudiobook) {
                            gridViewModel.lastRequestId = 1
                            openAudiobookDetail(poorAudiobook)
                        }

                        override fun onAudiobookFocus(poorAudiobook: PoorAudiobook?) {
                            changeBackground(poorAudiobook)
                        }
                    },
                    nextFocusUpId = R.id.popular_grid
                ).createBridgeAdapter(firstFiveAdapter)
                setNumRows(1)
                adapter = bridgeAdapterMixed
                FocusHighlightHelper.setupBrowseItemFocusHighlight(
                    bridgeAdapterMixed, FocusHighlight.ZOOM_FACTOR_MEDIUM, false
                )
            }

            // Copied into the view model once, when the binding is first created.
            gridViewModel.loadingEnabled = isLoadingEnabled()

            binding.xpcTryAgain.retryButton.setOnClickListener {
                gridViewModel.reload()
            }

        } else {
            // Restores full opacity when the kept view is shown again.
            binding.root.alpha = 1f
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addOnScrollListener in onViewCreated, so a kept grid never holds two
        // listeners after the view is recreated.
        binding.verticalGridView.removeOnScrollListener(scrollListener)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen asks remotePositionsStorage for a sync
        // again, passing false.
        remotePositionsStorage.requestSync(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reloads each time a view is created, including when a kept binding is reused.
        gridViewModel.reload()

        with(binding.verticalGridView) {
            addOnScrollListener(scrollListener)
        }

        gridViewModel.libraryResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is LoadableResult.Success -> {
                    // Null lists become empty lists, which clears the matching grids.
                    firstFiveAdapter.setItems(result.data.recommendedAudiobooks.orEmpty(), null)
                    libraryAdapter.setItems(result.data.libraryAudiobooks.orEmpty(), null)
                }
                else -> {
                    // Only the featured and newest content is cleared; the library grids keep
                    // their last items while loading or after an error.
                    firstFiveAdapter.clear()
                }
            }
        }

    }

    /**
     * Read by shouldDeferFocus.
     */
    private val selectionEnabled: Boolean = true

    /**
     * Always true: the grid loads its content whenever it is created.
     */
    private fun isLoadingEnabled(): Boolean = true
}
