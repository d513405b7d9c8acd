// Stand-in for the app's API server, for local runs and tests; not the real service.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The catalogue read from data/catalogue.json and everything the server keeps in memory: issued
 * SMS codes, sessions, and per account the favourites, hidden items, reading positions, settings,
 * paid items and orders. Nothing is written to disk; a restart starts clean.
 */
final class Store {

    /** Item types as the app names them in JSON keys, "type" values and search order. */
    static final List<String> TYPES = List.of("book", "audiobook", "magazine", "rbt");

    static final long SESSION_DAYS = 30;
    static final long CODE_MINUTES = 10;

    /** One user, known by the number the SMS code went to. */
    static final class Account {
        final String msisdn;
        final Map<Integer, JsonObject> wishlist = new LinkedHashMap<>();
        final Set<String> hidden = new LinkedHashSet<>();
        final Map<String, Instant> paid = new LinkedHashMap<>();
        final List<JsonObject> orders = new ArrayList<>();
        final Map<String, JsonObject> positions = new LinkedHashMap<>();
        final Map<String, Long> positionPoints = new HashMap<>();
        final Set<Integer> confirmedMessages = new LinkedHashSet<>();
        final Map<String, JsonObject> messagingInstances = new LinkedHashMap<>();
        final Map<String, JsonObject> rbtGroups = new LinkedHashMap<>();
        final Map<String, JsonObject> rbtProfiles = new LinkedHashMap<>();
        JsonObject reader;
        JsonObject payment;
        boolean rbtServiceActive;
        long syncPoint;

        Account(String msisdn) {
            this.msisdn = msisdn;
        }

        boolean owns(String itemId) {
            return paid.containsKey(itemId);
        }
    }

    static final class Session {
        final String id = token(24);
        final String downloadToken = token(24);
        final Account account;
        Instant expires = Instant.now().plus(SESSION_DAYS, ChronoUnit.DAYS);

        Session(Account account) {
            this.account = account;
        }
    }

    static final class SmsCode {
        final String loginId = token(12);
        final String code = digits(6);
        final String msisdn;
        final Instant expires = Instant.now().plus(CODE_MINUTES, ChronoUnit.MINUTES);

        SmsCode(String msisdn) {
            this.msisdn = msisdn;
        }
    }

    /** How long a TV pairing can be confirmed and used for sign-in. */
    static final Duration PAIRING_LIFETIME = Duration.ofMinutes(2);

    static final class Pairing {
        final String id = digits(8);
        final String pairingToken = token(24);
        final String instanceId;
        final String deviceName;
        final Instant created = Instant.now();
        Account confirmedBy;
        String loginToken;
        boolean closed;

        Pairing(String instanceId, String deviceName) {
            this.instanceId = instanceId;
            this.deviceName = deviceName;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    final Path dataDir;
    final JsonObject catalogue;
    final Map<String, JsonObject> items = new LinkedHashMap<>();
    /** Attachments of magazine issues: found by id, listed only inside their issue. */
    final Map<String, JsonObject> attachments = new HashMap<>();
    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    final Map<String, Pairing> pairings = new HashMap<>();
    final List<JsonObject> logs = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    private int nextWishlistId = 1;
    private int nextOrderId = 1000;
    private int nextRbtId = 1;

    Store(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        String text = Files.readString(dataDir.resolve("catalogue.json"), StandardCharsets.UTF_8);
        catalogue = JsonParser.parseString(text).getAsJsonObject();
        for (JsonElement element : catalogue.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            items.put(item.get("id").getAsString(), item);
            if (item.has("attachments")) {
                for (JsonElement attachment : item.getAsJsonArray("attachments")) {
                    attachments.put(attachment.getAsJsonObject().get("id").getAsString(), attachment.getAsJsonObject());
                }
            }
        }
    }

    static String token(int length) {
        String alphabet = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return builder.toString();
    }

    static String digits(int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(RANDOM.nextInt(10));
        }
        return builder.toString();
    }

    /** "+420 601 234 567", "00420601234567" and "601234567" all give "420601234567"; else null. */
    static String normalizeMsisdn(String raw) {
        if (raw == null) {
            return null;
        }
        String digits = raw.replaceAll("[^0-9]", "");
        if (digits.startsWith("00")) {
            digits = digits.substring(2);
        }
        if (digits.length() == 12 && digits.startsWith("420")) {
            return digits;
        }
        return digits.length() == 9 ? "420" + digits : null;
    }

