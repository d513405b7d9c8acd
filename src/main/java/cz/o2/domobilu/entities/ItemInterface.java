/*
 * Declares the contract for catalogue entries, implemented by Item and by ItemHolder, which
 * forwards each call to the item it holds. getPrice takes a flag that chooses between two amounts,
 * and setPrice takes a Price object. OrderComparator sorts entries by ascending getOrder.
 */
package cz.o2.domobilu.entities;

import java.util.ArrayList;
import java.util.Comparator;

public interface ItemInterface extends CheckableInterface
{
	public int getId();
	public Item.Type getType();
	public String getTitle();
	public String getFeaturedTitle();
	public String getNormalizedTitle();
	public String getSubtitle();
	public String getLead();
	public String getIcon();
	public ArrayList<CategoryInfo> getCategories();
	public int getIconWidth();
	public int getIconHeight();
	public int getPrice(boolean credits);
	public String getSample();
	public boolean isPurchased();
	public boolean isDownloaded();
	public String getDownloadUrl();
	public int getDefaultIcon(boolean dark);
	public int getOrder();
	public void setId(int id);
	public void setOrder(int order);
	public void setTitle(String title);
	public void setIcon(String icon);
	public void setCategories(ArrayList<CategoryInfo> categories);
	public void setPrice(Price price);
	public void setSample(String sample);
	public void setPurchased(boolean purchased);
	public void setDownloaded(boolean downloaded);
	public void setDownloadUrl(String url);

	/**
	 * Sort by order value
	 */
	public static class OrderComparator implements Comparator<ItemInterface>
	{
		@Override
		public int compare(ItemInterface item1, ItemInterface item2)
		{
			// Compares through Integer.compareTo rather than subtraction, so large or
			// opposite-signed orders cannot overflow. Equal orders return 0.
			return Integer.valueOf(item1.getOrder()).compareTo(item2.getOrder());
		}
	}
}
