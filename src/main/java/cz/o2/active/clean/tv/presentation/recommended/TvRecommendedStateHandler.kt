/*
 * Serves as one function-typed observer that does one of two jobs, chosen by a private type code
 * that one of three factories sets. In the two source modes, the target is the view model. Each
 * incoming Result is mapped to a LoadableResult of PoorAudiobook items and written into uiState.
 * In the state mode, the target is the fragment: the handler shows or hides the progress bar, the
 * grid and the retry panel. On success it also updates the home background, submits the items and
 * passes focus to the grid. The casts are unchecked, so each factory must be attached to LiveData
 * of the matching value type.
 */
package cz.o2.active.clean.tv.presentation.recommended

import android.view.View
import cz.o2.active.api.responses.RecommendedAudiobook
import cz.o2.active.clean.shared.data.LoadableResult
import cz.o2.active.clean.tv.domain.PoorAudiobook
import cz.o2.active.clean.tv.domain.audiobookToPoorAudiobook
import cz.o2.active.clean.tv.domain.recommendedToPoorAudiobook
import cz.o2.active.clean.tv.presentation.getSelectedPositionOrZero
import cz.o2.active.clean.tv.presentation.grid.submitItemsFadeIn
import cz.o2.active.clean.tv.presentation.home.TvHomepageViewModel
import cz.o2.active.entities.Audiobook
import kotlin.Result

/**
 * The type code selects the branch in invoke. The target is cast per branch: to the view model for
 * the two source types and to the fragment otherwise.
 */
class TvRecommendedStateHandler private constructor(
    private val type: Int,
    private val target: Any
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            TYPE_RECOMMENDED -> {
                val res = value as Result<List<Audiobook>>
                val vm = target as TvRecommendedFragmentViewModel
                vm.uiState.value = if (res.isFailure) {
                    // A failure that carries no exception still becomes an Error, through a
                    // placeholder IllegalStateException.
                    LoadableResult.Error(res.exceptionOrNull() ?: IllegalStateException("Result failure"))
                } else {
                    // Only the first 50 audiobooks are kept, so 80 books give 50 tiles. A success
                    // holding null becomes an empty Success, not an error.
                    LoadableResult.Success(res.getOrNull()?.take(50)?.map { it.audiobookToPoorAudiobook() }.orEmpty())
                }
            }
            TYPE_FEATURED -> {
                val res = value as Result<List<RecommendedAudiobook>>
                val vm = target as TvRecommendedFragmentViewModel
                vm.uiState.value = if (res.isFailure) {
                    LoadableResult.Error(res.exceptionOrNull() ?: IllegalStateException("Result failure"))
                } else {
                    // Unlike the recommended branch, this branch does not cap the featured list.
                    LoadableResult.Success(res.getOrNull()?.map { it.recommendedToPoorAudiobook() }.orEmpty())
                }
            }
            else -> {
                // Any code other than the two source types ends up here. forState is the only
                // factory that produces such a code.
                val state = value as LoadableResult<List<PoorAudiobook>>
                val frag = target as TvRecommendedFragment
                val binding = frag.binding
                when (state) {
                    is LoadableResult.Loading -> {
                        binding.progressBar.visibility = View.VISIBLE
                        // The grid is made INVISIBLE rather than GONE, so it keeps its layout
                        // space while it is hidden.
                        binding.gridView.visibility = View.INVISIBLE
                        binding.retryXpc.root.visibility = View.GONE
                    }
                    is LoadableResult.Error -> {
                        binding.progressBar.visibility = View.GONE
                        binding.gridView.visibility = View.INVISIBLE
                        binding.retryXpc.root.visibility = View.VISIBLE
                        // The retry button takes focus, so the user can retry at once without
                        // moving focus first.
                        binding.retryXpc.retryButton.requestFocus()
                    }
                    is LoadableResult.Success -> {
                        val selectedPosition = binding.gridView.getSelectedPositionOrZero()
                        val homeVm = frag.homeViewModel
                        // The selected index chooses which cover goes to the background. getOrNull
                        // handles a list that shrank: index 7 in a 5-item list passes a null URL.
                        val selectedItem = state.data.getOrNull(selectedPosition)
                        TvHomepageViewModel.postBackground(homeVm, selectedItem?.tvCoverUrl)

                        // The items are submitted before the grid becomes visible, so it appears
                        // already filled.
                        frag.adapter.submitItemsFadeIn(state.data, binding.gridView)
                        binding.progressBar.visibility = View.GONE
                        binding.gridView.visibility = View.VISIBLE
                        binding.retryXpc.root.visibility = View.GONE
                        frag.homeViewModel.contentFocusRequestId.value = 2131427463

                        // The pending-focus flag is cleared as it is used, so only the first
                        // success after it was set moves focus to the grid.
                        if (frag.focusRequested) {
                            frag.focusRequested = false
                            TvRecommendedFragment.focusGrid(frag)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TYPE_RECOMMENDED = 0
        private const val TYPE_FEATURED = 1
        private const val TYPE_STATE = 2

        fun forRecommendedSource(viewModel: TvRecommendedFragmentViewModel): TvRecommendedStateHandler =
            TvRecommendedStateHandler(TYPE_RECOMMENDED, viewModel)

        fun forFeaturedSource(viewModel: TvRecommendedFragmentViewModel): TvRecommendedStateHandler =
            TvRecommendedStateHandler(TYPE_FEATURED, viewModel)

        fun forState(fragment: TvRecommendedFragment): TvRecommendedStateHandler =
            TvRecommendedStateHandler(TYPE_STATE, fragment)
    }
}
