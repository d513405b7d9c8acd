/*
 * Abstract base for player container ViewModels that exposes the repository to subclasses and
 * republishes its playingState flow, unchanged, as isLoading.
 */
package com.gardenex.kit.media.presentation.audiobook.viewmodel.player

import androidx.lifecycle.ViewModel
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import kotlinx.coroutines.flow.StateFlow

abstract class AudiobookPlayerBaseContainerFragmentViewModel(
    val playerMediaKitRepository: AudiobookPlayerMediaKitRepository
) : ViewModel() {

    val isLoading: StateFlow<Boolean> = playerMediaKitRepository.playingState
}
