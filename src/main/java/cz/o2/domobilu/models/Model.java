/*
 * Opens one SQLite database shared by all model instances through a static field and offers
 * helpers for binding values and reading a single column. The first constructor call opens it
 * under a class lock with OpenHelper, which builds the schema on creation and, on any version
 * change up or down, drops every known table and recreates it, so stored data is lost. If opening
 * fails the error is logged and the field stays null, so subclasses check database before use and
 * the next construction tries again.
 */
package cz.o2.domobilu.models;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Nullable;

import com.gardenex.kit.common.model.locale.Locales;

import timber.log.Timber;

/**
 * Base class for all database models
 */
public abstract class Model {

    /**
     * Shared by every model; null until the first successful open, and again after a failed one.
     */
    public static SQLiteDatabase database;

    public final Context context;

    /**
     * Base model constructor. Opens database connection if it was not already done.
     * @param context The context.
     */
    public Model(Context context)
    {
        // Locks on the class so concurrent constructors open the database only once.
        synchronized (Model.class) {
            if (database == null) {
                try {
                    // Version 195: a stored database with any other version is emptied and rebuilt
                    // by onUpgrade or onDowngrade.
                    OpenHelper openHelper = new OpenHelper(context, "o2domobilu.db", null, 195);
                    database = openHelper.getWritableDatabase();
                    // Sets the locale that the database's LOCALIZED collation follows to Czech.
                    database.setLocale(Locales.CZECH);
                } catch (Exception ex) {
                    Timber.e(ex, "Error opening database");

                    // Make sure the obtained database is properly closed so we can try it again next time
                    if (database != null) {
                        if (database.isOpen())
                            database.close();

                        database = null;
                    }
                }
            }
        }

        // Stores the application context, so a long-lived model does not keep the caller's
        // context, such as an Activity, alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Database helper for creating new Database.
     */
    public static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            Timber.i("Creating database");

            // RBT
            db.execSQL("CREATE TABLE rbt (id TEXT NOT NULL PRIMARY KEY, title TEXT NOT NULL, icon TEXT, sample TEXT, artistId INTEGER NOT NULL, priceCzk INTEGER NOT NULL, priceCredits INTEGER NOT NULL, priceBonus INTEGER NOT NULL, expirationDate TEXT, autoRenewal BOOLEAN NOT NULL DEFAULT 1, _title TEXT NOT NULL );");
            // Index on rbt._title, which MusicModel.insertRbt fills from the rbt's normalized
            // title.
            db.execSQL("CREATE INDEX rbt_title ON rbt (_title)");

            // Artists
            db.execSQL("CREATE TABLE artists (id INTEGER NOT NULL PRIMARY KEY, title TEXT NOT NULL, _title TEXT NOT NULL UNIQUE );");

            // Groups
            db.execSQL("CREATE TABLE groups (id TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL UNIQUE, predefined BOOLEAN NOT NULL, contactsCount int NOT NULL );");

            // Groups contacts
            db.execSQL("CREATE TABLE groupsContacts (groupId TEXT NOT NULL, number TEXT NOT NULL UNIQUE);");
            // number is UNIQUE across the whole table, so one number can belong to only one group;
            // the index covers reading a group's numbers.
            db.execSQL("CREATE INDEX groupsContacts_groupId ON groupsContacts (groupId)");

            // Profiles
            db.execSQL("CREATE TABLE profiles (id TEXT NOT NULL PRIMARY KEY, refType TEXT NOT NULL, refId TEXT NOT NULL, melodyId TEXT NOT NULL, isBundle BOOLEAN NOT NULL, weekdays TEXT, startDate TEXT, endDate TEXT, fromTime INTEGER NOT NULL DEFAULT 0, toTime INTEGER NOT NULL DEFAULT 23, timeSettings TEXT NOT NULL );");
            db.execSQL("CREATE INDEX profiles_refType ON profiles (refType)");
            db.execSQL("CREATE INDEX profiles_refId ON profiles (refId)");
            db.execSQL("CREATE INDEX profiles_isBundle ON profiles (isBundle)");
            db.execSQL("CREATE INDEX profiles_melodyId ON profiles (melodyId)");
            db.execSQL("CREATE INDEX profiles_timeSettings ON profiles (timeSettings)");

            // RBT purchased list
            db.execSQL("CREATE TABLE purchasedRbt (rbtId TEXT NOT NULL PRIMARY KEY, page INTEGER NOT NULL, sequence INTEGER NOT NULL );");
            db.execSQL("CREATE INDEX purchasedRbt_page ON purchasedRbt (page)");

            // Purchased items
            db.execSQL("CREATE TABLE purchased (type INTEGER NOT NULL, itemId TEXT NOT NULL, expiration LONG NOT NULL, prediction BOOLEAN NOT NULL DEFAULT 1, PRIMARY KEY (type, itemId));");
            db.execSQL("CREATE TABLE eTags (url TEXT NOT NULL PRIMARY KEY, eTag TEXT, cancelTo LONG NOT NULL);");

            // Next pages
            db.execSQL("CREATE TABLE nextPages (pageUrl TEXT NOT NULL, filter INTEGER NOT NULL DEFAULT 0, itemsCount INTEGER NOT NULL, nextPageUrl TEXT, PRIMARY KEY (pageUrl, filter));");

        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // No migration is done: any move to a newer version, for example from an older release
            // to 195, empties every table.
            Timber.i("Upgrading database from " + oldVersion + " to " + newVersion);

            // Drop all tables when upgrading, then create new ones
            dropAllTables(db);
            onCreate(db);
        }

        @Override
        public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Also handles opening a newer database with an older build, which SQLiteOpenHelper
            // rejects by default.
            Timber.i("Downgrading database from " + oldVersion + " to " + newVersion);

