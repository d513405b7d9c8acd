/*
 * Adapts an OkHttpClient to the HttpURLConnection API. open builds a client for each connection,
 * with the chosen proxy and an extra interceptor, and wraps it in OkHttpURLConnection. That
 * connection gathers headers and, through getOutputStream, an in-memory request body. The first
 * accessor that needs the response calls connect, which runs the request synchronously, reads the
 * whole body into a byte array and keeps the Response. After a successful call, every accessor
 * reads from that stored response, and disconnect closes it.
 */
package cz.o2.domobilu.tools;

import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Opens HttpURLConnections whose requests are carried out by an OkHttpClient. The request body is
 * buffered and the call runs when the response is first asked for.
 */
public final class ObsoleteUrlFactory {
    /**
     * The base client; each opened connection derives its own copy from it.
     */
    public final OkHttpClient client;

    public ObsoleteUrlFactory(OkHttpClient client) {
        this.client = client;
    }

    public HttpURLConnection open(URL url) {
        // Uses whatever proxy the base client is configured with.
        return open(url, client.proxy());
    }

    public HttpURLConnection open(URL url, @Nullable Proxy proxy) {
        // newBuilder shares the base client's pools and settings, so each connection gets its own
        // proxy and interceptor without changing client.
        OkHttpClient connectionClient = client.newBuilder()
                .proxy(proxy)
                .addInterceptor(new RethrowingInterceptor())
                .build();
        return new OkHttpURLConnection(url, connectionClient);
    }

    /**
     * A runtime failure inside OkHttp, carried out of the call as an IOException.
     */
    public static final class UnexpectedException extends IOException {
        public UnexpectedException(Throwable cause) {
            super(cause);
        }
    }

    static final class OkHttpURLConnection extends HttpURLConnection {
        private final OkHttpClient client;
        /**
         * Null until getOutputStream is first called; a non-null value means the request carries a
         * body.
         */
        private @Nullable ByteArrayOutputStream requestBody;
        private @Nullable Response response;
        /**
         * The complete body, read once in connect and reused by both getInputStream and
         * getErrorStream.
         */
        private @Nullable byte[] responseBytes;

        OkHttpURLConnection(URL url, OkHttpClient client) {
            super(url);
            this.client = client;
        }

        @Override
        public void connect() throws IOException {
            // A stored response means the call has already run; anything written to the output
            // stream afterwards is not sent.
            if (response != null) {
                return;
            }
            Request.Builder request = new Request.Builder().url(url);
            // Each value of a multi-valued property becomes its own header line.
            for (Map.Entry<String, List<String>> property : getRequestProperties().entrySet()) {
                for (String value : property.getValue()) {
                    request.addHeader(property.getKey(), value);
                }
            }
            RequestBody body = null;
            if (requestBody != null) {
                String contentType = getRequestProperty("Content-Type");
                // A Content-Type property becomes the body's media type; without one, the body has
                // no media type.
                body = RequestBody.create(requestBody.toByteArray(), contentType != null ? MediaType.parse(contentType) : null);
            } else if ("POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method)) {
                // OkHttp rejects these methods without a body, so an empty one is sent; a PUT that
                // never called getOutputStream sends zero bytes.
                body = RequestBody.create(new byte[0], null);
            }
            request.method(method, body);

            // A timeout of 0 on this connection counts as unset and keeps the client's value;
            // setReadTimeout(5000) gives 5000 ms, while 0 keeps the client's read timeout.
            OkHttpClient callClient = client.newBuilder()
                    .connectTimeout(getConnectTimeout() > 0 ? getConnectTimeout() : client.connectTimeoutMillis(), TimeUnit.MILLISECONDS)
                    .readTimeout(getReadTimeout() > 0 ? getReadTimeout() : client.readTimeoutMillis(), TimeUnit.MILLISECONDS)
                    .followRedirects(getInstanceFollowRedirects())
                    .build();
            response = callClient.newCall(request.build()).execute();
            ResponseBody responseBody = response.body();
            // bytes() reads the body fully and closes it, so the data stays available after the
            // stream is gone.
            responseBytes = responseBody != null ? responseBody.bytes() : new byte[0];
            connected = true;
        }

        private Response response() throws IOException {
            connect();
            return response;
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            if (requestBody == null) {
                // Only GET is switched to POST; any other method set earlier is kept as it is.
                setDoOutput(true);
                if ("GET".equals(method)) {
                    method = "POST";
                }
                requestBody = new ByteArrayOutputStream();
            }
            return requestBody;
        }

        @Override
        public int getResponseCode() throws IOException {
            return response().code();
        }

        @Override
        public String getResponseMessage() throws IOException {
            return response().message();
        }

        @Override
        public InputStream getInputStream() throws IOException {
            // As with HttpURLConnection, a status of 400 or above gives no input stream; its body
            // is returned by getErrorStream instead.
            if (response().code() >= HTTP_BAD_REQUEST) {
                throw new FileNotFoundException(url.toString());
            }
            return new ByteArrayInputStream(responseBytes);
        }

        @Override
        public InputStream getErrorStream() {
            // Returns null before connect, for a status below 400 and for an empty body; it never
            // starts the request itself.
            if (response == null || response.code() < HTTP_BAD_REQUEST || responseBytes == null || responseBytes.length == 0) {
                return null;
            }
            return new ByteArrayInputStream(responseBytes);
        }

        @Override
        public String getHeaderField(String name) {
            try {
                // A null name asks for the status line, matching header field zero.
                return name == null ? statusLine() : response().header(name);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public String getHeaderFieldKey(int position) {
            try {
                Headers headers = response().headers();
                // Position 0 is the status line, which has no key, so position 1 maps to
                // headers.name(0); positions past the last header give null.
                return position > 0 && position <= headers.size() ? headers.name(position - 1) : null;
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public String getHeaderField(int position) {
            try {
                // Position 0 gives the status line, positions 1 to size give header value position
                // - 1, and higher positions give null.
                Headers headers = response().headers();
                if (position == 0) {
                    return statusLine();
                }
                return position <= headers.size() ? headers.value(position - 1) : null;
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public Map<String, List<String>> getHeaderFields() {
            // LinkedHashMap keeps OkHttp's header-name order; a failed request yields an empty
            // map.
            Map<String, List<String>> fields = new LinkedHashMap<>();
            try {
                Headers headers = response().headers();
                for (String name : headers.names()) {
                    fields.put(name, new ArrayList<>(headers.values(name)));
                }
            } catch (IOException e) {
                // no response, no headers
            }
            return fields;
        }

        private String statusLine() throws IOException {
            Response r = response();
            // For an HTTP/1.1 response with status 200 and message OK, this gives "HTTP/1.1 200
            // OK".
            return r.protocol().toString().toUpperCase() + " " + r.code() + " " + r.message();
        }

        @Override
        public void disconnect() {
            // Only a response that was actually fetched is closed; the body bytes stay readable
            // because they are held in responseBytes.
            if (response != null) {
                response.close();
            }
        }

        @Override
        public boolean usingProxy() {
            // A null proxy or a DIRECT proxy both count as not using a proxy.
            Proxy proxy = client.proxy();
            return proxy != null && proxy.type() != Proxy.Type.DIRECT;
        }
    }
}
