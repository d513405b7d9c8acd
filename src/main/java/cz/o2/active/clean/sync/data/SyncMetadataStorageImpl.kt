/*
 * Keeps the time of the last location sync in the application SharedPreferences. A stored sentinel
 * counts as absent, so callers see null until a timestamp has been saved. Reads and writes convert
 * between null and the sentinel, so no separate key tracks whether a sync has happened.
 */
package cz.o2.active.clean.sync.data

import android.content.SharedPreferences
import androidx.core.content.edit
import com.gardenex.kit.common.di.ApplicationSharedPreferences
import cz.o2.active.clean.sync.domain.SyncMetadataStorage
import javax.inject.Inject

private const val KEY_LAST_SYNC_TIMESTAMP = "locationSyncPoint"
/**
 * Sentinel for "no stored value": a stored -1 reads back as null, so a real timestamp of -1 cannot
 * be kept.
 */
private const val LAST_SYNC_TIMESTAMP_DEFAULT_VALUE = -1L

internal class SyncMetadataStorageImpl @Inject constructor(
    @ApplicationSharedPreferences private val sharedPreferences: SharedPreferences
) : SyncMetadataStorage {
    override var lastSyncTimestamp: Long?
        get() = sharedPreferences.getLong(KEY_LAST_SYNC_TIMESTAMP, LAST_SYNC_TIMESTAMP_DEFAULT_VALUE)
            .takeIf { it != LAST_SYNC_TIMESTAMP_DEFAULT_VALUE }
        set(timestamp) {
        // The core-ktx edit applies asynchronously by default, so the value is visible in memory
        // at once but written to disk later; setting null stores -1.
        sharedPreferences.edit {
            putLong(KEY_LAST_SYNC_TIMESTAMP, timestamp ?: LAST_SYNC_TIMESTAMP_DEFAULT_VALUE)
        }
    }
}
