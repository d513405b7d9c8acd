/*
 * Provides app-wide player values: audio attributes for media playback, one
 * TrackPositionSerializer and one private SharedPreferences file for the player.
 */
package com.gardenex.audiobooks.player.di

import android.content.Context
import android.content.SharedPreferences
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import com.gardenex.audiobooks.player.data.TrackPositionSerializer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Module for the audiobook player's singleton dependencies.
 */
@InstallIn(SingletonComponent::class)
@Module
@Suppress("UnnecessaryAbstractClass")
abstract class AudiobookPlayerSingletonModule {
    companion object {
        /**
         * Audio attributes of the audiobook player: media usage, music content.
         */
        @Provides
        fun provideAudioAttributes(): AudioAttributes =
            AudioAttributes.Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .setUsage(C.USAGE_MEDIA)
                .build()

        /**
         * Because this provider is internal, it stays out of other modules' API, and the
         * serializer is created once per process.
         */
        @Singleton
        @Provides
        internal fun provideTrackPositionSerializer(): TrackPositionSerializer = TrackPositionSerializer()

        @Singleton
        @Provides
        fun provideAudiobookPlayerSharedPreferences(
            @ApplicationContext context: Context,
        ): SharedPreferences {
            // The file name is the package name plus .AudiobooksPlayer, so an app with package a.b
            // stores the data in a.b.AudiobooksPlayer, and MODE_PRIVATE lets only this app read
            // it.
            return context.getSharedPreferences(
                context.packageName + ".AudiobooksPlayer",
                Context.MODE_PRIVATE,
            )
        }
    }
}
