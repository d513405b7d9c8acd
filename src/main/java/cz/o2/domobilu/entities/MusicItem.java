/*
 * Audio item with one Price, an optional Artist and a sample string; the subclasses fix its type.
 * The artist title serves as subtitle, and one Price object answers both credit and CZK requests.
 */
package cz.o2.domobilu.entities;

import java.util.ArrayList;

public class MusicItem extends Item {

	// real properties
	private Price price;
	private Artist artist;
	private String sample;

	public MusicItem() {
	}

	public MusicItem(Type type) {
		super(type);
	}

	public MusicItem(Type type, int id, String name, String icon, ArrayList<CategoryInfo> categories, Price price, Artist artist, String sample) {
		super(type, id, name, icon, categories);
		this.price = price;
		this.artist = artist;
		this.sample = sample;
	}

	@Override
	public String getSubtitle() {
		// Without an artist the subtitle is null.
		return artist != null ? artist.getTitle() : null;
	}

	@Override
	public int getPrice(boolean useCredits) {
		// Returns -1 when no Price is set. Otherwise it returns one field of that same Price:
		// Price(30, 5) gives 5 with credits and 30 without.
		return price == null ? -1 : (useCredits ? price.getCredits() : price.getCzk());
	}

	@Override
	public void setPrice(Price price) {
		this.price = price;
	}

	public Artist getArtist() {
		return artist;
	}

	public void setArtist(Artist artist) {
		this.artist = artist;
	}

	@Override
	public String getSample() {
		return sample;
	}

	@Override
	public void setSample(String sample) {
		this.sample = sample;
	}

}
