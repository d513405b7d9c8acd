/*
 * Room's concrete database for the download registry: one download_item table at schema version 2.
 * createOpenHelper passes a RoomOpenHelper delegate, which creates, drops, opens and validates
 * that table, to the configured SQLite helper factory, and Room then drives the delegate's
 * callbacks. The registered 1-to-2 auto-migration rebuilds the same table, and validation compares
 * the live schema with the expected columns. The DAO is created lazily, once per database, and
 * shared; clearAllTables empties the table inside a transaction, then checkpoints and compacts the
 * file.
 */
package com.gardenex.downloader2.data.registry;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.gardenex.downloader2.data.registry.dao.DownloadItemDao;
import com.gardenex.downloader2.data.registry.dao.DownloadItemDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DownloaderDatabase_Impl extends DownloaderDatabase {
    /**
     * Created lazily by downloadItemDao(); volatile so that the unlocked first read in that method
     * sees an instance fully published by another thread.
     */
    private volatile DownloadItemDao _downloadItemDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
        // The version 2 given to the delegate must match the schema that createAllTables produces
        // and onValidateSchema checks; the two hash strings after the delegate are compared with
        // the one stored in room_master_table.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // These columns and constraints must stay identical to the migration's
                // _new_download_item table and to the TableInfo built in onValidateSchema, or a
                // migrated database fails validation when opened.
                db.execSQL("CREATE TABLE IF NOT EXISTS `download_item` (`id` TEXT NOT NULL, `group_id` TEXT NOT NULL, `label` TEXT NOT NULL, `url` TEXT NOT NULL, `storage_path` TEXT NOT NULL, `ordering` INTEGER NOT NULL, `status` INTEGER NOT NULL, `total_size` INTEGER, `deep_link` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single master row at the fixed id, so running creation
                // again overwrites the stored hash instead of adding rows.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '13bd79d633670e96de9439a415b8e0f6')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `download_item`");
                // Callbacks hear about the destructive migration only after the table is gone; a
                // null callback list is skipped.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            // Forwards creation of a new database to each registered callback, after the tables
            // exist.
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
                // mDatabase is set before the invalidation tracker is initialised and before
                // callbacks run, so code reacting to onOpen finds an open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            // No database-level work after migrating; the 1-to-2 migration runs its own hook.
            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Removes full-text sync triggers before any migration; this schema lists no FTS
                // shadow tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Nine entries, one per column. The int argument is the primary-key position (1
                // only for id, 0 elsewhere) and the boolean means NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsDownloadItem = new HashMap<String, TableInfo.Column>(9);
                _columnsDownloadItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadItem.put("group_id", new TableInfo.Column("group_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadItem.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadItem.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadItem.put("storage_path", new TableInfo.Column("storage_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadItem.put("ordering", new TableInfo.Column("ordering", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadItem.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // total_size and deep_link are the only nullable columns, matching their lack of
                // NOT NULL in the create statement.
                _columnsDownloadItem.put("total_size", new TableInfo.Column("total_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadItem.put("deep_link", new TableInfo.Column("deep_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys or indices are expected, so an index added to the live table
                // would make the comparison below fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadItem = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDownloadItem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDownloadItem = new TableInfo("download_item", _columnsDownloadItem, _foreignKeysDownloadItem, _indicesDownloadItem);
                final TableInfo _existingDownloadItem = TableInfo.read(db, "download_item");
                // Any difference in columns, types, nullability, keys or indices between expected
                // and live schema fails validation.
                if (!_infoDownloadItem.equals(_existingDownloadItem)) {
                    // The message names the entity class and prints both schemas, so a mismatch
                    // shows expected and found side by side.
                    return new RoomOpenHelper.ValidationResult(false, "download_item(com.gardenex.downloader2.data.registry.model.DownloadItemEntity).\n"
                            + " Expected:\n" + _infoDownloadItem + "\n"
                            + " Found:\n" + _existingDownloadItem);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "13bd79d633670e96de9439a415b8e0f6", "084c453034742ffe87e534d6356db966");
        // The database file name comes from the Room configuration; the RoomOpenHelper becomes the
        // callback for SQLite lifecycle events.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        // The actual SQLite helper comes from whatever factory the configuration carries.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no FTS shadow tables and no views, so only
        // download_item is tracked for change notifications.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "download_item");
    }

    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread, since the delete, checkpoint and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `download_item`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even if the delete throws, and rolls back unless setTransactionSuccessful was
            // reached.
            super.endTransaction();
            // A full WAL checkpoint moves the deleted pages out of the log before compaction; the
            // cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller already
            // holds an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        // The only auto-migration. It builds its own spec, so the supplied spec map is not read.
        _autoMigrations.add(new DownloaderDatabase_AutoMigration_1_2_Impl());
        return _autoMigrations;
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // DownloadItemDao needs no type converters.
        _typeConvertersMap.put(DownloadItemDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because the 1-to-2 migration constructs its spec itself instead of taking one from
        // Room.
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public DownloadItemDao downloadItemDao() {
        // Double-checked locking: once the DAO is set, the fast path skips the lock, and the
        // re-check under the lock stops two threads from building separate DAOs.
        if (_downloadItemDao != null) {
            return _downloadItemDao;
        } else {
            synchronized(this) {
                if(_downloadItemDao == null) {
                    _downloadItemDao = new DownloadItemDao_Impl(this);
                }
                return _downloadItemDao;
            }
        }
    }
}
