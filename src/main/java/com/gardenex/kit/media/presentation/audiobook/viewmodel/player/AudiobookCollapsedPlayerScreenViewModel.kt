/*
 * Builds the collapsed player's UI state from the repository's current item and track, and sends
 * screen actions back to the repository. Null values in either flow are dropped, and the rest are
 * merged into a cover image plus a title and subtitle. Clicks either set the expanded flag or
 * release the player.
 */
package com.gardenex.kit.media.presentation.audiobook.viewmodel.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardenex.kit.common.extension.stateInWhileSubscribed
import com.gardenex.kit.common.presentation.component.resource.image.RemoteImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import com.gardenex.kit.media.presentation.audiobook.compose.player.action.AudiobookCollapsedPlayerScreenAction
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.info.state.AudiobookPlayerMediaInfoUiState
import com.gardenex.kit.media.presentation.audiobook.compose.player.state.AudiobookCollapsedPlayerScreenUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

@HiltViewModel
internal class AudiobookCollapsedPlayerScreenViewModel @Inject constructor(
    private val playerMediaKitRepository: AudiobookPlayerMediaKitRepository
) : ViewModel() {

    /**
     * combine emits nothing until both filtered flows have produced a value, so the default state
     * passed last holds until then. After that, a change in either flow rebuilds the whole state.
     * For example, a new track under the same item gives a new subtitle with the same title and
     * cover.
     */
    val state: StateFlow<AudiobookCollapsedPlayerScreenUiState> = combine(
        playerMediaKitRepository.currentItem.filterNotNull(),
        playerMediaKitRepository.currentTrack.filterNotNull()
    ) { item, track ->
        AudiobookCollapsedPlayerScreenUiState(
            coverUri = item.coverUri?.let { RemoteImageDesc(it) },
            mediaInfoState = AudiobookPlayerMediaInfoUiState(
                title = StringDesc.ofText(item.title),
                subtitle = StringDesc.ofText(track.title)
            )
        )
    }.stateInWhileSubscribed(viewModelScope, AudiobookCollapsedPlayerScreenUiState())

    /**
     * A click on the mini player expands the player; the close button closes it.
     */
    fun onAction(action: AudiobookCollapsedPlayerScreenAction) {
        when (action) {
            AudiobookCollapsedPlayerScreenAction.ScreenClick -> playerMediaKitRepository.setPlayerExpanded(true)
            AudiobookCollapsedPlayerScreenAction.CloseButtonClick -> playerMediaKitRepository.release()
        }
    }
}
