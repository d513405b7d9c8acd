/*
 * Runs a game search. The request URL is built from game/search plus the current query, the
 * response is parsed as a GamesListingResponse, and the results are stored through GamesModel with
 * no category or publisher attached.
 */
package cz.o2.domobilu.fragments;

import android.net.Uri;

import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.entities.Game;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.gson.GamesListingResponse;
import cz.o2.domobilu.models.GamesModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;

public class GameSearchFragment extends SearchFragment<Game, GamesListingResponse> {
    @Override
    protected Item.Type getItemType() {
        return Item.Type.GAME;
    }

    @Override
    public String getApiUrl() {
        Uri.Builder builder = new Uri.Builder();

        builder.appendEncodedPath("game/search");
        // appendQueryParameter percent-encodes the user's query text.
        builder.appendQueryParameter("q", searchActvity.getQuery());
        return Api.API_URL + builder.build().toString();
    }

    @Override
    protected GamesListingResponse parseJson(String json) throws Exception {
        return Tools.parseJson(json, GamesListingResponse.class);
    }

    @Override
    protected boolean saveItems(ArrayList<Game> items, int page, boolean authorized) {
        try {
            GamesModel gamesModel = new GamesModel(application);
            // Zero category and publisher ids store the results without linking them to any
            // category or publisher.
            gamesModel.insertGames(items, 0, 0, page, authorized);
            return true;
        } catch (Exception ex) {
            // A failed insert is logged and returns false instead of throwing.
            Log.error(ex);
            return false;
        }
    }
}