            // Drop all tables when downgrading, then create new ones
            dropAllTables(db);
            onCreate(db);
        }

        /**
         * Lists the current tables and many names onCreate no longer creates, each with IF EXISTS
         * so absent tables are skipped; any table onCreate creates must be listed here, or it
         * survives a version change and its CREATE TABLE then fails.
         */
        public static void dropAllTables(SQLiteDatabase db) {
            Timber.i("Dropping whole database");

            db.execSQL("DROP TABLE IF EXISTS rbt");
            db.execSQL("DROP TABLE IF EXISTS artists");
            db.execSQL("DROP TABLE IF EXISTS groups");
            db.execSQL("DROP TABLE IF EXISTS groupsContacts");
            db.execSQL("DROP TABLE IF EXISTS profiles");
            db.execSQL("DROP TABLE IF EXISTS purchasedRbt");
            db.execSQL("DROP TABLE IF EXISTS purchased");
            db.execSQL("DROP TABLE IF EXISTS eTags");
            db.execSQL("DROP TABLE IF EXISTS nextPages");
            db.execSQL("DROP TABLE IF EXISTS categoriesItems");
            db.execSQL("DROP TABLE IF EXISTS categories");
            db.execSQL("DROP TABLE IF EXISTS contactsGroups");
            db.execSQL("DROP TABLE IF EXISTS contacts");
            db.execSQL("DROP TABLE IF EXISTS banners");
            db.execSQL("DROP TABLE IF EXISTS featured");
            db.execSQL("DROP TABLE IF EXISTS featuredBlocks");
            db.execSQL("DROP TABLE IF EXISTS userClubs");
            db.execSQL("DROP TABLE IF EXISTS userDownloads");
            db.execSQL("DROP TABLE IF EXISTS help");
            db.execSQL("DROP TABLE IF EXISTS helpCodes");
            db.execSQL("DROP TABLE IF EXISTS helpFaq");
            db.execSQL("DROP TABLE IF EXISTS helpLinks");
            db.execSQL("DROP TABLE IF EXISTS booksDownloads");
            db.execSQL("DROP TABLE IF EXISTS booksUsage");
            db.execSQL("DROP TABLE IF EXISTS magazines");
            db.execSQL("DROP TABLE IF EXISTS periodicals");
            db.execSQL("DROP TABLE IF EXISTS periodicalsItems");
            db.execSQL("DROP TABLE IF EXISTS periodicalsSubscriptions");
            db.execSQL("DROP TABLE IF EXISTS library");
            db.execSQL("DROP TABLE IF EXISTS libraryDownloads");
            db.execSQL("DROP TABLE IF EXISTS wallpapers");
            db.execSQL("DROP TABLE IF EXISTS mms");
            db.execSQL("DROP TABLE IF EXISTS mp3");
            db.execSQL("DROP TABLE IF EXISTS realtones");
            db.execSQL("DROP TABLE IF EXISTS sounds");
            db.execSQL("DROP TABLE IF EXISTS games");
            db.execSQL("DROP TABLE IF EXISTS gamesImages");
            db.execSQL("DROP TABLE IF EXISTS rbtBundles");
            db.execSQL("DROP TABLE IF EXISTS rbtBundlesItems");
            db.execSQL("DROP TABLE IF EXISTS rbtPending");
            db.execSQL("DROP TABLE IF EXISTS related");
            db.execSQL("DROP TABLE IF EXISTS publishers");
            db.execSQL("DROP TABLE IF EXISTS publishersItems");
            db.execSQL("DROP TABLE IF EXISTS artistsIcons");
            db.execSQL("DROP TABLE IF EXISTS artistsItems");
            db.execSQL("DROP TABLE IF EXISTS userBundles");
            db.execSQL("DROP TABLE IF EXISTS userSubscriptions");
            db.execSQL("DROP TABLE IF EXISTS userHistory");
            db.execSQL("DROP TABLE IF EXISTS searchSuggestions");
            db.execSQL("DROP TABLE IF EXISTS usage");
        }
    }

    /* Utils */
    public static void bindStringOrNull(SQLiteStatement stmt, int columnIndex, @Nullable String value) {
        // SQLiteStatement.bindString rejects null, so a null value is bound explicitly as SQL
        // NULL.
        if (value == null)
            stmt.bindNull(columnIndex);
        else
            stmt.bindString(columnIndex, value);
    }

    /**
     * Returns a quoted literal for inlining into SQL, with embedded quotes doubled (O'Neil becomes
     * 'O''Neil'), or the bare word NULL for a null string.
     */
    public static String sqlEscape(String str) {
        return str == null ? "NULL" : DatabaseUtils.sqlEscapeString(str);
    }

    /**
     * Reads the named column from the first row and closes the cursor on every path, so callers
     * pass a fresh query and must not reuse it; an empty result or unknown column yields 0.
     */
    public static int getIntColumn(Cursor cursor, String columnName) {
        if (cursor.getCount() == 0) {
            cursor.close();
            return 0;
        }

        int column = cursor.getColumnIndex(columnName);
        if (column < 0) {
            cursor.close();
            return 0;
        }

        cursor.moveToFirst();
        int result = cursor.getInt(column);
        cursor.close();

        return result;
    }

    @Nullable
    public static String getStringColumn(Cursor cursor, String columnName) {
        // Like getIntColumn but yields null for an empty result or unknown column; a stored NULL
        // also comes back as null.
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }

        int column = cursor.getColumnIndex(columnName);
        if (column < 0) {
            cursor.close();
            return null;
        }

        cursor.moveToFirst();
        String result = cursor.getString(column);
        cursor.close();
        return result;
    }
}
