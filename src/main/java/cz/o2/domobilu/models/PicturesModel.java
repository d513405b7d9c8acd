/*
 * Caches picture items (wallpapers or MMS pictures, depending on the type passed in) in SQLite and
 * reads them back as typed PictureItem objects. Writes go through insertPictureItems, which wraps
 * a page clear and one insertPictureItem per item in a single transaction; each insert also stores
 * purchase state, category links and related items via CategoriesModel and RelatedModel. Every
 * read builds a SELECT whose first six columns are id, title, icon, preview and the two prices,
 * and hands it to findPictureItems, which maps rows to new instances of clazz. Purchase and
 * download rows count only while their expiration is later than the current time in milliseconds.
 */
package cz.o2.domobilu.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.os.SystemClock;

import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.PictureItem;
import cz.o2.domobilu.entities.Price;
import cz.o2.domobilu.tools.Log;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class PicturesModel<T extends PictureItem> extends ItemsModel
{
	// One cached insert statement per item type, indexed by type number - 1
	protected static SQLiteStatement[] insertStatements = new SQLiteStatement[Item.Type.getCount()];

	protected Item.Type itemType;
	protected Class<T> clazz;
	protected String tableName;
	CategoriesModel categoriesModel;
	RelatedModel relatedModel;

	public PicturesModel(O2Application application, Item.Type itemType, Class<T> clazz)
	{
		super(application);
		this.itemType = itemType;
		this.clazz = clazz;

		// Only WALLPAPER and MMS get a table name; any other type logs an error and leaves
		// tableName unset.
		switch (itemType)
		{
		case WALLPAPER:
			tableName = "wallpapers";
			break;

		case MMS:
			tableName = "mms";
			break;

		default:
			Log.error("Unknown type in PicturesModel constructor");
			break;
		}

		categoriesModel = new CategoriesModel(application);
		relatedModel = new RelatedModel(application);
	}

	public void insertPictureItem(T item, int categoryId, int page, boolean authorized) throws Exception
	{
		SQLiteStatement insertStatement;

		if (item == null)
			throw new Exception("Inserting empty picture item");

		// The cache slot comes from the item's own type, while category and related writes below
		// use this model's itemType.
		insertStatement = insertStatements[item.getType().toInt() - 1];

		if (insertStatement == null)
		{
			// INSERT OR REPLACE keys on id, so re-inserting an item overwrites its row instead of
			// failing.
			insertStatement = db.compileStatement(
					"INSERT OR REPLACE INTO " + tableName +" (id, title, icon, preview, priceCzk, priceCredits, _title) " +
							"VALUES (?, ?, ?, ?, ?, ?, ?)");
			insertStatements[item.getType().toInt() - 1] = insertStatement;
		}

		bindValue(insertStatement, 1, item.getId());
		bindValue(insertStatement, 2, item.getTitle());
		bindValue(insertStatement, 3, UrlModel.compressUrl(item.getIcon()));
		bindValue(insertStatement, 4, UrlModel.compressUrl(item.getPreview()));
		bindValue(insertStatement, 5, item.getPrice(false));
		bindValue(insertStatement, 6, item.getPrice(true));
		bindValue(insertStatement, 7, item.getNormalizedTitle());

		insertStatement.execute();

		// Purchase state is written only for authorized requests, so anonymous loads never clear
		// or set purchases.
		if (authorized)
		{
			insertPurchased(item.getType(), item.getId(), item.isPurchased());
		}

		if (item.getCategories() != null && !item.getCategories().isEmpty())
		{
			categoriesModel.insertCategoriesFromInfo(item.getCategories(), itemType);
		}

		// Runs even when the item has no categories, so the item is still linked to categoryId on
		// the given page.
		categoriesModel.insertItemToCategories(itemType, item.getId(), item.getCategories(), categoryId, page);

		if (item.getRelated() != null)
		{
			relatedModel.insertRelatedItems(itemType, item.getId(), item.getRelated());
		}
	}

	public void insertPictureItems(ArrayList<T> items, int categoryId, int page, boolean authorized)
			throws Exception
	{
		long timestamp;

		// Fails before the transaction opens, so an empty list never clears the page.
		if (items == null || items.isEmpty())
			throw new Exception("Inserting empty picture items list");

		timestamp = SystemClock.uptimeMillis();

		db.beginTransaction();
		try
		{
			// Clearing the page first drops items no longer listed there; because it shares the
			// transaction, an exception from any insert rolls back the clear too.
			if (categoryId > 0)
			{
				categoriesModel.deleteCategoryItemsOnPage(itemType, categoryId, page);
			}

			for (T item : items)
			{
				insertPictureItem(item, categoryId, page, authorized);
			}

			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}

		timestamp = SystemClock.uptimeMillis() - timestamp;
		Log.debug("Inserted picture items of type " + itemType + ": " + items.size()
				+ " items, " + timestamp + " ms");
	}

	public T getPictureItem(int id)
	{
		ArrayList<T> list;
		String query;
		PictureItem result = null;
		String dateTime;
		String sqlParams[];

		// Ids of zero or below are rejected without querying and yield null.
		if (id <= 0)
			return (T) result;

		dateTime = Long.toString(System.currentTimeMillis());

		// The order matches the placeholders: type and current time for the purchased join, the
		// same pair for the downloads join, then the id.
		sqlParams = new String[] { itemType.toString(), dateTime,
				itemType.toString(), dateTime, Integer.toString(id) };

		query = "SELECT "
				+ "i.id, i.title, i.icon, i.preview, i.priceCzk, i.priceCredits, "
				+ "p.itemId IS NOT NULL AS purchased, "
				+ "d.url AS downloadUrl "
				+ "FROM "
				+ tableName
				+ " i "
				+ "LEFT JOIN purchased p ON i.id = p.itemId AND p.type = ? AND p.expiration > ? "
				+ "LEFT JOIN userDownloads d ON i.id = d.itemId AND d.type = ? AND d.expiration > ? " + "WHERE i.id = ?";

		list = findPictureItems(query, sqlParams);

		// No matching row leaves result null; related items are loaded only for the detail view,
		// not for lists.
		if (!list.isEmpty())
		{
			result = list.get(0);
			((T) result).setRelated(relatedModel.getRelated(itemType, (result.getId())));
		}

		return (T) result;
	}

	public int getPictureItemsInCategoryCount(int categoryId, boolean unsortedItems)
	{
		int count = 0;
		String query;
		String sqlParams[];
		Cursor cur;

		// Returns 0 without querying when categoryId is zero or negative.
		if (categoryId > 0)
		{
			sqlParams = new String[] { itemType.toString(), Integer.toString(categoryId) };

			// unsortedItems picks rows stored on page 0; otherwise only rows on pages 1 and up are
			// counted.
			query = "SELECT COUNT(i.id) AS count " + "FROM " + tableName + " i " + "JOIN " + "categoriesItems"
					+ " ci ON ci.itemId = i.id AND ci.type = ? " + "WHERE " + (unsortedItems ? "ci.page = 0" : "ci.page > 0")
					+ " AND ci.categoryId = ?";

			cur = db.rawQuery(query, sqlParams);
			if (cur.getCount() == 0)
			{
				cur.close();
			}
			else
			{
				cur.moveToFirst();
				count = cur.getInt(0);
				cur.close();
			}
		}
		return count;
	}

	public ArrayList<T> getPictureItemsInCategory(int categoryId, int offset, int count, boolean unsortedItems)
	{
		String query;
		ArrayList<T> list = null;
		String sqlParams[];

		// Returns null, not an empty list, when categoryId is zero or negative.
		if (categoryId > 0)
		{
			sqlParams = new String[] { itemType.toString(), itemType.toString(),
					Long.toString(System.currentTimeMillis()), Integer.toString(categoryId) };

			// Ordering by page, then rowid, keeps items in the order they were inserted for each
			// page.
			query = "SELECT "
					+ "i.id, i.title, i.icon, i.preview , i.priceCzk, i.priceCredits, "
					+ "p.itemId IS NOT NULL AS purchased "
					+ "FROM "
					+ tableName
					+ " i "
					+ "JOIN "
					+ "categoriesItems"
					+ " ci ON ci.itemId = i.id AND ci.type = ? "
					+ "LEFT JOIN "
					+ "purchased"
					+ " p "
					+ "ON i.id = p.itemId AND p.type = ? AND p.expiration > ? "
					+ "WHERE "
								+ (unsortedItems ? "ci.page = 0" : "ci.page > 0") + " AND ci.categoryId = ? "
								+ "ORDER BY ci.page, ci.rowid" + formatLimit(offset, count);
			list = findPictureItems(query, sqlParams);
		}

		return list;

	}

	public ArrayList<T> getFeaturedPictureItems(Screen screen)
	{
		String[] sqlParams = new String[] { itemType.toString(), screen.toString() };
		String query = "SELECT " + "i.id, i.title, i.icon, i.preview, i.priceCzk, i.priceCredits "
				+ "FROM " + tableName + " i, " + "featured" + " f "
				+ "WHERE f.itemId = i.id  AND f.type = ? AND f.screen = ? ORDER BY f.rowid";

		return findPictureItems(query, sqlParams);
	}

	public ArrayList<T> getSuggestedPictureItems(String query, int max)
	{
		ArrayList<T> list = new ArrayList<T>();
		String sqlParams[];
		String sqlQuery;
		String excludeIds;

		// Titles starting with the query first
		sqlParams = new String[] { query + "%" };
		sqlQuery = "SELECT " + "i.id, i.title, i.icon, i.preview, i.priceCzk, i.priceCredits "
				+ "FROM " + tableName + " i " + "WHERE i._title LIKE ? " + "ORDER BY i._title" + formatLimit(0, max);

		list.addAll(findPictureItems(sqlQuery, sqlParams));

		// Then titles with a word starting with the query
		if (list.size() < max)
		{
			excludeIds = Item.getItemsIdsAsString(list);
			// The later passes inline their values through escapeSqlValue, so no bind arguments
			// are passed; the third pass runs only after this one, so it also sees null here.
			sqlParams = null;
			// GLOB matches when the query follows a space, dot, comma, semicolon, slash or hyphen
			// in the normalized title, that is, at the start of a later word.
			sqlQuery = "SELECT " + "i.id, i.title, i.icon, i.preview, i.priceCzk, i.priceCredits "
					+ "FROM " + tableName + " i " + "WHERE i._title GLOB "
					+ escapeSqlValue("*[ .,;/\\-]" + query + "*")
					+ ((excludeIds != null) ? " AND i.id NOT IN (" + excludeIds + ")" : "")
					+ " ORDER BY i._title" + formatLimit(0, max - list.size());

			list.addAll(findPictureItems(sqlQuery, sqlParams));
		}

		// Then titles containing the query anywhere
		if (list.size() < max)
		{
			excludeIds = Item.getItemsIdsAsString(list);
			// The final pass catches the query anywhere in the title, excluding ids already found.
			sqlQuery = "SELECT " + "i.id, i.title, i.icon, i.preview, i.priceCzk, i.priceCredits "
					+ "FROM " + tableName + " i " + "WHERE i._title LIKE " + escapeSqlValue("%" + query + "%")
					+ ((excludeIds != null) ? " AND i.id NOT IN (" + excludeIds + ")" : "")
					+ " ORDER BY i._title" + formatLimit(0, max - list.size());

			list.addAll(findPictureItems(sqlQuery, sqlParams));
		}

		return list;
	}

	/**
	 * Reads columns 0 to 5 by position, so every caller must select id, title, icon, preview,
	 * priceCzk and priceCredits first in that order.
	 */
	protected ArrayList<T> findPictureItems(String query, String[] selectionArgs)
	{
		long timestamp;
		Cursor cur;
		ArrayList<T> items;
		T item;
		int purchasedColumnId;
		int urlColumnId;

		timestamp = SystemClock.uptimeMillis();
		cur = db.rawQuery(query, selectionArgs);
		items = new ArrayList<T>();

		// getColumnIndex returns -1 when a query did not select the column, so purchased and
		// downloadUrl are filled only when present.
		purchasedColumnId = cur.getColumnIndex("purchased");
		urlColumnId = cur.getColumnIndex("downloadUrl");

		cur.moveToFirst();
		while (!cur.isAfterLast())
		{
			try
			{
				// clazz needs an accessible no-argument constructor; if creation fails, the cursor
				// is closed and null is returned instead of a partial list.
				item = clazz.newInstance();
			}
			catch (Exception e)
			{
				Log.error(e);
				cur.close();
				return null;
			}

			item.setId(cur.getInt(0));
			item.setTitle(cur.getString(1));
			item.setIcon(cur.getString(2));
			item.setPreview(cur.getString(3));

			item.setPrice(new Price(cur.getInt(4), cur.getInt(5)));

			// Issues one category query per row, so the cost grows with the result size.
			item.setCategories(categoriesModel.getItemCategories(itemType, cur.getInt(0)));

			if (purchasedColumnId >= 0)
			{
				item.setPurchased(cur.getInt(purchasedColumnId) != 0);
			}

			if (urlColumnId >= 0)
			{
				item.setDownloadUrl(cur.getString(urlColumnId));
			}

			items.add(item);
			cur.moveToNext();
		}

		cur.close();

		timestamp = SystemClock.uptimeMillis() - timestamp;
		Log.debug("Read picture items: " + items.size() + " items, " + timestamp + " ms");

		return items;
	}
}
