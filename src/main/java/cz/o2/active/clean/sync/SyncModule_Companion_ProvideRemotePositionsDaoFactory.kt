/*
 * Gives a static way to obtain RemotePositionsDao from a RemotePositionsDatabase. It follows
 * SyncModule.provideRemotePositionsDao but adds a null check on the result.
 */
package cz.o2.active.clean.sync

import cz.o2.active.clean.sync.data.RemotePositionsDao
import cz.o2.active.clean.sync.data.RemotePositionsDatabase
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SyncModule_Companion_ProvideRemotePositionsDaoFactory : Factory<RemotePositionsDao> {
    override fun get(): RemotePositionsDao = throw NullPointerException()
    
    public companion object {
        public fun provideRemotePositionsDao(database: RemotePositionsDatabase): RemotePositionsDao {
            val dao = database.remotePositionsDao()
            // checkNotNullFromProvides throws NullPointerException when the database hands back
            // null, so a missing DAO fails here rather than later in a consumer.
            Preconditions.checkNotNullFromProvides(dao)
            return dao
        }
    }
}
