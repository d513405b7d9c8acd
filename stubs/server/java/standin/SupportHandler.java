// Stand-in for the app's API server, for local runs and tests; not the real service.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

/** Help pages, the feedback form and the app's remote log. */
final class SupportHandler {

    private final Store store;

    SupportHandler(Store store) {
        this.store = store;
    }

    /**
     * GET help (the main page), help?id=N or help?code=C answer {"help": page}; POST help/support
     * takes the feedback form (email, msisdn and text required; name and helpId optional).
     */
    void help(Call call) throws IOException {
        if ("support".equals(call.segment(1))) {
            call.require("POST");
            String email = call.param("email");
            String text = call.param("text");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
                    || Store.normalizeMsisdn(call.param("msisdn")) == null || text == null || text.isBlank()) {
                call.error(200, "ERR_VALIDATION", "E-mail, phone number and text are required");
                return;
            }
            JsonObject entry = new JsonObject();
            for (String key : List.of("email", "msisdn", "text", "name", "helpId")) {
                entry.addProperty(key, call.param(key));
            }
            synchronized (store) {
                store.feedback.add(entry);
            }
            call.json(200, new JsonObject());
            return;
        }
        call.require("GET");
        String id = call.param("id");
        String code = call.param("code");
        for (JsonElement element : store.catalogue.getAsJsonArray("help")) {
            JsonObject page = element.getAsJsonObject();
            boolean match = id != null ? page.get("id").getAsString().equals(id)
                    : code != null ? page.has("code") && page.get("code").getAsString().equals(code)
                    : page.has("main") && page.get("main").getAsBoolean();
            if (match) {
                JsonObject shown = page.deepCopy();
                shown.remove("code");
                shown.remove("main");
                JsonObject answer = new JsonObject();
                answer.add("help", shown);
                call.json(200, answer);
                return;
            }
        }
        throw new Call.Failure(404, "ERR_NOT_FOUND", "No such help page");
    }

    /** POST logging/ {"hash", "level", "message", "msisdn"}: kept in memory and printed. */
    void logging(Call call) throws IOException {
        call.require("POST");
        JsonObject payload = call.jsonBody();
        JsonElement level = payload.get("level");
        if (level == null || !List.of("debug", "info", "warning", "error", "critical").contains(level.getAsString())
                || !payload.has("message") || !payload.has("hash")) {
            throw new Call.Failure(400, "ERR_VALIDATION", "hash, level and message are required");
        }
        synchronized (store) {
            store.logs.add(payload);
        }
        System.out.println("[stand-in] app log " + level.getAsString() + ": " + payload.get("message").getAsString());
        call.json(200, new JsonObject());
    }
}
