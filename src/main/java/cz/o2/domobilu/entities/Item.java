/*
 * Defines the abstract base for catalogue content items. The nested Type enum maps each kind of
 * content to a numeric code from 1 to 11, a lowercase name, a localized label, a default icon
 * resource and a club flag, while Item holds the fields every kind shares. Subclasses pass their
 * Type to a constructor and supply price handling, since getPrice and setPrice from ItemInterface
 * are not implemented here. Icon dimensions are parsed lazily from an iconSize string while they
 * are still zero. Equality and hashing rest only on type and title.
 */
package cz.o2.domobilu.entities;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.R;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;

/**
 * Represents an item
 */
public abstract class Item implements ItemInterface
{
	// Types
	public static enum Type
	{
		/**
		 * Each constant's code is one more than the previous, running from 1 to 11. getCount,
		 * getNext and the switch statements below rely on this gapless order, so a new kind needs
		 * the next highest code and a case in each switch.
		 */
		GAME(1),
		MP3(2),
		REALTONE(3),
		SOUND(4),
		RBT(5),
		ARTIST(6),
		WALLPAPER(7),
		MMS(8),
		MAGAZINE(9),
		PERIODICAL(10),
		BUNDLE(11);

		// Properties
		private final int type;

		// Constructor
		Type(int type)
		{
			this.type = type;
		}

		// Methods

		/**
		 * Returns item type as a string
		 *
		 * @return Item type
		 */
		@Override
		public String toString()
		{
			return Integer.toString(this.type);
		}

		/**
		 * Returns item type as int
		 *
		 * @return Item type
		 */
		public int toInt()
		{
			return this.type;
		}

		/**
		 * Returns number of item types
		 *
		 * @return Count
		 */
		public static int getCount()
		{
			// The count equals the highest code, which holds only while the codes run from 1
			// without gaps; BUNDLE is 11, so this returns 11.
			return Type.BUNDLE.toInt();
		}

		/**
		 * Converts a string to item type
		 */
		public static Type fromString(String input) throws Exception
		{
			// Parses the decimal code, so "7" gives WALLPAPER. Non-numeric text fails with
			// NumberFormatException, and an unknown number fails with the Exception from fromInt.
			return Type.fromInt(Integer.valueOf(input));
		}

		/**
		 * Converts an int to item type
		 */
		public static Type fromInt(int input) throws Exception
		{
			Type result;

			switch(input)
			{
				case 1:
					result = Type.GAME; break;

				case 2:
					result = Type.MP3; break;

				case 3:
					result = Type.REALTONE; break;

				case 4:
					result = Type.SOUND; break;

				case 5:
					result = Type.RBT; break;

				case 6:
					result = Type.ARTIST; break;

				case 7:
					result = Type.WALLPAPER; break;

				case 8:
					result = Type.MMS; break;

				case 9:
					result = Type.MAGAZINE; break;

				case 10:
					result = Type.PERIODICAL; break;

				case 11:
					result = Type.BUNDLE; break;

				default:
					throw new Exception("Error converting int '" + input + "' to item type");
			}

			return result;
		}

		/**
		 * Converts a string to item type
		 */
		public static Type fromName(String input) throws Exception
		{
			Type result;

			// Matching is exact and case-sensitive against the tokens getName produces, so "Game"
			// throws. A null input fails with NullPointerException on the first equals call.
			if(input.equals("game")) result = Type.GAME;
			else if(input.equals("mp3")) result = Type.MP3;
			else if(input.equals("realtone")) result = Type.REALTONE;
			else if(input.equals("sound")) result = Type.SOUND;
			else if(input.equals("rbt")) result = Type.RBT;
			else if(input.equals("artist")) result = Type.ARTIST;
			else if(input.equals("wallpaper")) result = Type.WALLPAPER;
			else if(input.equals("mms")) result = Type.MMS;
			else if(input.equals("magazine")) result = Type.MAGAZINE;
			else if(input.equals("periodical")) result = Type.PERIODICAL;
			else if(input.equals("bundle")) result = Type.BUNDLE;
			else throw new Exception("Error converting name '" + input + "' to item type");

			return result;
		}

