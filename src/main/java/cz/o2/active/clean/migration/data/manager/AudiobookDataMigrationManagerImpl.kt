/*
 * Moves downloaded audiobook track files from an old file storage into the current player storage
 * and reports progress through a state flow. migrate() decides on an IO coroutine whether any work
 * exists and, if so, starts a foreground service, while runMigration() walks each downloaded
 * audiobook and track, hands each file to the executor and deletes the old copy after success.
 * Both paths share the "audiobook_data_migration_needed" preference: it defaults to true and is
 * cleared at the end of every run, on a first session, or when nothing is downloaded.
 */
package cz.o2.active.clean.migration.data.manager

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import androidx.core.content.ContextCompat

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.audiobooks.player.migration.domain.AudiobookDataMigrationExecutor
import com.gardenex.kit.common.StringUtils
import com.gardenex.kit.common.currentTimeDuration
import com.gardenex.kit.common.model.Device
import com.gardenex.kit.media.data.audiobook.toAudiobookPlayerTrack
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository

import cz.o2.active.clean.domain.session.SessionRepository
import cz.o2.active.clean.migration.MigrationsSharedPreferences
import cz.o2.active.clean.migration.OldAudiobookFileStorageRepository
import cz.o2.active.clean.migration.domain.manager.AudiobookDataMigrationManager
import cz.o2.active.clean.migration.domain.model.AudiobookDataMigrationState
import cz.o2.active.clean.migration.service.AudiobookDataMigrationService
import cz.o2.active.entities.Audiobook

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import timber.log.Timber

class AudiobookDataMigrationManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    @MigrationsSharedPreferences private val migrationPreferences: SharedPreferences,
    @OldAudiobookFileStorageRepository private val fileStorageRepository: FileStorageRepository,
    private val device: Device,
    private val sessionRepository: SessionRepository,
    private val configurationProvider: AudiobookPlayerConfigurationProvider,
    private val persistentDataRepository: MediaItemPersistentDataRepository,
    private val dataMigrationDownloadManager: AudiobookDataMigrationExecutor
) : AudiobookDataMigrationManager {

    /**
     * Idle outside a run; during runMigration it holds InProgress with a percentage from 0 to 100.
     */
    private val mutableState = MutableStateFlow<AudiobookDataMigrationState>(AudiobookDataMigrationState.Idle)
    override val state: StateFlow<AudiobookDataMigrationState> = mutableState

    override fun migrate() {
        // A new scope is created per call and never cancelled; isNeeded reads preferences and
        // storage and may run the legacy key migration, so it stays off the caller's thread.
        CoroutineScope(Dispatchers.IO).launch {
            if (isNeeded()) {
                try {
                    // A failure to start the service is only logged, and the preference flag is
                    // left set, so a later call checks again.
                    ContextCompat.startForegroundService(context, Intent(context, AudiobookDataMigrationService::class.java))
                }
                catch (e: Exception) {
                    Timber.w(e)
                }
            }
        }
    }

    override suspend fun runMigration() {
        withContext(Dispatchers.IO) {
            val startTime = currentTimeDuration()

            try {
                mutableState.value = AudiobookDataMigrationState.InProgress(0F)
                Timber.d("Audiobook tracks data migration started.")

                val audiobooks = withContext(Dispatchers.IO) { getDownloadedOrPartiallyDownloadedAudiobooks() }
                // Tracks are collected for every audiobook before any file is moved, so the total
                // is known up front for the progress percentage.
                val audiobooksWithTracks = audiobooks.map {
                    val tracks = withContext(Dispatchers.IO) { getDownloadedTracks(it) }
                    Pair(it, tracks)
                }

                val totalTrackCount = audiobooksWithTracks.sumOf { pair -> pair.second.count() }
                var currentTrackCount = 0

                for ((audiobook, tracks) in audiobooksWithTracks) {
                    val safeAudiobookId = getDownloadPath(audiobook.id)

                    for ((index, track) in tracks) {
                        // Same key format that getDownloadedTracks checked with fileExists: the
                        // safe audiobook path, a slash, then the disc-track index value.
                        val safeTrackId = "$safeAudiobookId/${index.value}"
                        val audiobookPlayerTrack = track.toAudiobookPlayerTrack(audiobook, index, configurationProvider)

                        val trackFileInfo = fileStorageRepository.getFile(safeTrackId)
                        // The old file is deleted only when the executor reports success; a failed
                        // track stays in old storage and, because the flag is cleared in finally,
                        // is not retried.
                        val isTrackMigrated = dataMigrationDownloadManager.migrateTrack(audiobookPlayerTrack, trackFileInfo)

                        if (isTrackMigrated)
                            fileStorageRepository.deleteFile(safeTrackId)
                        else
                            Timber.d("Failed to migrate track id: ${track.id} from audiobook id: ${audiobook.id}")

                        currentTrackCount += 1
                        // For example, after 3 of 8 tracks this emits 37.5. With no tracks the
                        // inner loop never runs, so totalTrackCount is never used as a zero
                        // divisor.
                        mutableState.tryEmit(AudiobookDataMigrationState.InProgress(currentTrackCount * 100F / totalTrackCount))
                    }

                    // The audiobook folder is removed only once it is empty, so it survives while
                    // any failed track file remains.
                    if (!fileStorageRepository.containsFiles(safeAudiobookId))
                        fileStorageRepository.deleteFile(safeAudiobookId)
                }
            }
            catch (e: Exception) {
                // Any exception stops the remaining tracks; the finally block still clears the
                // flag and returns the state to Idle.
                Timber.e(e)
            }
            finally {
                // The migration is not retried, whatever its outcome.
                markMigrationNotNeeded()
                // Idle is published only after the minimum duration has passed.
                waitForMinimumDuration(startTime)

                mutableState.value = AudiobookDataMigrationState.Idle
            }

            Timber.d("Audiobook tracks data migration finished.")
        }
    }

    private suspend fun isNeeded(): Boolean {
        // A missing key reads as true, so migration is assumed needed until the flag is written;
        // TV devices never migrate.
        if (!migrationPreferences.getBoolean("audiobook_data_migration_needed", true) || device is Device.Tv) {
            Timber.d("Audiobook data migration not needed or device is TV.")
            return false
        }

        if (sessionRepository.isFirstSession()) {
            Timber.d("Is first session, Audiobook data migration also not needed.")

            // The first session clears the flag for good, so later checks stop here.
            markMigrationNotNeeded()
            return false
        }

        // Runs before the download check, so it happens even when no audiobook turns out to be
        // downloaded.
        if (dataMigrationDownloadManager.needsMigration()) {
            Timber.d("Any legacy shared pref keys exist, keys migration started.")
            dataMigrationDownloadManager.migrateAll()
            Timber.d("Legacy shared pref keys migration finished.")
        }

        return try {
            val audiobooks = withContext(Dispatchers.IO) { getDownloadedOrPartiallyDownloadedAudiobooks() }

            // An empty list clears the flag for good; a non-empty one leaves it set until
            // runMigration finishes.
            if (audiobooks.isEmpty()) {
                Timber.d("No downloaded or partially downloaded Audiobooks, data migration also not needed.")

                markMigrationNotNeeded()
                false
            }
            else
                true
        }
        catch (e: Exception) {
            Timber.e(e)
            // On error the flag is left set, so the next migrate() call checks again.
            false
        }
    }

    private suspend fun getDownloadedOrPartiallyDownloadedAudiobooks(): List<Audiobook> {
        val storedAudiobooks = persistentDataRepository.getAll(Audiobook::class.java, false)

        return storedAudiobooks.map {
            val safeAudiobookId = getDownloadPath(it.id)
            // Each stored object's downloaded state is overwritten with whether its folder holds
            // any file, keeping its dataModifiedTime; a single remaining track file is enough,
            // which is how partially downloaded books are included.
            it.setDownloaded(fileStorageRepository.containsFiles(safeAudiobookId), it.dataModifiedTime)
            it
        }.filter { it.isDownloaded }
    }

    private suspend fun getDownloadedTracks(audiobook: Audiobook): List<Pair<DiscTrackIndex, AudiobookMediaItem.Track>> {
        val audiobookId = getDownloadPath(audiobook.id)
        val discTrackIndexes = audiobook.discTrackIndexList

        val downloadedTrackIndexes = discTrackIndexes.filter {
            val fileName = "$audiobookId/${it.value}"
            fileStorageRepository.fileExists(fileName)
        }

        // Indexes whose track getTrack cannot resolve are dropped, so their files are neither
        // migrated nor counted in the progress.
        return downloadedTrackIndexes.mapNotNull { index ->
            audiobook.getTrack(index)?.let { index to it }
        }
    }

    /**
     * Keeps the migration visible for at least [MINIMUM_DURATION] from [startTime], so its
     * progress dialog does not just flash.
     */
    private suspend fun waitForMinimumDuration(startTime: Duration) {
        // For example, a run that took 0.5 s waits another 1.5 s; one that took 3 s gives a
        // negative remainder and does not wait.
        val remaining = MINIMUM_DURATION - (currentTimeDuration() - startTime)
        if (remaining.isPositive()) delay(remaining)
    }

    // Storage path of the audiobook's files in the old file storage.
    private fun getDownloadPath(id: String) = StringUtils.toSafeFileName(127, id)

    private fun markMigrationNotNeeded() {
        with(migrationPreferences.edit()) {
            // The same key that isNeeded reads; apply() writes asynchronously, but later reads in
            // this process see the new value.
            putBoolean("audiobook_data_migration_needed", false)
            apply()
        }
    }

    private companion object {
        val MINIMUM_DURATION = 2.seconds
    }
}
