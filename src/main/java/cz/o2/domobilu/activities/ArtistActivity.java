/*
 * Runs a search for one artist's items, treating every intent as a search.
 */
package cz.o2.domobilu.activities;

import android.content.Intent;

import cz.o2.domobilu.entities.Item;

public abstract class ArtistActivity<T extends Item> extends SearchActivity<T>
{

    public int artistId;
    public int itemId;

    @Override
    protected void handleIntent(Intent intent)
    {
        action = Intent.ACTION_SEARCH;
        artistId = intent.getIntExtra("artistId", 0);
        String artistTitle = intent.getStringExtra("artistTitle");
        itemId = intent.getIntExtra("itemId", 0);
        // query is set only when artistId, itemId and a non-empty title are all present; otherwise
        // it keeps its previous value.
        if (artistId > 0 && artistTitle != null && artistTitle.length() > 0 && itemId > 0)
        	query = artistTitle;

    }

}
