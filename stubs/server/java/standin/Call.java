// Stand-in for the app's API server, for local runs and tests; not the real service.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as the handlers see it: method, path segments after the API prefix, query and form
 * values, a JSON body, and the caller's session. Answers go out through json(), error() and bytes().
 */
final class Call {

    /** Thrown by a handler to end the call with an HTTP status and an error body. */
    static final class Failure extends RuntimeException {
        final int status;
        final String code;

        Failure(int status, String code, String text) {
            super(text);
            this.status = status;
            this.code = code;
        }
    }

    final HttpExchange exchange;
    final String method;
    final List<String> path = new ArrayList<>();
    final Map<String, List<String>> query = new LinkedHashMap<>();
    final Map<String, List<String>> form = new LinkedHashMap<>();
    final String body;
    private final Store store;

    Call(HttpExchange exchange, String prefix, Store store) throws IOException {
        this.exchange = exchange;
        this.store = store;
        this.method = exchange.getRequestMethod().toUpperCase();
        String rawPath = exchange.getRequestURI().getRawPath().substring(prefix.length());
        for (String segment : rawPath.split("/")) {
            if (!segment.isEmpty()) {
                path.add(decode(segment));
            }
        }
        parse(exchange.getRequestURI().getRawQuery(), query);
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            body = out.toString(StandardCharsets.UTF_8);
        }
        // Form posts made through HttpURLConnection may come without a Content-Type.
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null ? !body.trim().startsWith("{") && !body.trim().startsWith("[")
                : type.startsWith("application/x-www-form-urlencoded")) {
            parse(body, form);
        }
    }

    private static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    private static void parse(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    String segment(int index) {
        return index < path.size() ? path.get(index) : null;
    }

    /** A query value, or failing that a form value. */
    String param(String name) {
        List<String> values = query.containsKey(name) ? query.get(name) : form.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    int intParam(String name, int fallback) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Failure(400, "ERR_VALIDATION", "Not a number: " + name);
        }
    }

    /** Form values sent as name, or as name[0], name[1] ... */
    List<String> listParam(String name) {
        List<String> values = new ArrayList<>();
        if (form.containsKey(name)) {
            values.addAll(form.get(name));
        }
        for (int i = 0; form.containsKey(name + "[" + i + "]"); i++) {
            values.addAll(form.get(name + "[" + i + "]"));
        }
        return values;
    }

    JsonObject jsonBody() {
        if (body.isBlank()) {
            return new JsonObject();
        }
        try {
            JsonElement element = JsonParser.parseString(body);
            if (!element.isJsonObject()) {
                throw new Failure(400, "ERR_VALIDATION", "JSON object expected");
            }
            return element.getAsJsonObject();
        } catch (RuntimeException e) {
            if (e instanceof Failure) {
                throw e;
            }
            throw new Failure(400, "ERR_VALIDATION", "Malformed JSON body");
        }
    }

    /** Absolute address of this server as the caller reached it, for links in answers. */
    String origin() {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host;
    }

    /** The session id the caller sent in the Session header, or as a Session query value. */
    String sessionId() {
        String id = exchange.getRequestHeaders().getFirst("Session");
        return id != null && !id.isEmpty() ? id : param("Session");
    }

    /**
     * The caller's account, or null without a session. A session id that is unknown or expired
     * ends the call with 401, as the app expects for a lost session.
     */
    Store.Account account() {
        String id = sessionId();
        if (id == null) {
            return null;
        }
        Store.Account account = store.accountForSession(id);
        if (account == null) {
            throw new Failure(401, "401", "Session is unknown or expired");
        }
        return account;
    }

    /** Like account(), but a call without a session ends with 403. */
    Store.Account requireAccount() {
        Store.Account account = account();
        if (account == null) {
            throw new Failure(403, "403", "User not identified");
        }
        return account;
    }

    /**
     * The account of a file request (track, e-book): the player and downloader send the session's
     * download token as "token" (header or query value) instead of the Session header.
     */
    Store.Account requireFileAccount() {
        String token = exchange.getRequestHeaders().getFirst("token");
        if (token == null) {
            token = param("token");
        }
        if (token != null && sessionId() == null) {
            Store.Account account = store.accountForDownloadToken(token);
            if (account == null) {
                throw new Failure(401, "401", "Download token is unknown or expired");
            }
            return account;
        }
        return requireAccount();
    }

    void require(String... methods) {
        for (String allowed : methods) {
            if (allowed.equals(method)) {
                return;
            }
        }
        throw new Failure(405, "ERR_METHOD", "Method not allowed: " + method);
    }

    void json(int status, JsonElement answer) throws IOException {
        bytes(status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    void error(int status, String code, String text) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("text", text);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        json(status, answer);
    }

    void bytes(int status, String contentType, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
        exchange.close();
    }
}
