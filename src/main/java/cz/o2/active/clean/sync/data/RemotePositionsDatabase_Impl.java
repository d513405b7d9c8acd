/*
 * Room database implementation for a single table, `position`, keyed by item_id. createOpenHelper
 * wraps a RoomOpenHelper delegate that creates, drops and validates that table for schema version
 * 1, and passes Room's open hooks on to the registered callbacks; the configuration's SQLite
 * factory builds the helper that drives these hooks. onOpen stores the live database in mDatabase
 * and starts the invalidation tracker, which watches only `position`. clearAllTables empties the
 * table, and remotePositionsDao lazily creates one shared DAO under this instance's lock.
 */
package cz.o2.active.clean.sync.data;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RemotePositionsDatabase_Impl extends RemotePositionsDatabase {
  /**
   * Volatile, so the unlocked null check in remotePositionsDao sees a DAO only after another
   * thread has fully constructed it.
   */
  public volatile RemotePositionsDao_Impl _positionsDao;

  @Override
  @NonNull
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // Every column is NOT NULL, and item_id is the primary key, so the table holds at most one
        // row per item.
        db.execSQL("CREATE TABLE IF NOT EXISTS `position` (`item_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `location` TEXT NOT NULL, `device_name` TEXT NOT NULL, `dirty_flag` INTEGER NOT NULL, `local_change` INTEGER NOT NULL, PRIMARY KEY(`item_id`))");
        // This index must stay identical to the one built in onValidateSchema; otherwise the
        // schema check on open reports a mismatch.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_position_dirty_flag` ON `position` (`dirty_flag`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the identity hash passed to RoomOpenHelper below,
        // because Room compares the two on open to tell whether the stored schema matches this
        // code.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '13c0d8c891dcb2d4ce0b2301b74ab7ed')");
      }

      @Override
      public final void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Only `position` is dropped, and the callbacks are then told about the destructive
        // migration.
        db.execSQL("DROP TABLE IF EXISTS `position`");
        final List<? extends RoomDatabase.Callback> callbacks = RemotePositionsDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (RoomDatabase.Callback callback : callbacks) {
            callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public final void onCreate(@NonNull SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> callbacks = RemotePositionsDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (RoomDatabase.Callback callback : callbacks) {
            callback.onCreate(db);
          }
        }
      }

      @Override
      public final void onOpen(@NonNull SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker is initialised before the callbacks run,
        // so each callback's onOpen already sees a usable database.
        RemotePositionsDatabase_Impl.this.mDatabase = db;
        RemotePositionsDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> callbacks = RemotePositionsDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (RoomDatabase.Callback callback : callbacks) {
            callback.onOpen(db);
          }
        }
      }

      @Override
      public final void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      public final void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        // Room's FTS sync triggers are removed before migrating; this schema creates no FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      @NonNull
      public final RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // The expected columns mirror createAllTables: the third argument marks every column NOT
        // NULL, and the fourth is the primary-key position, which is 1 only for item_id.
        final HashMap<String, TableInfo.Column> columns = new HashMap<String, TableInfo.Column>(6);
        columns.put("item_id", new TableInfo.Column("item_id", "TEXT", true, 1, null, 1));
        columns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        columns.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, 1));
        columns.put("device_name", new TableInfo.Column("device_name", "TEXT", true, 0, null, 1));
        columns.put("dirty_flag", new TableInfo.Column("dirty_flag", "INTEGER", true, 0, null, 1));
        columns.put("local_change", new TableInfo.Column("local_change", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> indices = new HashSet<TableInfo.Index>(1);
        // Non-unique ascending index on dirty_flag, matching the CREATE INDEX above.
        indices.add(new TableInfo.Index("index_position_dirty_flag", false,
            Arrays.asList(new String[]{"dirty_flag"}), Arrays.asList(new String[]{"ASC"})));
        final TableInfo expected = new TableInfo("position", columns, foreignKeys, indices);
        final TableInfo existing = TableInfo.read(db, "position");
        // Any difference between the expected table and the table on disk, such as a missing
        // column, a changed type or a dropped index, yields a failed result whose message prints
        // both descriptions.
        if (!expected.equals(existing)) {
          return new RoomOpenHelper.ValidationResult(false, "position(cz.o2.active.clean.sync.data.Position).\n Expected:\n"
              + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "13c0d8c891dcb2d4ce0b2301b74ab7ed", "55d12fa8bfce7a78938aabbb1b9f6aa1");
    final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    builder.name(configuration.name);
    // The RoomOpenHelper acts as the callback, so its delegate's hooks run when the factory-built
    // helper opens the file named in the configuration.
    builder.callback(openHelper);
    final SupportSQLiteOpenHelper.Configuration openHelperConfiguration = builder.build();
    return configuration.sqliteOpenHelperFactory.create(openHelperConfiguration);
  }

  @NonNull
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // There are no shadow-table or view mappings, and changes are tracked for `position` only.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "position");
  }

  @Override
  public final void clearAllTables() {
    // Room rejects this call on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction; endTransaction in the finally block runs even if the
      // delete throws, and it commits only when the transaction was marked successful.
      _db.execSQL("DELETE FROM `position`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs, followed by VACUUM if no outer
      // transaction is still open, because SQLite does not allow VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @NonNull
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters.
    _typeConvertersMap.put(RemotePositionsDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The database has no auto-migration specs, and getAutoMigrations below returns no auto
    // migrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @NonNull
  @Override
  public final List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public final RemotePositionsDao remotePositionsDao() {
    if (_positionsDao != null) {
      return _positionsDao;
    } else {
      synchronized(this) {
        // The second check under the lock stops two threads that both saw null from building two
        // DAOs; after that, every call returns the same instance.
        if(_positionsDao == null) {
          _positionsDao = new RemotePositionsDao_Impl(this);
        }
        return _positionsDao;
      }
    }
  }
}
