/*
 * Stores and loads the items related to a parent item in the related table, keyed by parent type
 * and parent id. insertRelatedItems replaces a parent's whole set: it deletes the old rows, walks
 * the Related object type by type and writes each entry through a shared compiled statement;
 * related artists are first saved through MusicModel and stored under the returned id. getRelated
 * reads the rows back ordered by type and groups them into a new Related object.
 */
package cz.o2.domobilu.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.os.SystemClock;

import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.entities.Artist;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Related;
import cz.o2.domobilu.tools.Log;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class RelatedModel extends Model
{
	/**
	 * Compiled lazily on first insert and shared by all instances.
	 */
	protected static SQLiteStatement insertStatement = null;

	public RelatedModel(O2Application application)
	{
		super(application);
	}

	protected void insertRelatedItem(Item.Type parentType, int parentId, Item.Type type, Related.RelatedItem item)
	{
		if (insertStatement == null)
		{
			insertStatement = db
					.compileStatement("INSERT OR REPLACE INTO related (parentType, parentId, type, itemId, title, icon) VALUES (?, ?, ?, ?, ?, ?)");
		}

		bindValue(insertStatement, 1, parentType.toInt());
		bindValue(insertStatement, 2, parentId);
		bindValue(insertStatement, 3, type.toInt());
		bindValue(insertStatement, 4, item.id);
		bindValue(insertStatement, 5, item.title);
		bindValue(insertStatement, 6, item.icon);

		insertStatement.execute();
	}

	public void insertRelatedItems(Item.Type parentType, int parentId, Related related) throws Exception
	{
		long timestamp;
		int count = 0;
		Item.Type type;
		MusicModel musicModel;

		timestamp = SystemClock.uptimeMillis();

		// The delete runs before the transaction opens, so it is not rolled back if a later insert
		// fails.
		deleteRelatedItems(parentType, parentId);

		musicModel = new MusicModel(application);

		type = related.getFirstType();

		db.beginTransaction();
		try
		{
			while (type != null)
			{
				for (Related.RelatedItem item : related.getItems(type))
				{
					// Related artists are stored as artists and referenced by their new id
					if (type == Item.Type.ARTIST)
					{
						// Overwrites the id in the caller's Related object with the artist id
						// returned by insertArtist.
						item.id = musicModel.insertArtist(new Artist(0, item.title, item.icon), true);
					}

					insertRelatedItem(parentType, parentId, type, item);
					count++;
				}

				// Iterates types through the Related object itself; a null next type ends the
				// walk.
				type = related.getNextType(type);
			}
			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}

		timestamp = SystemClock.uptimeMillis() - timestamp;
		Log.debug("Inserted related: " + count + " items, " + timestamp + " ms");
	}

	protected void deleteRelatedItems(Item.Type parentType, int parentId)
	{
		db.execSQL("DELETE FROM related WHERE parentType = " + parentType + " AND parentId = " + parentId);
	}

	public Related getRelated(Item.Type parentType, int parentId)
	{
		long timestamp;
		Related related = new Related();
		Cursor cur;
		Item.Type currentType = null;
		ArrayList<Related.RelatedItem> currentItems = null;
		int count = 0;
		Item.Type type;

		timestamp = SystemClock.uptimeMillis();

		// Ordering by type makes each type's rows contiguous, which the grouping below relies on;
		// rowid keeps insertion order within a type.
		cur = db.rawQuery("SELECT type, itemId, title, icon FROM related WHERE parentType = " + parentType
				+ " AND parentId = " + parentId + " ORDER BY type, rowid", null);
		cur.moveToFirst();
		while (!cur.isAfterLast())
		{
			try
			{
				// An unknown stored type aborts the whole read and returns null.
				type = Item.Type.fromInt(cur.getInt(0));
			}
			catch (Exception e)
			{
				Log.error(e);
				cur.close();
				return null;
			}

			// Rows are ordered by type, so a type change closes the current group
			if (type != currentType && currentType != null)
			{
				related.setItems(currentType, currentItems);
				currentType = null;
				currentItems = null;
			}

			if (currentType == null || currentItems == null)
			{
				currentItems = new ArrayList<>();
				currentType = type;
			}

			currentItems.add(new Related.RelatedItem(cur.getInt(1), cur.getString(2), cur.getString(3)));

			count++;
			cur.moveToNext();
		}

		if (currentType != null)
		{
			related.setItems(currentType, currentItems);
		}

		cur.close();

		timestamp = SystemClock.uptimeMillis() - timestamp;
		Log.debug("Read related: " + count + " items, " + timestamp + " ms");

		// A parent with no related rows yields null rather than an empty Related.
		return (count <= 0) ? null : related;
	}
}
