/*
 * Fetches the category list for one item type from the JSON API and mirrors it into
 * CategoriesModel. getApiUrl builds the relative path, and loadCategories appends it to API_URL
 * and downloads it. The outcome comes back through the boolean result and two AtomicReference
 * flags supplied by the caller.
 */
package cz.o2.domobilu.api;

import android.net.Uri;

import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.entities.Item;
import cz.o2.domobilu.entities.gson.CategoriesResponse;
import cz.o2.domobilu.models.CategoriesModel;
import cz.o2.domobilu.tools.Downloader;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;

import java.util.concurrent.atomic.AtomicReference;

public class CategoriesApi extends Api {

	public CategoriesApi(O2Application application) {
		super(application);
	}

	protected Uri.Builder getApiUrl(Item.Type type) {
		Uri.Builder builder = new Uri.Builder();

		// The two ringtone types share one path and the two personal types share another; within
		// each pair the contentType query parameter tells them apart. An unknown type is logged
		// and leaves the builder empty.
		switch (type) {
			case REALTONE :
			case SOUND :
				builder.appendEncodedPath("ringtones/categories");
				builder.appendQueryParameter("contentType", type.getName());
				break;
			case MP3 :
				builder.appendEncodedPath("mp3/categories");
				break;
			case RBT :
				builder.appendEncodedPath("rbt/categories");
				break;
			case MMS :
			case WALLPAPER :
				builder.appendEncodedPath("personal/categories");
				builder.appendQueryParameter("contentType", type.getName());
				break;
			case GAME :
				builder.appendEncodedPath("game/categories");
				break;
			case MAGAZINE :
				builder.appendEncodedPath("magazine/categories");
				break;
			default :
				Log.error("Unknown type in getDetailApi: " + type.toString());
				break;
		}

		return builder;
	}

	public boolean loadCategories(Item.Type type, AtomicReference<Boolean> itemsChangedRef, AtomicReference<Boolean> notFoundRef) {
		boolean result = true;

		try {
			Uri.Builder builder = getApiUrl(type);
			String url = API_URL + builder.build().toString();

			Downloader.ResponseHolder response = Downloader.downloadJson(url);

			int code = response.getCode();
			String json = response.getData();

			// A 304 response leaves the stored categories and both flags unchanged and still
			// returns true.
			if (code != 304) {
				if (code == 200) {
					CategoriesResponse ret = Tools.parseJson(json, CategoriesResponse.class);

					application.setUser(ret.getUser());

					CategoriesModel model = new CategoriesModel(application);
					// Stores the parsed categories for this type, then sets itemsChangedRef so the
					// caller knows to refresh.
					model.insertCategories(ret.getCategories(), type, 0);
					itemsChangedRef.set(true);
				} else {
					Log.error("Response code for url " + url + ": " + code);
					result = false;
				}
			}
		} catch (Downloader.NotFoundException e) {
			CategoriesModel model = new CategoriesModel(application);
			model.deleteCategories(type);
			notFoundRef.set(true);
		} catch (Downloader.UnsupportedException e) {
			CategoriesModel model = new CategoriesModel(application);
			model.deleteCategories(type);
			notFoundRef.set(true);
		} catch (Exception e) {
			Log.error(e);
			result = false;
		}

		return result;
	}

}
