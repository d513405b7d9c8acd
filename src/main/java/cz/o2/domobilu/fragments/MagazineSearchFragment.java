/*
 * Searches magazines for the search activity's query and parses the reply as
 * MagazinesSearchResponse. Results are cached as item holders through MagazinesModel. Only the
 * type, URL, parser and save hooks are supplied to SearchFragment.
 */
package cz.o2.domobilu.fragments;

import android.net.Uri;

import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.ItemHolder;
import cz.o2.domobilu.entities.gson.MagazinesSearchResponse;
import cz.o2.domobilu.models.MagazinesModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;

public class MagazineSearchFragment extends SearchFragment<ItemHolder, MagazinesSearchResponse> {

  @Override
  protected Item.Type getItemType() {
    return Item.Type.MAGAZINE;
  }

  @Override
  public String getApiUrl() {
    Uri.Builder builder = new Uri.Builder();
    builder.appendEncodedPath("magazine/search");
    // appendQueryParameter encodes the query, so spaces and reserved characters are escaped.
    builder.appendQueryParameter("q", searchActvity.getQuery());
    return Api.API_URL + builder.build().toString();
  }

  @Override
  protected MagazinesSearchResponse parseJson(String json) throws Exception {
    return Tools.parseJson(json, MagazinesSearchResponse.class);
  }

  @Override
  protected boolean saveItems(ArrayList<ItemHolder> items, int page, boolean authorized) {
    try {
      MagazinesModel magazinesModel = new MagazinesModel(application);
      // Both numeric ids are passed as 0. A failure is logged and reported as false instead of
      // being thrown.
      magazinesModel.insertMagazinesFromHolders(items, 0, 0, page, authorized);
      return true;
    } catch (Exception e) {
      Log.error(e);
    }
    return false;
  }

}
