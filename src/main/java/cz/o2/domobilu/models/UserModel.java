/*
 * Caches user-specific records in local SQLite tables: club credits, downloads, per-club history,
 * bundles, subscriptions and a single rbtPending expiry marker. Each bulk insert method first
 * clears its data, then calls the matching single-row insert for every element inside one
 * transaction. Single-row inserts reuse statements compiled lazily into static fields, so every
 * UserModel instance shares them. Download and bundle inserts also record a purchased row through
 * the inherited insertPurchased, and their delete methods remove those purchased rows again. Read
 * methods walk a cursor into entity objects and turn stored millisecond timestamps back into
 * formatted date strings.
 */
package cz.o2.domobilu.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.entities.BundleInfo;
import cz.o2.domobilu.entities.Club;
import cz.o2.domobilu.entities.Club.ClubId;
import cz.o2.domobilu.entities.ClubsInfo;
import cz.o2.domobilu.entities.Download;
import cz.o2.domobilu.entities.DownloadInfo;
import cz.o2.domobilu.entities.History;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Item.Type;
import cz.o2.domobilu.entities.SubscriptionInfo;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class UserModel extends ItemsModel {
	
	/**
	 * Each statement is compiled on first use against this instance's db and then reused by all
	 * instances; every call rebinds all parameters before execute.
	 */
	protected static SQLiteStatement insertStatementClub = null;
	protected static SQLiteStatement insertStatementDownload = null;
	protected static SQLiteStatement insertStatementHistory = null;
	protected static SQLiteStatement bundleStatement = null;
	protected static SQLiteStatement subscriptionStatement = null;
	
	public UserModel(O2Application app) {
		super(app);
	}
	
	/**
	 * Reports whether the stored expiry in rbtPending has passed. A stored value of 0 counts as no
	 * marker: a new expiry 24 hours ahead is written and false is returned, so the first call
	 * never reports true.
	 */
	public boolean isRbtPendingTooLong() {
		boolean result = false;
		
		// There is no selection, so the whole table is read; fetchSingeLong pulls the expiration
		// column from it.
		Cursor cur = this.db.query("rbtPending", new String[] {"expiration"}, null, null, null, null, null);
		long expiration = this.fetchSingeLong(cur, "expiration");
		
		if (expiration == 0) {
			// 1000 * 60 * 60 * 24 = 86,400,000 ms, one day, which still fits in int before it is
			// added to the long time.
			expiration = System.currentTimeMillis() + (1000 * 60 * 60 * 24);
			this.db.execSQL("INSERT INTO rbtPending (expiration) VALUES (" + escapeSqlValue(expiration) + ")");
		} else {
			// The boundary is inclusive: an expiry equal to the current millisecond already counts
			// as too long.
			result = expiration <= System.currentTimeMillis();
		}
		
		return result;
	}
	
	public void deleteRbtPending() {
		this.db.delete("rbtPending", null, null);
	}
	
	public void insertClub(Club item) throws Exception {
		if (item == null)
			throw new Exception("Inserting empty club");
		
		// The id/credits pair uses INSERT OR REPLACE, so reinserting an existing club id
		// overwrites its credits instead of adding a second row.
		if (UserModel.insertStatementClub == null)
			UserModel.insertStatementClub = this.db.compileStatement("INSERT OR REPLACE INTO userClubs (id, credits) VALUES (?, ?)");
		
		// ClubId is stored as its toString form, and getClubs reads it back through
		// ClubId.valueOf, so the two conversions must stay matched.
		bindValue(UserModel.insertStatementClub, 1, item.getId().toString());
		bindValue(UserModel.insertStatementClub, 2, item.getCredits());
		UserModel.insertStatementClub.execute();
	}
	
	public void insertClubs(ArrayList<Club> items) throws Exception {
		// The delete runs before the transaction begins. If an insert throws, for example on a
		// null element, only the inserts are rolled back and the table stays empty.
		this.deleteClubs();
		
		if (items != null && !items.isEmpty()) {
			long timestamp = android.os.SystemClock.uptimeMillis();
			this.db.beginTransaction();
			
			try {
				for (Club item : items) {
					this.insertClub(item);
				}
				
				// Without this mark, endTransaction in the finally block rolls back every row
				// inserted in the loop.
				this.db.setTransactionSuccessful();
			} finally {
				this.db.endTransaction();
			}
			
			timestamp = android.os.SystemClock.uptimeMillis() - timestamp;
			Log.debug("Inserted clubs: " + items.size() + " items, " + timestamp + " ms");
		}
	}
	
	public void deleteClubs() {
		this.db.execSQL("DELETE FROM userClubs");
	}
	
	public void deleteClub(ClubId id) {
		this.db.execSQL("DELETE FROM userClubs WHERE id = " + escapeSqlValue(id.toString()));
	}
	
	public Club getClub(ClubId id) {
		// Returns null when no row matches the id. Otherwise it returns a Club built from the
		// first row's credits.
		Cursor cur = this.db.rawQuery("SELECT credits FROM userClubs WHERE id = " + escapeSqlValue(id.toString()), null);
		Club item = null;
		
		if (cur.getCount() == 0) {
			cur.close();
		} else {
			cur.moveToFirst();
			item = new Club(id, cur.getInt(0));
			cur.close();
		}
		
		return item;
	}
	
	public ClubsInfo getClubs() {
		Cursor cur = this.db.rawQuery("SELECT id, credits FROM userClubs", null);
		
		// The timer starts after rawQuery returns, so the logged time covers the cursor walk and
		// the object construction.
		long timestamp = android.os.SystemClock.uptimeMillis();
		int size = 0;
		
		ClubsInfo item = new ClubsInfo();
		cur.moveToFirst();
		
		while (!cur.isAfterLast()) {
			size++;
			
			item.setClub(new Club(ClubId.valueOf(cur.getString(0)), cur.getInt(1)));
			cur.moveToNext();
		}
		
		cur.close();
		
		timestamp = android.os.SystemClock.uptimeMillis() - timestamp;
		Log.debug("Read clubs: " + size + " clubs, " + timestamp + " ms");
		
		return item;
	}
	
	/**
	 * Entry point for a fresh purchase. It passes expirationPrediction true, while the Download
	 * overload below passes false.
	 */
	public void insertDownload(Type type, int id, String title, DownloadInfo downloadInfo) throws Exception {
		if (downloadInfo == null || id <= 0)
			throw new Exception("Inserting empty download");
		
		this.insertDownload(type, id, title, downloadInfo.getUrl(), downloadInfo.getPurchased(), downloadInfo.getExpiration(), true);
	}
	
	public void insertDownload(Download item) throws Exception {
		if (item == null)
			throw new Exception("Inserting empty download");
		
		this.insertDownload(item.getType(), item.getItemId(), item.getTitle(), item.getUrl(), item.getPurchased(), item.getExpiration(), false);
	}
	
	protected void insertDownload(Type type, int id, String title, String url, String purchased, String expiration, boolean expirationPrediction) throws Exception {
		if (id <= 0)
			throw new Exception("Inserting empty download");
		
		// A null purchased date becomes the current time. A null expiration becomes now plus one
		// day, e.g. now = 1,000,000 gives 87,400,000.
		long purchasedLong = 0L;
		
		if (purchased == null)
			purchasedLong = System.currentTimeMillis();
		else
			purchasedLong = convertSqlDateToLong(purchased);
		
		long expirationLong = 0L;
		
		if (expiration == null)
			expirationLong = (System.currentTimeMillis() + (1000 * 60 * 60 * 24));
		else
			expirationLong = convertSqlDateToLong(expiration);
		
		// Uses INSERT OR REPLACE, so an entry that collides with a table constraint replaces the
		// existing row.
		if (UserModel.insertStatementDownload == null)
			UserModel.insertStatementDownload = this.db.compileStatement("INSERT OR REPLACE INTO userDownloads (type, itemId, title, url, purchased, expiration) VALUES (?, ?, ?, ?, ?, ?)");
		
		bindValue(UserModel.insertStatementDownload, 1, type.toInt());
		bindValue(UserModel.insertStatementDownload, 2, id);
		bindValue(UserModel.insertStatementDownload, 3, title);
		bindValue(UserModel.insertStatementDownload, 4, url);
		bindValue(UserModel.insertStatementDownload, 5, purchasedLong);
		bindValue(UserModel.insertStatementDownload, 6, expirationLong);
		UserModel.insertStatementDownload.execute();
		
		// Each stored download also gets a purchased entry that carries the same expirationLong
		// computed above.
		this.insertPurchased(type, id, true, expirationLong, expirationPrediction);
	}
	
	public void insertDownloads(ArrayList<Download> items) throws Exception {
		this.deleteDownloads();
		
		if (items != null && !items.isEmpty()) {
			long timestamp = android.os.SystemClock.uptimeMillis();
			this.db.beginTransaction();
			
			try {
				for (Download item : items) {
					this.insertDownload(item);
				}
				
				this.db.setTransactionSuccessful();
			} finally {
				this.db.endTransaction();
			}
			
			timestamp = android.os.SystemClock.uptimeMillis() - timestamp;
			Log.debug("Inserted downloads: " + items.size() + " items, " + timestamp + " ms");
		}
	}
	
	public void deleteDownloads() {
		this.db.delete("userDownloads", null, null);
		
		// Only these six item types are cleared from purchased. Bundle entries there are left for
		// deleteBundle and deleteBundles.
		String[] purchaseValues = new String[] {Item.Type.GAME.toString(), Item.Type.MP3.toString(), Item.Type.REALTONE.toString(),
			Item.Type.SOUND.toString(), Item.Type.WALLPAPER.toString(), Item.Type.MMS.toString()};
		this.db.delete("purchased", "type IN (?, ?, ?, ?, ?, ?)", purchaseValues);
	}
	
	public ArrayList<Download> getDownloads() throws Exception {
		// Rows whose expiration is earlier than the current millisecond are filtered out, so
		// expired downloads stay in the table but are never returned.
		Cursor cur = this.db.rawQuery("SELECT type, itemId, title, url, purchased, expiration FROM userDownloads WHERE expiration >= " + Long.toString(System.currentTimeMillis()), null);
		
		long timestamp = android.os.SystemClock.uptimeMillis();
		ArrayList<Download> items = new ArrayList<Download>();
		// Stored millisecond values are turned back into strings in this pattern, e.g. 5. 3. 2020
		// 14:07:09 style, for the Download constructor.
		final SimpleDateFormat formatter = new SimpleDateFormat("d. M. yyyy H:mm:ss");
		cur.moveToFirst();
		
		while (!cur.isAfterLast()) {
			Download item = new Download(Type.fromInt(cur.getInt(0)), cur.getInt(1), cur.getString(2), cur.getString(3), formatter.format(new Date(cur.getLong(4))),
				formatter.format(new Date(cur.getLong(5))));
			items.add(item);
			cur.moveToNext();
		}
		
		cur.close();
		
		timestamp = android.os.SystemClock.uptimeMillis() - timestamp;
		Log.debug("Read downloads: " + items.size() + " items, " + timestamp + " ms");
		
		return items;
	}
	
	public void insertHistoryItem(ClubId clubId, History item) throws Exception {
		if (item == null)
			throw new Exception("Inserting empty history item");
		
		if (UserModel.insertStatementHistory == null)
			UserModel.insertStatementHistory = this.db.compileStatement("INSERT INTO userHistory (clubId, title, value, timestamp) VALUES (?, ?, ?, ?)");
		
		bindValue(UserModel.insertStatementHistory, 1, clubId.toString());
		bindValue(UserModel.insertStatementHistory, 2, item.getTitle());
		bindValue(UserModel.insertStatementHistory, 3, item.getValue());
		// The entity's date string is stored as milliseconds; getHistory later formats it back
		// through Tools.formatDate.
		bindValue(UserModel.insertStatementHistory, 4, convertSqlDateToLong(item.getTimestamp()));
		UserModel.insertStatementHistory.execute();
	}
	
	public void insertHistory(ClubId clubId, ArrayList<History> items) throws Exception {
		// Only the given club's history is replaced; other clubs' rows in userHistory are
		// untouched.
		this.deleteHistory(clubId);
		
		if (items != null && !items.isEmpty()) {
			long timestamp = android.os.SystemClock.uptimeMillis();
			this.db.beginTransaction();
			
			try {
				for (History item : items) {
					this.insertHistoryItem(clubId, item);
				}
				
				this.db.setTransactionSuccessful();
			} finally {
				this.db.endTransaction();
			}
			
			timestamp = android.os.SystemClock.uptimeMillis() - timestamp;
			Log.debug("Inserted history: " + items.size() + " items, " + timestamp + " ms");
		}
	}
	
	public void deleteHistory(ClubId clubId) {
		this.db.delete("userHistory", "clubId = ?", new String[] {clubId.toString()});
	}
	
	public ArrayList<History> getHistory(ClubId clubId) throws Exception {
		// SQLite's implicit rowid serves as the History identifier, since the insert supplies no
		// id column.
		Cursor cur = this.db.rawQuery("SELECT rowid, title, value, timestamp FROM userHistory WHERE clubId = " + escapeSqlValue(clubId.toString()), null);
		
		long timestamp = android.os.SystemClock.uptimeMillis();
		ArrayList<History> items = new ArrayList<History>();
		cur.moveToFirst();
		
		while (!cur.isAfterLast()) {
			History item = new History(cur.getInt(0), cur.getString(1), cur.getString(2), Tools.formatDate(cur.getLong(3)));
			items.add(item);
			cur.moveToNext();
		}
		
		cur.close();
		
		timestamp = android.os.SystemClock.uptimeMillis() - timestamp;
		Log.debug("Read history: " + items.size() + " items, " + timestamp + " ms");
		
		return items;
	}
	
	public void insertBundle(BundleInfo item) throws Exception {
		if (item == null)
			throw new Exception("Inserting empty bundle info");
		
		if (bundleStatement == null)
			bundleStatement = this.db.compileStatement("INSERT OR REPLACE INTO userBundles (id, title) VALUES (?, ?)");
		
		// Uses INSERT OR REPLACE, so an existing bundle id gets its title updated.
		bindValue(UserModel.bundleStatement, 1, item.getId());
		bindValue(UserModel.bundleStatement, 2, item.getTitle());
		bundleStatement.execute();
		
		// Uses the three-argument insertPurchased overload with type BUNDLE and the bundle's id.
		this.insertPurchased(Item.Type.BUNDLE, item.getId(), true);
	}
	
	public void insertBundles(ArrayList<BundleInfo> items) throws Exception {
		this.deleteBundles();
		
		if (items != null && !items.isEmpty()) {
			this.db.beginTransaction();
			
			try {
				for (BundleInfo item : items) {
					this.insertBundle(item);
				}
				
				this.db.setTransactionSuccessful();
			} finally {
				this.db.endTransaction();
			}
		}
	}
	
	public void deleteBundle(int id) {
		// Removes both the bundle row and its BUNDLE-typed purchased entry, with the id bound as a
		// string argument.
		this.db.delete("userBundles", "id = ?", new String[] {Integer.toString(id)});
		this.db.delete("purchased", "type = ? AND itemId = ?", new String[] {Item.Type.BUNDLE.toString(), Integer.toString(id)});
	}
	
	public void deleteBundles() {
		this.db.delete("userBundles", null, null);
		
		String[] purchaseValues = new String[] {Item.Type.BUNDLE.toString()};
		this.db.delete("purchased", "type IN (?, ?, ?, ?, ?, ?)", purchaseValues);
	}
	
	public ArrayList<BundleInfo> getBundles() {
		String query = "SELECT id, title FROM userBundles";
		Cursor cur = this.db.rawQuery(query, null);
		
		ArrayList<BundleInfo> items = new ArrayList<BundleInfo>();
		cur.moveToFirst();
		
		while (!cur.isAfterLast()) {
			items.add(new BundleInfo(cur.getInt(0), cur.getString(1)));
			cur.moveToNext();
		}
		
		cur.close();
		return items;
	}
	
	public void insertSubscription(SubscriptionInfo item) throws Exception {
		if (item == null)
			throw new Exception("Inserting empty subscription info");
		
		if (subscriptionStatement == null)
			subscriptionStatement = this.db.compileStatement("INSERT OR REPLACE INTO userSubscriptions (periodicalId, name, expiration) VALUES (?, ?, ?)");
		
		// The expiration is bound as the entity's long value directly, unlike downloads, which
		// convert a date string.
		bindValue(UserModel.subscriptionStatement, 1, item.getPeriodicalId());
		bindValue(UserModel.subscriptionStatement, 2, item.getName());
		bindValue(UserModel.subscriptionStatement, 3, item.getExpiration());
		subscriptionStatement.execute();
	}
	
	public void insertSubscriptions(ArrayList<SubscriptionInfo> items) throws Exception {
		this.deleteSubscriptions();
		
		if (items != null && !items.isEmpty()) {
			this.db.beginTransaction();
			
			try {
				for (SubscriptionInfo item : items) {
					this.insertSubscription(item);
				}
				
				this.db.setTransactionSuccessful();
			} finally {
				this.db.endTransaction();
			}
		}
	}
	
	public void deleteSubscriptions() {
		this.db.delete("userSubscriptions", null, null);
	}
	
	public ArrayList<SubscriptionInfo> getSubscriptions() {
		// The bound argument is the current millisecond time. The comparison is strict, so a
		// subscription expiring exactly now is excluded, unlike getDownloads, which uses >=.
		String[] selectionArgs = new String[] {Long.toString(System.currentTimeMillis())};
		String query = "SELECT periodicalId, name, expiration FROM userSubscriptions WHERE expiration > ?";
		Cursor cur = this.db.rawQuery(query, selectionArgs);
		
		ArrayList<SubscriptionInfo> items = new ArrayList<SubscriptionInfo>();
		cur.moveToFirst();
		
		while (!cur.isAfterLast()) {
			items.add(new SubscriptionInfo(cur.getInt(0), cur.getString(1), cur.getLong(2)));
			cur.moveToNext();
		}
		
		cur.close();
		
		return items;
	}
}
