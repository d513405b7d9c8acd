// Stand-in for the app's API server, for local runs and tests; not the real service.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Map;

/**
 * The user and the session: the user record, sign-in by SMS code, ending a session, club and
 * voucher calls (which grant nothing), favourites, the reader and payment-method settings,
 * orders, in-app messages, messaging instances and TV pairing.
 */
final class UserHandler {

    private final Store store;

    UserHandler(Store store) {
        this.store = store;
    }

    /** Calls under /api/3.1/user/. */
    void user(Call call) throws IOException {
        String action = call.segment(1);
        if (action == null) {
            call.require("GET");
            call.json(200, userRecord(call.account()));
            return;
        }
        switch (action) {
            case "login":
                call.require("GET", "POST");
                login(call);
                break;
            case "session":
                session(call);
                break;
            case "activation":
                activation(call);
                break;
            case "voucher":
                call.requireAccount();
                call.error(200, "ERR_VOUCHER_INVALID", "The voucher code is not valid");
                break;
            case "wishlist":
                wishlist(call);
                break;
            case "reader-type":
                readerType(call);
                break;
            case "payment-method":
                paymentMethod(call);
                break;
            case "transactions":
                transactions(call);
                break;
            case "resend-gift":
                call.require("GET");
                call.requireAccount();
                throw new Call.Failure(404, "ERR_NOT_FOUND", "No such gift");
            case "messages":
                messages(call);
                break;
            default:
                throw new Call.Failure(404, "ERR_NOT_FOUND", "No such path");
        }
    }

    /** The user section: authorized with the number when signed in, else authorized false. */
    private JsonObject userRecord(Store.Account account) {
        JsonObject user = new JsonObject();
        JsonObject answer = new JsonObject();
        user.addProperty("authorized", account != null);
        if (account == null) {
            answer.add("user", user);
            return answer;
        }
        user.addProperty("msisdn", account.msisdn);
        user.addProperty("credits", 0);
        user.addProperty("tracking", false);
        user.addProperty("cz", true);
        answer.add("user", user);
        JsonObject rbt = new JsonObject();
        rbt.addProperty("status", account.rbtServiceActive ? "active" : "inactive");
        rbt.addProperty("trial", false);
        answer.add("rbt", rbt);
        answer.add("club", new JsonArray());
        answer.addProperty("booksClubPromoEligible", false);
        answer.addProperty("blockingType", "none");
        if (account.payment != null) {
            answer.add("payment", account.payment);
        }
        if (account.reader != null) {
            answer.add("reader", account.reader);
        }
        int audiobooks = 0;
        synchronized (account) {
            for (String id : account.paid.keySet()) {
                if (store.item(id).get("type").getAsString().equals("audiobook")) {
                    audiobooks++;
                }
            }
        }
        JsonObject libraryInfo = new JsonObject();
        libraryInfo.addProperty("audiobooksCount", audiobooks);
        answer.add("libraryInfo", libraryInfo);
        return answer;
    }

    /**
     * user/login?msisdn= sends a code by SMS (here: to the server log and to tests through
     * StandInServer.smsCode) and answers the login id; user/login?loginId=&msisdn=&code= checks
     * the code and answers a new session.
     */
    private void login(Call call) throws IOException {
        String msisdn = Store.normalizeMsisdn(call.param("msisdn"));
        if (msisdn == null) {
            call.error(200, "ERR_VALIDATION", "The phone number is not valid");
            return;
        }
        String loginId = call.param("loginId");
        if (loginId == null) {
            Store.SmsCode code = store.issueCode(msisdn);
            System.out.println("[stand-in] SMS to " + msisdn + ": code " + code.code);
            JsonObject login = new JsonObject();
            login.addProperty("id", code.loginId);
            JsonObject answer = new JsonObject();
            answer.add("login", login);
            call.json(200, answer);
            return;
        }
        Store.Session session = store.checkCode(msisdn, loginId, call.param("code"));
        if (session == null) {
            call.error(200, "ERR_INVALID_CODE", "The code is not valid");
            return;
        }
        call.json(200, sessionAnswer(session));
    }

