/*
 * Gson-mapped listing response whose items come from the JSON "wallpaper" array. getItems and
 * setItems expose that list to the generic ItemsListingResponse code, and the superclass holds the
 * user, next page and count.
 */
package cz.o2.domobilu.entities.gson;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.entities.User;
import cz.o2.domobilu.entities.Wallpaper;

import java.util.ArrayList;

public class WallpapersListingResponse extends ItemsListingResponse<Wallpaper> {

	@SerializedName("wallpaper")
	protected ArrayList<Wallpaper> wallpapers;

	public WallpapersListingResponse() {
	}

	public WallpapersListingResponse(User user, String nextPage, int count, ArrayList<Wallpaper> wallpapers) {
		super(user, nextPage, count);
		this.wallpapers = wallpapers;
	}

	@Override
	public ArrayList<Wallpaper> getItems() {
		return wallpapers;
	}

	@Override
	public void setItems(ArrayList<Wallpaper> items) {
		this.wallpapers = items;
	}

}