		/**
		 * Returns the first type
		 */
		public static Type getFirst()
		{
			return Type.GAME;
		}

		/**
		 * Returns next type
		 */
		public Type getNext()
		{
			return this.getNext(false);
		}

		/**
		 * Returns next type
		 * @param fromStart If last, continue from first
		 */
		public Type getNext(boolean fromStart)
		{
			Type result = null;

			try
			{
				// On the last type (BUNDLE, 11) the result stays null unless fromStart wraps it to
				// GAME. Otherwise code + 1 is looked up, so MMS (8) gives MAGAZINE (9); for codes
				// below 11 that successor always exists, so the catch is not reached.
				if(this.type == Type.getCount())
				{
					if(fromStart) result = Type.fromInt(1);
				}
				else
				{
					result = Type.fromInt(this.type + 1);
				}
			}
			catch(Exception e){}

			return result;
		}

		/**
		 * Returns item type name as a string
		 *
		 * @return Item name
		 */
		public String getName()
		{
			String result;

			// Returns the same lowercase tokens fromName accepts, so getName and fromName
			// round-trip. The null default applies only to codes outside 1 to 11.
			switch(this.type)
			{
				case 1:
					result = "game";
					break;

				case 2:
					result = "mp3";
					break;

				case 3:
					result = "realtone";
					break;

				case 4:
					result = "sound";
					break;

				case 5:
					result = "rbt";
					break;

				case 6:
					result = "artist";
					break;

				case 7:
					result = "wallpaper";
					break;

				case 8:
					result = "mms";
					break;

				case 9:
					result = "magazine";
					break;

				case 10:
					result = "periodical";
					break;

				case 11:
					result = "bundle";
					break;

				default:
					result = null;
			}

			return result;
		}

		/**
		 * Returns item type name in the title format as a string
		 *
		 * @return Item title
		 */
		public String getHumanName(Context context)
		{
			String result;

			// Labels are read from Android string resources through the given context, which must
			// not be null.
			switch(this.type)
			{
				case 1:
					result = context.getString(R.string.games);
					break;

				case 2:
					result = context.getString(R.string.mp3);
					break;

				case 3:
					result = context.getString(R.string.realtones);
					break;

				case 4:
					result = context.getString(R.string.sounds);
					break;

				case 5:
					result = context.getString(R.string.rbt);
					break;

				case 6:
					result = context.getString(R.string.artists);
					break;

				case 7:
					result = context.getString(R.string.wallpapers);
					break;

				case 8:
					result = context.getString(R.string.mms);
					break;

				case 9:
					result = context.getString(R.string.magazines);
					break;

				case 10:
					result = context.getString(R.string.periodicals);
					break;

				case 11:
					result = context.getString(R.string.bundles);
					break;

				default:
					result = null;
			}

			return result;
		}

		/**
		 * Returns type default icon drawable
		 * @return Drawable
		 */
		public int getDefaultIcon(boolean dark)
		{
			int result = 0;

			// Several kinds share one artwork family. MP3, realtone, RBT and artist use music;
			// wallpaper and MMS use pictures; magazine, periodical and bundle use magazines. dark
			// picks the image_default_dark_ variant, and a code with no case returns 0.
			switch(this.type)
			{
				case 1:
					result = dark ? R.drawable.image_default_dark_games : R.drawable.image_default_games;
					break;

				case 2:
				case 3:
				case 5:
				case 6:
					result = dark ? R.drawable.image_default_dark_music : R.drawable.image_default_music;
					break;

				case 4:
					result = dark ? R.drawable.image_default_dark_sounds : R.drawable.image_default_sounds;
					break;

				case 7:
				case 8:
					result = dark ? R.drawable.image_default_dark_pictures : R.drawable.image_default_pictures;
					break;

				case 9:
				case 10:
				case 11:
					result = dark ? R.drawable.image_default_dark_magazines : R.drawable.image_default_magazines;
					break;
			}

			return result;
		}

