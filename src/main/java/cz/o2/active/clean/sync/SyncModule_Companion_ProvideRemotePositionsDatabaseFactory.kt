/*
 * Offers a static builder for RemotePositionsDatabase that repeats SyncModule's Room setup with
 * the same database name, so both paths open the same file.
 */
package cz.o2.active.clean.sync

import android.content.Context
import androidx.room.Room
import cz.o2.active.clean.sync.data.RemotePositionsDatabase
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SyncModule_Companion_ProvideRemotePositionsDatabaseFactory : Factory<RemotePositionsDatabase> {
    override fun get(): RemotePositionsDatabase =
        throw NullPointerException()
    
    public companion object {
        // Each call builds a new database object, so a caller that needs one shared instance must
        // hold on to the result.
        public fun provideRemotePositionsDatabase(context: Context): RemotePositionsDatabase =
            Room.`databaseBuilder`(context, RemotePositionsDatabase::class.java,
            "RemotePositionsDatabase").`build`()
    }
}
