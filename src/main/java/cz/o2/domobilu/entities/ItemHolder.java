/*
 * Wraps one catalogue item of any kind behind ItemInterface, keeping one typed field per kind plus
 * a transient item reference that each interface method uses. resolveItem fills that reference
 * lazily from the first non-null typed field, so an instance whose typed fields were filled from
 * serialized data works without setItem. When no item resolves, reads return 0, null or false,
 * canToggle returns true, and setters do nothing. For the MAGAZINE type, the holder's own text
 * replaces the item's lead.
 */
package cz.o2.domobilu.entities;

import java.util.ArrayList;

/**
 * Holder for an item
 */
public class ItemHolder implements ItemInterface
{
	protected String text; // Only for magazines
	protected Game game;
	protected Mp3 mp3;
	protected Realtone realtone;
	protected Sound sound;
	protected Rbt rbt;
	protected Wallpaper wallpaper;
	protected Mms mms;
	protected Magazine magazine;
	protected MagazineBundle bundle;
	/**
	 * Not serialized; setItem sets it directly, and otherwise resolveItem rebuilds it from the
	 * typed fields.
	 */
	protected transient Item item;

	// Constructor
	public ItemHolder()
	{
	}

	public ItemHolder(Item item)
	{
		this.setItem(item);
	}

	// Methods
	@Override
	public Item.Type getType()
	{
		this.resolveItem();
		return this.item != null ? this.item.getType() : null;
	}

	@Override
	public int getId()
	{
		this.resolveItem();
		return this.item != null ? this.item.getId() : 0;
	}

	@Override
	public String getTitle()
	{
		this.resolveItem();
		return this.item != null ? this.item.getTitle() : null;
	}

	@Override
	public String getFeaturedTitle()
	{
		this.resolveItem();
		return this.item != null ? this.item.getFeaturedTitle() : null;
	}

	@Override
	public String getNormalizedTitle()
	{
		this.resolveItem();
		return this.item != null ? this.item.getNormalizedTitle() : null;
	}

	@Override
	public String getSubtitle()
	{
		this.resolveItem();
		return this.item != null ? this.item.getSubtitle() : null;
	}

	@Override
	public String getLead()
	{
		this.resolveItem();

		String result = null;

		if(this.item != null)
		{
			// Only the MAGAZINE type takes the holder's text, which may be null. Every other kind,
			// including bundles, keeps its own lead.
			result = this.item.getType() == Item.Type.MAGAZINE ? this.text : this.item.getLead();
		}

		return result;
	}

	@Override
	public String getIcon()
	{
		this.resolveItem();
		return this.item != null ? this.item.getIcon() : null;
	}

	@Override
	public int getIconWidth()
	{
		this.resolveItem();
		return this.item != null ? this.item.getIconWidth() : 0;
	}

	@Override
	public int getIconHeight()
	{
		this.resolveItem();
		return this.item != null ? this.item.getIconHeight() : 0;
	}

	@Override
	public ArrayList<CategoryInfo> getCategories()
	{
		this.resolveItem();
		return this.item != null ? this.item.getCategories() : null;
	}

	@Override
	public int getPrice(boolean giftCard)
	{
		this.resolveItem();
		return this.item != null ? this.item.getPrice(giftCard) : 0;
	}

	@Override
	public String getSample()
	{
		this.resolveItem();
		return this.item != null ? this.item.getSample() : null;
	}

	@Override
	public boolean isPurchased()
	{
		this.resolveItem();
		return this.item != null ? this.item.isPurchased() : false;
	}

	@Override
	public boolean isDownloaded()
	{
		this.resolveItem();
		return this.item != null ? this.item.isDownloaded() : false;
	}

	@Override
	public String getDownloadUrl()
	{
		this.resolveItem();
		return this.item != null ? this.item.getDownloadUrl() : null;
	}

	@Override
	public int getDefaultIcon(boolean dark)
	{
		this.resolveItem();
		return this.item != null ? this.item.getDefaultIcon(dark) : 0;
	}

	@Override
	public int getOrder()
	{
		this.resolveItem();
		return this.item != null ? this.item.getOrder() : 0;
	}

	/**
	 * Returns checkable ID (item ID)
	 */
	@Override
	public long getCheckableId()
	{
		this.resolveItem();
		return this.item != null ? this.item.getCheckableId() : 0;
	}

	/**
	 * Returns if item can be toggled
	 */
	@Override
	public boolean canToggle()
	{
		this.resolveItem();
		// With nothing to delegate to, toggling is still allowed, which matches Item's own answer.
		return this.item != null ? this.item.canToggle() : true;
	}

