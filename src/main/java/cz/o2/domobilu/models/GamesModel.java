package cz.o2.domobilu.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.os.SystemClock;

import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.entities.Game;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Price;
import cz.o2.domobilu.entities.Publisher;
import cz.o2.domobilu.entities.ThumbnailedImage;
import cz.o2.domobilu.tools.Log;

import java.util.ArrayList;

/**
 * Model for games and their images, publishers, publisher pages and purchases. Category data is
 * handled through categoriesModel.
 */
public final class GamesModel extends ItemsModel
{
    /**
     * Static, so the statement is compiled once, on the first insert, and shared by every
     * instance.
     */
    protected static SQLiteStatement insertStatement = null;

    protected CategoriesModel categoriesModel;

    public GamesModel(O2Application application)
    {
        super(application);
        categoriesModel = new CategoriesModel(application);
    }

    /**
     * insertGame()
     * ~~~~~~~~~~~~
     *
     * Insert a game and its image into database.
     *
     * @param   game        game to be inserted
     * @param   categoryId  optional category id (valid only when in category screen)
     * @param   publisherId optional publisher id (valid only when in publisher screen)
     * @param   page        page number which will be number of page for categoryId (continuous loading)
     * @param   authorized  we have access to the user's games (because user is logged in)
     * @throws  Exception
     */
    public void insertGame(Game game, int categoryId, int publisherId, int page, boolean authorized)
            throws Exception
    {
        if (game == null)
        {
            throw new Exception("Inserting empty game");
        }
        if (insertStatement == null)
        {
            // INSERT OR REPLACE replaces a row that clashes on a unique key, so inserting a game
            // again refreshes it. The ten placeholders must stay in the same order as the binds
            // below.
            insertStatement = db.compileStatement("INSERT OR REPLACE INTO games (id," +
                          " title, icon, publisherId, lead, description," +
                          " needsWifi, priceCzk, priceCredits, _title" +
                          ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        }
        bindValue(insertStatement, 1, game.getId());
        bindValue(insertStatement, 2, game.getTitle());
        bindValue(insertStatement, 3, UrlModel.compressUrl(game.getIcon()));
        // 0 stands for "no publisher"; getGamePublisher returns null for ids <= 0, so this reads
        // back as null.
        bindValue(insertStatement, 4, game.getPublisher() != null ? game.getPublisher().getId() : 0);
        bindValue(insertStatement, 5, game.getLead());
        bindValue(insertStatement, 6, game.getDescription());
        bindValue(insertStatement, 7, game.needsWifi());
        // false gives the CZK price and true the credits price, matching the priceCzk and
        // priceCredits columns.
        bindValue(insertStatement, 8, game.getPrice(false));
        bindValue(insertStatement, 9, game.getPrice(true));
        // _title is the column that getSuggestedGames matches and sorts on.
        bindValue(insertStatement, 10, game.getNormalizedTitle());
        insertStatement.execute();
        // Only a logged-in user's purchase state is written, so anonymous loads never change
        // purchased rows.
        if (authorized)
        {
            insertPurchased(game.getType(), game.getId(), game.isPurchased());
        }
        // On a publisher screen the game is only linked to that publisher's page. Otherwise the
        // publisher row itself is stored.
        boolean inPublisherList = publisherId > 0;
        if (!inPublisherList)
        {
            if (game.getPublisher() == null)
            {
                Log.warning("Missing publisher in game: " + game.getId());
            }
            else
            {
                insertGamePublisher(game.getPublisher());
            }
        }
        if (inPublisherList)
        {
            insertGameToPublisher(game.getId(), publisherId, page);
        }
        if (game.getCategories() != null && !game.getCategories().isEmpty())
        {
            categoriesModel.insertCategoriesFromInfo(game.getCategories(), Item.Type.GAME);
        }
        // Called even when the game has no categories, so that categoryId and page are always
        // passed on.
        categoriesModel.insertItemToCategories(Item.Type.GAME, game.getId(),
                                               game.getCategories(), categoryId, page);
        // Old images are deleted first, so the stored set always equals the game's current list. A
        // game with no images ends up with none.
        deleteGameImages(game.getId());
        if (game.getImages() != null && !game.getImages().isEmpty())
        {
            for (ThumbnailedImage img : game.getImages())
            {
                // img should not be empty
                insertGameImage(game.getId(), img.getUrl(), img.getThumb());
            }
        }
    }

    /**
     * insertGames()
     * ~~~~~~~~~~~~~
     *
     * Insert a list of games.
     *
     * @param   games       list of games, can belong to a single category
     * @param   categoryId  optional category id (valid only when in category screen)
     * @param   publisherId optional publisher id (valid only when in publisher screen)
     * @param   page        page number which will be number of page for categoryId (continuous loading)
     * @param   authorized  we have access to the user's games (because user is logged in)
     * @throws  Exception
     */
    public void insertGames(ArrayList<Game> games, int categoryId, int publisherId, int page,
                               boolean authorized)
            throws Exception
    {
        // A null or empty list is an error, not a no-op.
        if (games != null && !games.isEmpty())
        {
            long t0 = SystemClock.uptimeMillis();
            // One transaction for the whole batch. If any insertGame throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back all of the batch's
            // inserts together with the page deletions.
            db.beginTransaction();
            try
            {
                if (categoryId > 0)
                {
                    categoriesModel.deleteCategoryItemsOnPage(Item.Type.GAME, categoryId, page);
                }
                if (publisherId > 0)
                {
                    deletePublisherItemsOnPage(publisherId, page);
                }
                for (Game game : games)
                {
                    insertGame(game, categoryId, publisherId, page, authorized);
                }
                db.setTransactionSuccessful();
            }
            finally
            {
                db.endTransaction();
            }
            t0 = SystemClock.uptimeMillis() - t0;
            Log.debug("Inserted games: " + games.size() + " items, " + t0 + " ms");
        }
        else
        {
            throw new Exception("Inserting empty game list");
        }
    }

    /**
     * getGame()
     * ~~~~~~~~~
     *
     * Return game info for a single game.
     *
     * @param   id
     * @return
     */
    public Game getGame(int id)
    {
        Game game = null;
        // Ids <= 0 return null without querying.
        if (id > 0)
        {
            // Purchases and downloads only count while their expiration, in epoch milliseconds, is
            // later than now. The arguments follow the placeholder order: type, now, type, now,
            // id.
            String now = Long.toString(System.currentTimeMillis());
            String args[] = {Item.Type.GAME.toString(), now, Item.Type.GAME.toString(),
                             now, Integer.toString(id)};
            ArrayList<Game> games = findGames(
                        "SELECT i.id, i.title, i.icon, i.publisherId, i.lead," +
                        " i.description, i.needsWifi, i.priceCzk," +
                        " i.priceCredits, p.itemId IS NOT NULL AS purchased," +
                        " d.url AS downloadUrl" +
                        " FROM games i" +
                        " LEFT JOIN purchased p ON i.id = p.itemId AND p.type = ? AND p.expiration > ?" +
                        " LEFT JOIN userDownloads d ON i.id = d.itemId AND d.type = ?" +
                        " AND d.expiration > ?" +
                        " WHERE i.id = ?", args);
            if (!games.isEmpty())
            {
                game = games.get(0);
            }
        }
        return game;
    }

    /**
     * getGamesInCategoryCount()
     * ~~~~~~~~~~~~~~~~~~~~~~~~~
     *
     * Return count of games in category.
     *
     * @param   categoryId
     * @param   unsortedItems
     * @return
     */
    public int getGamesInCategoryCount(int categoryId, boolean unsortedItems)
    {
        int count = 0;
        // Rows with page 0 are the unsorted items and rows with page > 0 the paged ones;
        // unsortedItems chooses which set is counted.
        if (categoryId > 0)
        {
            String args[] = {Item.Type.GAME.toString(), Integer.toString(categoryId)};
            Cursor cur = db.rawQuery(
                        "SELECT COUNT(i.id) AS count FROM games i"
                        + " JOIN categoriesItems ci ON ci.itemId = i.id AND ci.type = ?"
                        + " WHERE " + (unsortedItems ? "ci.page = 0" : "ci.page > 0")
                        + " AND ci.categoryId = ?", args);
            count = fetchSingeInt(cur, "count");
        }
        return count;
    }

    /**
     * getGamesInCategory()
     * ~~~~~~~~~~~~~~~~~~~~
     *
     * Return a list of games from categoryId
     *
     * @param   categoryId  game category id
     * @param   offset      first row
     * @param   count       number of games
     * @return
     */
    public ArrayList<Game> getGamesInCategory(int categoryId, int offset, int count,
                                              boolean unsortedItems)
    {
        // Returns null for categoryId <= 0, otherwise a list that may be empty.
        ArrayList<Game> games = null;
        if (categoryId > 0)
        {
            // The arguments follow the placeholder order: join type, purchase type, now,
            // categoryId.
            String args[] = {Item.Type.GAME.toString(), Item.Type.GAME.toString(),
                             Long.toString(System.currentTimeMillis()),
                             Integer.toString(categoryId)};
            games = findGames(
                        "SELECT i.id, i.title, i.icon, i.publisherId, i.lead," +
                        " i.description, i.needsWifi, i.priceCzk," +
                        " i.priceCredits, p.itemId IS NOT NULL AS purchased" +
                        " FROM games i" +
                        " JOIN categoriesItems ci ON ci.itemId = i.id AND ci.type = ?" +
                        " LEFT JOIN purchased p ON i.id = p.itemId AND p.type = ? AND p.expiration > ?" +
                        " WHERE " + (unsortedItems ? "ci.page = 0" : "ci.page > 0") +
                        " AND ci.categoryId = ?"
                        + " ORDER BY ci.page, ci.rowid" + formatLimit(offset, count), args);
        }
        return games;
    }

    /**
     * getGamesOfPublisherCount()
     * ~~~~~~~~~~~~~~~~~~~~~~~~~~
     *
     * Return games count for publisherId.
     *
     * @param   publisherId
     * @return  total number of games for publisherId
     */
    public int getGamesOfPublisherCount(int publisherId, boolean unsortedItems)
    {
        int count = 0;
        Cursor cur = null;
        if (publisherId > 0)
        {
            // The unsorted count reads games.publisherId directly. The paged count instead counts
            // publishersItems rows with page > 0, which insertGames fills only on publisher
            // screens.
            if (unsortedItems)
            {
                String args[] = {Integer.toString(publisherId)};
                cur = db.rawQuery(
                            "SELECT COUNT(i.id) AS count FROM games i"
                            + " WHERE i.publisherId = ?", args);
            }
            else
            {
                String args[] = {Integer.toString(publisherId)};
                cur = db.rawQuery(
                            "SELECT COUNT(i.id) AS count FROM games i"
                            + " JOIN publishersItems pi ON pi.itemId = i.id"
                            + " WHERE pi.page > 0 AND pi.publisherId = ?", args);
            }
            count = fetchSingeInt(cur, "count");
        }
        return count;
    }

    /**
     * getGamesOfPublisher()
     * ~~~~~~~~~~~~~~~~~~~~~
     *
     * Return games for publisherId.
     *
     * @param   publisherId
     * @param   offset      first row
     * @param   count       number of games
     * @return
     */
    public ArrayList<Game> getGamesOfPublisher(int publisherId, int offset, int count,
                                               boolean unsortedItems)
    {
        // Returns null for publisherId <= 0.
        ArrayList<Game> games = null;
        if (publisherId > 0)
        {
            if (publisherId > 0)
            {
                // Unsorted games come from games.publisherId sorted by title. Paged games come
                // from publishersItems in page and load order.
                if (unsortedItems)
                {
                    String args[] =
                    {Item.Type.GAME.toString(), Long.toString(System.currentTimeMillis()),
                     Integer.toString(publisherId)};
                    games = findGames(
                                "SELECT i.id, i.title, i.icon, i.publisherId," +
                                " i.lead, i.description, i.needsWifi," +
                                " i.priceCzk, i.priceCredits," +
                                " p.itemId IS NOT NULL AS purchased" +
                                " FROM games i" +
                                " LEFT JOIN purchased p ON i.id = p.itemId" +
                                " AND p.type = ? AND p.expiration > ?" +
                                " WHERE i.publisherId = ?" +
                                " ORDER BY i.title" + formatLimit(offset, count), args);
                }
                else
                {
                    String args[] =
                    {Item.Type.GAME.toString(), Long.toString(System.currentTimeMillis()),
                     Integer.toString(publisherId)};
                    games = findGames(
                                "SELECT i.id, i.title, i.icon, i.publisherId," +
                                " i.lead, i.description, i.needsWifi," +
                                " i.priceCzk, i.priceCredits," +
                                " p.itemId IS NOT NULL AS purchased" +
                                " FROM games i" +
                                " JOIN publishersItems pi ON pi.itemId = i.id" +
                                " LEFT JOIN purchased p ON i.id = p.itemId AND p.type = ?" +
                                " AND p.expiration > ?" +
                                " WHERE pi.page > 0 AND pi.publisherId = ?" +
                                " ORDER BY pi.page, pi.rowid" + formatLimit(offset, count), args);
                }
            }
        }
        return games;
    }

    /**
     * getFeaturedGames()
     * ~~~~~~~~~~~~~~~~~~
     *
     * Return a list of featured games for a particular screen.
     *
     * @param   screen
     * @return
     */
    public ArrayList<Game> getFeaturedGames(Screen screen)
    {
        // No purchased column is selected, so these games keep whatever purchased default Game
        // has.
        String args[] = {Item.Type.GAME.toString(), screen.toString()};
        return findGames("SELECT i.id, i.title, i.icon, i.publisherId, i.lead," +
                         " i.description, i.needsWifi, i.priceCzk," +
                         " i.priceCredits" +
                         " FROM games i, featured f" +
                         " WHERE f.itemId = i.id " +
                         " AND f.type = ? AND f.screen = ?" +
                         " ORDER BY f.rowid",
                         args);
    }

    /**
     * getSuggestedGames()
     * ~~~~~~~~~~~~~~~~~~~
     *
     * Return a list of games with titles that begin with or contain
     * search term.
     *
     * @param   search
     * @param   count   maximum number of items
     */
    public ArrayList<Game> getSuggestedGames(String search, int count)
    {
        // Up to three passes fill the list: titles starting with the term, then the term after a
        // separator character, then the term anywhere. Each pass skips ids already found and asks
        // only for the remaining count. For example, with count 10 and 4 prefix hits, the second
        // pass asks for 6.
        ArrayList<Game> games = new ArrayList<Game>();
        String args[] = {search + "%"};
        ArrayList<Game> found = findGames("SELECT i.id, i.title, i.icon, i.publisherId," +
                         " i.lead, i.description, i.needsWifi, i.priceCzk, i.priceCredits" +
                         " FROM games i" +
                         " WHERE i._title LIKE ?" +
                         " ORDER BY i._title" + formatLimit(0, count), args);
        games.addAll(found);
        if (games.size() < count)
        {
            // When ids is null the NOT IN clause is left out.
            String ids = Item.getItemsIdsAsString(games);
            found = findGames(
                    "SELECT i.id, i.title, i.icon, i.publisherId, i.lead," +
                    " i.description, i.needsWifi, i.priceCzk, i.priceCredits" +
                    " FROM games i" +
                    " WHERE i._title GLOB " + escapeSqlValue("*[ .,;/\\-]" + search +
                      "*") + ((ids != null) ? " AND i.id NOT IN (" + ids + ")" : "") +
                    " ORDER BY i._title" + formatLimit(0, count - games.size()), null);
            games.addAll(found);
        }
        if (games.size() < count)
        {
            String ids = Item.getItemsIdsAsString(games);
            found = findGames(
                    "SELECT i.id, i.title, i.icon, i.publisherId, i.lead," +
                    " i.description, i.needsWifi, i.priceCzk, i.priceCredits" +
                    " FROM games i" +
                    " WHERE i._title LIKE " + escapeSqlValue("%" + search + "%") +
                      ((ids != null) ? " AND i.id NOT IN (" + ids + ")" : "") +
                    " ORDER BY i._title" + formatLimit(0, count - games.size()), null);
            games.addAll(found);
        }
        return games;
    }

    /**
     * findGames()
     * ~~~~~~~~~~~
     *
     * Return a list of games for a sql query. Sql query must contain the following
     * fields: id, title, icon, publisherId, lead, description, needsWifi, priceCzk,
     * priceCredits. Optional columns: purchased, downloadUrl.
     *
     * @param   sql
     * @param   args
     * @return
     */
    protected ArrayList<Game> findGames(String sql, String[] args)
    {
        long t0 = SystemClock.uptimeMillis();
        Cursor cur = db.rawQuery(sql, args);
        ArrayList<Game> games = new ArrayList<Game>();
        // getColumnIndex returns -1 for an absent column, which is how the optional columns are
        // detected.
        int purchasedColumnId = cur.getColumnIndex("purchased");
        int downloadUrlColumnId = cur.getColumnIndex("downloadUrl");
        cur.moveToFirst();
        while (!cur.isAfterLast())
        {
            // Columns are read by position, so every query passed in must select id, title, icon,
            // publisherId, lead, description, needsWifi, priceCzk and priceCredits in exactly this
            // order. Each row runs extra queries for its categories, publisher and images.
            Game game = new Game(cur.getInt(0), cur.getString(1),
                                 cur.getString(2),
                                 categoriesModel.getItemCategories(Item.Type.GAME, cur.getInt(0)),
                                 new Price(cur.getInt(7), cur.getInt(8)),
                                 getGamePublisher(cur.getInt(3)),
                                 cur.getString(4), cur.getString(5),
                                 cur.getInt(6) > 0, getGameImages(cur.getInt(0)));
            if (purchasedColumnId >= 0)
            {
                game.setPurchased(cur.getInt(purchasedColumnId) != 0);
            }
            if (downloadUrlColumnId >= 0)
            {
                game.setDownloadUrl(cur.getString(downloadUrlColumnId));
            }
            games.add(game);
            cur.moveToNext();
        }
        cur.close();
        t0 = SystemClock.uptimeMillis() - t0;
        Log.debug("Read games: " + games.size() + " items, " + t0 + " ms");
        return games;
    }

    /**
     * insertGameImage()
     * ~~~~~~~~~~~~~~~~~
     *
     * Insert game image into gamesImages table.
     *
     * @param   gameId      must be positive
     * @param   url         image url, cannot be null
     * @param   thumbUrl    image thumbnail url, can be null
     * @throws  Exception
     */
    public void insertGameImage(int gameId, String url, String thumbUrl)
            throws Exception
    {
        // The thumbnail may be null, but the url may not. Only the url is compressed.
        if (gameId <= 0 || url == null)
        {
            throw new Exception("Inserting empty game image");
        }
        db.execSQL("INSERT OR REPLACE INTO gamesImages (gameId, url, thumbnail)"
                   + " VALUES (" + gameId + ", " +
                   escapeSqlValue(UrlModel.compressUrl(url))
                   + ", " + escapeSqlValue(thumbUrl) + " )");
    }

    /**
     * deleteGameImages()
     * ~~~~~~~~~~~~~~~~~~
     *
     * Delete all images for game with gameId.
     *
     * @param   gameId
     * @throws  Exception
     */
    public void deleteGameImages(int gameId)
            throws Exception
    {
        // Ids <= 0 delete nothing.
        if (gameId > 0)
        {
            db.execSQL("DELETE FROM gamesImages WHERE gameId = " + gameId);
        }
    }

    /**
     * getGameImages()
     * ~~~~~~~~~~~~~~~
     *
     * Return game images for gameId.
     *
     * @param   gameId
     * @return  list of thumbnailed images
     */
    public ArrayList<ThumbnailedImage> getGameImages(int gameId)
    {
        // Returns null for gameId <= 0, otherwise a list, possibly empty, in insertion order.
        ArrayList<ThumbnailedImage> images = null;
        if (gameId > 0)
        {
            String args[] = {Integer.toString(gameId)};
            Cursor cur = db.rawQuery("SELECT url, thumbnail FROM gamesImages WHERE gameId = ?"
                                     + " ORDER BY rowid", args);
            images = new ArrayList<ThumbnailedImage>();
            cur.moveToFirst();
            while (!cur.isAfterLast())
            {
                // image url should never be null
                images.add(new ThumbnailedImage(cur.getString(0), cur.getString(1)));
                cur.moveToNext();
            }
            cur.close();
        }
        return images;
    }

    /**
     * insertGamePublisher()
     * ~~~~~~~~~~~~~~~~~~~~~
     *
     * Insert game's publisher into database. Does not delete
     * games of publisherId.
     *
     * @param   publisher
     * @throws  Exception
     */
    public void insertGamePublisher(Publisher publisher)
            throws Exception
    {
        if (publisher == null)
        {
            throw new Exception("Inserting empty publisher");
        }
        // Replaces the name when the publisher id already exists. Games linked to the publisher
        // are left untouched.
        db.execSQL("INSERT OR REPLACE INTO publishers (id, name)"
                   + " VALUES (" + publisher .getId()
                   + ", " + escapeSqlValue(publisher.getName()) + ")");
    }

    /**
     * getGamePublisher()
     * ~~~~~~~~~~~~~~~~~~
     *
     * Return publisher for id.
     *
     * @param   id
     * @return
     */
    public Publisher getGamePublisher(int id)
    {
        Publisher publisher = null;
        // Ids <= 0, including the 0 written for games without a publisher, return null without a
        // query.
        if (id <= 0)
        {
            publisher = null;
        }
        else
        {
            String args[] = {Integer.toString(id)};
            Cursor cur = db.rawQuery("SELECT id, name FROM publishers WHERE id = ?", args);
            cur.moveToFirst();
            publisher = new Publisher(cur.getInt(0), cur.getString(1));
            cur.close();
        }
        return publisher;
    }

    /**
     * insertGameToPublisher()
     * ~~~~~~~~~~~~~~~~~~~~~~~
     *
     * Insert game into publishersItems on the given page.
     *
     * @param   gameId
     * @param   publisherId
     * @param   page
     */
    protected void insertGameToPublisher(int gameId, int publisherId, int page)
    {
        // Non-positive ids are silently ignored.
        if (gameId > 0 && publisherId > 0)
        {
            db.execSQL("INSERT OR REPLACE INTO publishersItems (publisherId," +
                       " itemId, page) VALUES ("
                + publisherId + ", " + gameId + ", " + page + ")");
        }
    }

    /**
     * deletePublisherItemsOnPage()
     * ~~~~~~~~~~~~~~~~~~~~~~~~~~~~
     *
     * Delete all itemIds for publisherId and page.
     *
     * @param   publisherId
     * @param   page
     */
    protected void deletePublisherItemsOnPage(int publisherId, int page)
    {
        // Removes only this exact page. Other pages stay.
        db.execSQL("DELETE FROM publishersItems WHERE publisherId = " + publisherId +
                   " AND page = " + page);
    }

    /**
     * deletePublisherItemsFromPage()
     * ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
     *
     * Delete all itemIds for id and pages >= page.
     *
     * @param   id      publisher id
     * @param   page    page number
     */
    public void deletePublisherItemsFromPage(int id, int page)
    {
        // Removes this page and every later one; page 3 clears pages 3, 4, 5 and so on.
        db.execSQL("DELETE FROM publishersItems WHERE publisherId = " + id
                   + " AND page >= " + page);
    }
}
