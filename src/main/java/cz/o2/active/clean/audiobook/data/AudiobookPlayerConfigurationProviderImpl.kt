/*
 * Supplies fixed settings to the audiobook player: HTTP headers and auth, a permanent cache
 * location and switch, cast artwork and a connector state. Each config property returns one
 * instance built when this provider is constructed, so every caller shares the same objects. Only
 * authHeader goes back to the user manager on each read; the other values are fixed once built.
 * The getters refer to private fields declared further down, which is fine because they run only
 * after construction has finished.
 */
package cz.o2.active.clean.audiobook.data

import android.content.Context
import com.gardenex.audiobooks.player.data.model.TrackDownloadId
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.audiobooks.player.domain.provider.cast.model.AudiobookCastArtwork
import com.gardenex.kit.common.model.Device
import com.gardenex.kit.media.di.AudiobooksPermanentCacheDir
import cz.o2.active.application.UserManager
import cz.o2.active.clean.extension.installationId
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.Locale
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow

class AudiobookPlayerConfigurationProviderImpl @Inject constructor(
    @ApplicationContext
    private val context: Context,
    @AudiobooksPermanentCacheDir
    private val permanentCacheDir: File,
    private val device: Device,
    private val userManager: UserManager,
) : AudiobookPlayerConfigurationProvider {

    override val httpDataSourceConfig: AudiobookPlayerConfigurationProvider.HttpDataSource
        get() = httpDataSourceProvider

    override val permanentCacheConfig: AudiobookPlayerConfigurationProvider.PermanentCache
        get() = permanentCacheProvider

    override val castConfig: AudiobookPlayerConfigurationProvider.Cast
        get() = castProvider

    override val connectorConfig: AudiobookPlayerConfigurationProvider.Connector
        get() = connectorProvider

    /**
     * The value is a kotlin Duration of 15 seconds, so its unit is carried by the type rather than
     * by a number of milliseconds.
     */
    override val connectTimeoutMillis: Duration
        get() = connectTimeout

    override val readTimeoutMillis: Duration
        get() = readTimeout

    private val connectTimeout = 15.seconds

    private val readTimeout = 15.seconds

    private val castProvider = CastImpl()

    private val connectorProvider = ConnectorImpl()

    private val httpDataSourceProvider = object : AudiobookPlayerConfigurationProvider.HttpDataSource {
        // Wraps the track id unchanged, so a track's download id always equals its track id.
        override fun toDownloadId(trackId: String): TrackDownloadId = TrackDownloadId(trackId)

        // Evaluated once, when this object is created, so the installation id is read a single
        // time. The header name is lowercased with Locale.ROOT so the result does not change with
        // the device locale.
        override val headers = listOf(
            "O2K-Device".lowercase(Locale.ROOT) to context.installationId,
        )

        // A getter, so the current download token is read on every access and a later sign-in or
        // sign-out is picked up. With no token the header is null.
        override val authHeader: Pair<String, String>?
            get() = userManager.downloadToken?.let { token -> "token" to token }
    }

    /**
     * Both values are fixed at construction, including the device-type check.
     */
    private val permanentCacheProvider = object : AudiobookPlayerConfigurationProvider.PermanentCache {
        override val cacheDir: File = permanentCacheDir
        // The permanent cache is not used on TV devices.
        override val isCacheEnabled: Boolean = device !is Device.Tv
    }

    private class CastImpl : AudiobookPlayerConfigurationProvider.Cast {
        override val artwork: AudiobookCastArtwork =
            AudiobookCastArtwork(highResRegex = AudiobookCastArtwork.HighResRegex())
    }

    private inner class ConnectorImpl : AudiobookPlayerConfigurationProvider.Connector {
        /**
         * Starts as Disconnect and nothing in this class changes it. Because the declared type is
         * MutableStateFlow, any holder of this instance can set the value.
         */
        override val connectionState =
            MutableStateFlow(AudiobookPlayerConfigurationProvider.Connector.State.Disconnect)
    }
}
