/*
 * Downloads featured content for the home, music or pictures screen and caches it in
 * FeaturedModel. getFeaturedApiUrl maps the screen to a relative path. loadLoadFeatured fetches
 * that path and hands the parsed featured block and banners back through the caller's
 * AtomicReferences.
 */
package cz.o2.domobilu.api;

import android.net.Uri;

import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.entities.Banner;
import cz.o2.domobilu.entities.Featured;
import cz.o2.domobilu.entities.gson.FeaturedResponse;
import cz.o2.domobilu.models.FeaturedModel;
import cz.o2.domobilu.models.Model;
import cz.o2.domobilu.tools.Downloader;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class FeaturedApi extends Api {

	public FeaturedApi(O2Application application) {
		super(application);
	}

	protected Uri.Builder getFeaturedApiUrl(Model.Screen screen) {
		Uri.Builder builder = new Uri.Builder();

		switch (screen) {
			case HOME :
				builder.appendEncodedPath("home/featured");
				break;
			case MUSIC :
				builder.appendEncodedPath("music/featured");
				break;
			case PICTURES :
				builder.appendEncodedPath("personal/featured");
				break;
			default :
				// An unknown screen is logged and leaves the builder empty.
				Log.error("Unknown screen in getFeaturedApiUrl: " + screen.toString());
				break;
		}

		return builder;
	}

	public boolean loadLoadFeatured(Model.Screen screen, AtomicReference<Featured> loadedFeaturedRef,
		AtomicReference<ArrayList<Banner>> loadedBannersRef, AtomicReference<Boolean> notModiefiedRef) {
		boolean result = true;

		try {
			Uri.Builder builder = getFeaturedApiUrl(screen);
			String url = API_URL + builder.build().toString();

			Downloader.ResponseHolder response = Downloader.downloadJson(url);

			int code = response.getCode();
			String json = response.getData();

			// A 304 response sets the not-modified flag and returns true without touching the
			// other references.
			if (code == 304) {
				notModiefiedRef.set(true);
			} else if (code == 200) {
				FeaturedResponse ret = Tools.parseJson(json, FeaturedResponse.class);

				application.setUser(ret.getUser());
				FeaturedModel model = new FeaturedModel(application);

				ArrayList<Banner> banners = ret.getBanners();
				// Banners are handed back even when they are null, but only non-null banners are
				// stored.
				loadedBannersRef.set(banners);

				if (banners != null) {
					model.insertBanners(screen, banners);
				}

				Featured featured = ret.getFeatured();
				loadedFeaturedRef.set(featured);

				// A response without a featured block counts as a failure, although its banners
				// have already been stored and set on the reference.
				if (featured != null) {
					model.insertFeaturedItems(screen, featured, application.getUser_2().isAuthorized());
				} else {
					result = false;
					Log.error("Missing featured items in response");
				}

			} else {
				result = false;
				Log.error("Response code for url " + url + ": " + code);
			}
		} catch (Exception e) {
			Log.error(e);
			result = false;
		}

		return result;
	}

}
