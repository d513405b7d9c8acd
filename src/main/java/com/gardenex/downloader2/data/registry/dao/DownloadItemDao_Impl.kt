/*
 * Implements DownloadItemDao against DownloaderDatabase_Impl by binding arguments into SQLite
 * statements and mapping download_item rows to DownloadItemEntity objects. Each suspending method
 * builds and binds its statement first, then hands a Callable to CoroutinesRoom.execute. Writes
 * wrap their statement in an explicit transaction. Reads walk a cursor and turn the stored status
 * code back into DownloadStatus through one shared converter. The insertion adapter and the two
 * update statements are created once per instance and reused across calls, so each use must hand
 * back what it acquires. deleteByIds alone runs synchronously on the calling thread.
 */
package com.gardenex.downloader2.data.registry.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement
import com.gardenex.downloader2.data.registry.DownloaderDatabase_Impl
import com.gardenex.downloader2.data.registry.converter.DownloadItemEntityStatusConverter
import com.gardenex.downloader2.data.registry.model.DownloadItemEntity
import com.gardenex.downloader2.data.registry.model.DownloadStatus
import java.util.concurrent.Callable

@Suppress("ktlint:standard:filename")
@SuppressWarnings(
    "unchecked",
    "deprecation",
)
/**
 * Takes the concrete database so it can open transactions, compile statements and run cursor
 * queries directly; every member below is bound to this one instance.
 */