	@Override
	public void setId(int id)
	{
		this.resolveItem();
		if(this.item != null) this.item.setId(id);
	}

	@Override
	public void setTitle(String title)
	{
		this.resolveItem();
		if(this.item != null) this.item.setTitle(title);
	}

	@Override
	public void setIcon(String icon)
	{
		this.resolveItem();
		if(this.item != null) this.item.setIcon(icon);
	}

	@Override
	public void setCategories(ArrayList<CategoryInfo> categories)
	{
		this.resolveItem();
		if(this.item != null) this.item.setCategories(categories);
	}

	@Override
	public void setPrice(Price price)
	{
		this.resolveItem();
		if(this.item != null) this.item.setPrice(price);
	}

	@Override
	public void setSample(String sample)
	{
		this.resolveItem();
		if(this.item != null) this.item.setSample(sample);
	}

	@Override
	public void setPurchased(boolean purchased)
	{
		this.resolveItem();
		if(this.item != null) this.item.setPurchased(purchased);
	}

	@Override
	public void setDownloaded(boolean downloaded)
	{
		this.resolveItem();
		if(this.item != null) this.item.setDownloaded(downloaded);
	}

	@Override
	public void setDownloadUrl(String url)
	{
		this.resolveItem();
		if(this.item != null) this.item.setDownloadUrl(url);
	}

	@Override
	public void setOrder(int order)
	{
		this.resolveItem();
		if(this.item != null) this.item.setOrder(order);
	}

	public final void setItem(Item item)
	{
		// Every typed field is cleared first, so replacing an item of one kind with another never
		// leaves two kinds set, where resolveItem's precedence would decide.
		this.game = null;
		this.mp3 = null;
		this.realtone = null;
		this.sound = null;
		this.rbt = null;
		this.wallpaper = null;
		this.mms = null;
		this.magazine = null;
		this.bundle = null;
		this.item = item;

		// item must not be null, because its type is read here. ARTIST and PERIODICAL have no
		// typed field and fall to the default, which also clears item, so the holder then acts as
		// empty. Each cast throws ClassCastException if the type is carried by a different class.
		switch(item.getType())
		{
			case GAME:
				this.game = (Game)item;
				break;

			case MP3:
				this.mp3 = (Mp3)item;
				break;

			case REALTONE:
				this.realtone = (Realtone)item;
				break;

			case SOUND:
				this.sound = (Sound)item;
				break;

			case RBT:
				this.rbt = (Rbt)item;
				break;

			case WALLPAPER:
				this.wallpaper = (Wallpaper)item;
				break;

			case MMS:
				this.mms = (Mms)item;
				break;

			case MAGAZINE:
				this.magazine = (Magazine)item;
				break;

			case BUNDLE:
				this.bundle = (MagazineBundle)item;
				break;

			default:
				this.item = null;
		}
	}

	public Item getItem()
	{
		this.resolveItem();
		return this.item;
	}

	public Game getGame()
	{
		// The typed getters return the raw field without resolving, so all of them except the
		// stored kind's return null.
		return this.game;
	}

	public Mp3 getMp3()
	{
		return this.mp3;
	}

	public Realtone getRealtone()
	{
		return this.realtone;
	}

	public Sound getSound()
	{
		return this.sound;
	}

	public Rbt getRbt()
	{
		return this.rbt;
	}

	public Wallpaper getWallpaper()
	{
		return this.wallpaper;
	}

	public Mms getMms()
	{
		return this.mms;
	}

	public Magazine getMagazine()
	{
		return this.magazine;
	}

	public MagazineBundle getMagazineBundle()
	{
		return this.bundle;
	}

	public String getText()
	{
		return this.text;
	}

	protected void resolveItem()
	{
		// Runs only while item is null, so a value set by setItem is never replaced. Fields are
		// checked in a fixed order, game first and bundle last, and if several are set the
		// earliest wins.
		if(this.item == null)
		{
			if(this.game != null) this.item = this.game;
			else if(this.mp3 != null) this.item = this.mp3;
			else if(this.realtone != null) this.item = this.realtone;
			else if(this.sound != null) this.item = this.sound;
			else if(this.rbt != null) this.item = this.rbt;
			else if(this.wallpaper != null) this.item = this.wallpaper;
			else if(this.mms != null) this.item = this.mms;
			else if(this.magazine != null) this.item = this.magazine;
			else if(this.bundle != null) this.item = this.bundle;
			else this.item = null;
		}
	}
}
