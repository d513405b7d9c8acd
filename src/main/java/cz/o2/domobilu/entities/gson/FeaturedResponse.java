/*
 * Featured content. The banners are exposed on their own, while the other nine lists, some under
 * singular JSON keys and the rest under their field names, are bundled into a Featured object on
 * demand.
 */
package cz.o2.domobilu.entities.gson;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.entities.Artist;
import cz.o2.domobilu.entities.Banner;
import cz.o2.domobilu.entities.Featured;
import cz.o2.domobilu.entities.Game;
import cz.o2.domobilu.entities.ItemHolder;
import cz.o2.domobilu.entities.Mms;
import cz.o2.domobilu.entities.Mp3;
import cz.o2.domobilu.entities.Rbt;
import cz.o2.domobilu.entities.Realtone;
import cz.o2.domobilu.entities.Sound;
import cz.o2.domobilu.entities.Wallpaper;

import java.util.ArrayList;

public class FeaturedResponse extends CommonResponse
{
    @SerializedName("banner")
    protected ArrayList<Banner> banners;
    @SerializedName("game")
    protected ArrayList<Game> games;
    protected ArrayList<Mms> mms;
    protected ArrayList<Mp3> mp3;
    protected ArrayList<ItemHolder> reading;
    @SerializedName("realtone")
    protected ArrayList<Realtone> realtones;
    @SerializedName("sound")
    protected ArrayList<Sound> sounds;
    @SerializedName("wallpaper")
    protected ArrayList<Wallpaper> wallpapers;
    @SerializedName("artist")
    protected ArrayList<Artist> artists;
    protected ArrayList<Rbt> rbt;

    public ArrayList<Banner> getBanners()
    {
        return banners;
    }

    public void setBanners(ArrayList<Banner> banners)
    {
        this.banners = banners;
    }

    /**
     * Builds a fresh Featured on each call from the current lists, passed in the order games, mp3,
     * realtones, sounds, rbt, artists, wallpapers, mms, reading, which must match the Featured
     * constructor's parameters; banners are left out.
     */
    public Featured getFeatured()
    {
        return new Featured(games,
                            mp3,
                            realtones,
                            sounds,
                            rbt,
                            artists,
                            wallpapers,
                            mms,
                            reading);
    }
}
