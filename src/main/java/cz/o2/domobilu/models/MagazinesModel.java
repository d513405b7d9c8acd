/*
 * Stores magazines, their attachments, bundles, periodicals, subscription offers, library entries
 * and download records in the app's SQLite database, and reads them back as entity objects. Writes
 * go through insertMagazine, which stores the magazine row and then adds purchase state,
 * subscriptions, the periodical, link rows in periodicalsItems, library or bundlesItems,
 * categories and attachments; the list inserters first clear the page being replaced and run
 * everything in one transaction. In the link tables, page 0 rows hold a full list and rows with a
 * positive page hold a paged list, and each count and list query selects one of the two sets.
 * Reads go through findMagazines, findBundles and findPeriodicals, which map result columns by
 * position, so every query must select its columns in the same order. The compiled insert
 * statements are static, created on first use and shared by all instances.
 */
package cz.o2.domobilu.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.SystemClock;
import android.util.Pair;

import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.ItemHolder;
import cz.o2.domobilu.entities.ItemInterface;
import cz.o2.domobilu.entities.Magazine;
import cz.o2.domobilu.entities.MagazineBundle;
import cz.o2.domobilu.entities.Periodical;
import cz.o2.domobilu.entities.Price;
import cz.o2.domobilu.entities.Publisher;
import cz.o2.domobilu.entities.Subscription;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.MagazinesReader;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The db field and the helpers bindValue, insertPurchased, fetchSingeInt, formatLimit and
 * escapeSqlValue used below are inherited.
 */
public final class MagazinesModel extends ItemsModel {

    private CategoriesModel categoriesModel;
    private UserModel userModel;
    private MagazinesReader magazinesReader;

    /**
     * Each statement is compiled on first use against the db of whichever instance needs it first,
     * and is then reused by every instance. Bound values persist between executions, so each
     * caller rebinds every slot it uses before executing.
     */
    private static SQLiteStatement insertStatement = null;
    private static SQLiteStatement subscriptionStatement = null;
    private static SQLiteStatement attachmentStatement = null;
    private static SQLiteStatement bundleStatement = null;
    private static SQLiteStatement bundleItemStatement = null;
    private static SQLiteStatement libraryStatement = null;
    private static SQLiteStatement libraryItemStatement = null;

    public MagazinesModel(O2Application app) {
        super(app);

        categoriesModel = new CategoriesModel(app);
        userModel = new UserModel(app);
        // Its isDownloadedAll result becomes the downloaded flag of every magazine read in
        // findMagazines.
        magazinesReader = MagazinesReader.getInstance(app);
    }

    // Magazines

    public void insertMagazine(Magazine magazine, int categoryId,
            int periodicalId, int libraryPeriodicalId, int bundleId, int page, boolean setOrder, boolean isLoggedUser) throws Exception {
        // Passes parentId 0, so the magazine is stored as a top-level row; attachment rows carry
        // their parent's id instead, and getAttachments reads them by that id.
        insertMagazine(magazine, categoryId, periodicalId, libraryPeriodicalId, bundleId, page, setOrder, isLoggedUser, 0);
    }

