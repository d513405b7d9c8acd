/*
 * All three calls build a relative URI with Uri.Builder, append it to API_URL and hand it to the
 * Downloader together with a ResponseListener subclass. loadFeatured and search handle a response
 * the same way. They reject a status other than 200 and parse the JSON. They refresh the user and
 * the application's header state only for fresh responses, not cached ones. They reject a body
 * that carries an ErrorResult, and otherwise keep the parsed data in listener fields for onSuccess
 * to post. logSearch looks only at the status code. The search events carry their query, so
 * subscribers can tell results of different queries apart.
 */
package cz.o2.domobilu.api;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardenex.kit.common.domain.Downloader;

import cz.o2.active.api.responses.FeaturedResponse;
import cz.o2.active.api.responses.HomeSearchResponse;
import cz.o2.active.application.UserManager;
import cz.o2.active.entities.Banner;
import cz.o2.active.entities.ErrorResult;
import cz.o2.active.entities.Featured;
import cz.o2.active.entities.SearchResult;
import cz.o2.active.tools.ResponseListener;
import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.tools.Tools;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import okhttp3.Headers;

import timber.log.Timber;

/**
 * Home screen API: the featured sections with banners, and the search across all item types.
 * Outcomes are posted as events.
 */
public class HomeApi extends Api {
    public final @NonNull Downloader downloader;
    public final @NonNull UserManager userManager;
    public final @NonNull O2Application application;

    public HomeApi(@NonNull Downloader downloader, @NonNull UserManager userManager, @NonNull O2Application application) {
        this.downloader = downloader;
        this.userManager = userManager;
        this.application = application;
    }

    /**
     * Loads up to quantity featured items per section, then posts FeaturedSuccessEvent or
     * FeaturedErrorEvent.
     */
    public final void loadFeatured(int quantity) {
        // Appending a segment to an empty Uri.Builder gives a leading slash, and API_URL has its
        // trailing slash removed, so the join has exactly one slash, e.g. base +
        // /home/featured?count=10.
        Uri.Builder builder = new Uri.Builder();
        builder.appendEncodedPath("home/featured");
        builder.appendQueryParameter("count", Integer.toString(quantity));

        downloader.download(API_URL + builder.build().toString(), new ResponseListener(userManager) {
            private @Nullable Featured featured;
            private @Nullable ArrayList<Banner> banners;

            @Override
            public boolean onResponse(int code, @NonNull String response, @NonNull Headers headers, boolean cached) {
                if (code != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                try {
                    FeaturedResponse featuredResponse = Tools.fromJson(response, FeaturedResponse.class, false);
                    // A cached response skips both updates, so a replayed cache entry does not
                    // change the user or the application state.
                    if (!cached) {
                        userManager.updateUser(featuredResponse.getUser());
                        application.updateFromHeaders(headers);
                    }
                    // The error check runs after the user update, so a fresh error response still
                    // refreshes the user before it returns false.
                    ErrorResult error = featuredResponse.getErrorResult();
                    if (error != null) {
                        Timber.e("Response error: %s", error.getCode());
                        return false;
                    }
                    featured = featuredResponse.getFeatured();
                    banners = featuredResponse.getBanners();
                    return true;
                } catch (Exception exception) {
                    Timber.e(exception, "Error loading featured items");
                    return false;
                }
            }

            @Override
            public void onSuccess(int code, boolean cached) {
                // Posts whatever onResponse stored; a field the response lacked reaches
                // subscribers as null.
                postEvent(new FeaturedSuccessEvent(featured, banners));
            }

            @Override
            public void onError(int code) {
                // The error event carries no detail, so a bad status, a parse failure and an
                // ErrorResult all look the same to subscribers.
                postEvent(new FeaturedErrorEvent());
            }
        });
    }

    /**
     * Searches all item types for query, at most limit items per type, then posts
     * SearchSuccessEvent or SearchErrorEvent carrying the query.
     */
    public final void search(int limit, @NonNull String query) {
        Uri.Builder builder = new Uri.Builder();
        builder.appendEncodedPath("home/search");
        // appendQueryParameter percent-encodes the value, so the query war & peace is sent as
        // q=war%20%26%20peace.
        builder.appendQueryParameter("q", query);
        builder.appendQueryParameter("count", Integer.toString(limit));

        downloader.download(API_URL + builder.build().toString(), new ResponseListener(userManager) {
            private @Nullable SearchResult result;

            @Override
            public boolean onResponse(int code, @NonNull String response, @NonNull Headers headers, boolean cached) {
                if (code != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                try {
                    HomeSearchResponse searchResponse = Tools.fromJson(response, HomeSearchResponse.class, false);
                    if (!cached) {
                        userManager.updateUser(searchResponse.getUser());
                        application.updateFromHeaders(headers);
                    }
                    ErrorResult error = searchResponse.getErrorResult();
                    if (error != null) {
                        Timber.e("Response error: %s", error.getCode());
                        return false;
                    }
                    result = searchResponse.getSearchResult();
                    return true;
                } catch (Exception exception) {
                    Timber.e(exception, "Error searching");
                    return false;
                }
            }

            @Override
            public void onSuccess(int code, boolean cached) {
                // The query captured from the search call travels with the result, so a subscriber
                // can match the result to the query it answers.
                postEvent(new SearchSuccessEvent(query, result));
            }

            @Override
            public void onError(int code) {
                // The failure event also carries the query, so it can be matched just like a
                // success.
                postEvent(new SearchErrorEvent(query));
            }
        });
    }

    /**
     * Reports a query the user settled on (sent once the typing has paused); the answer is not
     * used.
     */
    public final void logSearch(@NonNull String query) {
        Uri.Builder builder = new Uri.Builder();
        builder.appendEncodedPath("home/search/log");
        builder.appendQueryParameter("q", query);

        downloader.download(API_URL + builder.build().toString(), new ResponseListener(userManager) {
            @Override
            public boolean onResponse(int code, @NonNull String response, @NonNull Headers headers, boolean cached) {
                // Only the status decides the outcome; the body is ignored and no event is posted.
                return code == HttpURLConnection.HTTP_OK;
            }

            @Override
            public void onError(int code) {
                Timber.w("Search log failed: %d", code);
            }
        });
    }

    public static class FeaturedSuccessEvent {
        public final @Nullable Featured featured;
        public final @Nullable ArrayList<Banner> banners;

        public FeaturedSuccessEvent(@Nullable Featured featured, @Nullable ArrayList<Banner> banners) {
            this.featured = featured;
            this.banners = banners;
        }
    }

    public static class FeaturedErrorEvent {
    }

    public static class SearchSuccessEvent {
        public final @NonNull String query;
        public final SearchResult result;

        public SearchSuccessEvent(@NonNull String query, SearchResult result) {
            this.query = query;
            this.result = result;
        }
    }

    public static class SearchErrorEvent {
        public final @NonNull String query;

        public SearchErrorEvent(@NonNull String query) {
            this.query = query;
        }
    }
}
