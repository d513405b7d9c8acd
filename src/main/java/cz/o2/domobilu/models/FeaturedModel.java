/*
 * Stores and reads per-screen featured content in SQLite: banners with an optional expiration, and
 * featured items grouped into typed blocks. Each insert method deletes the old rows and writes the
 * new ones in one transaction. insertFeaturedItems hands the item records to the games, music,
 * wallpapers, MMS and magazine models, and keeps only item ids in featured and block types in
 * featuredBlocks. getFeatured walks featuredBlocks in insertion order and asks each type's model
 * for that screen's items. Compiled insert statements are cached in static fields and shared by
 * every instance.
 */
package cz.o2.domobilu.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.os.SystemClock;

import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.entities.Artist;
import cz.o2.domobilu.entities.Banner;
import cz.o2.domobilu.entities.Featured;
import cz.o2.domobilu.entities.Game;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.ItemHolder;
import cz.o2.domobilu.entities.Mms;
import cz.o2.domobilu.entities.Mp3;
import cz.o2.domobilu.entities.Rbt;
import cz.o2.domobilu.entities.Realtone;
import cz.o2.domobilu.entities.Sound;
import cz.o2.domobilu.entities.Wallpaper;
import cz.o2.domobilu.tools.Log;

import java.util.ArrayList;

public class FeaturedModel extends Model {

	public FeaturedModel(O2Application applicaiotn) {
		super(applicaiotn);
	}

	/**
	 * A null or empty list throws before the transaction starts, so the stored banners stay
	 * untouched.
	 */
	public void insertBanners(Screen screen, ArrayList<Banner> banners) throws Exception {

		if (banners == null || banners.isEmpty()) {
			throw new Exception("Inserting empty banners");
		}

		long timestamp = SystemClock.uptimeMillis();

		// One transaction makes the delete and all the inserts commit together, or none if one throws.
		db.beginTransaction();
		try {
			// This clears the banners of every screen, not only the given one, so each call replaces
			// the whole table. It runs inside the transaction.
			db.delete("banners", null, null);

			// Rows are inserted in list order, so their rowids keep that order, and getBanners
			// returns banners sorted by rowid.
			for (Banner banner : banners) {
				insertBanner(screen, banner);
			}

			// If any insertBanner throws, this is skipped and endTransaction rolls everything
			// back, including the delete.
			db.setTransactionSuccessful();
		}
		finally {
			db.endTransaction();
		}

		timestamp = SystemClock.uptimeMillis() - timestamp;

		Log.debug("Inserted banners: " + banners.size() + " items, " + timestamp + " ms");
	}


	/**
	 * Compiled once, on first use, against the db of whichever instance calls insertBanner first.
	 * It is then reused by all instances.
	 */
	protected static SQLiteStatement insertStatementBanner = null;

	protected void insertBanner(Screen screen, Banner banner) throws Exception {
		if (insertStatementBanner == null) {
			insertStatementBanner = db.compileStatement("INSERT INTO banners (screen, image, link, expiration) VALUES (?, ?, ?, ?)");
		}

		bindValue(insertStatementBanner, 1, screen.toInt());
		bindValue(insertStatementBanner, 2, banner.getImage());
		bindValue(insertStatementBanner, 3, banner.getLink());
		// 0 marks a banner without expiration
		bindValue(insertStatementBanner, 4, banner.getExpiration() == null ? 0L : convertSqlDateToLong(banner.getExpiration()).longValue());

		// All four parameters are rebound before each execute, so no value carries over from the
		// previous banner.
		insertStatementBanner.execute();
	}


	/**
	 * Returns an empty list, never null, when no rows match.
	 */
	public ArrayList<Banner> getBanners(Screen screen) {

		long timestamp = SystemClock.uptimeMillis();

		String[] selectionArgs = {
				Integer.toString(screen.toInt()),
				Long.toString(System.currentTimeMillis())
		};
		// Expiration is compared with wall-clock milliseconds. For example, with now = 2000, a row
		// with expiration 1000 is dropped, 3000 is kept, and 0 is always kept.
		String rawQuery = "SELECT image, link FROM banners WHERE screen = ? AND (expiration > ? OR expiration = 0) ORDER BY rowid";
		Cursor cur = db.rawQuery(rawQuery, selectionArgs);
		ArrayList<Banner> items = new ArrayList<Banner>();

		// On an empty cursor isAfterLast is already true, so the loop body never runs.
		cur.moveToFirst();

		while (!cur.isAfterLast()) {
			items.add(new Banner(cur.getString(0), cur.getString(1)));
			cur.moveToNext();
		}

		cur.close();

		timestamp = SystemClock.uptimeMillis() - timestamp;
		Log.debug("Read banners: " + items.size() + " banners, " + timestamp + " ms");

		return items;
	}


