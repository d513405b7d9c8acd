/*
 * Holds one block of catalogue items as Gson deserializes it: each JSON array key ("game", "mms",
 * "mp3", "rbt", "realtone", "sound", "wallpaper", "magazine") fills its own typed list. The typed
 * getters and setters expose each list directly. getItems hands back a single list without the
 * caller knowing its type. count is a separate total that travels with the block.
 */
package cz.o2.domobilu.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Block {

	@SerializedName("game")
	protected ArrayList<Game> games;
	@SerializedName("mms")
	protected ArrayList<Mms> mms;
	@SerializedName("mp3")
	protected ArrayList<Mp3> mp3s;
	@SerializedName("rbt")
	protected ArrayList<Rbt> rbts;
	@SerializedName("realtone")
	protected ArrayList<Realtone> realtones;
	@SerializedName("sound")
	protected ArrayList<Sound> sounds;
	@SerializedName("wallpaper")
	protected ArrayList<Wallpaper> wallpapers;
	@SerializedName("magazine")
	protected ArrayList<Magazine> magazines;

	/**
	 * Set only from JSON or setCount; it is not derived from the sizes of the lists.
	 */
	protected int count;

	public Block() { }

	/**
	 * Returns the first list that is non-null and non-empty, checked in the order games, mms,
	 * mp3s, rbts, realtones, sounds, wallpapers, magazines. For example, a block holding both
	 * sounds and wallpapers returns only sounds. When every list is null or empty, the result is
	 * null rather than an empty list, so callers must check for null.
	 */
	public ArrayList getItems() {
		return (games != null && games.size() > 0) ? games : ((mms != null && mms.size() > 0) ? mms : ((mp3s != null && mp3s.size() > 0) ? mp3s : ((rbts != null && rbts.size() > 0) ? rbts : ((realtones != null && realtones.size() > 0) ? realtones : ((sounds != null && sounds.size() > 0) ? sounds : ((wallpapers != null && wallpapers.size() > 0) ? wallpapers : ((magazines != null && magazines.size() > 0) ? magazines : null)))))));
	}
	
	public ArrayList<Game> getGames() {
		return games;
	}

	public void setGames(ArrayList<Game> games) {
		this.games = games;
	}

	public ArrayList<Mms> getMms() {
		return mms;
	}

	public void setMms(ArrayList<Mms> mms) {
		this.mms = mms;
	}

	public ArrayList<Mp3> getMp3s() {
		return mp3s;
	}

	public void setMp3s(ArrayList<Mp3> mp3s) {
		this.mp3s = mp3s;
	}

	public ArrayList<Rbt> getRbts() {
		return rbts;
	}

	public void setRbts(ArrayList<Rbt> rbts) {
		this.rbts = rbts;
	}

	public ArrayList<Realtone> getRealtones() {
		return realtones;
	}

	public void setRealtones(ArrayList<Realtone> realtones) {
		this.realtones = realtones;
	}

	public ArrayList<Sound> getSounds() {
		return sounds;
	}

	public void setSounds(ArrayList<Sound> sounds) {
		this.sounds = sounds;
	}

	public ArrayList<Wallpaper> getWallpapers() {
		return wallpapers;
	}

	public void setWallpapers(ArrayList<Wallpaper> wallpapers) {
		this.wallpapers = wallpapers;
	}
	
	public ArrayList<Magazine> getMagazines() {
		return magazines;
	}

	public void setMagazine(ArrayList<Magazine> magazines) {
		this.magazines = magazines;
	}

	public int getCount() {
		return count;
	}
	
	public void setCount(int count) {
		this.count = count;
	}

}
