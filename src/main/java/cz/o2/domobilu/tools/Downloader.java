/*
 * Sends one HTTP request, a GET or a form POST, with session, device, connection-type and
 * conditional eTag headers, and returns the body and status code. Before a plain GET it looks up
 * the last eTag for the URL in the eTags table of the UrlModel database, and after a success it
 * stores the new eTag there. A reply that is not JSON raises an exception. Error codes map to
 * typed exceptions, an error body may first update the current user, and a 401 while a session
 * exists clears the user and repeats the request.
 */
package cz.o2.domobilu.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import com.gardenex.kit.common.JavaUtils;
import com.gardenex.kit.common.data.network.model.HttpXHeaderKey;
import com.gardenex.kit.common.domain.repository.connectivity.model.ConnectionState;
import com.gardenex.kit.common.extension.ContextKt;
import com.gardenex.kit.common.extension.NetworkKt;
import com.gardenex.kit.common.model.Device;

import cz.o2.active.api.responses.CommonResponse;
import cz.o2.active.application.UserManager;
import cz.o2.active.clean.di.entrypoint.UserEntryPoint;
import cz.o2.domobilu.application.O2Application;
import cz.o2.domobilu.models.Model;
import cz.o2.domobilu.models.UrlModel;

import dagger.hilt.android.EntryPointAccessors;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.OkHttpClient;

import timber.log.Timber;

@Deprecated
public class Downloader {

    /**
     * Holds the status code and body that fetch returns; for 304 and 204 the body is null.
     */
    public static class ResponseHolder {

        public final int statusCode;

        public String body;

        public ResponseHolder(String body, int statusCode, boolean modified) {
            this.statusCode = statusCode;
            this.body = body;
        }
    }

    /**
     * Shared client; fetch wraps it in a new ObsoleteUrlFactory on each call to obtain an
     * HttpURLConnection.
     */
    @Deprecated
    public static final OkHttpClient httpClient = new OkHttpClient();

    /**
     * Thrown for status 403.
     */
    public static class UnauthorizedException extends Exception {

        public UnauthorizedException(String message) {
            super(message);
        }
    }

    /**
     * Thrown for status 404.
     */
    public static class NotFoundException extends Exception {

        public NotFoundException(String message) {
            super(message);
        }
    }

    /**
     * Thrown for status 415.
     */
    public static class UnsupportedException extends Exception {

        public UnsupportedException(String message) {
            super(message);
        }
    }

    /**
     * Thrown before any request is made when the connectivity state reports Offline.
     */
    public static class NoConnectionException extends Exception {

        public NoConnectionException(String message) {
            super(message);
        }
    }