    /**
     * Each positive periodicalId, libraryPeriodicalId or bundleId links the magazine into that
     * list at the given page. setOrder also replaces the periodical's subscription offers. Throws
     * on a null magazine.
     */
    public void insertMagazine(Magazine magazine, int categoryId,
            int periodicalId, int libraryPeriodicalId, int bundleId, int page, boolean setOrder, boolean isLoggedUser, int parentId) throws Exception {
        if (magazine == null)
            throw new Exception("Inserting empty magazine");

        // The statement is compiled once and then reused for every magazine inserted in a batch.
        if (insertStatement == null) {
            insertStatement = db.compileStatement("INSERT OR REPLACE INTO " +
                    "magazines (id, title, icon, iconWidth, iconHeight, pages, periodicalId, releaseNumber, publisher, publishDate, description, preview, priceCzk, parentId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        }

        // Slot numbers must follow the column order in the statement above; a mismatch would store
        // values in the wrong columns without any error.
        bindValue(insertStatement,  1, magazine.getId());
        bindValue(insertStatement,  2, magazine.getTitle());
        bindValue(insertStatement,  3, UrlModel.compressUrl(magazine.getIcon()));
        bindValue(insertStatement,  4, magazine.getIconWidth());
        bindValue(insertStatement,  5, magazine.getIconHeight());
        bindValue(insertStatement,  6, magazine.getPages());
        // A missing periodical is stored as 0. getPeriodical returns null for ids below 1, so a
        // magazine read back has no periodical.
        bindValue(insertStatement,  7, magazine.getPeriodical() == null ? 0 : magazine.getPeriodical().getId());
        bindValue(insertStatement,  8, magazine.getReleaseNumber());
        bindValue(insertStatement,  9, magazine.getPublisher().getName());
        bindValue(insertStatement, 10, magazine.getPublishDate());
        bindValue(insertStatement, 11, magazine.getDescription());
        // Only whether a sample exists is stored, as a boolean, not the sample itself.
        bindValue(insertStatement, 12, magazine.getSample() != null);
        bindValue(insertStatement, 13, magazine.getPrice(false));
        bindValue(insertStatement, 14, parentId);

        insertStatement.execute();

        // Purchase state is recorded only for a logged-in user.
        if (isLoggedUser)
            insertPurchased(magazine.getType(), magazine.getId(), magazine.isPurchased());

        // The list inserters pass false here, so subscription offers are replaced only by direct
        // single-magazine inserts.
        if (setOrder && magazine.getPeriodical() != null)
            insertSubscriptions(magazine.getPeriodical().getId(), magazine.getSubscriptions());

        // The periodical row itself is written only when neither a periodical list nor a library
        // list is being filled. A periodical with no title is logged instead of written, because
        // its title also fills the normalized search column.
        if (periodicalId == 0 && libraryPeriodicalId == 0) {
            if (magazine.getPeriodical() != null && magazine.getPeriodical().getTitle() != null)
                insertPeriodical(magazine.getPeriodical());
            else
                Log.warning("Missing periodical in magazine: " + magazine.getId());
        }

        if (periodicalId > 0)
            insertMagazineToPeriodical(magazine.getId(), periodicalId, page);

        if (libraryPeriodicalId > 0)
            insertMagazineToLibrary(magazine.getId(), libraryPeriodicalId, page);

        if (bundleId > 0)
            insertMagazineToBundle(magazine.getId(), bundleId);

        // Category info is stored first, then the magazine is linked to its own categories and to
        // categoryId on the given page.
        if (magazine.getCategories() != null && !magazine.getCategories().isEmpty())
            categoriesModel.insertCategoriesFromInfo(magazine.getCategories(), Item.Type.MAGAZINE);
        categoriesModel.insertItemToCategories(Item.Type.MAGAZINE, magazine.getId(), magazine.getCategories(), categoryId, page);

        // insertAttachments throws on an empty list, so it is only called for a non-empty one.
        if (magazine.getAttachments() != null && !magazine.getAttachments().isEmpty()) {
            insertAttachments(magazine.getId(), magazine.getAttachments(), magazine.isPurchased(), isLoggedUser);
        }
    }

    /**
     * Replaces one page of a category, periodical or library list with the given magazines, or
     * just stores them when all ids are 0. Throws on a null or empty list.
     */
    public void insertMagazines(ArrayList<Magazine> magazines,
            int categoryId, int periodicalId, int libraryPeriodicalId, int bundleId, int page, boolean isLoggedUser) throws Exception {
        if (magazines == null || magazines.isEmpty())
            throw new Exception("Inserting empty magazine list");

        // uptimeMillis is used only to measure how long the batch takes for the debug log.
        long time = SystemClock.uptimeMillis();

        // One transaction holds the deletes and the inserts, which also keeps bulk inserts fast.
        db.beginTransaction();
        try {
            // Clearing the page before reinserting removes magazines that are no longer on it. For
            // example, refreshing page 2 of category 7 drops every page-2 link of that category
            // and then links the new magazines.
            if (categoryId > 0)
                categoriesModel.deleteCategoryItemsOnPage(Item.Type.MAGAZINE, categoryId, page);

            if (periodicalId > 0)
                deletePeriodicalItemsOnPage(periodicalId, page);

            if (libraryPeriodicalId > 0)
                deleteLibraryItemsOnPage(libraryPeriodicalId, page);

            for (Magazine magazine : magazines) {
                // setOrder is false, so a batch never rewrites subscription offers.
                insertMagazine(magazine, categoryId, periodicalId, libraryPeriodicalId, bundleId, page, false, isLoggedUser);
            }

            // If any insert throws, this line is skipped and endTransaction rolls back the deletes
            // as well as the inserts.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        time = SystemClock.uptimeMillis() - time;
        Log.debug("Inserted magazines: " + magazines.size() + " items, " + time + " ms");
    }

    /**
     * Does the same job as insertMagazines for magazines wrapped in holders, but only for category
     * and periodical lists.
     */
    public void insertMagazinesFromHolders(ArrayList<ItemHolder> items,
            int categoryId, int periodicalId, int page, boolean isLoggedUser) throws Exception {
        if (items == null || items.isEmpty())
            throw new Exception("Inserting empty magazine list");

        long time = SystemClock.uptimeMillis();

        db.beginTransaction();
        try {
            if (categoryId > 0)
                categoriesModel.deleteCategoryItemsOnPage(Item.Type.MAGAZINE, categoryId, page);

            if (periodicalId > 0)
                deletePeriodicalItemsOnPage(periodicalId, page);

            for (ItemHolder item : items) {
                // A holder without a magazine makes insertMagazine throw, which rolls back the
                // whole batch.
                insertMagazine(item.getMagazine(), categoryId, periodicalId, 0, 0, page, false, isLoggedUser);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        time = SystemClock.uptimeMillis() - time;
        Log.debug("Inserted magazines: " + items.size() + " items, " + time + " ms");
    }

    /**
     * Returns null for ids below 1 and for ids with no stored row. Otherwise it loads
     * subscriptions and attachments as well.
     */
    public Magazine getMagazine(int id) {
        Magazine magazine = null;

        if (id > 0) {
            // Passing the current time means a purchase counts only while its expiration is still
            // in the future.
            String timestamp = Long.toString(System.currentTimeMillis());
            String[] params = {Item.Type.MAGAZINE.toString(), timestamp, Integer.toString(id)};
            ArrayList<Magazine> items = findMagazines("SELECT i.id, i.title, i.icon, i.iconWidth, i.iconHeight, i.pages, i.periodicalId, i.publishDate, i.releaseNumber, i.description, i.preview, i.publisher, i.priceCzk"
                    + ", p.itemId IS NOT NULL AS purchased FROM magazines"
                    + " i LEFT JOIN purchased p ON i.id = p.itemId AND p.type = ? AND p.expiration > ? WHERE i.id = ?", params);

            if (!items.isEmpty()) {
                magazine = items.get(0);

                if (magazine.getPeriodical() != null)
                    magazine.setSubscriptions(getSubscriptions(magazine.getPeriodical().getId()));

                magazine.setAttachments(getAttachments(magazine.getId()));

                // Brings libraryDownloads in line with the files on the device. A newly found
                // download is added with the current time as lastUsed, while an existing row keeps
                // its own time.
                if (magazine.isDownloaded())
                    insertDowload(magazine.getId(), 0);
                else
                    deleteDownload(magazine.getId());
            }
        }

        return magazine;
    }

    /**
     * loadAll counts the page 0 full-list rows; otherwise it counts the rows of every positive
     * page together.
     */
    public int getMagazinesInCategoryCount(int categoryId, boolean loadAll) {
        int count = 0;

        if (categoryId > 0) {
            String[] params = {Item.Type.MAGAZINE.toString(), Integer.toString(categoryId)};
            Cursor cur = db.rawQuery("SELECT COUNT(i.id) AS count"
                    + " FROM magazines i"
                    + " JOIN categoriesItems ci ON ci.itemId = i.id AND ci.type = ?"
                    + " WHERE " + (loadAll ? "ci.page = 0" : "ci.page > 0")
                    + " AND ci.categoryId = ?", params);
            count = fetchSingeInt(cur, "count");
        }

        return count;
    }

    /**
     * Returns null for category ids below 1. Results are ordered by page and then by rowid, which
     * is insertion order, so each page keeps the order in which it was stored.
     */
    public ArrayList<Magazine> getMagazinesInCategory(int categoryId, int offset, int limit, boolean loadAll) {
        ArrayList<Magazine> magazines = null;

        if (categoryId > 0) {
            // The parameter order must match the placeholders: the type for categoriesItems, the
            // type for purchased, the current time for expiration, then the category.
            String[] params = {Item.Type.MAGAZINE.toString(), Item.Type.MAGAZINE.toString(), Long.toString(System.currentTimeMillis()), Integer.toString(categoryId)};
            magazines = findMagazines("SELECT i.id, i.title, i.icon, i.iconWidth, i.iconHeight, i.pages, i.periodicalId, i.publishDate, i.releaseNumber, i.description, i.preview, i.publisher, i.priceCzk"
                    + ", p.itemId IS NOT NULL AS purchased FROM magazines i"
                    + " JOIN categoriesItems ci ON ci.itemId = i.id AND ci.type = ?"
                    + " LEFT JOIN purchased p ON i.id = p.itemId AND p.type = ? AND p.expiration > ?"
                    + " WHERE " + (loadAll ? "ci.page = 0" : "ci.page > 0")
                    + " AND ci.categoryId = ?"
                    + " ORDER BY ci.page, ci.rowid" + formatLimit(offset, limit), params);
        }

        return magazines;
    }

    public int getMagazinesOfPeriodicalCount(int periodicalId, boolean unsortedItems) {
        int count = 0;

        if (periodicalId > 0) {
            Cursor cur;

            // The unsorted count reads magazines.periodicalId directly and ignores
            // periodicalsItems, so it also counts magazines that appear on no page.
            if (unsortedItems) {
                String[] params = {Integer.toString(periodicalId)};
                cur = db.rawQuery("SELECT COUNT(i.id) AS count"
                        + " FROM magazines i"
                        + " WHERE i.periodicalId = ?", params);
            } else {
                String[] params = {Integer.toString(periodicalId)};
                cur = db.rawQuery("SELECT COUNT(i.id) AS count"
                        + " FROM magazines i"
                        + " JOIN periodicalsItems pi ON pi.itemId = i.id"
                        + " WHERE pi.page > 0"
                        + " AND pi.periodicalId = ?", params);
            }

            count = fetchSingeInt(cur, "count");
        }

        return count;
    }

    /**
     * The unsorted mode returns every magazine whose periodicalId matches, ordered by title. The
     * other mode returns only the paged link rows, in page order.
     */
    public ArrayList<Magazine> getMagazinesOfPeriodical(int periodicalId, int offset, int limit, boolean unsortedItems) {
        ArrayList<Magazine> magazines = null;

        if (periodicalId > 0) {
            // Both queries share these parameters because their placeholders appear in the same
            // order: type, time, periodical.
            String[] params = {Item.Type.MAGAZINE.toString(), Long.toString(System.currentTimeMillis()), Integer.toString(periodicalId)};

            if (unsortedItems) {
                magazines = findMagazines("SELECT i.id, i.title, i.icon, i.iconWidth, i.iconHeight, i.pages, i.periodicalId, i.publishDate, i.releaseNumber, i.description, i.preview, i.publisher, i.priceCzk"
                        + ", p.itemId IS NOT NULL AS purchased FROM magazines i"
                        + " LEFT JOIN purchased p ON i.id = p.itemId AND p.type = ? AND p.expiration > ?"
                        + " WHERE i.periodicalId = ?"
                        + " ORDER BY i.title" + formatLimit(offset, limit), params);
            } else {
                magazines = findMagazines("SELECT i.id, i.title, i.icon, i.iconWidth, i.iconHeight, i.pages, i.periodicalId, i.publishDate, i.releaseNumber, i.description, i.preview, i.publisher, i.priceCzk"
                        + ", p.itemId IS NOT NULL AS purchased FROM magazines i"
                        + " JOIN periodicalsItems pi ON pi.itemId = i.id"
                        + " LEFT JOIN purchased p ON i.id = p.itemId AND p.type = ? AND p.expiration > ?"
                        + " WHERE pi.page > 0"
                        + " AND pi.periodicalId = ?"
                        + " ORDER BY pi.page, pi.rowid" + formatLimit(offset, limit), params);
            }
        }

        return magazines;
    }

    /**
     * Magazines come back in the order they were linked. The query has no purchased column, so the
     * purchased flag is left unset.
     */
    public ArrayList<Magazine> getMagazinesInBundle(int bundleId) {
        ArrayList<Magazine> magazines = null;

        if (bundleId > 0) {
            String[] params = {Integer.toString(bundleId)};
            magazines = findMagazines("SELECT i.id, i.title, i.icon, i.iconWidth, i.iconHeight, i.pages, i.periodicalId, i.publishDate, i.releaseNumber, i.description, i.preview, i.publisher, i.priceCzk FROM magazines i"
                    + " JOIN bundlesItems bi ON bi.itemId = i.id"
                    + " WHERE bi.bundleId = ?"
                    + " ORDER BY bi.rowid", params);
        }

        return magazines;
    }

    /**
     * Newest lastUsed first. Passing true to findMagazines drops any magazine whose files the
     * reader does not report as all downloaded, even if it still has a libraryDownloads row.
     */
    public ArrayList<Magazine> getDownloadedMagazines() {
        return findMagazines("SELECT i.id, i.title, i.icon, i.iconWidth, i.iconHeight, i.pages, i.periodicalId, i.publishDate, i.releaseNumber, i.description, i.preview, i.publisher, i.priceCzk FROM magazines i"
                + " JOIN libraryDownloads ld ON ld.itemId = i.id"
                + " ORDER BY ld.lastUsed DESC", null, true);
    }

    /**
     * Both queries alias the featured rowid as order, so magazines and bundles share one sequence
     * of order values.
     */
    public ArrayList<ItemHolder> getFeaturedItems(Model.Screen screen) {
        String[] params = {Item.Type.MAGAZINE.toString(), screen.toString()};
        ArrayList<Magazine> magazines = findMagazines("SELECT i.id, i.title, i.icon, i.iconWidth, i.iconHeight, i.pages, i.periodicalId, i.publishDate, i.releaseNumber, i.description, i.preview, i.publisher, i.priceCzk, f.rowid as `order` FROM magazines i, featured f"
                + " WHERE f.itemId = i.id "
                + " AND f.type = ? AND f.screen = ?"
                + " ORDER BY f.rowid", params);
        params = new String[] {Item.Type.BUNDLE.toString(), screen.toString()};
        ArrayList<MagazineBundle> bundles = findBundles("SELECT i.id, i.title, i.icon, i.iconWidth, i.iconHeight, i.priceCzk, i.description, f.rowid as `order` FROM bundles i, featured f"
                + " WHERE f.itemId = i.id "
                + " AND f.type = ? AND f.screen = ?"
                + " ORDER BY f.rowid", params);

        ArrayList<ItemHolder> items = new ArrayList<>();

        // Magazines are added first and bundles after them. The sort below then interleaves the
        // two by their featured order.
        if (magazines != null && !magazines.isEmpty()) {
            for (Magazine magazine : magazines) {
                items.add(new ItemHolder(magazine));
            }
        }

        if (bundles != null && !bundles.isEmpty()) {
            for (MagazineBundle bundle : bundles) {
                items.add(new ItemHolder(bundle));
            }
        }

        // Magazines and bundles carry the featured rowid as their order. Sorting merges the
        // magazines and bundles that were collected separately into one list.
        Collections.sort(items, new ItemInterface.OrderComparator());

        return items;
    }

    protected ArrayList<Magazine> findMagazines(String query, String[] params) {
        return findMagazines(query, params, false);
    }

    /**
     * Columns 0 to 12 are read by position, in the order id, title, icon, iconWidth, iconHeight,
     * pages, periodicalId, publishDate, releaseNumber, description, preview, publisher, priceCzk.
     * The purchased and order columns are optional and are looked up by name.
     */
    protected ArrayList<Magazine> findMagazines(String query, String[] params, boolean excludeNotDownloaded) {
        long time = SystemClock.uptimeMillis();
        Cursor cur = db.rawQuery(query, params);
        ArrayList<Magazine> magazines = new ArrayList<>();
        // getColumnIndex returns -1 when the query did not select that column, and the checks
        // below then leave the flag or order unset.
        int purchasedId = cur.getColumnIndex("purchased");
        int orderId = cur.getColumnIndex("order");
        cur.moveToFirst();

        while (!cur.isAfterLast()) {
            // Each row also runs a category query and a periodical query, so the cost grows with
            // the number of rows. The price is built from priceCzk, with -1 as its second value.
            Magazine magazine = new Magazine(cur.getInt(0), cur.getString(1), cur.getString(2), cur.getInt(3), cur.getInt(4),
                    categoriesModel.getItemCategories(Item.Type.MAGAZINE, cur.getInt(0)), new Price(cur.getInt(12), -1), cur.getInt(5),
                    cur.getString(7), new Publisher(cur.getString(11)), getPeriodical(cur.getInt(6)),
                    cur.getString(8), cur.getString(9), cur.getInt(10) != 0);

            if (purchasedId >= 0)
                magazine.setPurchased(cur.getInt(purchasedId) != 0);

            if (orderId >= 0)
                magazine.setOrder(cur.getInt(orderId));

            magazine.setDownloaded(magazinesReader.isDownloadedAll(magazine.getId()));

            // With excludeNotDownloaded false every row is returned. With true only the magazines
            // marked downloaded just above are kept.
            if (!excludeNotDownloaded || magazine.isDownloaded())
                magazines.add(magazine);

            cur.moveToNext();
        }

        cur.close();

        time = SystemClock.uptimeMillis() - time;
        Log.debug("Read magazines: " + magazines.size() + " items, " + time + " ms");

        return magazines;
    }

    /**
     * Attachments are stored as magazines rows that fill only parentId, id, title and icon. Every
     * attachment gets the parent's purchased state. Throws on a null or empty list.
     */
    public void insertAttachments(int parentId, ArrayList<Magazine> items, boolean purchased, boolean isLoggedUser) throws Exception {
        if (items == null || items.isEmpty()) {
            throw new Exception("Inserting empty attachments");
        }

        if (attachmentStatement == null) {
            attachmentStatement = db.compileStatement("INSERT OR REPLACE INTO magazines (parentId, id, title, icon) VALUES (?, ?, ?, ?)");
        }

        // The parent id is bound once before the loop because it is the same for every attachment.
        bindValue(attachmentStatement, 1, parentId);

        // When this is called from insertMagazines, the transaction is nested inside the batch
        // transaction and commits only with it.
        db.beginTransaction();
        try {
            for (Magazine item : items) {
                bindValue(attachmentStatement, 2, item.getId());
                bindValue(attachmentStatement, 3, item.getTitle());
                bindValue(attachmentStatement, 4, item.getIcon());

                attachmentStatement.execute();

                if (isLoggedUser)
                    insertPurchased(item.getType(), item.getId(), purchased);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns an empty list when the parent has none. Only id, title and icon are read, matching
     * what insertAttachments stores.
     */
    ArrayList<Magazine> getAttachments(int parentId) {
        String query = "SELECT id, title, icon" + " FROM magazines" + " WHERE parentId = " + parentId;
        Cursor cur = db.rawQuery(query, null);
        ArrayList<Magazine> attachments = new ArrayList<>();
        cur.moveToFirst();

        while (!cur.isAfterLast()) {
            attachments.add(new Magazine(cur.getInt(0), cur.getString(1), cur.getString(2)));
            cur.moveToNext();
        }

        cur.close();

        return attachments;
    }

    // Library

    public void insertLibrary(ArrayList<Magazine> items, boolean isLoggedUser) throws Exception {
        // Stores the magazine rows first, in their own transaction; this throws on a null or empty
        // list. It then rebuilds the library table from scratch, adding a page 0 row for each
        // magazine that has a periodical. Magazines without a periodical stay only in the
        // magazines table.
        insertMagazines(items, 0, 0, 0, 0, 0, isLoggedUser);

        long time = SystemClock.uptimeMillis();

        // The library is cleared only after the magazines have been stored successfully, so a
        // failed magazine insert leaves the old library in place.
        deleteLibrary();

        db.beginTransaction();
        try {
            for (Magazine item : items) {
                if (item.getPeriodical() != null) {
                    if (libraryStatement == null) {
                        // OR IGNORE keeps the row already present when an insert conflicts with
                        // it, instead of failing the batch.
                        libraryStatement = db.compileStatement("INSERT OR IGNORE INTO library (periodicalId, itemId, page) VALUES (?, ?, ?)");
                    }

                    bindValue(libraryStatement, 1, item.getPeriodical().getId());
                    bindValue(libraryStatement, 2, item.getId());
                    // Page 0 marks these rows as the full-list set that getLibraryForPeriodical
                    // reads with loadAll.
                    bindValue(libraryStatement, 3, 0);

                    libraryStatement.execute();
                }
            }

            db.setTransactionSuccessful();

            time = SystemClock.uptimeMillis() - time;
            Log.debug("Inserted library: " + items.size() + " items, " + time + " ms");
        } finally {
            db.endTransaction();
        }
    }

    public void deleteLibrary() {
        db.execSQL("DELETE FROM library");
    }

    /**
     * Replaces one page of one periodical's library list by using the libraryPeriodicalId path of
     * insertMagazines.
     */
    public void insertLibrary(ArrayList<Magazine> items, int periodicalId, int page, boolean isLoggedUser) throws Exception {
        insertMagazines(items, 0, 0, periodicalId, 0, page, isLoggedUser);
    }

    public int getLibraryCount() {
        // Counts distinct periodicals, which matches the one entry per periodical that getLibrary
        // returns.
        Cursor cur = db.rawQuery("SELECT COUNT(DISTINCT periodicalId) AS count FROM library", null);
        return fetchSingeInt(cur, "count");
    }

    /**
     * For each periodical only the magazine with the highest item id is returned. For example,
     * library rows for periodical 3 with items 10 and 12 yield only item 12. Results are sorted by
     * title.
     */
    public ArrayList<Magazine> getLibrary() {
        return findMagazines("SELECT i.id, i.title, i.icon, i.iconWidth, i.iconHeight, i.pages, i.periodicalId, i.publishDate, i.releaseNumber, i.description, i.preview, i.publisher, i.priceCzk FROM magazines i"
                + " WHERE i.id IN (SELECT MAX(l.itemId) FROM library l GROUP BY l.periodicalId)"
                + " ORDER BY i.title", null);
    }

    /**
     * loadAll counts the page 0 rows; otherwise it counts the rows of all positive pages.
     * Periodical ids below 1 give 0.
     */
    public int getLibraryForPeriodicalCount(int periodicalId, boolean loadAll) {
        int count = 0;

        if (periodicalId > 0) {
            String[] params = {Integer.toString(periodicalId)};
            Cursor cur = db.rawQuery("SELECT COUNT(i.id) AS count"
                    + " FROM magazines i JOIN library l ON l.itemId = i.id"
                    + " WHERE " + (loadAll ? "l.page = 0" : "l.page > 0")
                    + " AND l.periodicalId = ?", params);
            count = fetchSingeInt(cur, "count");
        }

        return count;
    }

    public ArrayList<Magazine> getLibraryForPeriodical(int periodicalId, int offset, int limit, boolean loadAll) {
        ArrayList<Magazine> magazines = null;

        if (periodicalId > 0) {
            String[] params = {Integer.toString(periodicalId)};
            // Library entries are selected with a constant 1 as purchased, so every magazine
            // returned here is flagged as purchased.
            magazines = findMagazines("SELECT i.id, i.title, i.icon, i.iconWidth, i.iconHeight, i.pages, i.periodicalId, i.publishDate, i.releaseNumber, i.description, i.preview, i.publisher, i.priceCzk, 1 AS purchased FROM magazines i"
                    + " JOIN library l ON l.itemId = i.id"
                    + " WHERE " + (loadAll ? "l.page = 0" : "l.page > 0")
                    + " AND l.periodicalId = ?"
                    + " ORDER BY l.page, l.rowid" + formatLimit(offset, limit), params);
        }

        return magazines;
    }

    /**
     * OR REPLACE lets a repeated insert overwrite the earlier row for the same key instead of
     * failing. Non-positive ids are ignored.
     */
    protected void insertMagazineToLibrary(int itemId, int periodicalId, int page) {
        if (itemId > 0 && periodicalId > 0) {
            if (libraryItemStatement == null) {
                libraryItemStatement = db.compileStatement("INSERT OR REPLACE INTO library (periodicalId, itemId, page) VALUES (?, ?, ?)");
            }

            bindValue(libraryItemStatement, 1, periodicalId);
            bindValue(libraryItemStatement, 2, itemId);
            bindValue(libraryItemStatement, 3, page);

            libraryItemStatement.execute();
        }
    }

    /**
     * Deletes only the rows of exactly this page, so that a single page can be refilled.
     */
    private void deleteLibraryItemsOnPage(int periodicalId, int page) {
        if (periodicalId > 0) {
            String[] params = {Integer.toString(periodicalId), Integer.toString(page)};
            db.delete("library", "periodicalId = ? AND page = ?", params);
        }
    }

    /**
     * Deletes this page and all later pages. For example, page 3 removes pages 3, 4 and 5, and
     * page 0 also removes the page 0 full-list rows.
     */
    public void deleteLibraryItemsFromPage(int periodicalId, int page) {
        if (periodicalId > 0) {
            String[] params = {Integer.toString(periodicalId), Integer.toString(page)};
            db.delete("library", "periodicalId = ? AND page >= ?", params);
        }
    }

    // Downloads

    public void insertDowload(int magazineId, long lastUsed) {
        // A lastUsed of 0 is replaced with the current time. CONFLICT_IGNORE keeps the timestamp
        // of an existing row, so repeated calls never refresh it.
        if (magazineId > 0) {
            ContentValues cv = new ContentValues(1);
            cv.put("itemId", magazineId);
            cv.put("lastUsed", lastUsed == 0 ? System.currentTimeMillis() : lastUsed);

            db.insertWithOnConflict("libraryDownloads", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    /**
     * CONFLICT_REPLACE overwrites lastUsed with the current time, which moves the magazine to the
     * front of getDownloadedMagazines.
     */
    public void updateDowloadUsage(int magazineId) {
        if (magazineId > 0) {
            ContentValues cv = new ContentValues(1);
            cv.put("itemId", magazineId);
            cv.put("lastUsed", System.currentTimeMillis());

            db.insertWithOnConflict("libraryDownloads", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * Adds libraryDownloads rows only for ids that have none and leaves existing rows untouched.
     * Returns true when at least one row was added, and false for a null or empty list.
     */
    public boolean insertDowloaded(ArrayList<Pair<Integer, Long>> items) throws Exception {
        boolean inserted = false;

        if (items != null && !items.isEmpty()) {
            long time = SystemClock.uptimeMillis();
            inserted = false;

            db.beginTransaction();
            try {
                for (Pair<Integer , Long> item : items) {
                    // first is the magazine id and second is its lastUsed time; a second of 0
                    // becomes the current time inside insertDowload.
                    String[] params = {Integer.toString(item.first)};
                    Cursor cur = db.rawQuery("SELECT COUNT(itemId) AS count FROM libraryDownloads WHERE itemId = ?", params);

                    if (fetchSingeInt(cur, "count") == 0) {
                        Log.debug("Recovering dowloaded magazine: " + item.first);

                        insertDowload(item.first, item.second);
                        inserted = true;
                    }
                }

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            time = SystemClock.uptimeMillis() - time;
            Log.debug("Inserted downloaded magazines: " + items.size() + " items, " + time + " ms");
        }

        return inserted;
    }

    /**
     * Non-positive ids are ignored.
     */
    public void deleteDownload(int magazineId) {
        if (magazineId > 0) {
            String[] params = {Integer.toString(magazineId)};
            db.delete("libraryDownloads", "itemId = ?", params);
        }
    }

    // Subscriptions

    public void insertSubscriptions(int periodicalId, ArrayList<Subscription> items) throws Exception {
        // Existing offers are deleted before the check below, so a null or empty list clears all
        // offers for the periodical.
        deleteSubscriptions(periodicalId);

        if (items != null && !items.isEmpty()) {
            if (subscriptionStatement == null) {
                subscriptionStatement = db.compileStatement("INSERT OR REPLACE INTO periodicalsSubscriptions (periodicalId, months, priceCzk) VALUES (?, ?, ?)");
            }

            // The periodical id is bound once, since it is the same for every offer in the loop.
            bindValue(subscriptionStatement, 1, periodicalId);

            db.beginTransaction();
            try {
                for (Subscription item : items) {
                    bindValue(subscriptionStatement, 2, item.getMonths());
                    bindValue(subscriptionStatement, 3, item.getCzk());

                    subscriptionStatement.execute();
                }

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    public void deleteSubscriptions(int periodicalId) {
        String[] params = {Integer.toString(periodicalId)};
        db.delete("periodicalsSubscriptions", "periodicalId = ?", params);
    }

    /**
     * Each offer carries the expiration of the user's still-active subscription to that
     * periodical, or 0 when there is none.
     */
    public ArrayList<Subscription> getSubscriptions(int periodicalId) {
        String timestamp = Long.toString(System.currentTimeMillis());
        String[] params = {timestamp, Integer.toString(periodicalId)};
        String query = "SELECT s.months, s.priceCzk, u.expiration FROM periodicalsSubscriptions s"
                + " LEFT JOIN userSubscriptions u ON s.periodicalId = u.periodicalId AND u.expiration > ?"
                + " WHERE s.periodicalId = ?";

        Cursor cur = db.rawQuery(query, params);
        ArrayList<Subscription> subs = new ArrayList<>();
        cur.moveToFirst();

        while (!cur.isAfterLast()) {
            // A NULL from the LEFT JOIN means no active user subscription, and it is mapped to 0
            // rather than read as a long.
            subs.add(new Subscription(cur.getInt(0), cur.getInt(1), cur.isNull(2) ? 0 : cur.getLong(2)));
            cur.moveToNext();
        }

        cur.close();

        return subs;
    }

    // Bundles

    public void insertBundle(MagazineBundle bundle, int sequence, boolean isLoggedUser) throws Exception {
        // Writes the bundle row and then stores its magazines with its bundleId, which links each
        // one in bundlesItems. insertMagazines throws when the bundle has no magazines, so a
        // bundle must contain at least one.
        if (bundle == null)
            throw new Exception("Inserting empty bundle");

        if (bundleStatement == null) {
            bundleStatement = db.compileStatement("INSERT OR REPLACE INTO bundles (id, title, icon, iconWidth, iconHeight, priceCzk, description, sequence) VALUES (?, ?, ?, ?, ?, ?, ?, ?)");
        }

        bindValue(bundleStatement, 1, bundle.getId());
        bindValue(bundleStatement, 2, bundle.getTitle());
        bindValue(bundleStatement, 3, bundle.getIcon());
        bindValue(bundleStatement, 4, bundle.getIconWidth());
        bindValue(bundleStatement, 5, bundle.getIconHeight());
        bindValue(bundleStatement, 6, bundle.getPrice(false));
        bindValue(bundleStatement, 7, bundle.getDescription());
        // sequence stores the bundle's position in the list, and getBundles orders by it.
        bindValue(bundleStatement, 8, sequence);

        bundleStatement.execute();

        // Purchase state is recorded only for a logged-in user.
        if (isLoggedUser)
            insertPurchased(bundle.getType(), bundle.getId(), bundle.isPurchased());

        insertMagazines(bundle.getMagazines(), 0, 0, 0, bundle.getId(), 0, isLoggedUser);
    }

    /**
     * Replaces all stored bundles with the given list. Throws on a null or empty list.
     */
    public void insertBundles(ArrayList<MagazineBundle> items, boolean isLoggedUser) throws Exception {
        if (items == null || items.isEmpty())
            throw new Exception("Inserting empty bundles");

        long time = SystemClock.uptimeMillis();

        db.beginTransaction();
        // The delete runs inside the transaction, so a failed insert below also restores the old
        // bundles.
        deleteBundles();

        try {
            int sequence = 0;
            for (MagazineBundle item : items) {
                // Post-increment gives the first bundle sequence 0, the second 1, and so on.
                insertBundle(item, sequence++, isLoggedUser);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        time = SystemClock.uptimeMillis() - time;
        Log.debug("Inserted bundles: " + items.size() + " items, " + time + " ms");
    }

    /**
     * Plain INSERT, unlike the other link inserts, so it has no OR REPLACE or OR IGNORE clause.
     * Non-positive ids are ignored.
     */
    protected void insertMagazineToBundle(int itemId, int bundleId) {
        if (itemId > 0 && bundleId > 0) {
            if (bundleItemStatement == null) {
                bundleItemStatement = db.compileStatement("INSERT INTO bundlesItems (bundleId, itemId) VALUES (?, ?)");
            }

            bindValue(bundleItemStatement, 1, bundleId);
            bindValue(bundleItemStatement, 2, itemId);

            bundleItemStatement.execute();
        }
    }

    /**
     * Link rows are deleted before the bundles they refer to.
     */
    public void deleteBundles() {
        db.delete("bundlesItems", null, null);
        db.delete("bundles", null, null);
    }

    /**
     * Returns null for ids below 1 or for a missing bundle. The purchased join has no expiration
     * condition, unlike the one in getMagazine.
     */
    public MagazineBundle getBundle(int id) {
        MagazineBundle bundle = null;

        if (id > 0) {
            String[] params = {Item.Type.BUNDLE.toString(), Integer.toString(id)};
            ArrayList<MagazineBundle> items = findBundles("SELECT i.id, i.title, i.icon, i.iconWidth, i.iconHeight, i.priceCzk, i.description"
                    + ", p.itemId IS NOT NULL AS purchased FROM bundles"
                    + " i LEFT JOIN purchased p ON i.id = p.itemId AND p.type = ? WHERE i.id = ?", params);

            if (!items.isEmpty()) {
                bundle = items.get(0);
                bundle.setMagazines(getMagazinesInBundle(id));
            }
        }

        return bundle;
    }

    public ArrayList<MagazineBundle> getBundles() {
        // Returns bundles in the sequence order set by insertBundles. There is no purchased
        // column, so the flag is not set.
        return findBundles("SELECT id, title, icon, iconWidth, iconHeight, priceCzk, description FROM bundles ORDER BY sequence", null);
    }

    /**
     * Columns are read by position as id, title, icon, iconWidth, iconHeight, priceCzk,
     * description. The purchased and order columns are optional, as in findMagazines.
     */
    private ArrayList<MagazineBundle> findBundles(String query, String[] params) {
        long time = SystemClock.uptimeMillis();
        Cursor cur = db.rawQuery(query, params);
        ArrayList<MagazineBundle> bundles = new ArrayList<>();
        int purchasedId = cur.getColumnIndex("purchased");
        int orderId = cur.getColumnIndex("order");

        cur.moveToFirst();

        while (!cur.isAfterLast()) {
            MagazineBundle bundle = new MagazineBundle(cur.getInt(0), cur.getString(1), cur.getString(2), cur.getInt(3), cur.getInt(4), cur.getInt(5), cur.getString(6));

            if (purchasedId >= 0)
                bundle.setPurchased(cur.getInt(purchasedId) != 0);

            if (orderId >= 0)
                bundle.setOrder(cur.getInt(orderId));

            bundles.add(bundle);
            cur.moveToNext();
        }

        cur.close();

        time = SystemClock.uptimeMillis() - time;
        Log.debug("Read bundles: " + bundles.size() + " items, " + time + " ms");

        return bundles;
    }

    /**
     * Only the user's record of the bundle is removed; the bundle rows themselves stay.
     */
    public void deactivateBundle(int bundleId) {
        userModel.deleteBundle(bundleId);
    }

    // Periodicals

    public void insertPeriodical(Periodical periodical) throws Exception {
        // Stores the normalized title in _title, which getSuggestedPeriodicals matches against.
        // Throws on null.
        if (periodical == null)
            throw new Exception("Inserting empty periodical");

        db.execSQL("INSERT OR REPLACE INTO periodicals (id, title, _title) VALUES (" + periodical.getId() + ", " + escapeSqlValue(periodical.getTitle()) + ", " + escapeSqlValue(periodical.getNormalizedTitle()) + ")");
    }

    /**
     * Returns null for ids below 1 or when no row matches.
     */
    public Periodical getPeriodical(int id) {
        Periodical periodical = null;

        if (id > 0) {
            String[] params = {Integer.toString(id)};
            ArrayList<Periodical> items = findPeriodicals("SELECT id, title FROM periodicals WHERE id = ?", params);

            if (!items.isEmpty()) {
                periodical = items.get(0);
            }
        }

        return periodical;
    }

    /**
     * Fills up to count suggestions in three passes: titles that start with the query, then titles
     * with a word that starts with the query, then titles that contain it anywhere. Each later
     * pass excludes ids already found and is limited to the remaining slots. For example, with
     * count 5 and 2 prefix matches, the second pass may add at most 3.
     */
    public ArrayList<Periodical> getSuggestedPeriodicals(String query, int count) {
        ArrayList<Periodical> items = new ArrayList<>();

        // Appending % makes LIKE a prefix match on the normalized title.
        String[] params = {query + "%"};
        ArrayList<Periodical> found = findPeriodicals("SELECT p.id, p.title"
                + " FROM periodicals p"
                + " WHERE p._title LIKE ?"
                + " ORDER BY p._title" + formatLimit(0, count), params);
        items.addAll(found);

        if (items.size() < count) {
            String openIds = Periodical.getItemsIdsAsString(items);
            // The GLOB matches the query right after one of the separator characters in the
            // bracket class. Shorter titles rank first.
            found = findPeriodicals("SELECT p.id, p.title"
                    + " FROM periodicals p"
                    + " WHERE p._title GLOB " + escapeSqlValue("*[ .,;/\\-]" + query + "*") + (openIds == null ? "" : (" AND p.id NOT IN (" + openIds + ")"))
                    + " ORDER BY length(p._title), p._title" + formatLimit(0, count - items.size()), null);
            items.addAll(found);
        }

        if (items.size() < count) {
            String openIds = Periodical.getItemsIdsAsString(items);
            // The last pass matches the query anywhere in the title, again shortest titles first.
            found = findPeriodicals("SELECT i.id, i.title"
                    + " FROM periodicals i"
                    + " WHERE i._title LIKE " + escapeSqlValue("%" + query + "%") + (openIds == null ? "" : (" AND i.id NOT IN (" + openIds + ")"))
                    + " ORDER BY length(i._title), i._title" + formatLimit(0, count - items.size()), null);
            items.addAll(found);
        }

        return items;
    }

    /**
     * Reads id and title by position, so every caller must select them in that order.
     */
    protected ArrayList<Periodical> findPeriodicals(String query, String[] params) {
        Cursor cur = db.rawQuery(query, params);
        ArrayList<Periodical> periodicals = new ArrayList<>();
        cur.moveToFirst();

        while (!cur.isAfterLast()) {
            periodicals.add(new Periodical(cur.getInt(0), cur.getString(1)));
            cur.moveToNext();
        }

        cur.close();

        return periodicals;
    }

    // Magazine series

    private void insertMagazineToPeriodical(int itemId, int periodicalId, int page) {
        // OR REPLACE lets a repeated insert overwrite the earlier row for the same key.
        // Non-positive ids are ignored.
        if (itemId > 0 && periodicalId > 0) {
            db.execSQL("INSERT OR REPLACE INTO periodicalsItems (periodicalId, itemId, page) VALUES (" + periodicalId + ", " + itemId + ", " + page + ")");
        }
    }

    /**
     * Deletes only the given page, so that insertMagazines can refill it.
     */
    private void deletePeriodicalItemsOnPage(int periodicalId, int page) {
        if (periodicalId > 0) {
            db.execSQL("DELETE FROM periodicalsItems WHERE periodicalId = " + periodicalId + " AND page = " + page);
        }
    }

    /**
     * Deletes the given page and all later ones. With page 0 it also removes the page 0 full-list
     * rows.
     */
    public void deletePeriodicalItemsFromPage(int periodicalId, int page) {
        if (periodicalId > 0) {
            db.execSQL("DELETE FROM periodicalsItems WHERE periodicalId = " + periodicalId + " AND page >= " + page);
        }
    }
}
