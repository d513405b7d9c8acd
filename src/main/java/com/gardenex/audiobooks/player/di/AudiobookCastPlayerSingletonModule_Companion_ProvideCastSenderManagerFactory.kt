/*
 * Exposes the sender manager binding through Dagger's Factory type. The static method passes the
 * Context and an already built context provider to the module's companion, which reads that
 * provider's sender context state to pick the manager. The provider must exist before this is
 * called, and get() on an instance only throws.
 */
package com.gardenex.audiobooks.player.di

import android.content.Context
import com.gardenex.audiobooks.player.domain.manager.cast.AudiobookCastSenderManager
import com.gardenex.audiobooks.player.domain.provider.cast.AudiobookCastSenderContextProvider
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class AudiobookCastPlayerSingletonModule_Companion_ProvideCastSenderManagerFactory :
    Factory<AudiobookCastSenderManager> {

    // Not backed by providers; the static provide method is used instead.
    override fun get(): AudiobookCastSenderManager {
        throw NullPointerException()
    }

    companion object {
        @JvmStatic
        fun provideCastSenderManager(
            context: Context,
            contextProvider: AudiobookCastSenderContextProvider,
        ): AudiobookCastSenderManager {
            return AudiobookCastPlayerSingletonModule.Companion.provideCastSenderManager(context, contextProvider)
        }
    }
}
