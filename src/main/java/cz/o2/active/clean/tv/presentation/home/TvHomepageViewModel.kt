/*
 * Holds the TV home's shared state: the injected player controller and media repository, plus
 * LiveData for content scrolling, focus request ids, the background image and the section's screen
 * state. The state is written either directly or through the two helpers below.
 */
package cz.o2.active.clean.tv.presentation.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cz.o2.active.clean.shared.data.setIfChanged
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TvHomepageViewModel @Inject constructor(
        val playerController: AudiobookPlayerController,
        val playerMediaKitRepository: AudiobookPlayerMediaKitRepository
) : ViewModel() {

    val contentScrolled = MutableLiveData<Boolean>()

    val contentFocusRequestId = MutableLiveData<Int>()

    /**
     * It starts as null, which means no background has been posted yet.
     */
    val backgroundParams = MutableLiveData<BackgroundParams?>(null)

    /**
     * State of the section shown in the home (loading, error or content), as its screen reports it.
     */
    val screenState = MutableLiveData<ScreenState>()

    fun setMappedState(state: ScreenState) {
        // The state is written through setIfChanged rather than by assigning the value directly.
        screenState.setIfChanged(state)
    }

    companion object {

        /**
         * This uses setValue, so it must run on the main thread. It always marks the background as
         * visible, and a null imageUrl is passed through unchanged.
         */
        fun postBackground(model: TvHomepageViewModel, imageUrl: String?) {
            model.backgroundParams.value = BackgroundParams(imageUrl, true)
        }

        class BackgroundParams(val imageUrl: String?, val visible: Boolean)
    }
}
