/*
 * Calls the help endpoints: postFeedback sends support feedback, and loadPage fetches one help
 * page and caches it in HelpModel. Both parse the JSON response, update the application's user
 * from it, and report success as a boolean.
 */
package cz.o2.domobilu.api;

import android.net.Uri;

import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.entities.HelpPage;
import cz.o2.domobilu.entities.gson.CommonResponse;
import cz.o2.domobilu.entities.gson.HelpResponse;
import cz.o2.domobilu.models.HelpModel;
import cz.o2.domobilu.tools.Downloader;
import cz.o2.domobilu.tools.Log;
import cz.o2.domobilu.tools.Tools;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.http.NameValuePair;

public class HelpApi extends Api {

	public HelpApi(O2Application application) {
		super(application);
	}

	public boolean postFeedback(ArrayList<NameValuePair> params) {
		// The result starts false and becomes true only on a 200 response; errors are logged, not
		// thrown.
		boolean result = false;

		try {
			String url = API_URL + "/help/support";

			Downloader.ResponseHolder response = Downloader.downloadJson(url, params);

			int code = response.getCode();
			String json = response.getData();

			if (code == 200) {
				CommonResponse ret = Tools.parseJson(json, CommonResponse.class);

				application.setUser(ret.getUser());
				result = true;
			} else {
				Log.error("Response code for url " + url + ": " + code);
			}
		} catch (Exception e) {
			Log.error(e);
		}

		return result;
	}

	public boolean loadPage(int id, HelpPage.PageCode code, AtomicReference<HelpPage> loadedPageRef) {
		boolean result = true;

		try {
			Uri.Builder builder = new Uri.Builder();
			builder.appendEncodedPath("help");

			// A positive id takes precedence over the page code; a null or main code adds no
			// parameter, so the plain help path is requested.
			if (id > 0) {
				builder.appendQueryParameter("id", Integer.toString(id));
			} else if ((code != null) && (code != HelpPage.PageCode.main)) {
				builder.appendQueryParameter("code", code.toString());
			}

			String url = API_URL + builder.build().toString();

			Downloader.ResponseHolder response = Downloader.downloadJson(url);

			int resCode = response.getCode();
			String json = response.getData();

			// The page is sanitized before it is handed back and stored under the requested code.
			if (resCode == 200) {
				HelpResponse ret = Tools.parseJson(json, HelpResponse.class);

				application.setUser(ret.getUser());
				HelpPage page = ret.getPage();

				if (page != null) {
					page.sanitize();

					loadedPageRef.set(page);
					HelpModel model = new HelpModel(application);
					model.insertPage(page, code);
				} else {
					result = false;
					Log.error("Missing help page in response");
				}
			} else if (resCode != 304) {
				result = false;
				Log.error("Response code for url " + url + ": " + resCode);
			}
		} catch (Exception e) {
			result = false;
			Log.error(e);
		}

		return result;
	}

}
