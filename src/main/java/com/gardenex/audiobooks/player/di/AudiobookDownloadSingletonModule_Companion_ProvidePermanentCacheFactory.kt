/*
 * Exposes the permanent cache binding through Dagger's Factory type. The static method forwards
 * the database provider and configuration to the module's companion, which opens a new SimpleCache
 * in the configured directory on each call. Media3 allows one such instance per directory at a
 * time, so call it at most once per process; get() only throws.
 */
package com.gardenex.audiobooks.player.di

import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.cache.SimpleCache
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class AudiobookDownloadSingletonModule_Companion_ProvidePermanentCacheFactory :
    Factory<SimpleCache> {

    // Not backed by providers; the static provide method is used instead.
    override fun get(): SimpleCache {
        throw NullPointerException()
    }

    companion object {
        @JvmStatic
        fun providePermanentCache(
            permanentCacheDatabaseProvider: DatabaseProvider,
            playerConfigurationProvider: AudiobookPlayerConfigurationProvider,
        ): SimpleCache {
            return AudiobookDownloadSingletonModule.Companion.providePermanentCache(
                permanentCacheDatabaseProvider,
                playerConfigurationProvider,
            )
        }
    }
}
