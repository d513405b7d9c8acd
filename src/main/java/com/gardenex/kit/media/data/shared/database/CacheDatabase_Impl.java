/*
 * Room database implementation for the media cache, holding the single table cache_item and one
 * CacheItemDao. createOpenHelper builds the SQLite open helper, whose delegate creates, validates
 * and drops the schema and runs registered callbacks. createInvalidationTracker lets observers of
 * cache_item be told about writes. clearAllTables empties the table, and getCacheItemDao creates
 * the DAO on first use and shares that one instance.
 */
package com.gardenex.kit.media.data.shared.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.gardenex.kit.media.data.shared.database.dao.CacheItemDao;
import com.gardenex.kit.media.data.shared.database.dao.CacheItemDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CacheDatabase_Impl extends CacheDatabase {
    /**
     * The field is volatile so that the double-checked creation in getCacheItemDao publishes a
     * fully built DAO to other threads.
     */
    private volatile CacheItemDao _cacheItemDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
        // The 1 is the schema version declared on CacheDatabase.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Every column is NOT NULL and id is the primary key; onValidateSchema below must
                // describe the same columns or validation of an opened file fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cache_item` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, `last_access_utc` INTEGER NOT NULL, `type` INTEGER NOT NULL, `is_downloaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This stores the schema identity hash in master table row 42. On later opens
                // RoomOpenHelper compares it with the hash passed to its constructor and rejects a
                // file whose schema changed without a migration.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f0e3bd1c4a9a1f0b0c6f1d7e2a8c3b4')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // This runs for a destructive migration and then tells each registered callback,
                // so the callback can react to the lost data.
                db.execSQL("DROP TABLE IF EXISTS `cache_item`");
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // The database handle and invalidation tracker are set before the user onOpen
                // callbacks, so those callbacks can already run tracked queries.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // This builds the expected shape of cache_item: each column's type and NOT NULL
                // flag, id at primary key position 1 and the others at 0, with no foreign keys or
                // indices.
                final HashMap<String, TableInfo.Column> _columnsCacheItem = new HashMap<String, TableInfo.Column>(5);
                _columnsCacheItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheItem.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheItem.put("last_access_utc", new TableInfo.Column("last_access_utc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheItem.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCacheItem.put("is_downloaded", new TableInfo.Column("is_downloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCacheItem = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCacheItem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCacheItem = new TableInfo("cache_item", _columnsCacheItem, _foreignKeysCacheItem, _indicesCacheItem);
                // TableInfo.read takes the real table shape from the opened file. Any difference,
                // such as a missing or nullable column, fails validation with both shapes in the
                // message.
                final TableInfo _existingCacheItem = TableInfo.read(db, "cache_item");
                if (!_infoCacheItem.equals(_existingCacheItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "cache_item(com.gardenex.kit.media.data.shared.database.model.CacheItemEntity).\n"
                            + " Expected:\n" + _infoCacheItem + "\n"
                            + " Found:\n" + _existingCacheItem);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5f0e3bd1c4a9a1f0b0c6f1d7e2a8c3b4", "8d2c6e0a4b1f3d5e7a9c0b2d4f6e8a1c");
        // The open helper gets the database name and the callback above, so the delegate methods
        // run as the file is created, opened or migrated.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only cache_item is tracked, with no shadow or view tables mapped onto it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cache_item");
    }

    @Override
    public void clearAllTables() {
        // Calls on the main thread are rejected unless the builder allowed main-thread queries,
        // because the delete and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The delete runs inside a transaction, so a failure leaves the rows in place.
            _db.execSQL("DELETE FROM `cache_item`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The finally part runs even if the delete fails. It checkpoints the write-ahead log
            // and then runs VACUUM to shrink the file, but only outside a transaction, because
            // SQLite refuses VACUUM inside one, for example when clearAllTables is called within
            // an enclosing transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO needs no type converters.
        _typeConvertersMap.put(CacheItemDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // This returns an empty list because no automatic migrations or their specs are declared.
        return new ArrayList<Migration>();
    }

    @Override
    @NonNull
    public CacheItemDao getCacheItemDao() {
        // This is the fast path without locking once the DAO exists; the second null check inside
        // the lock stops two threads from each creating a DAO.
        if (_cacheItemDao != null) {
            return _cacheItemDao;
        } else {
            synchronized (this) {
                if (_cacheItemDao == null) {
                    _cacheItemDao = new CacheItemDao_Impl(this);
                }
                return _cacheItemDao;
            }
        }
    }
}
