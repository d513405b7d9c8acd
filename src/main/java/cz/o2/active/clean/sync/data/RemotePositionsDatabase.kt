/*
 * Room database holding the single Position table at schema version 1, and the source of
 * RemotePositionsDao.
 */
package cz.o2.active.clean.sync.data

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [Position::class], version = 1)
abstract class RemotePositionsDatabase : RoomDatabase() {
    abstract fun remotePositionsDao(): RemotePositionsDao
}