		/**
		 * Returns if the item type is supported by the club
		 */
		public boolean hasClub()
		{
			boolean result;

			// Only game, MP3, realtone, sound, wallpaper and MMS report club support; the other
			// five kinds return false.
			switch(this.type)
			{
				case 1:
				case 2:
				case 3:
				case 4:
				case 7:
				case 8:
					result = true;
					break;

				default:
					result = false;
			}

			return result;
		}
	}

	// Properties
	private transient Type type;
	private int id;
	private String title;
	private String icon;
	private boolean purchased;
	private boolean downloaded;
	private String downloadUrl;
	/**
	 * order and the icon width and height are transient like type, so serialization skips them and
	 * they are set in code. order is what ItemInterface.OrderComparator sorts by.
	 */
	private transient int order;
	@SerializedName("category")
	ArrayList<CategoryInfo> categories;
	private transient int iconWidth;
	private transient int iconHeight;
	private String iconSize;
	private Related related;

	// Constructors
	public Item()
	{
	}

	/**
	 * type is transient, so a deserialized instance gets it only from a subclass constructor
	 * passing it here, as Magazine's no-argument constructor does.
	 */
	public Item(Type type)
	{
		this.type = type;
	}

	public Item(Type type, int id, String title, String icon, ArrayList<CategoryInfo> categories)
	{
		this.type = type;
		this.id = id;
		this.title = title;
		this.icon = icon;
		this.categories = categories;
	}

	public Item(Type type, int id, String title, String icon, int iconWidth, int iconHeight, ArrayList<CategoryInfo> categories)
	{
		this.type = type;
		this.id = id;
		this.title = title;
		this.icon = icon;
		this.iconWidth = iconWidth;
		this.iconHeight = iconHeight;
		this.categories = categories;
	}

	public Item(Type type, int id, String title, String icon)
	{
		this.type = type;
		this.id = id;
		this.title = title;
		this.icon = icon;
	}

	// Methods
	@Override
	public Type getType()
	{
		return this.type;
	}

	@Override
	public int getId()
	{
		return this.id;
	}

	@Override
	public String getTitle()
	{
		return this.title == null ? null : this.title;
	}

	@Override
	public String getFeaturedTitle()
	{
		return this.getTitle();
	}

	@Override
	public String getNormalizedTitle()
	{
		return Item.normalizeTitle(this.title);
	}

	@Override
	public String getSubtitle()
	{
		// Uses the first category's name, or null when categories is null or empty. getLead
		// returns the same value.
		return this.categories != null && !this.categories.isEmpty() ? this.categories.get(0).getName() : null;
	}

	@Override
	public String getLead()
	{
		return this.getSubtitle();
	}

	@Override
	public String getIcon()
	{
		return this.icon;
	}

	@Override
	public int getIconWidth()
	{
		// A width of 0 means unknown. Parsing is retried on every call while the width stays 0, so
		// an iconSize that never parses is split and logged each time.
		if(this.iconWidth == 0 && this.iconSize != null) this.resolveIconSize();
		return this.iconWidth;
	}

	@Override
	public int getIconHeight()
	{
		if(this.iconHeight == 0 && this.iconSize != null) this.resolveIconSize();
		return this.iconHeight;
	}

	// Parses "WIDTHxHEIGHT" from iconSize
	private void resolveIconSize()
	{
		try
		{
			// Expects exactly one "x": "120x90" sets width 120 and height 90, while "120" or
			// "1x2x3" leaves both untouched. If only the height part fails to parse, the width has
			// already been stored.
			String[] parts = this.iconSize.split("x");
			if(parts.length == 2)
			{
				this.iconWidth = Integer.parseInt(parts[0]);
				this.iconHeight = Integer.parseInt(parts[1]);
			}
		}
		catch(Exception e)
		{
			Log.error(e);
		}
	}

	@Override
	public ArrayList<CategoryInfo> getCategories()
	{
		return this.categories;
	}

