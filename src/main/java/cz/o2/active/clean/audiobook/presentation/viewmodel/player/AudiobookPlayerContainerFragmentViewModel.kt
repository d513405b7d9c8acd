/*
 * Exposes the current item's cover URI and a mutable page index on top of the shared base
 * container view model, both built from the injected repository.
 */
package cz.o2.active.clean.audiobook.presentation.viewmodel.player

import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import com.gardenex.kit.media.presentation.audiobook.viewmodel.player.AudiobookPlayerBaseContainerFragmentViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull

@HiltViewModel
class AudiobookPlayerContainerFragmentViewModel @Inject constructor(
    repository: AudiobookPlayerMediaKitRepository
) : AudiobookPlayerBaseContainerFragmentViewModel(repository) {

    /**
     * Drops emissions where the current item is null or has no cover URI, so collectors only
     * receive non-null URIs.
     */
    val coverUriFlow = repository.currentItem.mapNotNull { it?.coverUri }

    /**
     * Starts at 0, and as a StateFlow it does not re-emit when the same index is set again.
     */
    val pageIndex = MutableStateFlow(0)
}
