/*
 * Exposes the player SharedPreferences binding through Dagger's Factory type. The static method
 * forwards the Context to the module's companion, which opens the preferences file named from the
 * package name. Calling get() on an instance only throws.
 */
package com.gardenex.audiobooks.player.di

import android.content.Context
import android.content.SharedPreferences
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class AudiobookPlayerSingletonModule_Companion_ProvideAudiobookPlayerSharedPreferencesFactory :
    Factory<SharedPreferences> {

    // Not backed by providers; the static provide method is used instead.
    override fun get(): SharedPreferences {
        throw NullPointerException()
    }

    companion object {
        @JvmStatic
        fun provideAudiobookPlayerSharedPreferences(context: Context): SharedPreferences {
            return AudiobookPlayerSingletonModule.Companion.provideAudiobookPlayerSharedPreferences(context)
        }
    }
}
