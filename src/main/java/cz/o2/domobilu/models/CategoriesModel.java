/*
 * Stores category trees and item-to-category links in the SQLite tables categories and
 * categoriesItems, and reads them back filtered by item type. The insert statements sit in static
 * fields, so they are compiled lazily on first use and shared by every instance. The batch inserts
 * run inside a transaction, and insertCategories recurses into subcategories inside the caller's
 * transaction. Reads return CategoryInfo lists ordered by the recommended and top flags and then
 * by insertion order. Item links are kept per page, so a cached page can be replaced or trimmed.
 */
package cz.o2.domobilu.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.os.SystemClock;

import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.entities.Category;
import cz.o2.domobilu.entities.CategoryInfo;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.tools.Log;

import java.util.ArrayList;

public class CategoriesModel extends Model {
    /**
     * Compiled once against the db of the first instance that needs them, then reused by all later
     * instances.
     */
    protected static SQLiteStatement insertStatement = null;
    protected static SQLiteStatement insertStatementToCategoryReplace = null;
    protected static SQLiteStatement insertStatementToCategoryIgnore = null;
    protected static SQLiteStatement insertStatementCategoryFromInfo = null;

    public CategoriesModel(O2Application application) {
        super(application);
    }

    /**
     * A null category throws. A category with count 0 is only logged and not stored. A row
     * clashing with an existing key is replaced.
     */
    protected void insertCategory(Item.Type type, Category category, int parentId) throws Exception {
        if (category != null) {
            if (category.getCount()!=0) {
                if (insertStatement == null) {
                    insertStatement = db.compileStatement(
                            "INSERT OR REPLACE INTO categories (type, id, name, count, parentId, top, recommended, subcategories) " +
                                    "VALUES (?, ?, ?, ?, ?, ?, ?, ?)");
                }
                bindValue(insertStatement, 1, type.toInt());
                bindValue(insertStatement, 2, category.getId());
                bindValue(insertStatement, 3, category.getName());
                bindValue(insertStatement, 4, category.getCount());
                bindValue(insertStatement, 5, parentId);
                bindValue(insertStatement, 6, category.isTop());
                bindValue(insertStatement, 7, category.isRecommended());
                bindValue(insertStatement, 8, category.hasSubcategories());
                insertStatement.execute();
            }
            else{
                Log.debug("Skipping empty category: " + category.getName());
            }
        } else {
            throw new Exception("Inserting empty category");
        }

    }

