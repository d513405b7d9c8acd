// Stand-in for the app's API server, for local runs and tests; not the real service.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user's library: owned items by type, hidden items, magazine issues of a
 * periodical, reading and listening positions synced between devices, and sending an owned
 * e-book to a Kindle or PocketBook address.
 */
final class LibraryHandler {

    private final Store store;

    LibraryHandler(Store store) {
        this.store = store;
    }

    private JsonObject itemsAnswer(List<JsonObject> items, Store.Account account, String origin) {
        JsonArray list = new JsonArray();
        for (JsonObject item : items) {
            list.add(store.render(item, account, origin));
        }
        JsonObject answer = new JsonObject();
        answer.add("items", list);
        return answer;
    }

    private List<JsonObject> owned(Store.Account account, String type, boolean hidden) {
        List<JsonObject> items = new ArrayList<>();
        for (String id : account.paid.keySet()) {
            JsonObject item = store.item(id);
            if ((type == null || item.get("type").getAsString().equals(type))
                    && account.hidden.contains(id) == hidden) {
                items.add(item);
            }
        }
        return items;
    }

    private static String periodicalOf(JsonObject item) {
        return item.has("periodical") ? item.getAsJsonObject("periodical").get("id").getAsString() : null;
    }

    /** Calls under /api/3.1/library/. */
    void library(Call call) throws IOException {
        Store.Account account = call.requireAccount();
        String what = call.segment(1);
        synchronized (account) {
            if ("hidden".equals(what)) {
                if (call.method.equals("POST")) {
                    JsonElement ids = call.jsonBody().get("itemIds");
                    if (ids == null || !ids.isJsonArray()) {
                        throw new Call.Failure(400, "ERR_VALIDATION", "itemIds are required");
                    }
                    boolean reveal = "remove".equals(call.param("action"));
                    for (JsonElement id : ids.getAsJsonArray()) {
                        if (!account.owns(id.getAsString())) {
                            throw new Call.Failure(404, "ERR_NOT_FOUND", "Not in the library: " + id.getAsString());
                        }
                    }
                    List<JsonObject> changed = new ArrayList<>();
                    for (JsonElement id : ids.getAsJsonArray()) {
                        if (reveal) {
                            account.hidden.remove(id.getAsString());
                        } else {
                            account.hidden.add(id.getAsString());
                        }
                        changed.add(store.item(id.getAsString()));
                    }
                    // The answer holds the items changed, in their new state, as the app's library
                    // lists apply it (a revealed item goes back to the library).
                    call.json(200, itemsAnswer(changed, account, call.origin()));
                    return;
                } else {
                    call.require("GET");
                }
                call.json(200, itemsAnswer(owned(account, null, true), account, call.origin()));
                return;
            }
            if ("periodicals".equals(what)) {
                call.require("POST");
                JsonElement periodical = call.jsonBody().get("periodicalId");
                if (periodical == null) {
                    throw new Call.Failure(400, "ERR_VALIDATION", "periodicalId is required");
                }
                call.json(200, itemsAnswer(issues(account, periodical.getAsString()), account, call.origin()));
                return;
            }
            call.require("GET");
            String type = CatalogueHandler.PLURALS.get(what);
            if (type == null || type.equals("rbt")) {
                throw new Call.Failure(404, "ERR_NOT_FOUND", "No such path");
            }
            if (type.equals("magazine") && call.param("periodicalId") != null) {
                call.json(200, itemsAnswer(issues(account, call.param("periodicalId")), account, call.origin()));
                return;
            }
            List<JsonObject> items = owned(account, type, false);
            if (type.equals("magazine") && "1".equals(call.param("lastIssue"))) {
                Map<String, JsonObject> latest = new LinkedHashMap<>();
                for (JsonObject issue : items) {
                    JsonObject seen = latest.get(periodicalOf(issue));
                    if (seen == null || seen.get("publishDate").getAsString()
                            .compareTo(issue.get("publishDate").getAsString()) < 0) {
                        latest.put(periodicalOf(issue), issue);
                    }
                }
                items = new ArrayList<>(latest.values());
            }
            call.json(200, itemsAnswer(items, account, call.origin()));
        }
    }

    private List<JsonObject> issues(Store.Account account, String periodicalId) {
        List<JsonObject> issues = new ArrayList<>();
        for (JsonObject item : owned(account, "magazine", false)) {
            if (periodicalId.equals(periodicalOf(item))) {
                issues.add(item);
            }
        }
        return issues;
    }

    /**
     * POST sync/ {"fromPoint", "records"}: keeps the newest position per record id and answers the
     * records changed after fromPoint (all of them without it) with the new sync point.
     */
    void sync(Call call) throws IOException {
        call.require("POST");
        Store.Account account = call.requireAccount();
        JsonObject payload = call.jsonBody();
        JsonElement records = payload.get("records");
        if (records == null || !records.isJsonArray()) {
            throw new Call.Failure(400, "ERR_VALIDATION", "records are required");
        }
        long from = payload.has("fromPoint") && !payload.get("fromPoint").isJsonNull()
                ? payload.get("fromPoint").getAsLong() : -1;
        synchronized (account) {
            for (JsonElement element : records.getAsJsonArray()) {
                JsonObject record = element.getAsJsonObject();
                if (!record.has("id") || !record.has("timestamp") || !record.has("location")) {
                    throw new Call.Failure(400, "ERR_VALIDATION", "id, timestamp and location are required");
                }
                String id = record.get("id").getAsString();
                JsonObject stored = account.positions.get(id);
                if (stored == null || stored.get("timestamp").getAsLong() < record.get("timestamp").getAsLong()) {
                    account.positions.put(id, record);
                    account.positionPoints.put(id, ++account.syncPoint);
                }
            }
            JsonArray changed = new JsonArray();
            for (Map.Entry<String, JsonObject> entry : account.positions.entrySet()) {
                if (account.positionPoints.get(entry.getKey()) > from) {
                    changed.add(entry.getValue());
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("syncPoint", account.syncPoint);
            answer.add("records", changed);
            call.json(200, answer);
        }
    }

    /**
     * POST books/send-to-kindle {"itemId", "kindleEmail", "remember"} and send-to-pocketbook
     * {"itemId", "pocketBookEmail", "remember"}: checks that the book is owned and the address
     * looks like one; with remember the address is kept in the reader settings.
     */
    void sendToReader(Call call) throws IOException {
        call.require("POST");
        Store.Account account = call.requireAccount();
        String key = "send-to-kindle".equals(call.segment(1)) ? "kindleEmail"
                : "send-to-pocketbook".equals(call.segment(1)) ? "pocketBookEmail" : null;
        if (key == null) {
            throw new Call.Failure(404, "ERR_NOT_FOUND", "No such path");
        }
        JsonObject payload = call.jsonBody();
        String itemId = payload.has("itemId") ? payload.get("itemId").getAsString() : null;
        String email = payload.has(key) ? payload.get(key).getAsString() : "";
        if (itemId == null || !account.owns(itemId) || !store.item(itemId).get("type").getAsString().equals("book")) {
            call.error(200, "ERR_NOT_PURCHASED", "The book is not in the library");
            return;
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            call.error(200, "ERR_VALIDATION", "The e-mail address is not valid");
            return;
        }
        if (payload.has("remember") && payload.get("remember").getAsBoolean()) {
            synchronized (account) {
                if (account.reader == null) {
                    account.reader = new JsonObject();
                }
                account.reader.addProperty(key, email);
            }
        }
        call.json(200, new JsonObject());
    }
}
