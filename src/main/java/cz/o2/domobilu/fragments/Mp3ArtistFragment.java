/*
 * Lists one artist's MP3s. The search activity's query is sent to mp3/search, and
 * filterAndSaveItems keeps only results whose artist's normalized title equals _artistTitle. Kept
 * items are stored under artistId and the page, the others without artist or page. Count and load
 * then read back by artistId from MusicModel.
 */
package cz.o2.domobilu.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Mp3;
import cz.o2.domobilu.entities.gson.Mp3ListingResponse;
import cz.o2.domobilu.models.MusicModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;

public class Mp3ArtistFragment extends ArtistFragment<Mp3, Mp3ListingResponse> {

  /**
   * Created in onViewCreated and used by the count, load, filter and delete hooks.
   */
  MusicModel musicModel;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    musicModel = new MusicModel(application);
  }

  @Override
  protected Item.Type getItemType() {
    return Item.Type.MP3;
  }

  @Override
  public String getApiUrl() {
    Uri.Builder builder = new Uri.Builder();
    builder.appendEncodedPath("mp3/search");
    builder.appendQueryParameter("q", searchActvity.getQuery());
    return Api.API_URL + builder.build().toString();
  }

  @Override
  protected Mp3ListingResponse parseJson(String json) throws Exception {
    return Tools.parseJson(json, Mp3ListingResponse.class);
  }

  @Override
  protected int getAllItemsCount() {
    return musicModel.getMp3sOfArtistCount(artistId, getShowUnsortedItems());
  }

  @Override
  protected ArrayList<Mp3> loadItems(int offset, int count) {
    return musicModel.getMp3sOfArtist(artistId, offset, count, getShowUnsortedItems());
  }

  @Override
  protected ArrayList<Mp3> filterAndSaveItems(ArrayList<Mp3> items, int filter, int page, boolean authorized) {
    ArrayList<Mp3> filteredItems;
    // Without a positive artistId nothing is stored and null is returned.
    if (artistId <= 0) {
      filteredItems = null;
    } else {
      filteredItems = new ArrayList<Mp3>();
      ArrayList<Mp3> otherItems = new ArrayList<Mp3>();
      for (Mp3 item : items) {
        // Each result is matched on its artist's normalized title; a match then gets artistTitle
        // as its artist title.
        String itemArtistTitle = item.getArtist().getNormalizedTitle();
        if (!itemArtistTitle.equals(_artistTitle)) {
          otherItems.add(item);
        } else {
          item.getArtist().setTitle(artistTitle);
          filteredItems.add(item);
        }
      }
      // Matches are stored with artistId and page so that loadItems and deleteItemsFromPage find
      // them; the others are stored with zeros. Empty lists are skipped, and a failure is only
      // logged, so the filtered list is still returned.
      try {
        if (!filteredItems.isEmpty()) {
          musicModel.insertMp3s(filteredItems, 0, artistId, page, authorized);
        }
        if (!otherItems.isEmpty()) {
          musicModel.insertMp3s(otherItems, 0, 0, 0, authorized);
        }
      } catch (Exception e) {
        Log.error(e);
      }
    }
    return filteredItems;
  }

  @Override
  protected void deleteItemsFromPage(int page) {
    // Nothing is deleted when artistId is 0 or less.
    if (artistId > 0) {
      musicModel.deleteArtistItemsFromPage(Item.Type.MP3, artistId, page);
    }
  }
}