    /**
     * Subcategories are stored with the parent's id as their parentId, through a recursive call
     * whose nested transaction joins the outer one. Any exception skips setTransactionSuccessful,
     * so the whole tree is rolled back. This includes a category that reports subcategories but
     * has a null or empty list, since the recursive call throws on it.
     */
    public void insertCategories(ArrayList<Category> categories, Item.Type type, int parentId) throws Exception {
        if ((categories != null) && (!categories.isEmpty())) {
            // Uptime at the start, used only for the debug timing log.
            long d = SystemClock.uptimeMillis();
            db.beginTransaction();
            try {
                for (Category category : categories) {
                    insertCategory(type, category, parentId);
                    if (category.hasSubcategories()) {
                        insertCategories(category.getCategories(), type, category.getId());
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            d = SystemClock.uptimeMillis() - d;
            Log.debug("Inserted categories: " + categories.size() + " items, " + d + " ms");
        } else {
            throw new Exception("Inserting empty categories");
        }
    }

    /**
     * OR IGNORE keeps any existing row, such as one already written with all columns by
     * insertCategory. Only type, id, name and count are set here.
     */
    protected void insertCategoryFromInfo(Item.Type type, CategoryInfo category) throws Exception {
        if (category != null) {
            if (insertStatementCategoryFromInfo == null) {
                insertStatementCategoryFromInfo = db.compileStatement(
                        "INSERT OR IGNORE INTO categories (type, id, name, count) " +
                                "VALUES (?, ?, ?, ?)");
            }
            bindValue(insertStatementCategoryFromInfo, 1, type.toInt());
            bindValue(insertStatementCategoryFromInfo, 2, category.getId());
            bindValue(insertStatementCategoryFromInfo, 3, category.getName());
            bindValue(insertStatementCategoryFromInfo, 4, category.getCount());
            insertStatementCategoryFromInfo.execute();
        } else {
            throw new Exception("Inserting empty category");
        }
    }

    /**
     * One transaction for the whole list, so a null entry throws and rolls back every insert
     * before it.
     */
    public void insertCategoriesFromInfo(ArrayList<CategoryInfo> categories, Item.Type type) throws Exception {
        if ((categories != null) && (!categories.isEmpty())) {
            db.beginTransaction();
            try {
                for (CategoryInfo category : categories) {
                    insertCategoryFromInfo(type, category);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } else {
            throw new Exception("Inserting empty categories");
        }
    }

    /**
     * Only categories with a positive count are returned. Without special categories, top and
     * recommended rows are left out. Results come recommended first, then top, then in insertion
     * (rowid) order.
     */
    public ArrayList<CategoryInfo> getCategoriesInfoWithParent(Item.Type type, int parentId, boolean hasSpecialCategories) {
        String sql = "SELECT id, name, count, parentId, subcategories FROM categories " +
                "WHERE type = " + type + " AND parentId = " + parentId + " AND count > 0";
        if (!hasSpecialCategories) {
            sql += " AND top = 0 AND recommended = 0";
        }
        sql += " ORDER BY recommended DESC, top DESC, rowid ASC";

        Cursor cursor = db.rawQuery(sql, null);
        ArrayList<CategoryInfo> result = new ArrayList<CategoryInfo>();
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            result.add(new CategoryInfo(
                            cursor.getInt(0),
                            cursor.getString(1),
                            cursor.getInt(2),
                            cursor.getInt(3),
                            (cursor.getInt(4) == 0) ? false : true)
            );
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    /**
     * Returns null for a non-positive id or when no row matches.
     */
    public CategoryInfo getCategoryInfo(Item.Type type, int categoryId) {
        CategoryInfo ret = null;
        if (categoryId > 0) {
            Cursor cursor = db.rawQuery("SELECT name, count, parentId, subcategories FROM categories WHERE type = "
                    + type + " AND id = " + categoryId, null);
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                ret = new CategoryInfo(categoryId, cursor.getString(0), cursor.getInt(1), cursor.getInt(2), (cursor.getInt(3) == 0) ? false : true);
                cursor.close();
            } else {
                cursor.close();
            }
        }
        return ret;
    }

    public void deleteCategories(Item.Type type) {
        db.execSQL("DELETE FROM categories WHERE type = " + type);
    }

    /**
     * Id of a top category that has no subcategories, or 0 when none exists.
     */
    public int getTopCategoryId(Item.Type type) {
        int topId = 0;
        Cursor cursor = db.rawQuery("SELECT id FROM categories WHERE type = " + type + " AND top = 1 AND subcategories = 0 LIMIT 1", null);
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            topId = cursor.getInt(0);
            cursor.close();
        } else {
            cursor.close();
        }
        return topId;
    }

    /**
     * Same as getTopCategoryId, but for the recommended flag.
     */
    public int getRecommendedCategoryId(Item.Type type) {
        int recommendedId = 0;
        Cursor cursor = db.rawQuery("SELECT id FROM categories WHERE type = " + type + " AND recommended = 1 AND subcategories = 0 LIMIT 1", null);
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            recommendedId = cursor.getInt(0);
            cursor.close();
        } else {
            cursor.close();
        }
        return recommendedId;
    }

    /**
     * The current category gets the real page number and may overwrite an earlier link, outside
     * the transaction. The other categories get page 0 with OR IGNORE, so existing links keep
     * their page. Example: current 5 on page 2 with categories [5, 8] stores (5, page 2) replaced
     * and (8, page 0) ignored if present; the 5 in the list is skipped so its page is not reset to
     * 0.
     */
    public void insertItemToCategories(Item.Type type, int itemId, ArrayList<CategoryInfo> categories, int currentCategoryId, int page) throws Exception {
        if (currentCategoryId > 0) {
            insertItemToCategory(type, itemId, currentCategoryId, page, true);
        }

        if ((categories != null) && (!categories.isEmpty())) {
            // insert
            db.beginTransaction();
            try {
                for (CategoryInfo category : categories) {
                    if (category.getId() != currentCategoryId) {
                        insertItemToCategory(type, itemId, category.getId(), 0, false);
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * A non-positive item or category id throws. Only the statement for the requested mode is
     * compiled on first use.
     */
    public void insertItemToCategory(Item.Type type, int itemId, int categoryId, int page, boolean canReplace) throws Exception {
        if ((itemId > 0) && (categoryId > 0)) {
            if ((insertStatementToCategoryReplace == null) && (canReplace)) {
                insertStatementToCategoryReplace = db.compileStatement(
                        "INSERT OR REPLACE INTO categoriesItems " +
                                "(type, categoryId, itemId, page) " +
                                "VALUES (?, ?, ?, ?)");
            }
            if ((insertStatementToCategoryIgnore == null) && (!canReplace)) {
                insertStatementToCategoryIgnore = db.compileStatement(
                        "INSERT OR IGNORE INTO categoriesItems " +
                                "(type, categoryId, itemId, page) " +
                                "VALUES (?, ?, ?, ?)");
            }
            if (canReplace) {
                bindValue(insertStatementToCategoryReplace, 1, type.toInt());
                bindValue(insertStatementToCategoryReplace, 2, categoryId);
                bindValue(insertStatementToCategoryReplace, 3, itemId);
                bindValue(insertStatementToCategoryReplace, 4, page);
                insertStatementToCategoryReplace.execute();
            } else {
                bindValue(insertStatementToCategoryIgnore, 1, type.toInt());
                bindValue(insertStatementToCategoryIgnore, 2, categoryId);
                bindValue(insertStatementToCategoryIgnore, 3, itemId);
                bindValue(insertStatementToCategoryIgnore, 4, page);
                insertStatementToCategoryIgnore.execute();
            }
        } else {
            throw new Exception("Inserting empty item to category");
        }

    }

    /**
     * Removes the links of exactly one page of a category.
     */
    protected void deleteCategoryItemsOnPage(Item.Type type, int categoryId, int page) {
        if (categoryId > 0) {
            db.execSQL("DELETE FROM categoriesItems WHERE type = " + type + " AND categoryId = " + categoryId + " AND page = " + page);
        }
    }

    /**
     * Removes the given page and every later one; for example, page 3 clears pages 3, 4, 5 and on.
     */
    public void deleteCategoryItemsFromPage(Item.Type type, int categoryId, int page) {
        if (categoryId > 0) {
            db.execSQL("DELETE FROM categoriesItems WHERE type = " + type + " AND categoryId = " + categoryId + " AND page >= " + page);
        }
    }

    /**
     * Returns null when itemId is not positive; otherwise a list that may be empty. Top and
     * recommended categories are left out, and GROUP BY merges links stored for several pages into
     * one entry per category.
     */
    public ArrayList<CategoryInfo> getItemCategories(Item.Type type, int itemId) {
        ArrayList<CategoryInfo> categories = null;
        if (itemId > 0) {
            Cursor cursor = db.rawQuery("SELECT c.id, c.name, c.count, c.parentId, c.subcategories" +
                    " FROM categories c, categoriesItems ci" +
                    "  WHERE ci.type = c.type AND ci.categoryId = c.id AND ci.type = " + type +
                    " AND ci.itemId = " + itemId + " AND c.top = 0 AND c.recommended = 0 GROUP BY c.id ORDER BY c.rowid", null);
            categories = new ArrayList<CategoryInfo>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                categories.add(new CategoryInfo(
                                cursor.getInt(0),
                                cursor.getString(1),
                                cursor.getInt(2),
                                cursor.getInt(3),
                                (cursor.getInt(4) == 0) ? false : true
                        )
                );
                cursor.moveToNext();
            }
            cursor.close();
        }
        return categories;
    }

}
