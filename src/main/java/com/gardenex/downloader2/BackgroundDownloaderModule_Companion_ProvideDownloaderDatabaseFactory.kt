/*
 * Factory for the downloader Room database, whose static method hands the work to the module's
 * companion provider.
 */
package com.gardenex.downloader2

import android.content.Context
import com.gardenex.downloader2.data.registry.DownloaderDatabase
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings(
    value = ["unchecked", "cast"]
)
class BackgroundDownloaderModule_Companion_ProvideDownloaderDatabaseFactory : Factory<DownloaderDatabase> {
    override fun get(): DownloaderDatabase = provideDownloaderDatabase(context = throw NullPointerException())

    companion object {
        // Calling this directly skips the singleton scope, so each call builds a new database
        // object over the same named file.
        @JvmStatic
        fun provideDownloaderDatabase(context: Context): DownloaderDatabase =
            BackgroundDownloaderModule.Companion.provideDownloaderDatabase(context)
    }
}