    /** Lower case without diacritics, so "Žába" matches "zaba". */
    static String fold(String text) {
        String decomposed = Normalizer.normalize(text == null ? "" : text, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    synchronized Account account(String msisdn) {
        return accounts.computeIfAbsent(msisdn, Account::new);
    }

    synchronized Account accountForSession(String sessionId) {
        Session session = sessions.get(sessionId);
        if (session == null || session.expires.isBefore(Instant.now())) {
            return null;
        }
        return session.account;
    }

    synchronized Account accountForDownloadToken(String token) {
        for (Session session : sessions.values()) {
            if (session.downloadToken.equals(token) && !session.expires.isBefore(Instant.now())) {
                return session.account;
            }
        }
        return null;
    }

    synchronized SmsCode issueCode(String msisdn) {
        SmsCode code = new SmsCode(msisdn);
        smsCodes.put(msisdn, code);
        return code;
    }

    /** A session for the code last sent to msisdn, when loginId and code match it; single use. */
    synchronized Session checkCode(String msisdn, String loginId, String code) {
        SmsCode issued = smsCodes.get(msisdn);
        if (issued == null || issued.expires.isBefore(Instant.now())
                || !issued.loginId.equals(loginId) || !issued.code.equals(code)) {
            return null;
        }
        smsCodes.remove(msisdn);
        return openSession(account(msisdn));
    }

    synchronized Session openSession(Account account) {
        Session session = new Session(account);
        sessions.put(session.id, session);
        return session;
    }

    synchronized void endSession(String sessionId) {
        sessions.remove(sessionId);
    }

    synchronized int nextWishlistId() {
        return nextWishlistId++;
    }

    synchronized String nextRbtId() {
        return Integer.toString(nextRbtId++);
    }

    /** Records a paid item with its order. Only tests call this; no answer of the server does. */
    synchronized void markPaid(Account account, String itemId, int czk) {
        JsonObject item = item(itemId);
        if (item == null) {
            throw new IllegalArgumentException("No such item: " + itemId);
        }
        Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        account.paid.put(itemId, now);
        JsonObject product = new JsonObject();
        product.addProperty("type", item.get("type").getAsString());
        product.addProperty("id", itemId);
        product.addProperty("title", item.get("title").getAsString());
        JsonObject order = new JsonObject();
        order.addProperty("id", nextOrderId++);
        order.addProperty("timestamp", now.toString());
        order.addProperty("czk", czk);
        order.addProperty("credits", 0);
        JsonArray products = new JsonArray();
        products.add(product);
        order.add("products", products);
        account.orders.add(0, order);
    }

    JsonObject item(String id) {
        return items.containsKey(id) ? items.get(id) : attachments.get(id);
    }

    List<JsonObject> itemsOfType(String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : items.values()) {
            if (item.get("type").getAsString().equals(type)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * The item as the app parses it: links made absolute for this server, and the caller's own
     * state (purchased, favourite, hidden) filled in.
     */
    JsonObject render(JsonObject source, Account account, String origin) {
        JsonObject item = source.deepCopy();
        String id = item.get("id").getAsString();
        String files = origin + "/files";
        item.addProperty("coverUrl", files + "/covers/" + id + "-200-plain.png");
        item.addProperty("coverRatio", 0.7f);
        item.addProperty("purchased", false);
        if (account != null) {
            synchronized (account) {
                if (account.owns(id)) {
                    item.addProperty("purchased", true);
                    item.addProperty("purchaseDate", account.paid.get(id).toString());
                    item.addProperty("hiddenInLibrary", account.hidden.contains(id));
                }
                for (Map.Entry<Integer, JsonObject> entry : account.wishlist.entrySet()) {
                    if (entry.getValue().get("itemId").getAsString().equals(id)) {
                        item.addProperty("wishlistId", entry.getKey());
                    }
                }
            }
        }
        if (item.has("attachments")) {
            JsonArray rendered = new JsonArray();
            for (JsonElement attachment : item.getAsJsonArray("attachments")) {
                rendered.add(render(attachment.getAsJsonObject(), account, origin));
            }
            item.add("attachments", rendered);
        }
        if (item.has("sample")) {
            item.addProperty("sample", files + "/media/silence.wav");
        }
        if (item.has("discs")) {
            for (JsonElement disc : item.getAsJsonArray("discs")) {
                for (JsonElement track : disc.getAsJsonObject().getAsJsonArray("tracks")) {
                    JsonObject t = track.getAsJsonObject();
                    t.addProperty("downloadUrl", origin + "/api/3.1/audiobooks/items/" + id
                            + "/tracks/" + t.get("id").getAsString());
                }
            }
        }
        return item;
    }

    /** Does the item mention every word of the query in its title, authors, series or publisher? */
    static boolean matches(JsonObject item, String query) {
        StringBuilder text = new StringBuilder(item.get("title").getAsString());
        for (String key : new String[] {"authors", "narrators"}) {
            if (item.has(key)) {
                for (JsonElement person : item.getAsJsonArray(key)) {
                    text.append(' ').append(person.getAsJsonObject().get("name").getAsString());
                }
            }
        }
        for (String key : new String[] {"series", "publisher", "periodical"}) {
            if (item.has(key)) {
                JsonObject named = item.getAsJsonObject(key);
                text.append(' ').append(named.has("title") ? named.get("title").getAsString() : "");
            }
        }
        String haystack = fold(text.toString());
        for (String word : fold(query).trim().split("\\s+")) {
            if (!word.isEmpty() && !haystack.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** Does the item name the id under key, which holds one object or a list of objects? */
    static boolean refers(JsonObject item, String key, String id) {
        JsonElement value = item.get(key);
        if (value == null) {
            return false;
        }
        List<JsonElement> refs = new ArrayList<>();
        if (value.isJsonArray()) {
            value.getAsJsonArray().forEach(refs::add);
        } else {
            refs.add(value);
        }
        for (JsonElement ref : refs) {
            if (ref.isJsonObject() && ref.getAsJsonObject().has("id")
                    && ref.getAsJsonObject().get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }
}
