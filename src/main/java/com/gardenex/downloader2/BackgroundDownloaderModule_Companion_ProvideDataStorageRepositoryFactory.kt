/*
 * Factory that supplies the data storage repository by handing the work to the module's companion
 * provider, so the building logic lives in one place.
 */
package com.gardenex.downloader2

import com.gardenex.downloader2.data.registry.DownloaderDatabase
import com.gardenex.downloader2.data.repository.DataStorageRepositoryImpl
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
class BackgroundDownloaderModule_Companion_ProvideDataStorageRepositoryFactory : Factory<DataStorageRepositoryImpl> {
    override fun get(): DataStorageRepositoryImpl = provideDataStorageRepository(database = throw NullPointerException())

    companion object {
        // Forwards the given database to the module provider, which wraps that database's
        // download-item DAO in a new repository on every call.
        @JvmStatic
        fun provideDataStorageRepository(database: DownloaderDatabase): DataStorageRepositoryImpl =
            BackgroundDownloaderModule.Companion.provideDataStorageRepository(database)
    }
}
