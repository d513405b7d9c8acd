/*
 * Supplies a Media3 CastPlayer when the cast sender context is Available, built with the injected
 * media item converter and the configured seek steps converted to whole milliseconds; a
 * seekBackIncrement of 10 seconds, for example, is passed as 10000. The sender state is read only
 * once, on first access to castPlayer, so an unavailable context at that moment leaves castPlayer
 * null for this instance, even if casting becomes available later.
 */
package com.gardenex.audiobooks.player.data.provider.cast

import androidx.annotation.OptIn
import androidx.media3.cast.CastPlayer
import androidx.media3.cast.MediaItemConverter
import androidx.media3.common.util.UnstableApi
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.audiobooks.player.domain.provider.cast.AudiobookCastPlayerProvider
import com.gardenex.audiobooks.player.domain.provider.cast.AudiobookCastSenderContextProvider
import com.gardenex.audiobooks.player.domain.provider.cast.model.AudiobookCastSenderContextState
import javax.inject.Inject

@OptIn(UnstableApi::class)
class AudiobookCastPlayerProviderImpl @Inject constructor(
    internal val mediaItemConverter: MediaItemConverter,
    private val castSenderContextProvider: AudiobookCastSenderContextProvider,
    internal val playerConfigurationProvider: AudiobookPlayerConfigurationProvider,
) : AudiobookCastPlayerProvider {

    /**
     * Created on first access and cached, even when it is null. If the state isn't Available at
     * that moment, the player stays null.
     */
    override val castPlayer: CastPlayer? by lazy {
        (castSenderContextProvider.senderContextState as? AudiobookCastSenderContextState.Available)?.let { state ->
            CastPlayer(
                state.castContext,
                mediaItemConverter,
                playerConfigurationProvider.seekBackIncrement.inWholeMilliseconds,
                playerConfigurationProvider.seekForwardIncrement.inWholeMilliseconds,
            )
        }
    }

}
