/*
 * Lists the realtones of one artist. Pages are fetched from the ringtones search endpoint with the
 * realtone content type and the activity's query, while counts and pages are read back from the
 * local MusicModel. Loaded items are split by artist: items whose normalized artist title matches
 * this fragment's artist are stored under artistId and the page number, and the rest are stored
 * with artist and page 0. musicModel is created only in onViewCreated, so the count, load, save
 * and delete methods rely on that having run first.
 */
package cz.o2.domobilu.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Realtone;
import cz.o2.domobilu.entities.gson.RealtonesListingResponse;
import cz.o2.domobilu.models.MusicModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;

public class RealtoneArtistFragment extends ArtistFragment<Realtone, RealtonesListingResponse> {

    MusicModel musicModel;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        musicModel = new MusicModel(application);
    }

    @Override
    protected Item.Type getItemType() {
        return Item.Type.REALTONE;
    }

    @Override
    public String getApiUrl() {
        Uri.Builder builder = new Uri.Builder();
        builder.appendEncodedPath("ringtones/search");
        builder.appendQueryParameter("contentType", Item.Type.REALTONE.getName());
        builder.appendQueryParameter("q", searchActvity.getQuery());
        return Api.API_URL + builder.build().toString();
    }

    @Override
    protected RealtonesListingResponse parseJson(String json) throws Exception {
        return Tools.parseJson(json, RealtonesListingResponse.class);
    }

    @Override
    protected int getAllItemsCount() {
        // Both the count and the page load pass getShowUnsortedItems, so the total and the pages
        // come from the same set of rows.
        return musicModel.getRealtonesOfArtistCount(artistId, getShowUnsortedItems());
    }

    @Override
    protected ArrayList<Realtone> loadItems(int offset, int count) {
        return musicModel.getRealtonesOfArtist(artistId, offset, count, getShowUnsortedItems());
    }

    @Override
    protected ArrayList<Realtone> filterAndSaveItems(ArrayList<Realtone> items, int filter, int page, boolean authorized) {
        ArrayList<Realtone> filteredItems;
        // A non-positive artistId leaves nothing to file items under. Nothing is saved, and null
        // is returned rather than an empty list.
        if (artistId <= 0) {
            filteredItems = null;
        } else {
            filteredItems = new ArrayList<Realtone>();
            ArrayList<Realtone> otherItems = new ArrayList<Realtone>();
            for (Realtone item : items) {
                //noinspection ConstantConditions
                String _itemArtistTitle = item.getArtist().getNormalizedTitle();
                // Items whose normalized artist title differs from _artistTitle are set aside.
                // They are still stored, but are not returned.
                if (!_itemArtistTitle.equals(_artistTitle)) {
                    otherItems.add(item);
                    continue;
                }
                //noinspection ConstantConditions
                item.getArtist().setTitle(artistTitle);
                filteredItems.add(item);
            }
            try {
                // Empty groups are skipped so insertRealtones never gets an empty list. A failure
                // in either insert is logged and swallowed, and the filtered list is still
                // returned.
                if (!filteredItems.isEmpty()) {
                    musicModel.insertRealtones(filteredItems, 0, artistId, page, authorized);
                }
                if (!otherItems.isEmpty()) {
                    musicModel.insertRealtones(otherItems, 0, 0, 0, authorized);
                }
            } catch (Exception e) {
                Log.error(e);
            }
        }
        return filteredItems;
    }


    @Override
    protected void deleteItemsFromPage(int page) {
        // Only a positive artistId has stored pages to remove.
        if (artistId > 0) {
            musicModel.deleteArtistItemsFromPage(Item.Type.REALTONE, artistId, page);
        }
    }
    
}
