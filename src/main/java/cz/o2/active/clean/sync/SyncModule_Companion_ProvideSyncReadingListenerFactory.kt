/*
 * Provides a static way to construct a SyncReadingListener over the given RemotePositionsStorage,
 * matching SyncModule.provideSyncReadingListener.
 */
package cz.o2.active.clean.sync

import cz.o2.active.clean.shared.data.sync.SyncReadingListener
import cz.o2.active.clean.sync.domain.RemotePositionsStorage
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SyncModule_Companion_ProvideSyncReadingListenerFactory : Factory<SyncReadingListener> {
    override fun get(): SyncReadingListener =
        throw NullPointerException()
    
    public companion object {
        // A new listener is created on every call; the single-instance rule comes only from the
        // @Singleton scope on SyncModule's provider, not from this method.
        public fun provideSyncReadingListener(remotePositionsStorage: RemotePositionsStorage): 
                SyncReadingListener = SyncReadingListener(remotePositionsStorage)
    }
}
