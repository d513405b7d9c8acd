package cz.o2.domobilu.entities;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.tools.Log;

import java.util.ArrayList;
import java.util.Random;

/**
 * Lists of related items keyed by Item.Type. Gson fills them from the JSON keys named in
 * SerializedName.
 */
public class Related {

	@SerializedName("game")
	protected ArrayList<RelatedItem> games;

	@SerializedName("wallpaper")
	protected ArrayList<RelatedItem> wallpapers;

	protected ArrayList<RelatedItem> mp3;

	protected ArrayList<RelatedItem> mms;

	@SerializedName("realtone")
	protected ArrayList<RelatedItem> realtones;

	@SerializedName("sound")
	protected ArrayList<RelatedItem> sounds;

	protected ArrayList<RelatedItem> rbt;

	@SerializedName("magazine")
	protected ArrayList<RelatedItem> magazines;

	@SerializedName("bundle")
	protected ArrayList<RelatedItem> bundles;

	@SerializedName("artist")
	protected ArrayList<RelatedItem> artists;

	protected int[] order;

	/**
	 * Minimal reference to an item: id, title and icon as public fields.
	 */
	public static class RelatedItem {

		public int id;
		public String title;
		public String icon;

		public RelatedItem() {
		}

		public RelatedItem(int id, String title, String icon) {
			this.id = id;
			this.title = title;
			this.icon = icon;
		}

	}

	/**
	 * Returns first related item's type
	 */
	public Item.Type getFirstType() {
		return getNextType(null);
	}

	/**
	 * Returns next Type after param type<br>
	 * If param type is null, returns first type of related items
	 * 
	 * @param type
	 *            previous type
	 */
	public Item.Type getNextType(Item.Type type) {

		// The walk follows Item.Type order, starting at the first type or at the one after type.
		if (type == null) type = Item.Type.getFirst();
		else type = type.getNext();

		// returns first next type with non empty list
		while (type != null) {
			switch (type) {
				case GAME:
					if (games != null && !games.isEmpty()) return type;
					break;
				case MP3:
					if (mp3 != null && !mp3.isEmpty()) return type;
					break;
				case REALTONE:
					if (realtones != null && !realtones.isEmpty()) return type;
					break;
				case SOUND:
					if (sounds != null && !sounds.isEmpty()) return type;
					break;
				case RBT:
					if (rbt != null && !rbt.isEmpty()) return type;
					break;
				case ARTIST:
					if (artists != null && !artists.isEmpty()) return type;
					break;
				case WALLPAPER:
					if (wallpapers != null && !wallpapers.isEmpty()) return type;
					break;
				case MMS:
					if (mms != null && !mms.isEmpty()) return type;
					break;
				case MAGAZINE:
					if (magazines != null && !magazines.isEmpty()) return type;
					break;
				case BUNDLE:
					if (bundles != null && !bundles.isEmpty()) return type;
					break;
			}
			// Types with no list here, such as PERIODICAL, are skipped.
			type = type.getNext();
		}

		// Reached once getNext runs out, meaning no later type has a non-empty list.
		return null;

	}

	/**
	 * Returns random Type<br>
	 * Tries to get random Type with non empty items<br>
	 * Can return null when error (non existing Type or all of types have empty
	 * array)
	 */
	public Item.Type getRandomType() {
		// The start type is drawn uniformly from 1 to getCount(). A fromInt failure is logged and
		// yields null.
		Item.Type t;
		try {
			// Type is 1 based
			int randomType = (new Random()).nextInt(Item.Type.getCount()) + 1;
			t = Item.Type.fromInt(randomType);
		} catch (Exception e) {
			Log.error(e);
			return null;
		}

		Item.Type startType = t;
		// From the random start, each type's list is checked in turn. The walk stops with null
		// once it returns to the start type.
		while (true) {
			boolean isNotEmpty = false;
			switch (t) {
				case GAME:
					if (games != null && !games.isEmpty()) isNotEmpty = true;
					break;
				case MP3:
					if (mp3 != null && !mp3.isEmpty()) isNotEmpty = true;
					break;
				case REALTONE:
					if (realtones != null && !realtones.isEmpty()) isNotEmpty = true;
					break;
				case SOUND:
					if (sounds != null && !sounds.isEmpty()) isNotEmpty = true;
					break;
				case RBT:
					if (rbt != null && !rbt.isEmpty()) isNotEmpty = true;
					break;
				case ARTIST:
					if (artists != null && !artists.isEmpty()) isNotEmpty = true;
					break;
				case WALLPAPER:
					if (wallpapers != null && !wallpapers.isEmpty()) isNotEmpty = true;
					break;
				case MMS:
					if (mms != null && !mms.isEmpty()) isNotEmpty = true;
					break;
				case MAGAZINE:
					if (magazines != null && !magazines.isEmpty()) isNotEmpty = true;
					break;
				case BUNDLE:
					if (bundles != null && !bundles.isEmpty()) isNotEmpty = true;
					break;
			}
			if (isNotEmpty) return t;

			// empty list, we must continue and get next
			t = t.getNext(true);
			// if back to the beginning, return null
			if (t == startType) return null;
		}

	}

	/**
	 * Returns real list array of related items by item type
	 * 
	 * @param type
	 */
	public ArrayList<RelatedItem> getItems(Item.Type type) {
		// Returns the field itself, so changes to the list show in this object. Gives null for
		// unset lists and for types without one. type must be non-null.
		switch (type) {
			case GAME:
				return games;
			case MP3:
				return mp3;
			case REALTONE:
				return realtones;
			case SOUND:
				return sounds;
			case RBT:
				return rbt;
			case ARTIST:
				return artists;
			case WALLPAPER:
				return wallpapers;
			case MMS:
				return mms;
			case MAGAZINE:
				return magazines;
			case BUNDLE:
				return bundles;
		}
		return null;
	}

	/**
	 * Sets items array for item type
	 * 
	 * @param type
	 * @param items
	 */
	public void setItems(Item.Type type, ArrayList<RelatedItem> items) {
		// Types without a field are ignored. Passing null or an empty list makes getNextType and
		// getRandomType skip that type.
		switch (type) {
			case GAME:
				games = items;
				break;
			case MP3:
				mp3 = items;
				break;
			case REALTONE:
				realtones = items;
				break;
			case SOUND:
				sounds = items;
				break;
			case RBT:
				rbt = items;
				break;
			case ARTIST:
				artists = items;
				break;
			case WALLPAPER:
				wallpapers = items;
				break;
			case MMS:
				mms = items;
				break;
			case MAGAZINE:
				magazines = items;
				break;
			case BUNDLE:
				bundles = items;
				break;
		}
	}

}
