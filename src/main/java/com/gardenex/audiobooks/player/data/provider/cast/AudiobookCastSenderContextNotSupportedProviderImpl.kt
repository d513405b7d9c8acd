/*
 * Always reports casting as Unavailable.NotSupported; the state is fixed, and no cast framework
 * call is made.
 */
package com.gardenex.audiobooks.player.data.provider.cast

import com.gardenex.audiobooks.player.domain.provider.cast.AudiobookCastSenderContextProvider
import com.gardenex.audiobooks.player.domain.provider.cast.model.AudiobookCastSenderContextState

class AudiobookCastSenderContextNotSupportedProviderImpl : AudiobookCastSenderContextProvider {

    override val senderContextState = AudiobookCastSenderContextState.Unavailable.NotSupported

}
