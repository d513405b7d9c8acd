/*
 * Wires the sync layer into Hilt's singleton component. The storage interfaces are bound to their
 * implementations, and the companion builds the Room database, takes the DAO from it and creates
 * the SyncReadingListener over the bound RemotePositionsStorage. The DAO therefore depends on the
 * database provider, and the listener depends on the storage binding.
 */
package cz.o2.active.clean.sync

import android.content.Context
import androidx.room.Room
import cz.o2.active.clean.shared.data.sync.SyncReadingListener
import cz.o2.active.clean.sync.data.RemotePositionsDao
import cz.o2.active.clean.sync.data.RemotePositionsDatabase
import cz.o2.active.clean.sync.data.RemotePositionsStorageImpl
import cz.o2.active.clean.sync.data.SyncMetadataStorageImpl
import cz.o2.active.clean.sync.domain.RemotePositionsStorage
import cz.o2.active.clean.sync.domain.SyncMetadataStorage
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal abstract class SyncModule {
    /**
     * Lets anything that asks for RemotePositionsStorage receive a RemotePositionsStorageImpl.
     */
    @Binds
    internal abstract fun bindsRemotePositionsStorage(impl: RemotePositionsStorageImpl): RemotePositionsStorage

    @Binds
    internal abstract fun bindsMetadataStorage(impl: SyncMetadataStorageImpl): SyncMetadataStorage

    companion object {
        /**
         * The name passed to databaseBuilder is the file name of the on-device database, so
         * changing it opens a fresh, empty database.
         */
        @Provides
        internal fun provideRemotePositionsDatabase(
            @ApplicationContext context: Context
        ): RemotePositionsDatabase =
            Room
                .databaseBuilder(
                    context,
                    RemotePositionsDatabase::class.java,
                    "RemotePositionsDatabase"
                )
                .build()

        @Provides
        internal fun provideRemotePositionsDao(database: RemotePositionsDatabase): RemotePositionsDao =
            database.remotePositionsDao()

        /**
         * Of the providers in this module, only this one is scoped, so every consumer shares one
         * listener instance.
         */
        @Provides
        @Singleton // Should be instantiated only once
        internal fun provideSyncReadingListener(remotePositionsStorage: RemotePositionsStorage): SyncReadingListener =
            SyncReadingListener(remotePositionsStorage)
    }
}
