/*
 * Exposes the preferences DataStore binding to Dagger as a Factory. The static companion method
 * calls the module's provider with the given context, so each call creates a new store.
 */
package com.gardenex.tts.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.gardenex.tts.data.source.local.preferences.TextToSpeechPreferences
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class TextToSpeechPlayerSingletonModule_Companion_ProvideTextToSpeechPreferencesFactory : Factory<DataStore<TextToSpeechPreferences>> {
    override fun `get`(): DataStore<TextToSpeechPreferences> = throw NullPointerException()

    public companion object {
        // @JvmStatic lets Java callers use this as a static method on the factory class.
        @JvmStatic
        public fun provideTextToSpeechPreferences(context: Context): DataStore<TextToSpeechPreferences> =
            TextToSpeechPlayerSingletonModule.provideTextToSpeechPreferences(context)
    }
}
