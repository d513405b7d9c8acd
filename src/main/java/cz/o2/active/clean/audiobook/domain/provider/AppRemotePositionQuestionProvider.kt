/*
 * Declares a provider contract that extends the media-kit remote position question provider with a
 * live-data stream of position messages.
 */
package cz.o2.active.clean.audiobook.domain.provider

import androidx.lifecycle.MutableLiveData
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookRemotePositionQuestionProvider
import cz.o2.active.clean.audiobook.presentation.PositionMessenger
import cz.o2.active.clean.shared.data.Event

@Deprecated("Use AudiobookRemotePositionQuestionProvider interface instead")
interface AppRemotePositionQuestionProvider : AudiobookRemotePositionQuestionProvider {

    /**
     * Observers get each PositionMessenger wrapped in an Event, and because the type is mutable
     * any holder can post to it.
     */
    val positionQuestionLiveData: MutableLiveData<Event<PositionMessenger>>

}
