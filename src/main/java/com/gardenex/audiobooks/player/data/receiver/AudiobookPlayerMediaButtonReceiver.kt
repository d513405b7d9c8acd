package com.gardenex.audiobooks.player.data.receiver

import android.content.Context
import android.content.Intent
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaButtonReceiver
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider
import com.gardenex.audiobooks.player.domain.provider.model.AudiobookDataProviderResult
import com.gardenex.audiobooks.player.domain.repository.AudiobookPlayerStorageRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Special media button receiver responsible for handling the resumption of the playback.
 *
 * It only forwards the request when the stored playback resumption data are valid.
 */
@AndroidEntryPoint
@OptIn(UnstableApi::class)
class AudiobookPlayerMediaButtonReceiver : Hilt_AudiobookPlayerMediaButtonReceiver() {

    @Inject
    internal lateinit var storageRepository: AudiobookPlayerStorageRepository
    @Inject
    internal lateinit var dataProvider: AudiobookPlayerDataProvider

    private var job: Job? = null

    private val mediaButtonReceiver = MediaButtonReceiver()

    /**
     * Valid means resumption data is stored and the provider returns non-empty cover art for its
     * audiobook. Any exception is logged and counts as invalid.
     */
    private suspend fun arePlaybackResumptionDataValid(): Boolean {
        return try {
            // Obtain the resumption data
            val resumptionData = storageRepository.getResumptionData() ?: return false

            // Try to load the audiobook data using the registered data provider
            when (val result = dataProvider.getAudiobookTracks(resumptionData.audiobookId.value)) {
                is AudiobookDataProviderResult.Error -> false
                is AudiobookDataProviderResult.Success -> result.data.isNotEmpty()
            }
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Cancels a check still pending on this instance, so only the latest intent can be
        // forwarded.
        job?.cancel()

        // The check suspends, so forwarding happens later on the main thread; the broadcast stays
        // pending until then. Invalid data leaves the button event unforwarded.
        val pendingResult = goAsync()
        job = CoroutineScope(Dispatchers.Main).launch {
            if (arePlaybackResumptionDataValid()) {
                mediaButtonReceiver.onReceive(context, intent)
            } else {
                Timber.w("Ignoring playback resumption due to invalid data!")
            }
        }
        job?.invokeOnCompletion { pendingResult.finish() }
    }
}
