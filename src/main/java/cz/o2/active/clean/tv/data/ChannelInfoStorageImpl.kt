/*
 * Stores the default TV channel's data stamp and id in SharedPreferences, which it gets lazily
 * from StorageProvider.
 */
package cz.o2.active.clean.tv.data

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.edit
import app.background.StorageProvider
import cz.o2.active.clean.tv.domain.ChannelInfoStorage
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ChannelInfoStorageImpl @Inject constructor(
    @ApplicationContext
    context: Context
) : ChannelInfoStorage {

    /**
     * Opened on the first property access, not at construction; the result is cast to
     * SharedPreferences, so any other type throws ClassCastException at that point.
     */
    private val preferences: Lazy<SharedPreferences> =
        lazy { StorageProvider(context, StorageProvider.Preferences.CHANNEL_DATA_STAMP).invoke() as SharedPreferences }

    override var lastChannelDataStamp: String?
        get() = preferences.value.getString(KEY_CHANNEL_DATA_STAMP, null)
        set(value) {
            preferences.value.edit().putString(KEY_CHANNEL_DATA_STAMP, value).apply()
        }

    // -1 stands for "no channel stored"
    override var lastChannelId: Long?
        get() {
            // A missing key also falls back to -1, so an absent entry and a stored -1 both return
            // null.
            val channelId = preferences.value.getLong(KEY_CHANNEL_ID, -1)
            return if (channelId == -1L) null else channelId
        }
        set(value) {
            preferences.value.edit {
                // Null is stored as -1 instead of removing the key, so setting null and reading
                // back gives -1 and then null.
                putLong(KEY_CHANNEL_ID, value ?: -1L)
            }
        }

    companion object {

        private const val KEY_CHANNEL_DATA_STAMP = "defaultChannelDataStamp"
        private const val KEY_CHANNEL_ID = "defaultChannelId"
    }
}
