/*
 * Detail of a single item, delivered in whichever of eight typed fields is filled. getItem folds
 * these into one Item by a fixed priority order and keeps the pick in item, while the typed
 * getters return their own fields unaltered, so callers can use either path.
 */
package cz.o2.domobilu.entities.gson;

import cz.o2.domobilu.entities.Game;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Magazine;
import cz.o2.domobilu.entities.Mms;
import cz.o2.domobilu.entities.Mp3;
import cz.o2.domobilu.entities.Rbt;
import cz.o2.domobilu.entities.Realtone;
import cz.o2.domobilu.entities.Sound;
import cz.o2.domobilu.entities.Wallpaper;

public class DetailResponse extends CommonResponse
{
    protected Game game;
    protected Mp3 mp3;
    protected Realtone realtone;
    protected Sound sound;
    protected Rbt rbt;
    protected Wallpaper wallpaper;
    protected Mms mms;
    protected Magazine magazine;
    protected Item item;

    public Item getItem()
    {
        resolveItem();

        return item;
    }

    /**
     * Returns the resolved item only when its reported type equals itemType, otherwise null; for
     * example, with only wallpaper filled, the call returns that wallpaper for the type it reports
     * and null for any other type.
     */
    public Item getItem(Item.Type itemType)
    {
        resolveItem();

        return (item != null && item.getType() == itemType) ? item: null;
    }

    public Game getGame()
    {
        return game;
    }

    public Mp3 getMp3()
    {
        return mp3;
    }

    public Realtone getRealtone()
    {
        return realtone;
    }

    public Sound getSound()
    {
        return sound;
    }

    public Rbt getRbt(){ return rbt; }

    public Wallpaper getWallpaper(){ return wallpaper; }

    public Mms getMms(){ return  mms; }

    public Magazine getMagazine(){ return magazine; }

    /**
     * Runs the chain only while item is null, so a value already in item is kept. The order sets
     * priority: with both game and mp3 filled, item becomes game and the mp3 is reachable only
     * through getMp3. When all eight are null, item stays null and the chain runs again on the
     * next call.
     */
    protected void resolveItem()
    {
        if(item == null)
        {
            if(game != null)
            {
                item = game;
            }
            else if(mp3 != null)
            {
                item = mp3;
            }
            else if(realtone != null)
            {
                item = realtone;
            }
            else if(sound != null)
            {
                item = sound;
            }
            else if(rbt != null)
            {
                item = rbt;
            }
            else if(wallpaper != null)
            {
                item = wallpaper;
            }
            else if(mms != null)
            {
                item = mms;
            }
            else if(magazine != null)
            {
                item = magazine;
            }
            else
            {
                item = null;
            }
        }
    }
}
