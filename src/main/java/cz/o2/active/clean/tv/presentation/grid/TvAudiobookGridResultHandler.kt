/*
 * Turns one of three kinds of event into view-model or screen changes, with the kind picked once
 * at construction and the matching target cast on every call. Kind 0 maps a Result of recommended
 * audiobooks into the view model's libraryList and channel refresh, or falls back to a repository
 * load when there are none. Kind 1 runs a refresh unless the view model's skipNextRefresh flag
 * asks for one to be skipped. Any other kind renders a LoadableResult into the fragment by
 * switching its progress, empty, library-only, combined and error layouts. Success branches wrap
 * their changes in beginContentUpdate and endContentUpdate.
 */
package cz.o2.active.clean.tv.presentation.grid

import android.view.View
import cz.o2.active.api.responses.RecommendedAudiobook
import cz.o2.active.clean.shared.data.LoadableResult
import cz.o2.active.clean.tv.domain.LibraryList
import cz.o2.active.clean.tv.domain.recommendedToPoorAudiobook
import cz.o2.active.clean.tv.presentation.getSelectedPositionOrZero
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// kind 0: výsledek načtení doporučených audioknih, kind 1: požadavek na obnovení,
// jinak: stav knihovny pro TvAudiobookGridLibraryFragment
class TvAudiobookGridResultHandler(private val kind: Int, private val target: Any) : (Any?) -> Any {

