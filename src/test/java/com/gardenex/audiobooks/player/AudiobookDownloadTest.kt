/*
 * Checks how AudiobookDownloadManagerImpl turns download, remove and cancel calls into intents
 * started for AudiobookDownloadService, reading the started intents back in order from the
 * application's Robolectric shadow. Each test builds a manager whose data provider always hands
 * out the same single track, and whose state repository reports one fixed download state for every
 * id. That fixed state alone therefore decides whether a request is sent. The assertions compare
 * each intent's target class and action and its extras, including the DownloadRequest parcelled
 * into it.
 */
package com.gardenex.audiobooks.player

import android.app.ActivityManager
import android.content.Context
import android.os.PowerManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import com.gardenex.audiobooks.player.data.manager.AudiobookDownloadManagerImpl
import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.TrackDownloadId
import com.gardenex.audiobooks.player.data.toPayload
import com.gardenex.audiobooks.player.domain.manager.model.AudiobookTrackDownloadPriority
import com.gardenex.audiobooks.player.domain.model.AudiobookTrackDownloadState
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider
import com.gardenex.audiobooks.player.domain.provider.model.AudiobookDataProviderResult
import com.gardenex.audiobooks.player.domain.repository.AudiobookDownloadDataRepository
import com.gardenex.audiobooks.player.service.AudiobookDownloadService
import com.gardenex.kit.common.data.model.SystemBatteryRestrictions
import com.gardenex.kit.common.domain.provider.NoAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInApp

/**
 * Offline audiobook tracks: requests handed to AudiobookDownloadService.
 */
@RunWith(RobolectricTestRunner::class)
class AudiobookDownloadTest {

    private val context = RuntimeEnvironment.getApplication()

    private val track = audiobookTrack(0, 0)

    /**
     * Answers every per-track state query with the one state given at construction. Its flows are
     * empty and its downloaded-track lists are empty, so nothing else can influence the manager's
     * decision.
     */
    private class TrackStates(var state: AudiobookTrackDownloadState) : AudiobookDownloadDataRepository {
        override fun trackDownloadStateChangeFlow(): Flow<Pair<AudiobookDiscTrackId, AudiobookTrackDownloadState>> = emptyFlow()
        override fun tracksDownloadStateFlow(
            audiobookId: AudiobookId,
            trackDownloadIds: LinkedHashMap<TrackDownloadId, DiscTrackIndex>,
        ): Flow<Map<DiscTrackIndex, AudiobookTrackDownloadState>> = emptyFlow()
        override suspend fun getAudiobookDownloadedTracks(audiobookId: AudiobookId) = emptyList<AudiobookDiscTrackId>()
        override suspend fun getTrackDownloadState(trackDownloadId: String) = state
        override suspend fun getAllDownloadedTracks() = emptyList<AudiobookDiscTrackId>()
    }

    /**
     * Declared inner so it can return the enclosing test's track; every track query gets that same
     * track, whatever id is asked for.
     */
    private inner class OneTrack : AudiobookPlayerDataProvider {
        override suspend fun getAudiobooks() = AudiobookDataProviderResult.Error.InvalidState
        override suspend fun getAudiobook(id: String) = AudiobookDataProviderResult.Error.InvalidState
        override suspend fun getAudiobookTrack(id: String) = AudiobookDataProviderResult.Success(track)
        override suspend fun getAudiobookTracks(id: String) = AudiobookDataProviderResult.Success(listOf(track))
        /**
         * Returns the key unchanged, so any data the manager derives from a key is the key itself.
         */
        override fun getDataForKey(id: String) = id
    }

    /**
     * Builds a fresh manager for one fixed track state, with battery restrictions read from the
     * Robolectric system services and analytics switched off through NoAnalytics.
     */
    private fun manager(state: AudiobookTrackDownloadState) = AudiobookDownloadManagerImpl(
        context,
        NoAnalytics,
        OneTrack(),
        SystemBatteryRestrictions(
            context,
            context.getSystemService(Context.POWER_SERVICE) as PowerManager,
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager,
        ),
        TrackStates(state),
    )

    @Test
    fun downloadDiscTrack_sendsTheTrackToTheDownloadService() {
        StandInApp.awaitMain {
            manager(AudiobookTrackDownloadState.NotDownloaded)
                .downloadDiscTrack("a1", DiscTrackIndex.ZERO, AudiobookTrackDownloadPriority.Medium)
        }

        // nextStartedService removes and returns the oldest intent that is still queued, so each
        // call reads the next intent started.
        val intent = shadowOf(context).nextStartedService
        assertEquals(AudiobookDownloadService::class.java.name, intent.component!!.className)
        assertEquals(DownloadService.ACTION_ADD_DOWNLOAD, intent.action)
        val request = intent.getParcelableExtra(DownloadService.KEY_DOWNLOAD_REQUEST, DownloadRequest::class.java)!!
        assertEquals("t00", request.id)
        assertEquals("cache-t00", request.customCacheKey)
        // The request's data must equal the track's payload byte for byte, so the service can
        // rebuild the track from the request alone.
        assertEquals(track.toPayload().toList(), request.data.toList())
    }

    @Test
    fun aTrackAlreadyDownloadedOrQueuedIsNotRequestedAgain() {
        StandInApp.awaitMain {
            manager(AudiobookTrackDownloadState.Downloaded).downloadTrack(track, AudiobookTrackDownloadPriority.Medium)
            manager(AudiobookTrackDownloadState.Waiting).downloadTrack(track, AudiobookTrackDownloadPriority.Medium)
        }

        // Null means neither call started any service: tracks that are already downloaded or
        // waiting are skipped.
        assertNull(shadowOf(context).nextStartedService)
    }

    @Test
    fun highPriorityGoesThroughTheServicesOwnAction() {
        StandInApp.awaitMain {
            // Failed is used so that the track is not skipped; the priority alone then decides
            // which action is used.
            manager(AudiobookTrackDownloadState.Failed).downloadTrack(track, AudiobookTrackDownloadPriority.High)
        }

        val intent = shadowOf(context).nextStartedService
        // High priority is sent with the app's own action string instead of
        // DownloadService.ACTION_ADD_DOWNLOAD.
        assertEquals("com.gardenex.audiobooks.player.domain.manager.ACTION_ADD_AUDIOBOOK_HIGH_PRIORITY_DOWNLOAD", intent.action)
    }

    @Test
    fun deletingAnAudiobookRemovesAllItsTracks_cancellingStopsThem() {
        // Removal is addressed by audiobook id, which travels in the content-id extra shown below.
        manager(AudiobookTrackDownloadState.Downloaded).removeDownload("a1")
        val remove = shadowOf(context).nextStartedService
        assertEquals("com.gardenex.audiobooks.player.domain.manager.ACTION_REMOVE_AUDIOBOOK", remove.action)
        assertEquals("a1", remove.getStringExtra(DownloadService.KEY_CONTENT_ID))

        // A second manager in the downloading state is used. Its intent is the next one in the
        // queue, after the removal intent was already taken.
        manager(AudiobookTrackDownloadState.Downloading(0.5f)).cancelAllDownloads("a1")
        assertEquals(
            "com.gardenex.audiobooks.player.domain.manager.ACTION_STOP_AUDIOBOOK_DOWNLOAD",
            shadowOf(context).nextStartedService.action,
        )
    }
}
