/*
 * Bundle item that groups several magazines under one integer price, which exists only in CZK. The
 * magazine list is mapped by Gson from the JSON field "magazine" and can be rendered as one
 * bulleted title per line. Asking for a credit price always yields -1.
 */
package cz.o2.domobilu.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MagazineBundle extends Item {

	@SerializedName("magazine")
	private ArrayList<Magazine> magazines;
	private int price;
	private String description;

	public MagazineBundle() {
		super(Type.BUNDLE);
	}

	public MagazineBundle(int id, String name, String icon, int iconWidth, int iconHeight, int price, String description) {
		super(Type.BUNDLE, id, name, icon, iconWidth, iconHeight, null);
		this.price = price;
		this.description = description;
	}

	@Override
	public int getPrice(boolean useCredits) {
		// There is no credit amount, so credit mode returns -1, the same value other items return
		// when they have no price.
		return useCredits ? -1 : price;
	}

	@Override
	public void setPrice(Price price) {
		// Only the CZK part of the Price is kept and its credits are dropped; a null argument
		// throws NullPointerException.
		this.price = price.getCzk();
	}

	public ArrayList<Magazine> getMagazines() {
		return magazines;
	}

	/**
	 * Returns formatted string with all periodical list.
	 */
	public String getPeriodicalsString() {
		// Stays empty when the list is null or empty, and also when no magazine has a periodical.
		String output = "";
		if (magazines != null && !magazines.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			int position = 0;
			for (Magazine magazine : magazines) {
				// Magazines without a periodical are skipped and do not advance position, so
				// separators appear only between written titles: titles A, (none), B give "• A\n•
				// B".
				if (magazine.getPeriodical() == null) continue;
				if (position++ > 0) sb.append("\n");
				sb.append("\u2022 ").append(magazine.getPeriodical().getTitle());
			}
			output = sb.toString();
		}
		return output;
	}

	public void setMagazines(ArrayList<Magazine> magazines) {
		this.magazines = magazines;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
