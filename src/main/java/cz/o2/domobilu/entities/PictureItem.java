/*
 * Picture item with a Price and a preview string, whose type the caller supplies. getPrice returns
 * -1 while no Price is set and otherwise returns its credits or CZK value, depending on the flag.
 */
package cz.o2.domobilu.entities;

import java.util.ArrayList;

public class PictureItem extends Item {

	// real properties
	private Price price;
	private String preview;

	public PictureItem() {
	}

	public PictureItem(Type type) {
		super(type);
	}

	public PictureItem(Type type, int id, String name, String icon, ArrayList<CategoryInfo> categories, Price price, String preview) {
		super(type, id, name, icon, categories);
		this.price = price;
		this.preview = preview;
	}

	@Override
	public int getPrice(boolean useCredits) {
		return price == null ? -1 : (useCredits ? price.getCredits() : price.getCzk());
	}

	@Override
	public void setPrice(Price price) {
		this.price = price;
	}

	public String getPreview() {
		return preview;
	}

	public void setPreview(String preview) {
		this.preview = preview;
	}

}
