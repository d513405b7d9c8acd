/*
 * Searches realtones by the search activity's query on the ringtones search endpoint. Each page is
 * parsed into a RealtonesListingResponse and stored in MusicModel. Unlike RbtSearchFragment it
 * does not override fixItemsAfterLoading, so purchase state is not set here.
 */
package cz.o2.domobilu.fragments;

import android.net.Uri;

import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Realtone;
import cz.o2.domobilu.entities.gson.RealtonesListingResponse;
import cz.o2.domobilu.models.MusicModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;

public class RealtoneSearchFragment extends SearchFragment<Realtone, RealtonesListingResponse> {

    @Override
    protected Item.Type getItemType() {
        return Item.Type.REALTONE;
    }

    @Override
    public String getApiUrl() {
        Uri.Builder builder = new Uri.Builder();
        // This is the same endpoint, content type and query parameter that RealtoneArtistFragment
        // builds; only the storage of the results differs.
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
    protected boolean saveItems(ArrayList<Realtone> items, int page, boolean authorized) {
        boolean success;
        try {
            // A new MusicModel is made on every call, and items are stored with category and
            // artist id 0. Failures are logged and reported as false.
            MusicModel musicModel = new MusicModel(application);
            musicModel.insertRealtones(items, 0, 0, page, authorized);
            success = true;
        } catch (Exception e) {
            Log.error(e);
            success = false;
        }
        return success;
    }

}
