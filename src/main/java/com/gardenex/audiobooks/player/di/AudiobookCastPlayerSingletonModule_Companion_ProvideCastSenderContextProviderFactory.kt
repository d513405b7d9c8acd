/*
 * Exposes the context provider binding through Dagger's Factory type, with the work done by the
 * static method. That method forwards the given Context and Device to the module's companion,
 * where the Phone, Tablet or Tv choice is made. Calling get() on an instance only throws, so
 * callers must go through the static method.
 */
package com.gardenex.audiobooks.player.di

import android.content.Context
import com.gardenex.audiobooks.player.domain.provider.cast.AudiobookCastSenderContextProvider
import com.gardenex.kit.common.model.Device
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class AudiobookCastPlayerSingletonModule_Companion_ProvideCastSenderContextProviderFactory :
    Factory<AudiobookCastSenderContextProvider> {

    // Not backed by providers; the static provide method is used instead.
    override fun get(): AudiobookCastSenderContextProvider {
        throw NullPointerException()
    }

    companion object {
        @JvmStatic
        fun provideCastSenderContextProvider(
            context: Context,
            device: Device,
        ): AudiobookCastSenderContextProvider {
            return AudiobookCastPlayerSingletonModule.Companion.provideCastSenderContextProvider(context, device)
        }
    }
}
