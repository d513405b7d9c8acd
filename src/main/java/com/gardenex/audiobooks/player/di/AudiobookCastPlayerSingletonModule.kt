/*
 * Chooses the cast sender parts once per application, in two steps that must run in order. First
 * the device type picks a context provider. Then the sender context state that provider reports
 * picks the sender manager. Phones and tablets get AudiobookCastSenderContextProviderImpl built on
 * the Context, and TV gets the not-supported provider. Both bindings are singletons, so the state
 * is read only when the manager is first created, and a later change in that state does not swap
 * the manager.
 */
package com.gardenex.audiobooks.player.di

import android.content.Context
import com.gardenex.audiobooks.player.data.manager.cast.AudiobookCastSenderManagerImpl
import com.gardenex.audiobooks.player.data.manager.cast.AudiobookCastSenderUnavailableManagerImpl
import com.gardenex.audiobooks.player.data.provider.cast.AudiobookCastSenderContextNotSupportedProviderImpl
import com.gardenex.audiobooks.player.data.provider.cast.AudiobookCastSenderContextProviderImpl
import com.gardenex.audiobooks.player.domain.manager.cast.AudiobookCastSenderManager
import com.gardenex.audiobooks.player.domain.provider.cast.AudiobookCastSenderContextProvider
import com.gardenex.audiobooks.player.domain.provider.cast.model.AudiobookCastSenderContextState
import com.gardenex.kit.common.model.Device
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Module for providing dependencies needed for the cast sender.
 */
@InstallIn(SingletonComponent::class)
@Module
@Suppress("UnnecessaryAbstractClass")
abstract class AudiobookCastPlayerSingletonModule {
    /**
     * Provider methods sit in the companion so the abstract module never needs an instance.
     */
    companion object {
        @Singleton
        @Provides
        fun provideCastSenderContextProvider(
            context: Context,
            device: Device,
        ): AudiobookCastSenderContextProvider {
            // This when is used as an expression with no else branch, so it must cover every
            // Device value; a new value fails to compile until it gets a branch here.
            return when (device) {
                Device.Phone, Device.Tablet -> {
                    AudiobookCastSenderContextProviderImpl(context)
                }
                Device.Tv -> {
                    // Only phones and tablets can send cast to devices.
                    AudiobookCastSenderContextNotSupportedProviderImpl()
                }
            }
        }

        @Singleton
        @Provides
        fun provideCastSenderManager(
            context: Context,
            contextProvider: AudiobookCastSenderContextProvider,
        ): AudiobookCastSenderManager {
            // The state is read once and smart-cast, so the Available branch hands that exact
            // object to the manager; the two branches must cover every state type, since there is
            // no else.
            return when (val state = contextProvider.senderContextState) {
                is AudiobookCastSenderContextState.Available -> {
                    AudiobookCastSenderManagerImpl(
                        applicationContext = context,
                        contextState = state,
                    )
                }
                is AudiobookCastSenderContextState.Unavailable -> {
                    AudiobookCastSenderUnavailableManagerImpl()
                }
            }
        }
    }
}
