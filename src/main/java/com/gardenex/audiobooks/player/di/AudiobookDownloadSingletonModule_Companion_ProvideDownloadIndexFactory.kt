/*
 * Exposes the download index binding through Dagger's Factory type. The static method forwards the
 * shared permanent cache database provider to the module's companion, which builds a
 * DefaultDownloadIndex on it. Calling get() on an instance only throws.
 */
package com.gardenex.audiobooks.player.di

import androidx.media3.database.DatabaseProvider
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class AudiobookDownloadSingletonModule_Companion_ProvideDownloadIndexFactory :
    Factory<DefaultDownloadIndex> {

    // Not backed by providers; the static provide method is used instead.
    override fun get(): DefaultDownloadIndex {
        throw NullPointerException()
    }

    companion object {
        @JvmStatic
        fun provideDownloadIndex(permanentCacheDatabaseProvider: DatabaseProvider): DefaultDownloadIndex {
            return AudiobookDownloadSingletonModule.Companion.provideDownloadIndex(permanentCacheDatabaseProvider)
        }
    }
}