internal class DownloadItemDao_Impl(
    private val __db: DownloaderDatabase_Impl,
) : DownloadItemDao {
    /**
     * One converter instance is reused for every row read, turning the integer status column back
     * into a DownloadStatus.
     */
    private val __downloadItemEntityStatusConverter: DownloadItemEntityStatusConverter = DownloadItemEntityStatusConverter()

    /**
     * Holds the INSERT OR REPLACE statement and binds each entity into it; a row that conflicts on
     * a unique key is replaced instead of raising an error.
     */
    private val __insertAdapterOfDownloadItemEntity: EntityInsertionAdapter<DownloadItemEntity> = object
        : EntityInsertionAdapter<DownloadItemEntity>(
            __db,
        ) {
        override  fun createQuery(): String = "INSERT OR REPLACE INTO `download_item` (`id`,`group_id`,`label`,`url`,`storage_path`,`ordering`,`status`,`total_size`,`deep_link`) VALUES (?,?,?,?,?,?,?,?,?)"

        // Placeholders are numbered from 1 in the same order as the column list in createQuery, so
        // reordering either side would write values into the wrong columns.
        override  fun bind(statement: SupportSQLiteStatement, entity: DownloadItemEntity) {
            statement.bindString(1, entity.id)
            statement.bindString(2, entity.groupId)
            statement.bindString(3, entity.label)
            statement.bindString(4, entity.url)
            statement.bindString(5, entity.storagePath)
            statement.bindLong(6, entity.ordering.toLong())
            // Status is written as its integer code, the same value
            // DownloadItemEntityStatusConverter.fromCode expects when the row is read back.
            statement.bindLong(7, entity.status.code.toLong())
            // The two nullable fields need an explicit bindNull, since bindLong and bindString
            // take non-null values.
            val _tmpTotalSize: Long? = entity.totalSize
            if (_tmpTotalSize == null) {
                statement.bindNull(8)
            } else {
                statement.bindLong(8, _tmpTotalSize)
            }
            val _tmpDeepLink: String? = entity.deepLink
            if (_tmpDeepLink == null) {
                statement.bindNull(9)
            } else {
                statement.bindString(9, _tmpDeepLink)
            }
        }
    }

    /**
     * Compiled once and reused: acquire hands out the statement and release returns it, so the two
     * calls must pair up around each use.
     */
    private val __updateTotalSizeDownloadItemEntity: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
        override  fun createQuery(): String = "UPDATE download_item SET total_size = ? WHERE id = ?"
    }

    /**
     * Same reuse pattern for status updates; the status code goes to parameter 1 and the id to
     * parameter 2, matching the SQL text.
     */
    private val __updateStatusDownloadItemEntity: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
        override  fun createQuery(): String = "UPDATE download_item SET status = ? WHERE id = ?"
    }

    /**
     * The true flag runs the Callable on Room's transaction dispatcher, and the Callable also
     * opens its own transaction. If the insert throws, setTransactionSuccessful is skipped and
     * endTransaction rolls the write back.
     */
    override suspend fun insert(item: DownloadItemEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override  fun call() {
                __db.beginTransaction()
                try {
                    __insertAdapterOfDownloadItemEntity.insert(item)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })

    /**
     * Sets or clears one item's stored size. A null totalSize writes SQL NULL, and an id that
     * matches no row changes nothing without raising an error.
     */
    override suspend fun updateTotalSize(id: String, totalSize: Long?):
        Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        override  fun call() {
            val _stmt: SupportSQLiteStatement = __updateTotalSizeDownloadItemEntity.acquire()
            if (totalSize == null) {
                _stmt.bindNull(1)
            } else {
                _stmt.bindLong(1, totalSize)
            }
            // Arguments follow the order of the SQL text: the size at index 1 and the id at index
            // 2.
            _stmt.bindString(2, id)
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                // Release sits in the outer finally, so the shared statement is handed back even
                // when the update or the transaction fails.
                __updateTotalSizeDownloadItemEntity.release(_stmt)
            }
        }
    })

    /**
     * Read-only, so the false flag leaves it off the transaction dispatcher; the result is the
     * largest ordering in the group, or null.
     */
    override suspend fun getMaxOrdering(groupId: String): Int? {
        val _sql: String = "SELECT MAX(ordering) FROM download_item WHERE group_id = ?"
        // Takes a query object from Room's pool, sized for one argument; it is returned with
        // release once the cursor is done.
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        _stmt.bindString(1, groupId)
        // The signal is passed to CoroutinesRoom.execute so the read can be tied to the calling
        // coroutine's cancellation.
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int?> {
            override  fun call(): Int? {
                val _cursor: Cursor = query(__db, _stmt, false, null)
                try {
                    // MAX over an empty group still returns one row holding NULL, so the isNull
                    // check is what yields null for an empty group; the else branch only covers a
                    // cursor with no rows at all.
                    val _result: Int?
                    if (_cursor.moveToFirst()) {
                        val _tmp: Int?
                        if (_cursor.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getInt(0)
                        }
                        _result = _tmp
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    // The cursor is closed and the pooled query released on every path, including
                    // when reading throws.
                    _cursor.close()
                    _stmt.release()
                }
            }
        })
    }

    /**
     * Looks up one item by id, but only if its status is in the given set; otherwise returns null.
     */
    override suspend fun getByIdAndStatuses(id: String, statuses: Array<DownloadStatus>):
        DownloadItemEntity? {
        // The IN list needs one placeholder per status, so the SQL is assembled on each call. With
        // two statuses the text becomes 'SELECT * FROM download_item WHERE id = ? AND status IN
        // (?,?) LIMIT 1' and _argCount is 3.
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM download_item WHERE id = ? AND status IN (")
        val _inputSize: Int = statuses.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") LIMIT 1")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 1 + _inputSize
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, id)
        // The id takes index 1, so status codes start at index 2 in array order; with two statuses
        // they land at 2 and 3.
        _argIndex = 2
        for (_item: DownloadStatus in statuses) {
            _stmt.bindLong(_argIndex, _item.code.toLong())
            _argIndex++
        }
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<DownloadItemEntity?> {
            override  fun call(): DownloadItemEntity? {
                val _cursor: Cursor = query(__db, _stmt, false, null)
                try {
                    // Column positions are resolved by name once per query instead of assumed,
                    // since SELECT * returns columns in table order; a missing column throws
                    // IllegalArgumentException.
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfGroupId: Int = getColumnIndexOrThrow(_cursor, "group_id")
                    val _cursorIndexOfLabel: Int = getColumnIndexOrThrow(_cursor, "label")
                    val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
                    val _cursorIndexOfStoragePath: Int = getColumnIndexOrThrow(_cursor, "storage_path")
                    val _cursorIndexOfOrdering: Int = getColumnIndexOrThrow(_cursor, "ordering")
                    val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
                    val _cursorIndexOfTotalSize: Int = getColumnIndexOrThrow(_cursor, "total_size")
                    val _cursorIndexOfDeepLink: Int = getColumnIndexOrThrow(_cursor, "deep_link")
                    val _result: DownloadItemEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpId: String
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                        val _tmpGroupId: String
                        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId)
                        val _tmpLabel: String
                        _tmpLabel = _cursor.getString(_cursorIndexOfLabel)
                        val _tmpUrl: String
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                        val _tmpStoragePath: String
                        _tmpStoragePath = _cursor.getString(_cursorIndexOfStoragePath)
                        val _tmpOrdering: Int
                        _tmpOrdering = _cursor.getInt(_cursorIndexOfOrdering)
                        val _tmpStatus: DownloadStatus
                        val _tmp: Int
                        _tmp = _cursor.getInt(_cursorIndexOfStatus)
                        // An integer that matches no DownloadStatus code makes the converter
                        // throw, which fails the whole read instead of skipping the row.
                        _tmpStatus = __downloadItemEntityStatusConverter.fromCode(_tmp)
                        // total_size and deep_link may be NULL in the table, so each is checked
                        // with isNull first and a stored NULL becomes a Kotlin null.
                        val _tmpTotalSize: Long?
                        if (_cursor.isNull(_cursorIndexOfTotalSize)) {
                            _tmpTotalSize = null
                        } else {
                            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize)
                        }
                        val _tmpDeepLink: String?
                        if (_cursor.isNull(_cursorIndexOfDeepLink)) {
                            _tmpDeepLink = null
                        } else {
                            _tmpDeepLink = _cursor.getString(_cursorIndexOfDeepLink)
                        }
                        // Only the first row is mapped; LIMIT 1 already caps the result, and an
                        // empty cursor leaves the result null.
                        _result = DownloadItemEntity(_tmpId,_tmpGroupId,_tmpLabel,_tmpUrl,_tmpStoragePath,_tmpOrdering,_tmpStatus,_tmpTotalSize,_tmpDeepLink)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _stmt.release()
                }
            }
        })
    }

    /**
     * Returns the lowest-ordered item in a group whose status is in the given set, or null when
     * none match. Example: matching items with ordering 3, 1 and 5 give the one with ordering 1.
     */
    override suspend fun getFirstByGroupAndStatuses(groupId: String, statuses: Array<DownloadStatus>):
        DownloadItemEntity? {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM download_item WHERE group_id = ? AND status IN (")
        val _inputSize: Int = statuses.size
        appendPlaceholders(_stringBuilder, _inputSize)
        // ORDER BY ahead of LIMIT is what makes the single row the smallest ordering; without it
        // SQLite could return any matching row.
        _stringBuilder.append(") ORDER BY ordering ASC LIMIT 1")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 1 + _inputSize
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, groupId)
        _argIndex = 2
        for (_item: DownloadStatus in statuses) {
            _stmt.bindLong(_argIndex, _item.code.toLong())
            _argIndex++
        }
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<DownloadItemEntity?> {
            override  fun call(): DownloadItemEntity? {
                val _cursor: Cursor = query(__db, _stmt, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfGroupId: Int = getColumnIndexOrThrow(_cursor, "group_id")
                    val _cursorIndexOfLabel: Int = getColumnIndexOrThrow(_cursor, "label")
                    val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
                    val _cursorIndexOfStoragePath: Int = getColumnIndexOrThrow(_cursor, "storage_path")
                    val _cursorIndexOfOrdering: Int = getColumnIndexOrThrow(_cursor, "ordering")
                    val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
                    val _cursorIndexOfTotalSize: Int = getColumnIndexOrThrow(_cursor, "total_size")
                    val _cursorIndexOfDeepLink: Int = getColumnIndexOrThrow(_cursor, "deep_link")
                    // The mapping below mirrors getByIdAndStatuses: the first row, if any, becomes
                    // one DownloadItemEntity.
                    val _result: DownloadItemEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpId: String
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                        val _tmpGroupId: String
                        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId)
                        val _tmpLabel: String
                        _tmpLabel = _cursor.getString(_cursorIndexOfLabel)
                        val _tmpUrl: String
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                        val _tmpStoragePath: String
                        _tmpStoragePath = _cursor.getString(_cursorIndexOfStoragePath)
                        val _tmpOrdering: Int
                        _tmpOrdering = _cursor.getInt(_cursorIndexOfOrdering)
                        val _tmpStatus: DownloadStatus
                        val _tmp: Int
                        _tmp = _cursor.getInt(_cursorIndexOfStatus)
                        _tmpStatus = __downloadItemEntityStatusConverter.fromCode(_tmp)
                        val _tmpTotalSize: Long?
                        if (_cursor.isNull(_cursorIndexOfTotalSize)) {
                            _tmpTotalSize = null
                        } else {
                            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize)
                        }
                        val _tmpDeepLink: String?
                        if (_cursor.isNull(_cursorIndexOfDeepLink)) {
                            _tmpDeepLink = null
                        } else {
                            _tmpDeepLink = _cursor.getString(_cursorIndexOfDeepLink)
                        }
                        _result = DownloadItemEntity(_tmpId,_tmpGroupId,_tmpLabel,_tmpUrl,_tmpStoragePath,_tmpOrdering,_tmpStatus,_tmpTotalSize,_tmpDeepLink)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _stmt.release()
                }
            }
        })
    }

    /**
     * Returns every item in the group whose status is in the set, in whatever order SQLite yields,
     * since the query has no ORDER BY. No match gives an empty list, not null.
     */
    override suspend fun getByGroupAndStatuses(groupId: String, statuses: Array<DownloadStatus>):
        List<DownloadItemEntity> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM download_item WHERE group_id = ? AND status IN (")
        val _inputSize: Int = statuses.size
        appendPlaceholders(_stringBuilder, _inputSize)
        // Only the placeholder count varies here: three statuses give 'status IN (?,?,?)' and four
        // bound arguments in total.
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 1 + _inputSize
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, groupId)
        _argIndex = 2
        for (_item: DownloadStatus in statuses) {
            _stmt.bindLong(_argIndex, _item.code.toLong())
            _argIndex++
        }
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<DownloadItemEntity>> {
            override  fun call(): List<DownloadItemEntity> {
                val _cursor: Cursor = query(__db, _stmt, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfGroupId: Int = getColumnIndexOrThrow(_cursor, "group_id")
                    val _cursorIndexOfLabel: Int = getColumnIndexOrThrow(_cursor, "label")
                    val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
                    val _cursorIndexOfStoragePath: Int = getColumnIndexOrThrow(_cursor, "storage_path")
                    val _cursorIndexOfOrdering: Int = getColumnIndexOrThrow(_cursor, "ordering")
                    val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
                    val _cursorIndexOfTotalSize: Int = getColumnIndexOrThrow(_cursor, "total_size")
                    val _cursorIndexOfDeepLink: Int = getColumnIndexOrThrow(_cursor, "deep_link")
                    // The list is presized to the cursor's row count. moveToNext starts from
                    // before the first row, so each matching row is mapped exactly once.
                    val _result: MutableList<DownloadItemEntity> = ArrayList<DownloadItemEntity>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: DownloadItemEntity
                        val _tmpId: String
                        _tmpId = _cursor.getString(_cursorIndexOfId)
                        val _tmpGroupId: String
                        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId)
                        val _tmpLabel: String
                        _tmpLabel = _cursor.getString(_cursorIndexOfLabel)
                        val _tmpUrl: String
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                        val _tmpStoragePath: String
                        _tmpStoragePath = _cursor.getString(_cursorIndexOfStoragePath)
                        val _tmpOrdering: Int
                        _tmpOrdering = _cursor.getInt(_cursorIndexOfOrdering)
                        val _tmpStatus: DownloadStatus
                        val _tmp: Int
                        _tmp = _cursor.getInt(_cursorIndexOfStatus)
                        _tmpStatus = __downloadItemEntityStatusConverter.fromCode(_tmp)
                        val _tmpTotalSize: Long?
                        if (_cursor.isNull(_cursorIndexOfTotalSize)) {
                            _tmpTotalSize = null
                        } else {
                            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize)
                        }
                        val _tmpDeepLink: String?
                        if (_cursor.isNull(_cursorIndexOfDeepLink)) {
                            _tmpDeepLink = null
                        } else {
                            _tmpDeepLink = _cursor.getString(_cursorIndexOfDeepLink)
                        }
                        _item = DownloadItemEntity(_tmpId,_tmpGroupId,_tmpLabel,_tmpUrl,_tmpStoragePath,_tmpOrdering,_tmpStatus,_tmpTotalSize,_tmpDeepLink)
                        _result.add(_item)
                    }
                    // The filled list is returned before the finally block closes the cursor and
                    // releases the pooled query.
                    return _result
                } finally {
                    _cursor.close()
                    _stmt.release()
                }
            }
        })
    }

    /**
     * Writes one item's status code. Like updateTotalSize, it binds the statement, runs it inside
     * an explicit transaction and hands the shared statement back in finally. An unknown id
     * updates no rows and raises no error.
     */
    override suspend fun updateStatus(id: String, status: DownloadStatus): Unit
        = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override  fun call() {
                val _stmt: SupportSQLiteStatement = __updateStatusDownloadItemEntity.acquire()
            _stmt.bindLong(1, status.code.toLong())
            _stmt.bindString(2, id)
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __updateStatusDownloadItemEntity.release(_stmt)
            }
        }
    })

    /**
     * Deletes every row whose id is in ids and blocks the calling thread until done. A repeated id
     * only repeats a placeholder, so the same row is deleted once.
     */
    override fun deleteByIds(vararg ids: String) {
        // Refuses to run inside a suspending Room transaction, since this method blocks instead of
        // suspending.
        __db.assertNotSuspendingTransaction()
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM download_item WHERE id IN (")
        appendPlaceholders(_stringBuilder, ids.size)
        _stringBuilder.append(")")
        // Compiled fresh on each call instead of shared, because the placeholder count follows
        // ids.size. For ids 'a' and 'b' the SQL is 'DELETE FROM download_item WHERE id IN (?,?)'.
        val _stmt: SupportSQLiteStatement = __db.compileStatement(_stringBuilder.toString())
        var _argIndex: Int = 1
        for (_item: String in ids) {
            _stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        // The delete runs in its own transaction; if executeUpdateDelete throws,
        // setTransactionSuccessful is never reached and endTransaction rolls the delete back.
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            // The statement belongs to this call alone, so it is closed after the transaction ends
            // instead of being released for reuse.
            _stmt.close()
        }
    }
}
