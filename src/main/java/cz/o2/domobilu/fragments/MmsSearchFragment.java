/*
 * Runs MMS searches against personal/search with the MMS content type and the search activity's
 * query. The reply is parsed as MmsListingResponse, the same type the listing uses, and results
 * are cached through MmsModel.
 */
package cz.o2.domobilu.fragments;

import android.net.Uri;

import cz.o2.domobilu.api.Api;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.Mms;
import cz.o2.domobilu.entities.gson.MmsListingResponse;
import cz.o2.domobilu.models.MmsModel;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;

public class MmsSearchFragment extends SearchFragment<Mms, MmsListingResponse> {

  @Override
  protected Item.Type getItemType() {
    return Item.Type.MMS;
  }

  @Override
  public String getApiUrl() {
    Uri.Builder builder = new Uri.Builder();
    builder.appendEncodedPath("personal/search");
    builder.appendQueryParameter("contentType", Item.Type.MMS.getName());
    builder.appendQueryParameter("q", searchActvity.getQuery());
    return Api.API_URL + builder.build().toString();
  }

  @Override
  protected MmsListingResponse parseJson(String json) throws Exception {
    return Tools.parseJson(json, MmsListingResponse.class);
  }

  @Override
  protected boolean saveItems(ArrayList<Mms> items, int page, boolean authorized) {
    try {
      // Results are stored with category id 0 instead of a listing's category. A failure is logged
      // and reported as false.
      new MmsModel(application).insertPictureItems(items, 0, page, authorized);
      return true;
    } catch (Exception e) {
      Log.error(e);
    }
    return false;
  }
}