    /**
     * A null form means GET and any non-null form means POST; ignoreUnmodified skips both the eTag
     * lookup and the eTag update. Returns a holder only for 200, 204 and 304, throws for every
     * other code, and may call itself again after a 401.
     */
    public static ResponseHolder fetch(String url, ContentValues form, boolean ignoreUnmodified) throws Exception {

        final UserManager userManager = EntryPointAccessors.fromApplication(O2Application.getInstance(), UserEntryPoint.class).getUserManager();

        Model model = new UrlModel(O2Application.getInstance());
        UrlModel.ETagInfo eti = null;
        // Only GETs that do not ignore unmodified data send If-None-Match; a POST never reads or
        // writes the eTag table.
        if (form == null && !ignoreUnmodified) {
            if (!(model == null || model.database == null || url == null || url.length() == 0)) {
                // The URL goes in as a quoted, escaped SQL literal; only the first matching row is
                // used.
                Cursor c = model.database.rawQuery("SELECT eTag FROM eTags WHERE url = " + DatabaseUtils.sqlEscapeString(url), null);
                if (c.getCount() != 0) {
                    c.moveToFirst();
                    String eTag = c.getString(0);
                    c.close();
                    eti = new UrlModel.ETagInfo();
                    eti.eTag = eTag;
                } else
                    c.close();
            }
        }

        String session = userManager.sessionId;

        // Builds text for the log line only. A form with a=1 and b=2 yields " POST{a=1&b=2}"; the
        // first entry adds " POST{" and later ones add "&". Values appear raw, not URL-encoded.
        StringBuilder formStr = new StringBuilder();
        if (form != null && form.size() > 0) {
            for (Map.Entry<String, Object> entry : form.valueSet()) {
                if (formStr.length() > 1)
                    formStr.append("&");
                else
                    formStr.append(" POST{");
                formStr.append(entry.getKey());
                formStr.append("=");
                formStr.append(entry.getValue());
            }
            formStr.append("}");
        }

        //start logging
        String logMessage = "Downloading data from " + url;
        // Only the presence of a session is logged, never its value.
        logMessage += formStr + (eti == null ? "" : " {eTag=" + eti.eTag + "}") + (session == null ? "" : " {session=yes}");
        Timber.d(logMessage);

        // check internet connection
        final ConnectivityManager connectivityManager = ContextKt.getConnectivityManager(O2Application.getInstance());
        // Every state other than Offline counts as connected.
        final boolean hasInternet = !(NetworkKt.getConnectionState(connectivityManager, connectivityManager.getActiveNetwork()) instanceof ConnectionState.Offline);
        if (!hasInternet) {
            throw new NoConnectionException("No internet connection for " + url);
        }

        // Start time for the duration figures in the log lines below.
        long time = SystemClock.uptimeMillis();

        String eTagOld;
        if (eti != null) {
            eTagOld = eti.eTag;
        } else
            eTagOld = null;

        final Context context = O2Application.getInstance();
        final ObsoleteUrlFactory obsoleteFactory = new ObsoleteUrlFactory(httpClient);
        final URL u = new URL(url);
        final HttpURLConnection urlConnection = obsoleteFactory.open(u, obsoleteFactory.client.proxy());
        OutputStream out = null;
        try {
            urlConnection.setRequestProperty("Accept", "application/json");
            if (session != null)
                urlConnection.setRequestProperty("Session", session);

            // With If-None-Match set, the server may answer 304, which is then treated as success
            // without a body.
            if (eTagOld != null)
                urlConnection.setRequestProperty("If-None-Match", eTagOld);

            // Set common headers
            urlConnection.setRequestProperty("User-Agent", cz.o2.active.clean.extension.ContextKt.getUserAgent(context));
            urlConnection.setRequestProperty("Accept-Charset", "utf-8");

            // base headers - device type with device ID and connection type
            if (JavaUtils.isTv(context)) {
                // The TV check comes first, so a TV is never reported as a tablet; other devices
                // send no device-type header.
                urlConnection.setRequestProperty(HttpXHeaderKey.deviceType, "tv");
            } else if (ContextKt.getDeviceType(context) instanceof Device.Tablet) {
                urlConnection.setRequestProperty(HttpXHeaderKey.deviceType, "tablet");
            }
            urlConnection.setRequestProperty("O2K-Device", cz.o2.active.clean.extension.ContextKt.getInstallationId(context));

            final ConnectivityManager headerConnectivityManager = ContextKt.getConnectivityManager(context);
            // The connection-type header is sent only over Wi-Fi; other networks send nothing.
            final boolean connectedViaWifi = NetworkKt.getConnectionState(headerConnectivityManager, headerConnectivityManager.getActiveNetwork()) instanceof ConnectionState.Online.Wifi;
            if (connectedViaWifi) {
                urlConnection.setRequestProperty(HttpXHeaderKey.connectionType, "wifi");
            }

            // Disables persistent connections.
            urlConnection.setRequestProperty("Connection", "close");

            final boolean isFastNetwork = JavaUtils.isCellularConnected(context);
            // On cellular the limits are 20 s to connect and 60 s to read; on any other network
            // they are 10 s and 30 s.
            urlConnection.setConnectTimeout(isFastNetwork ? 1000 * 20 : 1000 * 10);
            urlConnection.setReadTimeout(isFastNetwork ? 1000 * 60 : 1000 * 30);
            urlConnection.setInstanceFollowRedirects(true);
            urlConnection.setUseCaches(false);

            if (form != null) {
                // The method has to be set before getOutputStream, which starts the request body.
                urlConnection.setRequestMethod("POST");
                out = urlConnection.getOutputStream();
                // The URL-encoded form is pure ASCII, so the default charset of getBytes does not
                // change the bytes.
                out.write(encodeForm(form).getBytes());
                out.close();
            }

        } finally {
            if (out != null)
                out.close();
        }

        // Reading the status code sends the request; a non-positive code means no valid HTTP
        // status line, and it becomes a generic exception.
        int code = urlConnection.getResponseCode();
        if (code <= 0) {
            throw new Exception("Invalid HTTP response for " + url);
        }
        final String contentType;
        // Responses 304 and 204 carry no body, so their content type is not checked.
        if (code != 304 && code != 204) {
            contentType = urlConnection.getContentType();
            // Parameters are stripped, so "application/json; charset=utf-8" becomes
            // "application/json"; any audio or video type becomes "audio+video", which the next
            // check rejects.
            String contentTypeWithoutParams = contentType == null ? "" : contentType.split(";", 2)[0].trim();
            String contentTypeWithoutParamsAlt = contentTypeWithoutParams.contains("audio") || contentTypeWithoutParams.contains("video") ? "audio+video" : contentTypeWithoutParams;
            // A type passes when it occurs within "application/json", as "application/json" itself
            // does; any other type raises the mismatch exception below.
            if (!"application/json".contains(contentTypeWithoutParamsAlt)) {
                // Before that exception, a text body is logged at verbose level in chunks of up to
                // 2048 characters, with a warning when it is empty or missing.
                if (contentType.contains("text")) {
                    InputStream stream = urlConnection.getErrorStream();
                    if (stream == null)
                        stream = urlConnection.getInputStream();
                    if (stream != null) {
                        InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
                        char[] buffer = new char[2048];
                        int length;
                        boolean first = true;
                        while ((length = reader.read(buffer)) >= 0) {
                            if (first) {
                                Timber.w("Message with wrong content type:");
                                first = false;
                            }
                            Timber.v(new String(buffer, 0, length));
                        }
                        stream.close();
                        reader.close();
                        if (first) {
                            Timber.w("Message with wrong content has empty body");
                        }
                    } else {
                        Timber.w("Message with wrong content has no body");
                    }
                }
                urlConnection.disconnect();
                throw new Exception("Content type mismatch for " + url + ", response: " + code + ", got: " + urlConnection.getContentType());
            }
        }

        String body;
        if (code != 304 && code != 204) {
            // The error stream comes first, so bodies of error responses are also read and can be
            // parsed further down.
            InputStream stream = urlConnection.getErrorStream();
            if (stream == null)
                stream = urlConnection.getInputStream();
            try {
                if (stream != null) {
                    StringBuilder builder = new StringBuilder();
                    InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
                    char[] buffer = new char[2048];
                    int length;
                    while ((length = reader.read(buffer)) >= 0)
                        builder.append(buffer, 0, length);
                    reader.close();

                    // Turns the start time into elapsed milliseconds for the log.
                    time = SystemClock.uptimeMillis() - time;
                    Timber.d("Downloaded data from " + url + ": " + builder.length() + " chars, " + time + " ms");

                    body = builder.toString();

                } else {
                    Timber.d("Downloaded data from " + url + ": 0 chars, " + (SystemClock.uptimeMillis() - time) + " ms");
                    body = null;
                }
            } finally {
                if (stream != null)
                    stream.close();
            }
        } else {
            body = null;
            if (code == 304)
                Timber.d("Not modified data from " + url + ", " + (SystemClock.uptimeMillis() - time) + " ms");
            else
                Timber.d("No content from " + url + ", " + (SystemClock.uptimeMillis() - time) + " ms");
        }

        ResponseHolder responseHolder = new ResponseHolder(body, code, false);

        // Among the success codes, only 200 must have a body. Any other 2xx code, such as 201,
        // falls into the error branch and ends in the generic exception.
        if (code == 200 || code == 304 || code == 204) {

            if (code == 304 || code == 204)
                responseHolder.body = null;
            else if (body == null)
                throw new Exception("Empty message body for url " + url + ", response code: " + code);

        } else {

            if (body != null) {

                // An error body is parsed as CommonResponse, and a user object in it updates the
                // user manager before any exception is thrown.
                CommonResponse msg = Tools.fromJson(body, CommonResponse.class, true);
                if (msg != null && msg.getUser() != null)
                    userManager.updateUser(msg.getUser());
            }

            // A 401 while a session exists clears the user and runs the same request again,
            // returning that result. A 401 without a session falls through to the generic
            // exception.
            if (code == 401) { // is unauthorized
                if (userManager.hasSession()) { // if user has session
                    Timber.w("Invalid user session");
                    userManager.clearUser();
                    return fetch(url, form, ignoreUnmodified);
                } // user has no session, can not emit unauthorized exception
            }

            if (code == 403) {
                throw new UnauthorizedException("User not authorized");
            }

            if (code == 404) {
                throw new NotFoundException("Content not found");
            }

            if (code == 415) {
                throw new UnsupportedException("Unsupported content type");
            }

            throw new Exception("Response code for url " + url + ": " + code);
        }

        // check for etag
        if (form == null && !ignoreUnmodified) {
            String eTagNew;
            if (code == 304 && eti != null)
                eTagNew = eti.eTag;
            else
                eTagNew = urlConnection.getHeaderField("eTag");

            if (eTagNew != null) {
                if (!(model == null || model.database == null)) {
                    if (url == null || url.length() == 0 || eTagNew.length() == 0)
                        throw new Exception("Inserting empty URL/eTag");
                    else
                        model.database.execSQL("INSERT OR REPLACE INTO eTags (url, eTag, cancelTo) VALUES (" + DatabaseUtils.sqlEscapeString(url) + ", " + DatabaseUtils.sqlEscapeString(eTagNew) + ", " + Long.toString(0) + ")");
                }
            }
        }
        return responseHolder;
    }

    /**
     * Joins URL-encoded key=value pairs with "&" in valueSet order, so a value of "a b" under key
     * q gives "q=a+b" and an empty form gives an empty string.
     */
    public static String encodeForm(ContentValues form) throws UnsupportedEncodingException {
        StringBuilder data = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, Object> entry : form.valueSet()) {
            if (first)
                first = false;
            else
                data.append("&");
            data.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            data.append("=");
            data.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
        }
        return data.toString();
    }
}
