package cz.o2.active.clean.migration.service

import androidx.media3.exoplayer.offline.Download
import com.gardenex.kit.common.StringUtils
import com.google.gson.JsonParser
import cz.o2.active.entities.Audiobook
import standin.waitFor
import cz.o2.domobilu.tools.Tools
import java.net.URL
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInApp

/**
 * The audiobook storage migration, as its foreground service runs it: a track downloaded into the
 * old audiobook storage moves into the player's downloads (a completed download of its bytes), the
 * old file and folder go, and the migration is not needed again.
 */
@RunWith(RobolectricTestRunner::class)
class AudiobookDataMigrationServiceTest {

    @Test
    fun aTrackOfTheOldStorageMovesIntoThePlayersDownloads() {
        val component = StandInApp.component
        val answer = JsonParser.parseString(URL("${StandInApp.server.baseUrl()}audiobooks/items/ab1-2001").readText()).asJsonObject
        val item = answer.entrySet().first { it.value.isJsonObject }.value.toString()
        val audiobook = Tools.fromJson(item, Audiobook::class.java, false)
        runBlocking { component.mediaItemPersistentDataRepositoryProvider.get().storeItem(audiobook, true, Date()) }
        val folder = component.oldAudiobookFileStorageRepositoryProvider.get().getFile(StringUtils.toSafeFileName(127, audiobook.id))
        val oldTrack = folder.resolve("${audiobook.discTrackIndexList.first().value}")
        folder.mkdirs()
        oldTrack.writeBytes(ByteArray(4096) { it.toByte() })
        val preferences = component.migrationAudiobookPlayerSharedPreferencesProvider.get()
        preferences.edit().putBoolean("audiobook_data_migration_needed", true).commit()

        Robolectric.buildService(AudiobookDataMigrationService::class.java).create().startCommand(0, 1)

        waitFor("the moved track") { !oldTrack.exists() }
        // the old folder goes after its last track, and the flag is cleared last
        waitFor("the migration's end") { !preferences.getBoolean("audiobook_data_migration_needed", true) }
        val downloads = component.writableDownloadIndexProvider.get().getDownloads(Download.STATE_COMPLETED)
        downloads.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(4096L, it.download.bytesDownloaded)
        }
        assertFalse(folder.exists())
        assertFalse(preferences.getBoolean("audiobook_data_migration_needed", true))
    }
}
