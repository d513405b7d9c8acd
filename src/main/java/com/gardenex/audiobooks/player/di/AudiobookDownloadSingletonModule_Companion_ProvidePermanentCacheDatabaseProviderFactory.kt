/*
 * Exposes the database provider binding through Dagger's Factory type, and the static method
 * forwards the Context to the module's companion. The companion wraps it in a new
 * StandaloneDatabaseProvider on every call, so sharing one provider depends on the singleton
 * scope, not on this method. Calling get() on an instance only throws.
 */
package com.gardenex.audiobooks.player.di

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class AudiobookDownloadSingletonModule_Companion_ProvidePermanentCacheDatabaseProviderFactory :
    Factory<StandaloneDatabaseProvider> {

    // Not backed by providers; the static provide method is used instead.
    override fun get(): StandaloneDatabaseProvider {
        throw NullPointerException()
    }

    companion object {
        @JvmStatic
        fun providePermanentCacheDatabaseProvider(context: Context): StandaloneDatabaseProvider {
            return AudiobookDownloadSingletonModule.Companion.providePermanentCacheDatabaseProvider(context)
        }
    }
}
