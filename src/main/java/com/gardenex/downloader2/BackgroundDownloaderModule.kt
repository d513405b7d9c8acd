/*
 * Supplies app-wide dependencies for background downloading: the WorkManager, a Room database and
 * a repository wrapping that database's download-item DAO. The providers sit in the companion so
 * they can be called without an instance of the abstract module. The repository provider takes the
 * database as a parameter, so it is built from whatever the database provider returns.
 */
package com.gardenex.downloader2

import android.content.Context
import androidx.room.Room
import androidx.work.WorkManager
import com.gardenex.downloader2.data.registry.DownloaderDatabase
import com.gardenex.downloader2.data.repository.DataStorageRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class BackgroundDownloaderModule {

    internal companion object {

        @Singleton
        @Provides
        fun provideWorkManager(@ApplicationContext context: Context): WorkManager {
            // The application context is used here and for the database, so neither instance keeps
            // an activity alive.
            return WorkManager.getInstance(context)
        }

        /**
         * Singleton scope means every injection shares one Room database object over the named
         * database file.
         */
        @Singleton
        @Provides
        fun provideDownloaderDatabase(@ApplicationContext context: Context): DownloaderDatabase {
            return Room.databaseBuilder(context, DownloaderDatabase::class.java, "DownloaderDatabase").build()
        }

        /**
         * Unscoped, so each injection builds a new repository, though all of them share the
         * singleton database's DAO.
         */
        @Provides
        fun provideDataStorageRepository(downloaderDatabase: DownloaderDatabase): DataStorageRepositoryImpl {
            return DataStorageRepositoryImpl(downloadItemDao = downloaderDatabase.downloadItemDao())
        }
    }
}
