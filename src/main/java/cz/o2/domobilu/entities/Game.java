/*
 * A game item: Item data under type GAME plus a price, publisher, lead, long description, Wi-Fi
 * flag and thumbnailed images from the JSON "image" array. It overrides the Item hooks for
 * subtitle, lead and price so generic item views can show a game. Its price answers in club
 * credits or CZK depending on the voucher flag.
 */
package cz.o2.domobilu.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Game extends Item {

	@SerializedName("image")
	ArrayList<ThumbnailedImage> images;
	private Price price;
	private Publisher publisher;
	private String lead;
	private String description;
	private boolean needsWifi;

	public Game() {
		super(Type.GAME);
	}

	public Game(int id, String title, String icon, ArrayList<CategoryInfo> categories, Price price, Publisher publisher, String lead, String description, boolean needsWifi, ArrayList<ThumbnailedImage> images) {
		super(Type.GAME, id, title, icon, categories);
		this.price = price;
		this.publisher = publisher;
		this.lead = lead;
		this.description = description;
		this.needsWifi = needsWifi;
		this.images = images;
	}

	@Override
	public String getSubtitle() {
		// The first category's name, e.g. categories [Action, Puzzle] give "Action"; null when
		// there are no categories.
		return categories != null && !categories.isEmpty() ? categories.get(0).getName() : null;
	}

	@Override
	public int getPrice(boolean voucher) {
		// With voucher true the price is in club credits, otherwise in CZK; -1 when no price is
		// set, the same value Artist returns.
		return price == null ? -1 : (voucher ? price.getCredits() : price.getCzk());
	}

	public Publisher getPublisher() {
		return publisher;
	}

	@Override
	public String getLead() {
		return lead;
	}

	public String getDescription() {
		return description;
	}

	public boolean needsWifi() {
		return needsWifi;
	}
	
	public ArrayList<ThumbnailedImage> getImages() {
		return images;
	}

	@Override
	public void setPrice(Price price) {
		this.price = price;
	}

	public void setPublisher(Publisher publisher) {
		this.publisher = publisher;
	}

	public void setLead(String lead) {
		this.lead = lead;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setNeedsWifi(boolean needsWifi) {
		this.needsWifi = needsWifi;
	}
	
	public void setImages(ArrayList<ThumbnailedImage> images) {
		this.images = images;
	}

}