    /**
     * Always returns Unit. The value must be a Result for kind 0 and a LoadableResult for other
     * kinds except 1, which ignores it, otherwise the cast throws ClassCastException.
     */
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                // getOrNull gives null for a failed Result, so a failure and an empty list both
                // take the fallback branch.
                val list = (value as Result<*>).getOrNull() as List<*>?
                val model = target as TvAudiobookGridFragmentViewModel
                if (!list.isNullOrEmpty()) {
                    val audiobooks = list.map { recommendedToPoorAudiobook(it as RecommendedAudiobook) }
                    // Only the first five go into recommended, while refreshChannel gets all of
                    // them; for example, 12 results put 5 in the grid and send 12 to the channel.
                    model.libraryList.value = LoadableResult.Success(LibraryList(recommended = audiobooks.take(5)))
                    // A new scope on the main dispatcher runs refreshChannel, so invoke returns
                    // before it finishes and after libraryList is already set.
                    CoroutineScope(Dispatchers.Main).launch {
                        model.refreshChannel(audiobooks)
                    }
                } else {
                    // libraryList is not touched here, so whatever the screen showed before stays
                    // until this load reports.
                    model.audiobookRepository.loadAudiobooks(0, 50, "999999")
                }
            }
            1 -> {
                val model = target as TvAudiobookGridFragmentViewModel
                // The flag swallows exactly one refresh request and then resets, so the request
                // after it refreshes.
                if (model.skipNextRefresh) {
                    model.skipNextRefresh = false
                } else {
                    model.refresh()
                }
            }
            else -> {
                val result = value as LoadableResult<*>
                val fragment = target as TvAudiobookGridLibraryFragment
                when (result) {
                    is LoadableResult.Success -> {
                        val libraryList = result.data as LibraryList
                        fragment.beginContentUpdate()
                        val library = libraryList.library
                        val recommendedAdapter = fragment.recommendedAdapter
                        val libraryAdapter = fragment.libraryAdapter
                        val recommended = libraryList.recommended
                        // Both non-empty gives the combined layout, library alone gives the
                        // library-only grid, and a non-null recommended list (even empty) gives
                        // the empty-library layout. With neither, only endContentUpdate runs and
                        // the visibilities stay as they were.
                        if (!library.isNullOrEmpty() && !recommended.isNullOrEmpty()) {
                            // submitItemsFadeIn fades a grid in only when its adapter was empty,
                            // so later Success updates swap items without a new fade.
                            libraryAdapter.submitItemsFadeIn(library, fragment.binding.libraryGrid)
                            recommendedAdapter.submitItemsFadeIn(recommended, fragment.binding.recommendedGrid)
                            fragment.binding.progressBar.visibility = View.GONE
                            fragment.binding.emptyLibraryLayout.visibility = View.GONE
                            // INVISIBLE, unlike GONE, keeps the grid's space in the layout while
                            // hiding it.
                            fragment.binding.libraryOnlyGrid.visibility = View.INVISIBLE
                            fragment.binding.errorLayout.root.visibility = View.GONE
                            fragment.binding.libraryWithRecommendedLayout.visibility = View.VISIBLE
                            fragment.homepageViewModel.selectedMenuItem.value = 2131427463
                            fragment.endContentUpdate()
                            if (fragment.viewModel.restoreFocus) {
                                // Row 0 focuses the library grid and row 1 the recommended grid,
                                // each also updating the background. Any other value focuses the
                                // library grid without a background change.
                                when (fragment.viewModel.focusedRow) {
                                    0 -> {
                                        fragment.binding.libraryGrid.requestFocus()
                                        val position = getSelectedPositionOrZero(fragment.binding.libraryGrid)
                                        val homepageViewModel = fragment.homepageViewModel
                                        // getOrNull means a selected position past the list end
                                        // gives a null image URL, not an exception.
                                        val audiobook = library.getOrNull(position)
                                        homepageViewModel.updateBackground(audiobook?.imageUrl)
                                    }
                                    1 -> {
                                        fragment.binding.recommendedGrid.requestFocus()
                                        val position = getSelectedPositionOrZero(fragment.binding.recommendedGrid)
                                        val homepageViewModel = fragment.homepageViewModel
                                        val audiobook = recommended.getOrNull(position)
                                        homepageViewModel.updateBackground(audiobook?.imageUrl)
                                    }
                                    else -> fragment.binding.libraryGrid.requestFocus()
                                }
                            }
                        } else if (!library.isNullOrEmpty()) {
                            // The position is read before the new items are submitted, so it
                            // reflects the grid's earlier selection.
                            val position = getSelectedPositionOrZero(fragment.binding.libraryOnlyGrid)
                            val homepageViewModel = fragment.homepageViewModel
                            val audiobook = library.getOrNull(position)
                            homepageViewModel.updateBackground(audiobook?.imageUrl)
                            libraryAdapter.submitItemsFadeIn(library, fragment.binding.libraryOnlyGrid)
                            fragment.binding.progressBar.visibility = View.GONE
                            fragment.binding.emptyLibraryLayout.visibility = View.GONE
                            fragment.binding.libraryOnlyGrid.visibility = View.VISIBLE
                            fragment.binding.errorLayout.root.visibility = View.GONE
                            fragment.binding.libraryWithRecommendedLayout.visibility = View.INVISIBLE
                            fragment.homepageViewModel.selectedMenuItem.value = 2131427463
                            fragment.endContentUpdate()
                            if (fragment.viewModel.restoreFocus) {
                                // This layout has a single row, so the saved focus state is
                                // cleared and not restored.
                                fragment.viewModel.restoreFocus = false
                                fragment.saveFocusedRow(null)
                            }
                            // Focus moves to the library grid 500 ms after the layout change.
                            fragment.binding.libraryOnlyGrid.postDelayed({ fragment.focusLibraryGrid() }, 500L)
                        } else if (recommended != null) {
                            // Submitted even when empty, which leaves the grid blank and skips the
                            // background update below.
                            recommendedAdapter.submitItemsFadeIn(recommended, fragment.binding.emptyLibraryRecommendedGrid)
                            if (recommended.isNotEmpty()) {
                                val position = getSelectedPositionOrZero(fragment.binding.emptyLibraryRecommendedGrid)
                                val homepageViewModel = fragment.homepageViewModel
                                val audiobook = recommended.getOrNull(position)
                                homepageViewModel.updateBackground(audiobook?.imageUrl)
                            }
                            fragment.binding.progressBar.visibility = View.GONE
                            fragment.binding.emptyLibraryLayout.visibility = View.VISIBLE
                            fragment.binding.libraryOnlyGrid.visibility = View.INVISIBLE
                            fragment.binding.errorLayout.root.visibility = View.GONE
                            fragment.binding.libraryWithRecommendedLayout.visibility = View.INVISIBLE
                            fragment.homepageViewModel.selectedMenuItem.value = 2131427463
                            fragment.endContentUpdate()
                            if (fragment.viewModel.restoreFocus) {
                                fragment.viewModel.restoreFocus = false
                                fragment.saveFocusedRow(null)
                            }
                        } else {
                            fragment.endContentUpdate()
                        }
                    }
                    is LoadableResult.Loading -> {
                        // Loading starts a content update without ending it; a later Success or
                        // Error result calls endContentUpdate.
                        fragment.beginContentUpdate()
                        fragment.binding.progressBar.visibility = View.VISIBLE
                        fragment.binding.emptyLibraryLayout.visibility = View.GONE
                        fragment.binding.libraryOnlyGrid.visibility = View.INVISIBLE
                        fragment.binding.errorLayout.root.visibility = View.GONE
                        fragment.binding.libraryWithRecommendedLayout.visibility = View.INVISIBLE
                    }
                    is LoadableResult.Error -> {
                        fragment.binding.progressBar.visibility = View.GONE
                        fragment.binding.emptyLibraryLayout.visibility = View.GONE
                        fragment.binding.libraryOnlyGrid.visibility = View.INVISIBLE
                        fragment.binding.libraryWithRecommendedLayout.visibility = View.INVISIBLE
                        // The error layout is the only one shown, and the retry button takes focus
                        // after the content update ends.
                        fragment.binding.errorLayout.root.visibility = View.VISIBLE
                        fragment.endContentUpdate()
                        fragment.binding.errorLayout.retryButton.requestFocus()
                    }
                }
            }
        }
        return Unit
    }
}