	@Override
	public String getSample()
	{
		// The base class keeps no sample, so this returns null and setSample ignores its argument
		// unless a subclass overrides them.
		return null;
	}

	@Override
	public boolean isPurchased()
	{
		return this.purchased;
	}

	@Override
	public boolean isDownloaded()
	{
		return this.downloaded;
	}

	@Override
	public String getDownloadUrl()
	{
		return this.downloadUrl;
	}

	@Override
	public int getDefaultIcon(boolean dark)
	{
		// Delegates to the Type mapping, so type must have been set through a constructor, or this
		// throws NullPointerException.
		return this.type.getDefaultIcon(dark);
	}

	@Override
	public int getOrder()
	{
		return this.order;
	}

	@Override
	public void setId(int id)
	{
		this.id = id;
	}

	@Override
	public void setTitle(String title)
	{
		this.title = title;
	}

	@Override
	public void setIcon(String icon)
	{
		this.icon = icon;
	}

	@Override
	public void setCategories(ArrayList<CategoryInfo> categories)
	{
		this.categories = categories;
	}

	@Override
	public void setSample(String sample)
	{
	}

	@Override
	public void setPurchased(boolean purchased)
	{
		this.purchased = purchased;
	}

	@Override
	public void setDownloaded(boolean downloaded)
	{
		this.downloaded = downloaded;
	}

	@Override
	public void setDownloadUrl(String url)
	{
		this.downloadUrl = url;
	}

	@Override
	public void setOrder(int order)
	{
		this.order = order;
	}

	/**
	 * Returns checkable ID (item ID)
	 */
	@Override
	public long getCheckableId()
	{
		return this.id;
	}

	/**
	 * Returns if item can be toggled
	 */
	@Override
	public boolean canToggle()
	{
		return true;
	}

	/**
	 * Returns list of related items
	 */
	public Related getRelated()
	{
		return this.related;
	}

	/**
	 * Sets list of related items
	 */
	public void setRelated(Related related)
	{
		this.related = related;
	}

	/**
	 * Returns a list of items IDs as string
	 */
	public static <T extends Item> String getItemsIdsAsString(ArrayList<T> items)
	{
		String result = null;

		// A null or empty list gives null, not an empty string. Otherwise each id is followed by a
		// comma and the last comma is cut off, so ids 4 and 7 produce "4,7".
		if(items != null && !items.isEmpty())
		{
			StringBuilder builder = new StringBuilder();
			for(T item : items)
			{
				builder.append(item.getId());
				builder.append(",");
			}

			builder.setLength(builder.length() - 1);
			result = builder.toString();
		}

		return result;
	}

	@Override
	public boolean equals(Object item)
	{
		boolean result = false;

		if(item instanceof Item)
		{
			boolean typeEq = ((Item) item).getType() == this.getType();
			boolean titleEq = this.getTitle() == null ? ((Item) item).getTitle() == null : this.getTitle().equals(((Item) item).getTitle());

			// super.equals is Object identity, so an item always equals itself. Otherwise two
			// items with the same type and title are equal even when their ids differ, and two
			// null titles count as equal.
			result = super.equals(item) || (typeEq && titleEq);
		}

		return result;
	}

	@Override
	public int hashCode()
	{
		// Hashes the same two fields that equals compares, so equal items share a hash code; ids
		// play no part.
		int hash = 5;
		hash = 83 * hash + (this.type != null ? this.type.hashCode() : 0);
		hash = 83 * hash + (this.title != null ? this.title.hashCode() : 0);
		return hash;
	}

	/**
	 * Normalizes title for comparison
	 */
	public static String normalizeTitle(String title)
	{
		String result = title;

		// Null and empty titles come back unchanged. Others are trimmed, passed through
		// Tools.unaccentAndLower and stripped of every dot before comparison.
		if(title != null && title.length() != 0)
		{
			result = Tools.unaccentAndLower(title.trim());
			result = result.replace(".", "");
		}

		return result;
	}
}
