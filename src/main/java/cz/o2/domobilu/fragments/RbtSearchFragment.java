/*
 * Searches Rbt items on the server using the query of the hosting search activity. Each response
 * page is parsed into an RbtListingResponse. Every loaded item is then marked purchased or not
 * from the local MusicModel, and the page is stored there. These overrides plug the Rbt endpoint,
 * parser, post-load step and storage into the inherited search listing.
 */
package cz.o2.domobilu.fragments;

import android.net.Uri;

import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Rbt;
import cz.o2.domobilu.entities.gson.RbtListingResponse;
import cz.o2.domobilu.models.MusicModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;

public class RbtSearchFragment extends SearchFragment<Rbt, RbtListingResponse> {

    @Override
    protected Item.Type getItemType() {
        return Item.Type.RBT;
    }

    @Override
    public String getApiUrl() {
        Uri.Builder builder = new Uri.Builder();
        // For a query abc the result is API_URL followed by rbt/search?q=abc, with Uri.Builder
        // percent-encoding the query value.
        builder.appendEncodedPath("rbt/search");
        builder.appendQueryParameter("q", searchActvity.getQuery());
        return Api.API_URL + builder.build().toString();
    }

    @Override
    protected RbtListingResponse parseJson(String json) throws Exception {
        return Tools.parseJson(json, RbtListingResponse.class);
    }

    @Override
    protected ArrayList<Rbt> fixItemsAfterLoading(ArrayList<Rbt> items) {
        // The response does not supply purchase state, so each item of the base-processed list
        // gets it from MusicModel by the RBT type and its id.
        ArrayList<Rbt> list = super.fixItemsAfterLoading(items);
        MusicModel musicModel = new MusicModel(application);
        for (Rbt item : list) {
            item.setPurchased(musicModel.isPurchased(Item.Type.RBT, item.getId()));
        }
        return list;
    }

    @Override
    protected boolean saveItems(ArrayList<Rbt> items, int page, boolean authorized) {
        boolean success;
        try {
            MusicModel musicModel = new MusicModel(application);
            // Category and artist ids are passed as 0. Any exception is logged and reported as
            // false instead of being thrown.
            musicModel.insertRbts(items, 0, 0, page, authorized);
            success = true;
        } catch (Exception e) {
            Log.error(e);
            success = false;
        }
        return success;
    }

}
