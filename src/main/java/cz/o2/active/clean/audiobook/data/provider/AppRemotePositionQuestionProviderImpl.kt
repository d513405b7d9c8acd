/*
 * Decides whether to ask the user about an audiobook's remotely stored position and, if so,
 * publishes the question as a one-shot event. showRemotePositionQuestion parses the stored record
 * and compares it with the local last played position. It then posts a PositionMessenger to the
 * LiveData behind positionQuestionLiveData, and its Boolean result says whether it posted one.
 */
package cz.o2.active.clean.audiobook.data.provider

import androidx.lifecycle.MutableLiveData

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.model.TrackPosition
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.GetLastPlayedPositionUseCase

import cz.o2.active.clean.audiobook.domain.from
import cz.o2.active.clean.audiobook.domain.provider.AppRemotePositionQuestionProvider
import cz.o2.active.clean.audiobook.presentation.PositionMessenger
import cz.o2.active.clean.shared.data.Event
import cz.o2.active.clean.sync.domain.RemoteAudiobookPosition
import cz.o2.active.clean.sync.domain.RemotePositionRecord
import cz.o2.active.clean.sync.domain.RemotePositionsStorage

import javax.inject.Inject

import kotlin.math.absoluteValue
import kotlin.time.Duration

@Deprecated(
    message = "Fix options after the generic integration",
    replaceWith = ReplaceWith(
        expression = "Placed at wrong place. It needs to be at later phase."
    )
)
class AppRemotePositionQuestionProviderImpl @Inject constructor(
    private val remotePositionsStorage: RemotePositionsStorage,
    private val getLastPlayedPositionUseCase: GetLastPlayedPositionUseCase
) : AppRemotePositionQuestionProvider {

    private val positionEvents = MutableLiveData<Event<PositionMessenger>>()

    override val positionQuestionLiveData: MutableLiveData<Event<PositionMessenger>>
        get() = positionEvents

    override suspend fun showRemotePositionQuestion(item: AudiobookMediaItem): Boolean {
        // With no stored record there is nothing to compare, so no event is posted and the result
        // is false.
        val record = remotePositionsStorage.getRecord(item.id) ?: return false
        val remotePosition = RemoteAudiobookPosition.from(record.location)

        // Without a local position, the remote one is compared against the start of disc-track
        // zero.
        val lastPlayed = getLastPlayedPositionUseCase.getLastPlayedPosition(item)
            ?: TrackPosition(DiscTrackIndex.ZERO, Duration.ZERO)

        // Only the offsets within a track are compared here. For example, local 120 s and remote
        // 123 s give a delta of 3, so on the same disc-track index no question is asked.
        val delta = (lastPlayed.offset.inWholeSeconds - remotePosition.trackTime.inWholeSeconds).absoluteValue
        // Don't ask when the local position is already on the same track within a few seconds
        if (lastPlayed.discTrackIndex == remotePosition.discTrackIndex && delta < 5) {
            return false
        }

        // LiveData.setValue must run on the main thread, so this suspend function has to resume
        // there.
        positionEvents.setValue(
            Event(
                PositionMessenger(
                    audiobook = item,
                    localTrackPosition = lastPlayed,
                    remoteAudiobookPosition = remotePosition,
                    remotePositionRecord = record
                )
            )
        )

        return true
    }
}
