/*
 * Implements RemotePositionsDao on top of RemotePositionsDatabase_Impl. Writes go through a shared
 * insertion adapter or a shared update statement inside an explicit transaction, while reads bind
 * a pooled query, walk a cursor and map each row back into a Position. Every method is suspending
 * and hands its work to CoroutinesRoom.execute, passing true for writes and false for reads.
 * Cursors, pooled queries and shared statements are released in finally blocks, so the pools stay
 * usable after a query or insert fails.
 */
package cz.o2.active.clean.sync.data

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class RemotePositionsDao_Impl(
  __db: RemotePositionsDatabase_Impl,
) : RemotePositionsDao {
  /**
   * Database whose connection, transactions and statement pools every method here uses.
   */
  private val __db: RemotePositionsDatabase_Impl

  /**
   * Compiled once in init and reused by both insert and insertAll; it binds Position fields to the
   * six columns in declaration order.
   */
  private val __insertionAdapterOfPosition: EntityInsertionAdapter<Position>

  /**
   * Shared compiled UPDATE for clearDirtyFlags; it must be released after each use so that later
   * calls can reuse it.
   */
  private val __preparedStmtOfClearDirtyFlags: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfPosition = object : EntityInsertionAdapter<Position>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `position` (`item_id`,`timestamp`,`location`,`device_name`,`dirty_flag`,`local_change`) VALUES (?,?,?,?,?,?)"

      // Parameter indexes are 1-based and follow the column list in createQuery, so reordering
      // either side silently swaps values.
      protected override fun bind(statement: SupportSQLiteStatement, entity: Position) {
        statement.bindString(1, entity.itemId)
        statement.bindLong(2, entity.timestamp)
        statement.bindString(3, entity.location)
        statement.bindString(4, entity.deviceName)
        // SQLite has no boolean type, so flags are stored as 1 or 0 and read back with != 0.
        val _tmp: Int = if (entity.dirtyFlag) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.localChange) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
      }
    }
    this.__preparedStmtOfClearDirtyFlags = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE position SET dirty_flag = 0 WHERE dirty_flag = 1"
        return _query
      }
    }
  }

  /**
   * Passing true runs the block under Room's transaction handling; the explicit begin,
   * setTransactionSuccessful and end calls make the insert commit only when it completes without
   * throwing.
   */
  public override suspend fun insert(position: Position): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfPosition.insert(position)
        __db.setTransactionSuccessful()
      } finally {
        // endTransaction without a prior setTransactionSuccessful rolls back, which is how an
        // exception from the adapter undoes the write.
        __db.endTransaction()
      }
    }
  })

  public override suspend fun findByItemId(bookUuid: String): Position? {
    val _sql: String = "SELECT * FROM position WHERE item_id = ? AND local_change = 0 LIMIT 1"
    // Takes a query object from Room's pool, sized for one bound argument; the finally block below
    // returns it to the pool through release.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, bookUuid)
    // Lets cancellation of the calling coroutine cancel the query.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Position?> {
      public override fun call(): Position? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // getColumnIndexOrThrow throws if the result lacks a column, instead of reading from a
          // wrong index.
          val _cursorIndexOfItemId: Int = getColumnIndexOrThrow(_cursor, "item_id")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, "location")
          val _cursorIndexOfDeviceName: Int = getColumnIndexOrThrow(_cursor, "device_name")
          val _cursorIndexOfDirtyFlag: Int = getColumnIndexOrThrow(_cursor, "dirty_flag")
          val _cursorIndexOfLocalChange: Int = getColumnIndexOrThrow(_cursor, "local_change")
          val _result: Position?
          if (_cursor.moveToFirst()) {
            val _tmpItemId: String
            _tmpItemId = _cursor.getString(_cursorIndexOfItemId)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpLocation: String
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation)
            val _tmpDeviceName: String
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName)
            val _tmpDirtyFlag: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfDirtyFlag)
            _tmpDirtyFlag = _tmp != 0
            val _tmpLocalChange: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfLocalChange)
            _tmpLocalChange = _tmp_1 != 0
            _result = Position(_tmpItemId,_tmpTimestamp,_tmpLocation,_tmpDeviceName,_tmpDirtyFlag,_tmpLocalChange)
          } else {
            _result = null
          }
          return _result
        } finally {
          // The cursor is closed and the query released even when mapping throws, which returns
          // the query object to the pool.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Uses the same write path as insert, but through the shared statement: it is acquired before
   * the transaction and released after the transaction ends, whether or not the update succeeded.
   */
  public override suspend fun clearDirtyFlags(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit>
      {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfClearDirtyFlags.acquire()
      try {
        __db.beginTransaction()
        try {
          // The affected row count is discarded, so the call succeeds even when no rows were
          // dirty.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfClearDirtyFlags.release(_stmt)
      }
    }
  })

  /**
   * All positions are written in one transaction, so a failure on any row rolls back the whole
   * batch; an empty list commits nothing.
   */
  public override suspend fun insertAll(positions: ArrayList<Position>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfPosition.insert(positions)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun getDirtyPositions(): List<Position> {
    val _sql: String = "SELECT * FROM position WHERE dirty_flag = 1"
    // No arguments are bound, so the pooled query is acquired with zero slots.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Position>> {
      public override fun call(): List<Position> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfItemId: Int = getColumnIndexOrThrow(_cursor, "item_id")
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfLocation: Int = getColumnIndexOrThrow(_cursor, "location")
          val _cursorIndexOfDeviceName: Int = getColumnIndexOrThrow(_cursor, "device_name")
          val _cursorIndexOfDirtyFlag: Int = getColumnIndexOrThrow(_cursor, "dirty_flag")
          val _cursorIndexOfLocalChange: Int = getColumnIndexOrThrow(_cursor, "local_change")
          // Pre-sizes the list to the row count; with no dirty rows the result is an empty list,
          // never null.
          val _result: MutableList<Position> = ArrayList<Position>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Position
            val _tmpItemId: String
            _tmpItemId = _cursor.getString(_cursorIndexOfItemId)
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpLocation: String
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation)
            val _tmpDeviceName: String
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName)
            val _tmpDirtyFlag: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfDirtyFlag)
            _tmpDirtyFlag = _tmp != 0
            val _tmpLocalChange: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfLocalChange)
            _tmpLocalChange = _tmp_1 != 0
            _item = Position(_tmpItemId,_tmpTimestamp,_tmpLocation,_tmpDeviceName,_tmpDirtyFlag,_tmpLocalChange)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }
}
