/*
 * Groups featured items by content type (games, MP3s, realtones, sounds, RBTs, artists,
 * wallpapers, MMS and a reading list) as Gson fills them from one response. Each list is
 * independent and is null when its key is absent. The typed getters and setters pass the lists
 * through unchanged.
 */
package cz.o2.domobilu.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Featured {

	@SerializedName("game")
	protected ArrayList<Game> games;
	protected ArrayList<Mp3> mp3;
	@SerializedName("realtone")
	protected ArrayList<Realtone> realtones;
	@SerializedName("sound")
	protected ArrayList<Sound> sounds;
	protected ArrayList<Rbt> rbt;
	@SerializedName("artist")
	protected ArrayList<Artist> artists;
	@SerializedName("wallpaper")
	protected ArrayList<Wallpaper> wallpapers;
	protected ArrayList<Mms> mms;
	/**
	 * Holds ItemHolder entries rather than an Item subclass, unlike every other list here.
	 */
	protected ArrayList<ItemHolder> reading;

	public Featured() {
		super();
	}

	/**
	 * Stores the given lists by reference; any of them may be null.
	 */
	public Featured(ArrayList<Game> games,
			ArrayList<Mp3> mp3, ArrayList<Realtone> realtones,
			ArrayList<Sound> sounds, ArrayList<Rbt> rbt,
			ArrayList<Artist> artists, ArrayList<Wallpaper> wallpapers,
			ArrayList<Mms> mms,
			ArrayList<ItemHolder> reading) {
		super();
		this.games = games;
		this.mp3 = mp3;
		this.realtones = realtones;
		this.sounds = sounds;
		this.rbt = rbt;
		this.artists = artists;
		this.wallpapers = wallpapers;
		this.mms = mms;
		this.reading = reading;
	}

	public ArrayList<Game> getGames() {
		return games;
	}

	public ArrayList<Mp3> getMp3() {
		return mp3;
	}

	public ArrayList<Realtone> getRealtones() {
		return realtones;
	}

	public ArrayList<Sound> getSounds() {
		return sounds;
	}

	public ArrayList<Rbt> getRbt() {
		return rbt;
	}

	public ArrayList<Artist> getArtists() {
		return artists;
	}

	public ArrayList<Wallpaper> getWallpapers() {
		return wallpapers;
	}

	public ArrayList<Mms> getMms() {
		return mms;
	}

	public ArrayList<ItemHolder> getReading() {
		return reading;
	}

	public void setGames(ArrayList<Game> games) {
		this.games = games;
	}

	public void setMp3(ArrayList<Mp3> mp3) {
		this.mp3 = mp3;
	}

	public void setRealtones(ArrayList<Realtone> realtones) {
		this.realtones = realtones;
	}

	public void setSounds(ArrayList<Sound> sounds) {
		this.sounds = sounds;
	}

	public void setRbt(ArrayList<Rbt> rbt) {
		this.rbt = rbt;
	}

	public void setArtists(ArrayList<Artist> artists) {
		this.artists = artists;
	}

	public void setWallpapers(ArrayList<Wallpaper> wallpapers) {
		this.wallpapers = wallpapers;
	}

	public void setMms(ArrayList<Mms> mms) {
		this.mms = mms;
	}

	public void setReading(ArrayList<ItemHolder> reading) {
		this.reading = reading;
	}


}
