/*
 * Sends push messaging data to the API as JSON: registerInstance reports an instance's token and
 * whether it is enabled, and sendClickEvent reports a notification click. Each payload carries a
 * hash that sha256Encode computes from its fields joined as text. registerInstance passes the
 * caller's listener through, while sendClickEvent uses its own listener that ignores progress and
 * errors.
 */
package cz.o2.domobilu.api;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.gardenex.kit.common.CoroutineResponseListener;
import com.gardenex.kit.common.domain.Downloader;

import cz.o2.active.api.payloads.MessagingInstancePayload;
import cz.o2.active.api.payloads.NotificationEventPayload;
import cz.o2.active.application.UserManager;
import cz.o2.active.tools.ResponseListener;

import java.net.HttpURLConnection;

import okhttp3.Headers;

import timber.log.Timber;

public class MessagingApi extends Api {
	public final @NonNull Gson gson;
	public final @NonNull Downloader downloader;
	public final @NonNull UserManager userManager;

	public MessagingApi(@NonNull Gson gson, @NonNull Downloader downloader, @NonNull UserManager userManager) {
		this.gson = gson;
		this.downloader = downloader;
		this.userManager = userManager;
	}

	// Messaging API

	public final void registerInstance(String id, String token, final boolean enabled, final CoroutineResponseListener listener) {
		Timber.i("Storing messaging instance: %s, token: %s", id, token);

		final MessagingInstancePayload payload = new MessagingInstancePayload();
		payload.id = id;
		payload.token = token;
		payload.enabled = enabled;
		// The hash reads the payload fields, so they must be set before it is computed. The
		// boolean is joined as text: id "a", token "b" and enabled true give "abtrue".
		payload.hash = sha256Encode(payload.id + payload.token + payload.enabled);

		String url = API_URL + "/messaging/instance";
		String body = gson.toJson(payload);

		downloader.download(url, listener, body, null, null);
	}

	public final void sendClickEvent(int id, @NonNull String instanceId) {
		// A response counts as success only when it is fresh and HTTP 200. A cached response is
		// logged and rejected.
		ResponseListener responseListener = new ResponseListener(userManager) {
			@Override
			public final void onProgress(int current, boolean done) {
				// Ignore progress
			}

			@Override
			public final boolean onResponse(int statusCode, @NonNull String data, @NonNull Headers headers, boolean isCached) {
				if (isCached) {
					Timber.e("Messaging response shouldn't be in cache");
					return false;
				}

				return (statusCode == HttpURLConnection.HTTP_OK);
			}

			@Override
			public final void onError(int statusCode) {
				// Ignore errors
			}
		};

		Timber.i("Sending push notification event: click");

		final NotificationEventPayload payload = new NotificationEventPayload();
		payload.id = id;
		payload.instanceId = instanceId;
		payload.event = NotificationEventPayload.Event.click;
		// With id 42 and instance "abc", the hashed text is "42abc" followed by the event's string
		// form.
		payload.hash = sha256Encode(payload.id + payload.instanceId + payload.event);

		String url = API_URL + "/messaging/notification";
		String body = gson.toJson(payload);

		downloader.download(url, responseListener, body, null, null);
	}
}