	/**
	 * Shared by all instances like insertStatementBanner, with the screen, type and id rebound on
	 * each call.
	 */
	protected static SQLiteStatement insertStatementItem = null;

	protected void insertFeaturedItem(Screen screen, Item.Type type, int itemId) {
		if (insertStatementItem == null) {
			// With OR REPLACE, a row that conflicts with a table constraint replaces the existing
			// one instead of failing the transaction.
			insertStatementItem = db.compileStatement("INSERT OR REPLACE INTO featured (screen, type, itemId) VALUES (?, ?, ?)");
		}

		bindValue(insertStatementItem, 1, screen.toInt());
		bindValue(insertStatementItem, 2, type.toInt());
		bindValue(insertStatementItem, 3, itemId);

		insertStatementItem.execute();
	}

	protected static SQLiteStatement insertStatementBlock = null;

	protected void insertFeaturedBlock(Screen screen, Item.Type type) {
		if (insertStatementBlock == null) {
			insertStatementBlock = db.compileStatement("INSERT OR REPLACE INTO featuredBlocks (screen, type) VALUES (?, ?)");
		}

		bindValue(insertStatementBlock, 1, screen.toInt());
		bindValue(insertStatementBlock, 2, type.toInt());

		insertStatementBlock.execute();
	}


	/**
	 * A null list writes no block, so getFeatured leaves that type unset. An empty but non-null
	 * list still writes a block with no items. Blocks are written in a fixed order: games, MP3,
	 * RBT, realtones, sounds, artists, wallpapers, MMS, reading. That order is the rowid order
	 * getFeatured reads back. Any exception leaves the transaction unsuccessful, so the screen's
	 * previous rows are restored.
	 */
	public void insertFeaturedItems(Screen screen, Featured featured, boolean authorized) throws Exception {

		long timestamp = SystemClock.uptimeMillis();

		db.beginTransaction();

		try {

			// This clears only the given screen's rows, and it runs inside the transaction.
			deleteFeaturedItems(screen);

			if (featured.getGames() != null) {
				GamesModel gamesModel = new GamesModel(application);
				gamesModel.insertGames(featured.getGames(), 0, 0, 0, authorized);

				insertFeaturedBlock(screen, Item.Type.GAME);

				for (Game game : featured.getGames()) {
					insertFeaturedItem(screen, Item.Type.GAME, game.getId());
				}
			}

			// One MusicModel instance serves all five music-related types below.
			MusicModel musicModel = new MusicModel(application);

			if (featured.getMp3() != null) {
				musicModel.insertMp3s(featured.getMp3(), 0, 0, 0, authorized);

				insertFeaturedBlock(screen, Item.Type.MP3);

				for (Mp3 mp3 : featured.getMp3()) {
					insertFeaturedItem(screen, Item.Type.MP3, mp3.getId());
				}
			}

			if (featured.getRbt() != null) {
				musicModel.insertRbts(featured.getRbt(), 0, 0, 0, authorized);

				insertFeaturedBlock(screen, Item.Type.RBT);

				for (Rbt rbt : featured.getRbt()) {
					insertFeaturedItem(screen, Item.Type.RBT, rbt.getId());
				}
			}

			if (featured.getRealtones() != null) {
				musicModel.insertRealtones(featured.getRealtones(), 0, 0, 0, authorized);

				insertFeaturedBlock(screen, Item.Type.REALTONE);

				for (Realtone realtone : featured.getRealtones()) {
					insertFeaturedItem(screen, Item.Type.REALTONE, realtone.getId());
				}
			}

			if (featured.getSounds() != null) {
				musicModel.insertSounds(featured.getSounds(), 0, 0, authorized);

				insertFeaturedBlock(screen, Item.Type.SOUND);

				for (Sound sound : featured.getSounds()) {
					insertFeaturedItem(screen, Item.Type.SOUND, sound.getId());
				}
			}

			if (featured.getArtists() != null) {
				musicModel.insertArtists(featured.getArtists());

				insertFeaturedBlock(screen, Item.Type.ARTIST);

				for (Artist artist : featured.getArtists()) {
					insertFeaturedItem(screen, Item.Type.ARTIST, artist.getId());
				}
			}

			WallpapersModel wallpapersModel = new WallpapersModel(application);

			if (featured.getWallpapers() != null) {
				wallpapersModel.insertPictureItems(featured.getWallpapers(), 0, 0, authorized);

				insertFeaturedBlock(screen, Item.Type.WALLPAPER);

				for (Wallpaper item : featured.getWallpapers()) {
					insertFeaturedItem(screen, Item.Type.WALLPAPER, item.getId());
				}
			}

			MmsModel mmsModel = new MmsModel(application);

			if (featured.getMms() != null) {
				mmsModel.insertPictureItems(featured.getMms(), 0, 0, authorized);

				insertFeaturedBlock(screen, Item.Type.MMS);

				for (Mms item : featured.getMms()) {
					insertFeaturedItem(screen, Item.Type.MMS, item.getId());
				}
			}

			MagazinesModel magazinesModel = new MagazinesModel(application);

			if (featured.getReading() != null) {
				// Reading content gets one MAGAZINE block, while its item rows are typed MAGAZINE
				// or BUNDLE. Holders of any other type are skipped.
				insertFeaturedBlock(screen, Item.Type.MAGAZINE);

				for (ItemHolder item : featured.getReading()) {
					switch (item.getType()) {
						case MAGAZINE:
							magazinesModel.insertMagazine(item.getMagazine(), 0, 0, 0, 0, 0, false, authorized);
							insertFeaturedItem(screen, Item.Type.MAGAZINE, item.getId());
							break;
						case BUNDLE:
							magazinesModel.insertBundle(item.getMagazineBundle(), 0, authorized);
							insertFeaturedItem(screen, Item.Type.BUNDLE, item.getId());
							break;
						default:
							break;
					}
				}
			}

			db.setTransactionSuccessful();
		}
		finally {
			db.endTransaction();
		}

		timestamp = SystemClock.uptimeMillis() - timestamp;

		Log.debug("Inserted featured list: " + timestamp + " ms");
	}


