/*
 * Exposes the resolving HTTP factory binding through Dagger's Factory type, and the static method
 * forwards the configuration provider to the module's companion. The returned factory reads
 * headers from that provider on each request, so one instance keeps working when the sign-in
 * changes. Calling get() on an instance only throws.
 */
package com.gardenex.audiobooks.player.di

import androidx.media3.datasource.ResolvingDataSource
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class AudiobookDownloadSingletonModule_Companion_ProvideResolvingHttpDataSourceFactoryFactory :
    Factory<ResolvingDataSource.Factory> {

    // Not backed by providers; the static provide method is used instead.
    override fun get(): ResolvingDataSource.Factory {
        throw NullPointerException()
    }

    companion object {
        @JvmStatic
        fun provideResolvingHttpDataSourceFactory(
            configurationProvider: AudiobookPlayerConfigurationProvider,
        ): ResolvingDataSource.Factory {
            return AudiobookDownloadSingletonModule.Companion.provideResolvingHttpDataSourceFactory(configurationProvider)
        }
    }
}
