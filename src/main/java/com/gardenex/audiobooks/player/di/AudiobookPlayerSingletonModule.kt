package com.gardenex.audiobooks.player.di

import android.content.Context
import android.content.SharedPreferences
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
        @Singleton
        @Provides
        fun provideAudiobookPlayerSharedPreferences(
            @ApplicationContext context: Context,
        ): SharedPreferences {
            // The file name comes from the package name, so "com.example.app" gives
            // "com.example.app.AudiobooksPlayer". Renaming it leaves existing saved player
            // preferences unread.
            return context.getSharedPreferences(
                context.packageName + ".AudiobooksPlayer",
                Context.MODE_PRIVATE,
            )
        }
    }
}