	/**
	 * Called inside insertFeaturedItems' transaction, so these deletions are undone if a later
	 * insert fails.
	 */
	protected void deleteFeaturedItems(Screen screen) {
		db.execSQL("DELETE FROM featured WHERE screen = " + screen);
		db.execSQL("DELETE FROM featuredBlocks WHERE screen = " + screen);
	}


	/**
	 * Fills only the lists whose types have a block row for the screen. Lists without a block stay
	 * unset on the returned Featured.
	 */
	public Featured getFeatured(Screen screen) {

		Featured featured = new Featured();

		Cursor cur = db.rawQuery("SELECT type FROM featuredBlocks WHERE screen = " + screen + " ORDER BY rowid", null);

		cur.moveToFirst();

		while (!cur.isAfterLast()) {

			Item.Type type;

			try {
				// A stored type value that fromInt rejects makes the whole method return null
				// rather than a partial result.
				type = Item.Type.fromInt(cur.getInt(0));
			}
			catch (Exception e) {
				Log.error(e);
				return null;
			}

			MusicModel musicModel = new MusicModel(application);

			switch (type) {
				// Reading content is restored through its MAGAZINE block only, since no BUNDLE
				// block is ever written.
				case MAGAZINE:
					MagazinesModel magazinesModel = new MagazinesModel(application);
					featured.setReading(magazinesModel.getFeaturedItems(screen));
					break;
				case GAME:
					GamesModel gamesModel = new GamesModel(application);
					featured.setGames(gamesModel.getFeaturedGames(screen));
					break;
				case MP3:
					featured.setMp3(musicModel.getFeaturedMp3s(screen));
					break;
				case REALTONE:
					featured.setRealtones(musicModel.getFeaturedRealtones(screen));
					break;
				case SOUND:
					featured.setSounds(musicModel.getFeaturedSounds(screen));
					break;
				case RBT:
					featured.setRbt(musicModel.getFeaturedRbts(screen));
					break;
				case ARTIST:
					featured.setArtists(musicModel.getFeaturedArtists(screen));
					break;
				case WALLPAPER:
					WallpapersModel wallpapersModel = new WallpapersModel(application);
					featured.setWallpapers(wallpapersModel.getFeaturedPictureItems(screen));
					break;
				case MMS:
					MmsModel mmsModel = new MmsModel(application);
					featured.setMms(mmsModel.getFeaturedPictureItems(screen));
					break;
				// Any other block type is ignored and the loop moves on to the next row.
				default:
					break;
			}

			cur.moveToNext();
		}

		cur.close();

		return featured;
	}
}
