// Stand-in for the app's API server, for local runs and tests; not the real service.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The catalogue: category trees and the listings under them, listings by author, publisher,
 * series and narrator, search, item detail, the home feed and the TV featured feed, purchase
 * (always unpaid), and the files behind items (covers, audio tracks, e-book downloads).
 */
final class CatalogueHandler {

    /** Path word of each item type, as in "books/items/ID". */
    static final Map<String, String> PLURALS = Map.of(
            "books", "book", "audiobooks", "audiobook", "magazines", "magazine", "rbt", "rbt");

    private static final int DEFAULT_PAGE = 20;

    private final Store store;

    CatalogueHandler(Store store) {
        this.store = store;
    }

    /**
     * Calls under /api/3.1/{books,audiobooks,magazines,rbt}/ and /api/3.1/home/ (home/search/log
     * only records that a query was settled on, and answers nothing).
     */
    void handle(Call call) throws IOException {
        String first = call.segment(0);
        if ("home".equals(first)) {
            call.require("GET");
            if ("featured".equals(call.segment(1))) {
                featured(call);
            } else if ("search".equals(call.segment(1)) && "log".equals(call.segment(2))) {
                call.json(200, new JsonObject());
            } else if ("search".equals(call.segment(1))) {
                homeSearch(call);
            } else {
                throw new Call.Failure(404, "ERR_NOT_FOUND", "No such path");
            }
            return;
        }
        String type = PLURALS.get(first);
        String action = call.segment(1);
        if (type == null || action == null) {
            throw new Call.Failure(404, "ERR_NOT_FOUND", "No such path");
        }
        switch (action) {
            case "categories":
                call.require("GET");
                if (call.param("id") == null) {
                    JsonObject answer = new JsonObject();
                    answer.add("category", store.catalogue.getAsJsonObject("categories").get(type));
                    call.json(200, answer);
                } else {
                    Set<String> ids = categoryWithChildren(type, call.param("id"));
                    listing(call, type, item -> refersAny(item, "category", ids));
                }
                break;
            case "authors":
                listingBy(call, type, "authors");
                break;
            case "narrators":
                listingBy(call, type, "narrators");
                break;
            case "publishers":
                listingBy(call, type, "publisher");
                break;
            case "series":
                listingBy(call, type, "series");
                break;
            case "periodicals":
                listingBy(call, type, "periodical");
                break;
            case "search":
                call.require("GET");
                String q = call.param("q");
                listing(call, type, item -> q != null && Store.matches(item, q));
                break;
            case "items":
                item(call, type);
                break;
            case "purchase":
                purchase(call, type);
                break;
            default:
                throw new Call.Failure(404, "ERR_NOT_FOUND", "No such path");
        }
    }

    private void listingBy(Call call, String type, String key) throws IOException {
        call.require("GET");
        String id = call.param("id");
        if (id == null) {
            throw new Call.Failure(400, "ERR_VALIDATION", "Missing id");
        }
        listing(call, type, item -> Store.refers(item, key, id));
    }

