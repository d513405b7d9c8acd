/*
 * Hilt module in the singleton component that wires the audiobook data migration. It binds the
 * manager interface to its implementation. Under their qualifiers, it also provides the
 * SharedPreferences and the old-storage FileStorageRepository. Every binding is a singleton, so
 * all injection points share one instance of each.
 */
package cz.o2.active.clean.migration

import android.content.Context
import android.content.SharedPreferences

import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository

import cz.o2.active.clean.migration.data.manager.AudiobookDataMigrationManagerImpl
import cz.o2.active.clean.migration.domain.manager.AudiobookDataMigrationManager

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Module with the dependencies of the data migrations.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class MigrationsModule {

    /**
     * Wherever AudiobookDataMigrationManager is injected, Hilt supplies the single
     * AudiobookDataMigrationManagerImpl.
     */
    @Binds
    @Singleton
    abstract fun bindAudiobookDataMigrationManager(impl: AudiobookDataMigrationManagerImpl): AudiobookDataMigrationManager

    /**
     * The provide methods live in the companion because an abstract module class can't be
     * instantiated, so Dagger calls them statically.
     */
    companion object {

        /**
         * Provides [SharedPreferences] that record which migrations are still needed.
         */
        @Provides
        @Singleton
        @MigrationsSharedPreferences
        internal fun provideAudiobookPlayerSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
            `MigrationsModule_Companion_ProvideAudiobookPlayerSharedPreferences$app_releaseFactory`
                .provideAudiobookPlayerSharedPreferences(context)

        /**
         * Provides the file storage of the old audiobook downloads.
         */
        @Provides
        @Singleton
        @OldAudiobookFileStorageRepository
        fun provideOldAudiobookFileStorageRepository(@ApplicationContext context: Context): FileStorageRepository =
            MigrationsModule_Companion_ProvideOldAudiobookFileStorageRepositoryFactory
                .provideOldAudiobookFileStorageRepository(context)
    }
}
