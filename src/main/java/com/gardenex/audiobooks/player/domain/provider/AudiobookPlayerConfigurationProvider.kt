package com.gardenex.audiobooks.player.domain.provider

import com.gardenex.audiobooks.player.data.model.TrackDownloadId
import com.gardenex.audiobooks.player.domain.provider.cast.model.AudiobookCastArtwork
import java.io.File
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.StateFlow

/**
 * Settings the host app gives the audiobook player: HTTP headers of track requests, the permanent
 * (download) cache, Cast artwork and whether the media browser may connect.
 */
interface AudiobookPlayerConfigurationProvider {

    interface HttpDataSource {
        fun toDownloadId(trackId: String): TrackDownloadId

        /** Headers sent with every track request. */
        val headers: List<Pair<String, String>>

        /** The authorization header, null while there is no signed-in user. */
        val authHeader: Pair<String, String>?
    }
    val httpDataSourceConfig: HttpDataSource

    interface PermanentCache {
        val cacheDir: File
        val isCacheEnabled: Boolean
    }
    val permanentCacheConfig: PermanentCache

    interface Cast {
        val artwork: AudiobookCastArtwork
    }
    val castConfig: Cast

    interface Connector {
        /**
         * Sealed with two data objects, so a when over State is exhaustive with just Connect and
         * Disconnect.
         */
        sealed interface State {
            data object Connect : State
            data object Disconnect : State
        }

        /** Whether the media browser is to be connected to the player service. */
        val connectionState: StateFlow<State>
    }
    val connectorConfig: Connector

    val connectTimeoutMillis: Duration
    val readTimeoutMillis: Duration

    /** How far the player's seek back and seek forward commands move. */
    val seekBackIncrement: Duration get() = 10.seconds
    val seekForwardIncrement: Duration get() = 30.seconds
}