    /** One page of the items of a type that pass the filter: {"book": [...], "count": total}. */
    private void listing(Call call, String type, Predicate<JsonObject> filter) throws IOException {
        Store.Account account = call.account();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : store.itemsOfType(type)) {
            if (filter.test(item)) {
                found.add(item);
            }
        }
        int start = Math.max(0, call.intParam("start", 0));
        int count = call.intParam("count", DEFAULT_PAGE);
        if (count <= 0) {
            count = DEFAULT_PAGE;
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(found.size(), start + count); i++) {
            page.add(store.render(found.get(i), account, call.origin()));
        }
        JsonObject answer = new JsonObject();
        answer.add(type, page);
        answer.addProperty("count", found.size());
        if (start + count < found.size()) {
            answer.addProperty("nextPage", Integer.toString(start + count));
        }
        call.json(200, answer);
    }

    private Set<String> categoryWithChildren(String type, String id) {
        Set<String> ids = new HashSet<>();
        collect(store.catalogue.getAsJsonObject("categories").getAsJsonArray(type), id, false, ids);
        if (ids.isEmpty()) {
            throw new Call.Failure(404, "ERR_NOT_FOUND", "No such category: " + id);
        }
        return ids;
    }

    private static void collect(JsonArray categories, String id, boolean inside, Set<String> into) {
        if (categories == null) {
            return;
        }
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            boolean match = inside || category.get("id").getAsString().equals(id);
            if (match) {
                into.add(category.get("id").getAsString());
            }
            collect(category.getAsJsonArray("category"), id, match, into);
        }
    }

    private static boolean refersAny(JsonObject item, String key, Set<String> ids) {
        for (String id : ids) {
            if (Store.refers(item, key, id)) {
                return true;
            }
        }
        return false;
    }

    /** application/version: the newest app version, which the app compares with its own. */
    void version(Call call) throws IOException {
        call.require("GET");
        call.json(200, store.catalogue.getAsJsonObject("application"));
    }

    /**
     * {type}/items/ID (detail with related items), books|magazines/items/ID/download and /preview
     * (EPUB or PDF), and audiobooks/items/ID/tracks/TRACK (audio).
     */
    private void item(Call call, String type) throws IOException {
        call.require("GET");
        JsonObject item = store.item(call.segment(2));
        if (item == null || !item.get("type").getAsString().equals(type)) {
            throw new Call.Failure(404, "ERR_NOT_FOUND", "No such item");
        }
        String id = item.get("id").getAsString();
        String part = call.segment(3);
        if (part == null) {
            Store.Account account = call.account();
            JsonObject detail = store.render(item, account, call.origin());
            detail.add("related", related(item, account, call.origin()));
            JsonObject answer = new JsonObject();
            answer.add(type, detail);
            call.json(200, answer);
        } else if (part.equals("preview") && item.has("preview") && item.get("preview").getAsBoolean()) {
            publication(call, type);
        } else if (part.equals("download") || part.equals("tracks")) {
            Store.Account account = call.requireFileAccount();
            boolean instant = item.has("instant") && item.get("instant").getAsBoolean();
            if (!account.owns(id) && !instant) {
                throw new Call.Failure(403, "ERR_NOT_PURCHASED", "The item is not purchased");
            }
            if (part.equals("tracks") && trackOf(item, call.segment(4)) != null) {
                call.bytes(200, "audio/wav", Files.readAllBytes(store.dataDir.resolve("silence.wav")));
            } else if (part.equals("download") && (type.equals("book") || type.equals("magazine"))) {
                publication(call, type);
            } else {
                throw new Call.Failure(404, "ERR_NOT_FOUND", "No such file");
            }
        } else {
            throw new Call.Failure(404, "ERR_NOT_FOUND", "No such path");
        }
    }

    /** The placeholder file of a book (EPUB) or a magazine issue (PDF). */
    private void publication(Call call, String type) throws IOException {
        if (type.equals("book")) {
            call.bytes(200, "application/epub+zip", Files.readAllBytes(store.dataDir.resolve("book.epub")));
        } else if (type.equals("magazine")) {
            call.bytes(200, "application/pdf", Files.readAllBytes(store.dataDir.resolve("magazine.pdf")));
        } else {
            throw new Call.Failure(404, "ERR_NOT_FOUND", "No such file");
        }
    }

    /** Other items, of any type, by one of the item's authors or in its series: {"book": [...], ...}. */
    private JsonObject related(JsonObject item, Store.Account account, String origin) {
        JsonObject related = new JsonObject();
        for (String type : Store.TYPES) {
            JsonArray list = new JsonArray();
            for (JsonObject other : store.itemsOfType(type)) {
                if (other.get("id").equals(item.get("id"))) {
                    continue;
                }
                boolean shared = item.has("series") && Store.refers(other, "series",
                        item.getAsJsonObject("series").get("id").getAsString());
                if (item.has("authors")) {
                    for (JsonElement author : item.getAsJsonArray("authors")) {
                        shared |= Store.refers(other, "authors", author.getAsJsonObject().get("id").getAsString());
                    }
                }
                if (shared) {
                    list.add(store.render(other, account, origin));
                }
            }
            related.add(type, list);
        }
        return related;
    }

    private static JsonObject trackOf(JsonObject item, String trackId) {
        if (trackId == null || !item.has("discs")) {
            return null;
        }
        for (JsonElement disc : item.getAsJsonArray("discs")) {
            for (JsonElement track : disc.getAsJsonObject().getAsJsonArray("tracks")) {
                if (track.getAsJsonObject().get("id").getAsString().equals(trackId)) {
                    return track.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * Carrier billing, cards, credits and trials are not rebuilt: every purchase is answered as
     * not paid. Only a test's own call (StandInServer.markPaid) makes an item paid.
     */
    private void purchase(Call call, String type) throws IOException {
        call.require("POST");
        Store.Account account = call.requireAccount();
        JsonObject payload = call.jsonBody();
        String itemId = payload.has("itemId") && !payload.get("itemId").isJsonNull()
                ? payload.get("itemId").getAsString() : null;
        JsonObject item = itemId == null ? null : store.item(itemId);
        if (item == null || !item.get("type").getAsString().equals(type)) {
            throw new Call.Failure(404, "ERR_NOT_FOUND", "No such item");
        }
        if (account.owns(itemId)) {
            call.error(200, "ERR_ALREADY_PURCHASED", "The item is already purchased");
            return;
        }
        call.error(200, "ERR_PAYMENT", "The payment was not completed");
    }

    /** home/featured?count=N: up to N items of each type, in the catalogue's order. */
    private void featured(Call call) throws IOException {
        Store.Account account = call.account();
        int count = call.intParam("count", 10);
        JsonObject answer = new JsonObject();
        JsonArray order = new JsonArray();
        for (String type : Store.TYPES) {
            JsonArray list = new JsonArray();
            for (JsonObject item : store.itemsOfType(type)) {
                if (list.size() < count) {
                    list.add(store.render(item, account, call.origin()));
                }
            }
            answer.add(type, list);
            order.add(type);
        }
        answer.add("banner", new JsonArray());
        answer.add("order", order);
        call.json(200, answer);
    }

    /** home/search?q=: one block per type with matching items, authors, series and categories. */
    private void homeSearch(Call call) throws IOException {
        Store.Account account = call.account();
        String q = call.param("q");
        if (q == null || q.isBlank()) {
            throw new Call.Failure(400, "ERR_VALIDATION", "Missing q");
        }
        int count = call.intParam("count", 5);
        JsonObject answer = new JsonObject();
        JsonArray order = new JsonArray();
        for (String type : Store.TYPES) {
            JsonArray found = new JsonArray();
            Map<String, JsonElement> authors = new LinkedHashMap<>();
            Map<String, JsonElement> series = new LinkedHashMap<>();
            for (JsonObject item : store.itemsOfType(type)) {
                if (Store.matches(item, q) && found.size() < count) {
                    JsonObject shown = store.render(item, account, call.origin());
                    shown.addProperty("rawTitle", highlight(item.get("title").getAsString(), q));
                    List<String> names = new ArrayList<>();
                    if (item.has("authors")) {
                        item.getAsJsonArray("authors").forEach(a -> names.add(a.getAsJsonObject().get("name").getAsString()));
                    }
                    shown.addProperty("rawAuthors", highlight(String.join(", ", names), q));
                    found.add(shown);
                }
                if (item.has("authors")) {
                    for (JsonElement author : item.getAsJsonArray("authors")) {
                        if (Store.fold(author.getAsJsonObject().get("name").getAsString()).contains(Store.fold(q))) {
                            authors.put(author.getAsJsonObject().get("id").getAsString(), author);
                        }
                    }
                }
                if (item.has("series")) {
                    JsonObject one = item.getAsJsonObject("series");
                    if (Store.fold(one.get("title").getAsString()).contains(Store.fold(q))) {
                        series.put(one.get("id").getAsString(), one);
                    }
                }
            }
            JsonArray categories = new JsonArray();
            matchingCategories(store.catalogue.getAsJsonObject("categories").getAsJsonArray(type), q, categories);
            if (found.isEmpty() && authors.isEmpty() && series.isEmpty() && categories.isEmpty()) {
                continue;
            }
            JsonObject block = new JsonObject();
            block.add("items", found);
            block.add("authors", toArray(authors));
            block.add("series", toArray(series));
            block.add("categories", categories);
            answer.add(type, block);
            order.add(type);
        }
        answer.add("order", order);
        call.json(200, answer);
    }

    /** The text with each query word it holds (diacritics and case ignored) in <b>. */
    static String highlight(String text, String q) {
        StringBuilder folded = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            String one = Store.fold(text.substring(i, i + 1));
            folded.append(one.length() == 1 ? one : "\u0000");
        }
        boolean[] bold = new boolean[text.length()];
        for (String word : Store.fold(q).trim().split("\\s+")) {
            for (int at = word.isEmpty() ? -1 : folded.indexOf(word); at >= 0; at = folded.indexOf(word, at + 1)) {
                java.util.Arrays.fill(bold, at, at + word.length(), true);
            }
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            out.append(bold[i] && (i == 0 || !bold[i - 1]) ? "<b>" : "").append(text.charAt(i));
            out.append(bold[i] && (i + 1 == text.length() || !bold[i + 1]) ? "</b>" : "");
        }
        return out.toString();
    }

    private static JsonArray toArray(Map<String, JsonElement> values) {
        JsonArray array = new JsonArray();
        values.values().forEach(array::add);
        return array;
    }

    private static void matchingCategories(JsonArray categories, String q, JsonArray into) {
        if (categories == null) {
            return;
        }
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            if (Store.fold(category.get("name").getAsString()).contains(Store.fold(q))) {
                JsonObject stub = new JsonObject();
                stub.add("id", category.get("id"));
                stub.add("name", category.get("name"));
                into.add(stub);
            }
            matchingCategories(category.getAsJsonArray("category"), q, into);
        }
    }

    /** /feeds/1.0/featured?channel=tvapp: a bare array of audiobooks in the feed's own shape. */
    void feed(Call call) throws IOException {
        call.require("GET");
        if (!"tvapp".equals(call.param("channel"))) {
            throw new Call.Failure(404, "ERR_NOT_FOUND", "No such channel");
        }
        JsonArray feed = new JsonArray();
        for (JsonObject source : store.itemsOfType("audiobook")) {
            JsonObject item = store.render(source, null, call.origin());
            String id = item.get("id").getAsString();
            JsonObject entry = new JsonObject();
            entry.addProperty("type", "audiobook");
            entry.addProperty("id", id);
            entry.addProperty("title", item.get("title").getAsString());
            entry.addProperty("author", item.getAsJsonArray("authors").get(0).getAsJsonObject().get("name").getAsString());
            entry.addProperty("price", item.getAsJsonObject("price").get("czk").getAsInt());
            entry.addProperty("cover_url", item.get("coverUrl").getAsString());
            entry.addProperty("sample_url", item.get("sample").getAsString());
            entry.addProperty("short_description", item.get("shortDescription").getAsString());
            feed.add(entry);
        }
        call.json(200, feed);
    }

    /** /files/covers/ANY: the one placeholder cover; /files/media/silence.wav: the sample audio. */
    void file(Call call) throws IOException {
        call.require("GET");
        if ("covers".equals(call.segment(0)) && call.segment(1) != null) {
            call.bytes(200, "image/png", Files.readAllBytes(store.dataDir.resolve("cover.png")));
        } else if ("media".equals(call.segment(0)) && "silence.wav".equals(call.segment(1))) {
            call.bytes(200, "audio/wav", Files.readAllBytes(store.dataDir.resolve("silence.wav")));
        } else {
            throw new Call.Failure(404, "ERR_NOT_FOUND", "No such file");
        }
    }
}
