// Stand-in for the app's API server, for local runs and tests; not the real service.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ring-back-tone self-care of the signed-in user: caller groups, profiles that say which owned
 * tone plays for whom and when, the list of owned tones, and switching the service off. Requests
 * are GETs or form POSTs with an "action".
 */
final class RbtSelfcareHandler {

    private final Store store;

    RbtSelfcareHandler(Store store) {
        this.store = store;
    }

    /** Calls under /api/3.1/rbtselfcare/. */
    void handle(Call call) throws IOException {
        Store.Account account = call.requireAccount();
        String what = call.segment(1);
        synchronized (account) {
            if ("groups".equals(what)) {
                groups(call, account);
            } else if ("profiles".equals(what)) {
                profiles(call, account);
            } else if ("list".equals(what)) {
                list(call, account);
            } else if ("deactivate".equals(what)) {
                account.rbtServiceActive = false;
                account.rbtProfiles.clear();
                call.json(200, new JsonObject());
            } else {
                throw new Call.Failure(404, "ERR_NOT_FOUND", "No such path");
            }
        }
    }

    private void groups(Call call, Store.Account account) throws IOException {
        // A create answers the created group first, then the others.
        JsonObject created = null;
        if (call.method.equals("POST")) {
            String action = call.param("action");
            String id = call.param("id");
            JsonObject group = id == null ? null : account.rbtGroups.get(id);
            if (action == null || (!action.equals("create") && group == null)) {
                call.error(200, "ERR_VALIDATION", "Unknown group or action");
                return;
            }
            switch (action) {
                case "create":
                case "update": {
                    String name = call.param("name");
                    if (name == null || name.isBlank()) {
                        call.error(200, "ERR_VALIDATION", "The group needs a name");
                        return;
                    }
                    if (group == null) {
                        group = new JsonObject();
                        group.addProperty("id", store.nextRbtId());
                        group.add("contact", new JsonArray());
                        account.rbtGroups.put(group.get("id").getAsString(), group);
                        created = group;
                    }
                    group.addProperty("name", name);
                    addContacts(account, group, call.listParam("number"));
                    break;
                }
                case "delete":
                    account.rbtGroups.remove(id);
                    account.rbtProfiles.values().removeIf(p -> p.get("type").getAsString().equals("GROUP")
                            && p.get("callerId").getAsString().equals(id));
                    break;
                case "addcontacts":
                    addContacts(account, group, call.listParam("number"));
                    break;
                case "deletecontacts": {
                    List<String> numbers = call.listParam("number");
                    boolean found = false;
                    Iterator<com.google.gson.JsonElement> it = group.getAsJsonArray("contact").iterator();
                    while (it.hasNext()) {
                        if (numbers.contains(it.next().getAsJsonObject().get("number").getAsString())) {
                            it.remove();
                            found = true;
                        }
                    }
                    if (!found) {
                        call.error(200, "ERR_CONTACT_NOT_FOUND", "No such contact in the group");
                        return;
                    }
                    break;
                }
                default:
                    call.error(200, "ERR_VALIDATION", "Unknown action");
                    return;
            }
        } else {
            call.require("GET");
        }
        JsonArray groups = new JsonArray();
        if (created != null) {
            groups.add(created);
        }
        for (JsonObject one : account.rbtGroups.values()) {
            one.addProperty("numberOfContact", one.getAsJsonArray("contact").size());
            if (one != created) {
                groups.add(one);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("group", groups);
        answer.addProperty("count", groups.size());
        call.json(200, answer);
    }

    /** Adds the numbers to the group; a number is in one group at most, so it leaves the others. */
    private static void addContacts(Store.Account account, JsonObject group, List<String> numbers) {
        for (String number : numbers) {
            for (JsonObject other : account.rbtGroups.values()) {
                other.getAsJsonArray("contact").asList()
                        .removeIf(c -> c.getAsJsonObject().get("number").getAsString().equals(number));
            }
            JsonObject contact = new JsonObject();
            contact.addProperty("number", number);
            group.getAsJsonArray("contact").add(contact);
        }
    }

    /** The owned tones that have profiles, each with its "profile" list, or only melodyId's. */
    private JsonArray tonesWithProfiles(Store.Account account, String origin, String melodyId) {
        JsonArray tones = new JsonArray();
        for (String id : account.paid.keySet()) {
            JsonObject item = store.item(id);
            if (!item.get("type").getAsString().equals("rbt") || (melodyId != null && !melodyId.equals(id))) {
                continue;
            }
            JsonArray profiles = new JsonArray();
            for (JsonObject profile : account.rbtProfiles.values()) {
                if (profile.get("melodyId").getAsString().equals(id)) {
                    JsonObject shown = profile.deepCopy();
                    shown.remove("melodyId");
                    profiles.add(shown);
                }
            }
            if (melodyId != null || profiles.size() > 0) {
                JsonObject tone = store.render(item, account, origin);
                tone.add("profile", profiles);
                tones.add(tone);
            }
        }
        return tones;
    }

    private void profiles(Call call, Store.Account account) throws IOException {
        JsonObject answer = new JsonObject();
        if (call.method.equals("GET")) {
            answer.add("rbt", tonesWithProfiles(account, call.origin(), null));
            call.json(200, answer);
            return;
        }
        call.require("POST");
        String action = call.param("action");
        if ("delete".equals(action)) {
            String id = call.param("id");
            String callerId = call.param("callerId");
            boolean removed = id != null ? account.rbtProfiles.remove(id) != null
                    : callerId != null && account.rbtProfiles.values().removeIf(
                            p -> p.get("type").getAsString().equals("CONTACT") && p.get("callerId").getAsString().equals(callerId));
            if (!removed) {
                call.error(200, "ERR_RBT_NOT_FOUND", "No such profile");
                return;
            }
            answer.add("rbt", new JsonArray());
            call.json(200, answer);
            return;
        }
        if (!"create".equals(action)) {
            call.error(200, "ERR_VALIDATION", "Unknown action");
            return;
        }
        String melodyId = call.param("melodyId");
        String type = call.param("type");
        String callerId = call.param("callerId");
        if (melodyId == null || !account.owns(melodyId) || callerId == null
                || !List.of("CONTACT", "GROUP", "DEFAULT").contains(type)
                || (type.equals("GROUP") && !account.rbtGroups.containsKey(callerId))) {
            call.error(200, "ERR_VALIDATION", "Unknown tone, type or caller");
            return;
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("id", store.nextRbtId());
        profile.addProperty("melodyId", melodyId);
        profile.addProperty("type", type);
        profile.addProperty("callerId", callerId);
        for (String key : new String[] {"weekdays", "startDate", "endDate"}) {
            if (call.param(key) != null) {
                profile.addProperty(key, call.param(key));
            }
        }
        profile.addProperty("fromTime", call.intParam("fromTime", 0));
        profile.addProperty("toTime", call.intParam("toTime", 23));
        account.rbtProfiles.put(profile.get("id").getAsString(), profile);
        answer.add("rbt", tonesWithProfiles(account, call.origin(), melodyId));
        call.json(200, answer);
    }

    /** GET rbtselfcare/list: the owned tones; POST action=delete&id= gives one up. */
    private void list(Call call, Store.Account account) throws IOException {
        if (call.method.equals("POST")) {
            String id = call.param("id");
            JsonObject item = id == null ? null : store.item(id);
            if (!"delete".equals(call.param("action")) || item == null || !account.owns(id)
                    || !item.get("type").getAsString().equals("rbt")) {
                call.error(200, "ERR_RBT_NOT_FOUND", "No such tone");
                return;
            }
            account.paid.remove(id);
            account.rbtProfiles.values().removeIf(p -> p.get("melodyId").getAsString().equals(id));
        } else {
            call.require("GET");
        }
        List<JsonObject> tones = new ArrayList<>();
        for (String id : account.paid.keySet()) {
            if (store.item(id).get("type").getAsString().equals("rbt")) {
                tones.add(store.render(store.item(id), account, call.origin()));
            }
        }
        JsonArray list = new JsonArray();
        tones.forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("rbt", list);
        answer.addProperty("count", list.size());
        call.json(200, answer);
    }
}
