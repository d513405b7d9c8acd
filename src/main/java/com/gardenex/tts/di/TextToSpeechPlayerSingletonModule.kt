/*
 * Provides the preferences DataStore through Hilt. It ties the JSON serializer to the file
 * text-to-speech/preferences.datastore under the app's files directory.
 */
package com.gardenex.tts.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.MultiProcessDataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import com.gardenex.tts.data.source.local.preferences.TextToSpeechPreferences
import com.gardenex.tts.data.source.local.preferences.serializer.TextToSpeechPreferencesSerializer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import javax.inject.Singleton

/**
 * Installed in SingletonComponent, so the binding lives as long as the application.
 */
@InstallIn(SingletonComponent::class)
@Module
public abstract class TextToSpeechPlayerSingletonModule {

    public companion object {

        /**
         * Scoped to the singleton component, so every request for this binding shares one instance.
         */
        @Provides
        @Singleton
        internal fun provideTextToSpeechPreferences(
            @ApplicationContext context: Context,
        ): DataStore<TextToSpeechPreferences> {

            // The multi-process factory coordinates access to the file across processes. Each
            // process must still create only one store per file, which the singleton scope
            // guarantees within one component. mkdirs creates the folder before the file path is
            // returned.
            return MultiProcessDataStoreFactory.create(
                serializer = TextToSpeechPreferencesSerializer,
                corruptionHandler = ReplaceFileCorruptionHandler {
                    // On corruption, the file is overwritten with empty defaults, which drops the
                    // saved voices and rate instead of failing the read.
                    TextToSpeechPreferencesSerializer.defaultValue
                },
                produceFile = {
                    File(context.filesDir, "text-to-speech")
                        .apply { mkdirs() }
                        .resolve("preferences.datastore")
                },
            )
        }
    }
}
