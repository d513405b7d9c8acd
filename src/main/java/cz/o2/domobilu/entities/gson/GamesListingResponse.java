/*
 * Paged game listing. The paging values go to ItemsListingResponse, and the games, read from the
 * JSON key "game", are the list behind the generic getItems and setItems.
 */
package cz.o2.domobilu.entities.gson;

import com.google.gson.annotations.SerializedName;

import cz.o2.domobilu.entities.Game;
import cz.o2.domobilu.entities.User;

import java.util.ArrayList;

public class GamesListingResponse extends ItemsListingResponse<Game>
{
    @SerializedName("game")
    protected ArrayList<Game> games;

    public GamesListingResponse(){}

    public GamesListingResponse(User user, String nextPage, int count, ArrayList<Game> games)
    {
        super(user, nextPage, count);

        this.games = games;
    }

    @Override
    public ArrayList<Game> getItems()
    {
        return games;
    }

    /**
     * Replaces the list reference; the previous list object is left as it was.
     */
    @Override
    public void setItems(ArrayList<Game> items)
    {
        this.games = items;
    }

}