    private static JsonObject sessionAnswer(Store.Session session) {
        JsonObject value = new JsonObject();
        value.addProperty("id", session.id);
        value.addProperty("token", session.downloadToken);
        JsonObject answer = new JsonObject();
        answer.add("session", value);
        return answer;
    }

    /** user/session?action=end closes the caller's session; a start by number alone is refused. */
    private void session(Call call) throws IOException {
        String action = call.param("action");
        if ("end".equals(action)) {
            if (call.sessionId() != null) {
                store.endSession(call.sessionId());
            }
            call.json(200, new JsonObject());
        } else if ("start".equals(action)) {
            call.error(200, "ERR_AUTOLOGIN", "Sign-in by network number is not available; use an SMS code");
        } else {
            throw new Call.Failure(400, "ERR_VALIDATION", "Unknown action");
        }
    }

    /** Clubs are paid subscriptions: activation is answered unpaid and no club is ever active. */
    private void activation(Call call) throws IOException {
        call.requireAccount();
        if (call.param("id") == null) {
            throw new Call.Failure(400, "ERR_VALIDATION", "Missing id");
        }
        if ("activate".equals(call.param("action"))) {
            call.error(200, "ERR_PAYMENT", "The payment was not completed");
        } else {
            call.error(200, "ERR_CLUB_NOT_ACTIVE", "The club is not active");
        }
    }

