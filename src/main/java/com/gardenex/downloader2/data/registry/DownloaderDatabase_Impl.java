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
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.gardenex.downloader2.data.registry.dao.DownloadItemDao;
import com.gardenex.downloader2.data.registry.dao.DownloadItemDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DownloaderDatabase_Impl extends DownloaderDatabase {
    public static final int ZERO;
    public volatile DownloadItemDao_Impl _downloadItemDao;

    static {
        ZERO = 0;
    }

    @Override
    @NonNull
    public SupportSQLiteOpenHelper g(@NonNull final DatabaseConfiguration configuration) {
        // The 2 is the schema version. It must match the highest migration target, and a new
        // version needs a new migration in h.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void a(@NonNull final FrameworkSQLiteDatabase db) {
                // Runs only on a fresh database. This DDL must stay identical to the migration's
                // new table and to the columns checked in g.
                db.M("CREATE TABLE IF NOT EXISTS `download_item` (`id` TEXT NOT NULL, `group_id` TEXT NOT NULL, `label` TEXT NOT NULL, `url` TEXT NOT NULL, `storage_path` TEXT NOT NULL, `ordering` INTEGER NOT NULL, `status` INTEGER NOT NULL, `total_size` INTEGER, `deep_link` TEXT, PRIMARY KEY(`id`))");
                db.M("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash. It must equal the first hash passed to
                // RoomOpenHelper, because Room compares them on open.
                db.M("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '13bd79d633670e96de9439a415b8e0f6')");
            }

            @Override
            public void b(@NonNull final FrameworkSQLiteDatabase db) {
                db.M("DROP TABLE IF EXISTS `download_item`");
                final List<? extends RoomDatabase.Callback> _callbacks = DownloaderDatabase_Impl.this.g;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.getClass();
                    }
                }
            }

            @Override
            public void c(@NonNull final FrameworkSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = DownloaderDatabase_Impl.this.g;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.getClass();
                    }
                }
            }

            @Override
            public void d(@NonNull final FrameworkSQLiteDatabase db) {
                // The open database is stored before the callbacks run, so each callback gets a
                // database already held by this instance.
                DownloaderDatabase_Impl.this.a = db;
                DownloaderDatabase_Impl.this.m(db);
                final List<? extends RoomDatabase.Callback> _callbacks = DownloaderDatabase_Impl.this.g;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.a(db);
                    }
                }
            }

            @Override
            public void e(@NonNull final FrameworkSQLiteDatabase db) {
            }

            @Override
            public void f(@NonNull final FrameworkSQLiteDatabase db) {
                DBUtil.b(db);
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult g(@NonNull final FrameworkSQLiteDatabase db) {
                // Capacity 9 matches the nine columns of download_item.
                final HashMap<String, TableInfo.Column> _columnsDownloadItem = new HashMap<String, TableInfo.Column>(9);
                // id is the only column marked 1 in the first argument, matching PRIMARY KEY(id).
                _columnsDownloadItem.put("id", new TableInfo.Column(1, 1, "id", "TEXT", null, true));
                _columnsDownloadItem.put("group_id", new TableInfo.Column(0, 1, "group_id", "TEXT", null, true));
                _columnsDownloadItem.put("label", new TableInfo.Column(0, 1, "label", "TEXT", null, true));
                _columnsDownloadItem.put("url", new TableInfo.Column(0, 1, "url", "TEXT", null, true));
                _columnsDownloadItem.put("storage_path", new TableInfo.Column(0, 1, "storage_path", "TEXT", null, true));
                _columnsDownloadItem.put("ordering", new TableInfo.Column(0, 1, "ordering", "INTEGER", null, true));
                _columnsDownloadItem.put("status", new TableInfo.Column(0, 1, "status", "INTEGER", null, true));
                // total_size and deep_link are the only nullable columns, mirroring their lack of
                // NOT NULL in the DDL.
                _columnsDownloadItem.put("total_size", new TableInfo.Column(0, 1, "total_size", "INTEGER", null, false));
                _columnsDownloadItem.put("deep_link", new TableInfo.Column(0, 1, "deep_link", "TEXT", null, false));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadItem = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDownloadItem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDownloadItem = new TableInfo("download_item", _columnsDownloadItem, _foreignKeysDownloadItem, _indicesDownloadItem);
                final TableInfo _existingDownloadItem = TableInfo.a(db, "download_item");
                // Any difference in columns, keys or indices between the expected and actual table
                // fails validation. The message lists both so the drift can be located.
                if (!_infoDownloadItem.equals(_existingDownloadItem)) {
                    return new RoomOpenHelper.ValidationResult("download_item(com.gardenex.downloader2.data.registry.model.DownloadItemEntity).\n"
                            + " Expected:\n" + _infoDownloadItem + "\n"
                            + " Found:\n" + _existingDownloadItem, false);
                }
                return new RoomOpenHelper.ValidationResult(null, true);
            }
        }, "13bd79d633670e96de9439a415b8e0f6", "084c453034742ffe87e534d6356db966");
        // The open helper built above is passed to the configured factory, so it receives the
        // database lifecycle calls.
        final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.Companion.a(configuration.a);
        _builder.b = configuration.b;
        _builder.c = _openHelper;
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.a();
        final SupportSQLiteOpenHelper _helper = configuration.c.k(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    public InvalidationTracker f() {
        // There are no shadow tables or views, so only direct changes to download_item notify
        // observers.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "download_item");
    }

    @Override
    @NonNull
    public List<Migration> h(@NonNull final LinkedHashMap<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        // The spec map is ignored because the 1-to-2 migration creates its own
        // DeleteETagAutoMigration.
        _autoMigrations.add(new DownloaderDatabase_AutoMigration_1_2_Impl());
        return _autoMigrations;
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> k() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO needs no type converters.
        _typeConvertersMap.put(DownloadItemDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> j() {
        // Empty, so the builder is not required to supply any AutoMigrationSpec instance.
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public DownloadItemDao downloadItemDao() {
        // The volatile field lets this unlocked read see a fully built DAO. The second check under
        // the lock keeps racing threads from creating two instances.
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
