package com.gardenex.audiobooks.player.domain.provider.cast

import com.gardenex.audiobooks.player.domain.provider.cast.model.AudiobookCastSenderContextState

/**
 * An interface that provides access to the sender context-related state,
 * which is used for casting.
 */
interface AudiobookCastSenderContextProvider {

    /**
     * Retrieves the current state of the sender context.
     *
     * @return The current [AudiobookCastSenderContextState].
     */
    val senderContextState: AudiobookCastSenderContextState
}
