/*
 * Stores HTTP eTags and paging details keyed by page URL in SQLite tables through the inherited
 * static database. Each method does nothing, or returns null, when the database is null.
 */
package cz.o2.domobilu.models;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import timber.log.Timber;

public class UrlModel extends Model {

    //region Constructors

    public UrlModel(Context context) {
        super(context);
    }

    //endregion

    //region URL & Page handling

    // ETAGS

    public static class ETagInfo {
        public String eTag;
    }

    public static void deleteAllETags() {
        if (database == null) return;

        Timber.d("Deleting all eTags");
        database.execSQL("DELETE FROM eTags");
    }

    public static void deleteETag(String url) {
        if ((database == null) || (url == null) || (url.length() == 0)) return;

        Timber.d("Deleting eTag for url %s", url);
        // sqlEscapeString quotes the URL as a literal, so quote characters in it cannot end the
        // statement early.
        database.execSQL("DELETE FROM eTags WHERE url = " + DatabaseUtils.sqlEscapeString(url));
    }

    // PAGEINFOS

    public static class PageInfo {
        public int itemsCount;
        public String nextPageUrl;
    }

    /**
     * Returns null when no row exists for this URL with filter 0, so callers must handle both null
     * cases.
     */
    public static PageInfo getPageInfo(String url) {
        if (database == null) return null;

        int filter = 0;
        // filter is always 0, so both reads and writes use only the filter-0 rows.
        Cursor cursor = database.rawQuery("SELECT itemsCount, nextPageUrl FROM nextPages WHERE pageUrl = " + sqlEscape(url) + " AND filter = " + filter, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }

        cursor.moveToFirst();

        int itemsCount = cursor.getInt(0);
        String nextPage = cursor.getString(1);

        PageInfo pageInfo = new PageInfo();
        pageInfo.itemsCount = itemsCount;
        pageInfo.nextPageUrl = nextPage;

        cursor.close();

        return pageInfo;
    }

    public static void insertPageInfo(String pageUrl, int itemsCount, String nextPage) {
        if (database == null) return;

        int filter = 0;
        // INSERT OR REPLACE overwrites an existing row only if it conflicts on a unique key; no
        // other row for the page is removed first.
        String query = "INSERT OR REPLACE INTO nextPages (pageUrl, filter, itemsCount, nextPageUrl) VALUES (" + sqlEscape(pageUrl) + ", "  + filter + ", " + itemsCount + ", " + sqlEscape(nextPage) + ")";
        database.execSQL(query);
    }

    //endregion

}