    private JsonObject wishlistEntry(int id, JsonObject entry, Store.Account account, String origin) {
        JsonObject item = store.item(entry.get("itemId").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.add("addedTime", entry.get("addedTime"));
        answer.add(item.get("type").getAsString(), store.render(item, account, origin));
        return answer;
    }

    /** GET user/wishlist, POST user/wishlist {"itemId"}, DELETE user/wishlist/ID. */
    private void wishlist(Call call) throws IOException {
        Store.Account account = call.requireAccount();
        synchronized (account) {
            if (call.method.equals("GET")) {
                JsonArray list = new JsonArray();
                for (Map.Entry<Integer, JsonObject> entry : account.wishlist.entrySet()) {
                    list.add(wishlistEntry(entry.getKey(), entry.getValue(), account, call.origin()));
                }
                JsonObject answer = new JsonObject();
                answer.add("wishlist", list);
                call.json(200, answer);
            } else if (call.method.equals("POST")) {
                JsonElement itemId = call.jsonBody().get("itemId");
                if (itemId == null || itemId.isJsonNull() || store.item(itemId.getAsString()) == null) {
                    throw new Call.Failure(404, "ERR_NOT_FOUND", "No such item");
                }
                int id = 0;
                for (Map.Entry<Integer, JsonObject> entry : account.wishlist.entrySet()) {
                    if (entry.getValue().get("itemId").getAsString().equals(itemId.getAsString())) {
                        id = entry.getKey();
                    }
                }
                if (id == 0) {
                    id = store.nextWishlistId();
                    JsonObject entry = new JsonObject();
                    entry.addProperty("itemId", itemId.getAsString());
                    entry.addProperty("addedTime", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
                    account.wishlist.put(id, entry);
                }
                JsonObject answer = new JsonObject();
                answer.add("wishlistItem", wishlistEntry(id, account.wishlist.get(id), account, call.origin()));
                call.json(200, answer);
            } else {
                call.require("DELETE");
                String id = call.segment(2);
                Integer key = null;
                try {
                    key = id == null ? null : Integer.valueOf(id);
                } catch (NumberFormatException ignored) {
                    // an id that is no number names no favourite
                }
                if (key == null || account.wishlist.remove(key) == null) {
                    throw new Call.Failure(404, "ERR_NOT_FOUND", "No such favourite");
                }
                call.json(200, new JsonObject());
            }
        }
    }

    /** POST user/reader-type {"readerType": "kindle"|"pocketbook"} answers {"reader": ...}. */
    private void readerType(Call call) throws IOException {
        call.require("POST");
        Store.Account account = call.requireAccount();
        JsonElement type = call.jsonBody().get("readerType");
        if (type == null || !(type.getAsString().equals("kindle") || type.getAsString().equals("pocketbook"))) {
            throw new Call.Failure(400, "ERR_VALIDATION", "Unknown reader type");
        }
        synchronized (account) {
            JsonObject reader = account.reader != null ? account.reader : new JsonObject();
            reader.addProperty("readerType", type.getAsString());
            reader.addProperty("readerTypeTime", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
            account.reader = reader;
            JsonObject answer = new JsonObject();
            answer.add("reader", reader);
            call.json(200, answer);
        }
    }

    /**
     * POST user/payment-method {"paymentMethod": ...} stores which method the user prefers; it
     * pays nothing. Answers {"payment": {"paymentMethod", "paymentMethodTime"}}.
     */
    private void paymentMethod(Call call) throws IOException {
        call.require("POST");
        Store.Account account = call.requireAccount();
        JsonElement method = call.jsonBody().get("paymentMethod");
        if (method == null || !java.util.List.of("card", "carrier", "gpay", "apay").contains(method.getAsString())) {
            throw new Call.Failure(400, "ERR_VALIDATION", "Unknown payment method");
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("paymentMethod", method.getAsString());
        payment.addProperty("paymentMethodTime", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        account.payment = payment;
        JsonObject answer = new JsonObject();
        answer.add("payment", payment);
        call.json(200, answer);
    }

    /** GET user/transactions?start=&count=: the account's orders, newest first. */
    private void transactions(Call call) throws IOException {
        call.require("GET");
        Store.Account account = call.requireAccount();
        int start = Math.max(0, call.intParam("start", 0));
        int count = call.intParam("count", 20);
        JsonArray page = new JsonArray();
        synchronized (account) {
            for (int i = start; i < account.orders.size() && page.size() < Math.max(count, 1); i++) {
                page.add(account.orders.get(i));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("transactions", page);
        call.json(200, answer);
    }

    private JsonObject message(int id) {
        for (JsonElement element : store.catalogue.getAsJsonArray("messages")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean confirmed(Store.Account account, int messageId) {
        synchronized (account) {
            return account.confirmedMessages.contains(messageId);
        }
    }

    /** GET user/messages, GET user/messages/ID, POST (or GET) user/messages/ID/confirm. */
    private void messages(Call call) throws IOException {
        Store.Account account = call.account();
        String id = call.segment(2);
        if (id == null) {
            call.require("GET");
            JsonArray list = new JsonArray();
            for (JsonElement element : store.catalogue.getAsJsonArray("messages")) {
                int messageId = element.getAsJsonObject().get("id").getAsInt();
                if (account == null || !confirmed(account, messageId)) {
                    list.add(element);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("messages", list);
            call.json(200, answer);
            return;
        }
        JsonObject message;
        try {
            message = message(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            message = null;
        }
        if (message == null) {
            throw new Call.Failure(404, "ERR_NOT_FOUND", "No such message");
        }
        if ("confirm".equals(call.segment(3))) {
            account = call.requireAccount();
            synchronized (account) {
                account.confirmedMessages.add(message.get("id").getAsInt());
            }
            call.json(200, new JsonObject());
        } else {
            call.require("GET");
            JsonObject answer = new JsonObject();
            answer.add("message", message);
            call.json(200, answer);
        }
    }

    /** POST messaging/instance registers a push token; POST messaging/notification logs a click. */
    void messaging(Call call) throws IOException {
        call.require("POST");
        JsonObject payload = call.jsonBody();
        String kind = call.segment(1);
        if ("instance".equals(kind)) {
            if (!payload.has("id") || !payload.has("token") || !payload.has("hash")) {
                throw new Call.Failure(400, "ERR_VALIDATION", "id, token and hash are required");
            }
            Store.Account account = call.account();
            if (account != null) {
                synchronized (account) {
                    account.messagingInstances.put(payload.get("id").getAsString(), payload);
                }
            }
        } else if ("notification".equals(kind)) {
            if (!payload.has("id") || !payload.has("instanceId") || !payload.has("event")) {
                throw new Call.Failure(400, "ERR_VALIDATION", "id, instanceId and event are required");
            }
        } else {
            throw new Call.Failure(404, "ERR_NOT_FOUND", "No such path");
        }
        call.json(200, new JsonObject());
    }

    private static JsonObject pairingJson(Store.Pairing pairing) {
        JsonObject value = new JsonObject();
        value.addProperty("id", pairing.id);
        value.addProperty("pairingToken", pairing.pairingToken);
        // "age": how many seconds the pairing stays valid (the TV shows its QR code that long).
        value.addProperty("age", Math.max(0, Store.PAIRING_LIFETIME.minus(Duration.between(pairing.created, Instant.now())).getSeconds()));
        value.addProperty("deviceName", pairing.deviceName);
        return value;
    }

    /**
     * TV sign-in: the TV opens a pairing (POST pairing/), the signed-in phone loads it (GET
     * pairing/ID, a message to confirm) and confirms it (POST pairing/ID/confirm), which issues a
     * login token that the real service pushes to the TV; the TV then trades pairing and login
     * token for a session (POST pairing/ID/login), or cancels (POST pairing/ID/cancel).
     */
    void pairing(Call call) throws IOException {
        String id = call.segment(1);
        if (id == null) {
            call.require("POST");
            JsonObject payload = call.jsonBody();
            if (!payload.has("instanceId") || !payload.has("hash")) {
                throw new Call.Failure(400, "ERR_VALIDATION", "instanceId and hash are required");
            }
            String agent = call.exchange.getRequestHeaders().getFirst("User-Agent");
            String device = agent != null && agent.contains("(") && agent.endsWith(")")
                    ? agent.substring(agent.lastIndexOf('(') + 1, agent.length() - 1) : "TV";
            Store.Pairing pairing = new Store.Pairing(payload.get("instanceId").getAsString(), device);
            synchronized (store) {
                store.pairings.put(pairing.id, pairing);
            }
            JsonObject answer = new JsonObject();
            answer.add("pairing", pairingJson(pairing));
            call.json(200, answer);
            return;
        }
        Store.Pairing pairing;
        synchronized (store) {
            pairing = store.pairings.get(id);
        }
        if (pairing == null || pairing.closed || pairing.created.plus(Store.PAIRING_LIFETIME).isBefore(Instant.now())) {
            throw new Call.Failure(404, "ERR_NOT_FOUND", "No such pairing");
        }
        String step = call.segment(2);
        if (step == null) {
            call.require("GET");
            call.requireAccount();
            JsonObject message = new JsonObject();
            message.addProperty("id", 0);
            message.addProperty("title", "Sign in on TV");
            message.addProperty("text", "Sign in on " + pairing.deviceName + " with your account?");
            message.addProperty("okButton", "Sign in");
            message.addProperty("cancelButton", "Cancel");
            message.addProperty("hasConfirmation", true);
            message.addProperty("continueUrl", "/pairing/" + pairing.id + "/confirm");
            JsonObject answer = new JsonObject();
            answer.add("pairing", pairingJson(pairing));
            answer.add("message", message);
            call.json(200, answer);
            return;
        }
        call.require("POST");
        switch (step) {
            case "confirm":
                pairing.confirmedBy = call.requireAccount();
                pairing.loginToken = Store.token(24);
                System.out.println("[stand-in] pairing " + pairing.id + " confirmed; login token " + pairing.loginToken);
                call.json(200, new JsonObject());
                break;
            case "login": {
                JsonObject payload = call.jsonBody();
                boolean valid = pairing.confirmedBy != null
                        && payload.has("pairingToken") && payload.has("loginToken")
                        && pairing.pairingToken.equals(payload.get("pairingToken").getAsString())
                        && pairing.loginToken.equals(payload.get("loginToken").getAsString());
                if (!valid) {
                    call.error(200, "ERR_PAIRING", "The pairing is not confirmed");
                    return;
                }
                pairing.closed = true;
                call.json(200, sessionAnswer(store.openSession(pairing.confirmedBy)));
                break;
            }
            case "cancel": {
                JsonElement token = call.jsonBody().get("pairingToken");
                if (token == null || !pairing.pairingToken.equals(token.getAsString())) {
                    throw new Call.Failure(403, "403", "Wrong pairing token");
                }
                pairing.closed = true;
                call.json(200, new JsonObject());
                break;
            }
            default:
                throw new Call.Failure(404, "ERR_NOT_FOUND", "No such path");
        }
    }
}
