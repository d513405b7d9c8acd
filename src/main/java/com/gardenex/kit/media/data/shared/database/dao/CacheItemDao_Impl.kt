/*
 * Implements CacheItemDao on SQLite by binding arguments to SQL statements and mapping cursor rows
 * back into CacheItemEntity objects. Every type, date and flag conversion goes through one shared
 * CacheDatabaseTypeConverters instance, so values are read back in the same encoding they were
 * written in. Writes run through CoroutinesRoom.execute with inTransaction set, and each one wraps
 * its statement in an explicit transaction. Reads run outside a transaction: the one-shot reads
 * carry a cancellation signal, and observeByType passes a callable to CoroutinesRoom.createFlow,
 * which queries again whenever cache_item changes.
 */
package com.gardenex.kit.media.data.shared.database.dao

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
import com.gardenex.kit.media.data.shared.database.CacheDatabase_Impl
import com.gardenex.kit.media.data.shared.database.converter.CacheDatabaseTypeConverters
import com.gardenex.kit.media.data.shared.database.model.CacheItemEntity
import com.gardenex.kit.media.domain.shared.repository.model.CacheDataType
import kotlinx.coroutines.flow.Flow
import java.util.Date
import java.util.concurrent.Callable

@Suppress(names = ["unused"])
class CacheItemDao_Impl(
    __db: CacheDatabase_Impl,
) : CacheItemDao {
  /**
   * Every adapter, shared statement and query in this class runs against this database.
   */
  val __db: CacheDatabase_Impl

  /**
   * Single instance used by every bind and every row mapping, so the Int codes and millisecond
   * values written match those read.
   */
  val __cacheDatabaseTypeConverters: CacheDatabaseTypeConverters

  /**
   * Binds all five columns of one entity for INSERT OR REPLACE, so a row that conflicts with an
   * existing key is replaced instead of making the insert fail.
   */
  val __insertAdapterOfCacheItemEntity: EntityInsertionAdapter<CacheItemEntity>

  /**
   * Compiled once and reused by each updateLastAccess call through acquire and release.
   */
  val __preparedStmtOfUpdateLastAccess: SharedSQLiteStatement

  val __preparedStmtOfUpdateDownloaded: SharedSQLiteStatement
  init {
    this.__cacheDatabaseTypeConverters = CacheDatabaseTypeConverters()
    this.__db = __db
    this.__insertAdapterOfCacheItemEntity = object : EntityInsertionAdapter<CacheItemEntity>(__db) {
      // Column order here fixes the bind indexes 1 to 5 used below.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `cache_item` (`id`,`data`,`last_access_utc`,`type`,`is_downloaded`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: CacheItemEntity) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.data)
        // The date is stored as epoch milliseconds and the type as its Int code.
        statement.bindLong(3, __cacheDatabaseTypeConverters.toLong(entity.lastAccessUtc))
        statement.bindLong(4, __cacheDatabaseTypeConverters.toInt(entity.type).toLong())
        // Booleans are stored as 1 or 0; every read turns any non-zero value back into true.
        val _tmp: Int = if (entity.isDownloaded) 1 else 0
        statement.bindLong(5, _tmp.toLong())
      }
    }
    this.__preparedStmtOfUpdateLastAccess = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE cache_item SET last_access_utc = ? WHERE id = ?"
        return _query
      }
    }
    this.__preparedStmtOfUpdateDownloaded = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE cache_item SET is_downloaded = ? WHERE id = ?"
        return _query
      }
    }
  }

  public override fun observeByType(type: CacheDataType): Flow<List<CacheItemEntity>> {
    val _sql: String = "SELECT * FROM cache_item WHERE type = ?"
    // The statement is acquired and bound once, outside the callable, because the flow runs the
    // same callable again on each invalidation.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, __cacheDatabaseTypeConverters.toInt(type).toLong())
    // Passing false keeps reads outside a transaction; naming cache_item makes any write to that
    // table trigger a new query and a fresh emitted list.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("cache_item"), object : Callable<List<CacheItemEntity>> {
      public override fun call(): List<CacheItemEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Indexes are looked up once per run instead of per row; getColumnIndexOrThrow throws if
          // the cursor lacks a column.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfData: Int = getColumnIndexOrThrow(_cursor, "data")
          val _columnIndexOfLastAccessUtc: Int = getColumnIndexOrThrow(_cursor, "last_access_utc")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _columnIndexOfIsDownloaded: Int = getColumnIndexOrThrow(_cursor, "is_downloaded")
          // Presized from the row count; no matching rows gives an empty list, never null.
          val _result: MutableList<CacheItemEntity> = ArrayList<CacheItemEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: CacheItemEntity
            val _tmpId: String
            _tmpId = _cursor.getString(_columnIndexOfId)
            val _tmpData: String
            _tmpData = _cursor.getString(_columnIndexOfData)
            val _tmpLastAccessUtc: Date
            _tmpLastAccessUtc = __cacheDatabaseTypeConverters.toDate(_cursor.getLong(_columnIndexOfLastAccessUtc))
            val _tmpType: CacheDataType
            // A stored code that matches no CacheDataType throws here, and the exception leaves
            // call() instead of a list being emitted.
            _tmpType = __cacheDatabaseTypeConverters.toCacheDataType(_cursor.getInt(_columnIndexOfType))
            val _tmpIsDownloaded: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_columnIndexOfIsDownloaded)
            _tmpIsDownloaded = _tmp != 0
            _item = CacheItemEntity(_tmpId,_tmpData,_tmpLastAccessUtc,_tmpType,_tmpIsDownloaded)
            _result.add(_item)
          }
          return _result
        } finally {
          // Only the cursor is closed, so the statement stays bound for the next run.
          _cursor.close()
        }
      }

      // The statement goes back to its pool only when this callable is garbage collected, because
      // the flow may call it any number of times first.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * All entities go into one transaction: if any insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back the whole batch.
   */
  public override suspend fun insertAll(vararg entities: CacheItemEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertAdapterOfCacheItemEntity.insert(entities)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun updateLastAccess(
    id: String,
    date: Date,
  ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // Bind indexes follow the order of the SQL placeholders, date first and id second.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateLastAccess.acquire()
      var _argIndex: Int = 1
      val _tmp: Long
      _tmp = __cacheDatabaseTypeConverters.toLong(date)
      _stmt.bindLong(_argIndex, _tmp)
      _argIndex = 2
      _stmt.bindString(_argIndex, id)
      // The outer finally returns the shared statement even if the update or the commit throws, so
      // later calls can acquire it again.
      try {
        __db.beginTransaction()
        try {
          // An id with no row updates zero rows without throwing.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfUpdateLastAccess.release(_stmt)
      }
    }
  })

  public override suspend fun updateDownloaded(
    id: String,
    isDownloaded: Boolean,
  ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateDownloaded.acquire()
      var _argIndex: Int = 1
      // The flag goes into the first placeholder as 1 or 0, and the id goes into the second.
      val _tmp: Int = if (isDownloaded) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindString(_argIndex, id)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfUpdateDownloaded.release(_stmt)
      }
    }
  })

  public override suspend fun getByTypeAndDownloaded(type: CacheDataType, isDownloaded: Boolean): List<CacheItemEntity> {
    val _sql: String = "SELECT * FROM cache_item WHERE type = ? AND (? = 0 OR is_downloaded = ?)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, __cacheDatabaseTypeConverters.toInt(type).toLong())
    _argIndex = 2
    // The flag is bound twice, once for each placeholder. With true the filter reads 1 = 0 OR
    // is_downloaded = 1, so only downloaded rows match. With false it reads 0 = 0 OR is_downloaded
    // = 0, which is true for every row of the type.
    val _tmp: Int = if (isDownloaded) 1 else 0
    _statement.bindLong(_argIndex, _tmp.toLong())
    _argIndex = 3
    val _tmp_1: Int = if (isDownloaded) 1 else 0
    _statement.bindLong(_argIndex, _tmp_1.toLong())
    // The signal lets a cancelled calling coroutine cancel the running query.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<CacheItemEntity>> {
      public override fun call(): List<CacheItemEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfData: Int = getColumnIndexOrThrow(_cursor, "data")
          val _columnIndexOfLastAccessUtc: Int = getColumnIndexOrThrow(_cursor, "last_access_utc")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _columnIndexOfIsDownloaded: Int = getColumnIndexOrThrow(_cursor, "is_downloaded")
          val _result: MutableList<CacheItemEntity> = ArrayList<CacheItemEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: CacheItemEntity
            val _tmpId: String
            _tmpId = _cursor.getString(_columnIndexOfId)
            val _tmpData: String
            _tmpData = _cursor.getString(_columnIndexOfData)
            val _tmpLastAccessUtc: Date
            _tmpLastAccessUtc = __cacheDatabaseTypeConverters.toDate(_cursor.getLong(_columnIndexOfLastAccessUtc))
            val _tmpType: CacheDataType
            _tmpType = __cacheDatabaseTypeConverters.toCacheDataType(_cursor.getInt(_columnIndexOfType))
            val _tmpIsDownloaded: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_columnIndexOfIsDownloaded)
            _tmpIsDownloaded = _tmp_2 != 0
            _item = CacheItemEntity(_tmpId,_tmpData,_tmpLastAccessUtc,_tmpType,_tmpIsDownloaded)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          // This statement runs only once, so unlike in observeByType it is released together with
          // the cursor.
          _statement.release()
        }
      }
    })
  }

  public override suspend fun getById(id: String): CacheItemEntity? {
    val _sql: String = "SELECT * FROM cache_item WHERE id = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, id)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<CacheItemEntity?> {
      public override fun call(): CacheItemEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfData: Int = getColumnIndexOrThrow(_cursor, "data")
          val _columnIndexOfLastAccessUtc: Int = getColumnIndexOrThrow(_cursor, "last_access_utc")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _columnIndexOfIsDownloaded: Int = getColumnIndexOrThrow(_cursor, "is_downloaded")
          val _result: CacheItemEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: String
            _tmpId = _cursor.getString(_columnIndexOfId)
            val _tmpData: String
            _tmpData = _cursor.getString(_columnIndexOfData)
            val _tmpLastAccessUtc: Date
            _tmpLastAccessUtc = __cacheDatabaseTypeConverters.toDate(_cursor.getLong(_columnIndexOfLastAccessUtc))
            val _tmpType: CacheDataType
            _tmpType = __cacheDatabaseTypeConverters.toCacheDataType(_cursor.getInt(_columnIndexOfType))
            val _tmpIsDownloaded: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_columnIndexOfIsDownloaded)
            _tmpIsDownloaded = _tmp != 0
            _result = CacheItemEntity(_tmpId,_tmpData,_tmpLastAccessUtc,_tmpType,_tmpIsDownloaded)
          } else {
            _result = null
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
