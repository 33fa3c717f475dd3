package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Under "messages", per username: "phones" (mobile numbers with their status), "methods" (notification methods) and
 * "communications" (the notification center's messages). A new phone waits for its confirmation (PENDING); reading
 * a message marks it read. A string query parameter keeps the rows whose field equals it.
 */
final class MessageRoutes {
    private MessageRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void install(StubServer s) {
        s.route("GET", "/api/notifications/phones", r -> filter(list(s, r, "phones"), r.query));
        s.route("POST", "/api/notifications/phones", r -> {
            Object number = ((Map<?, ?>) r.body).get("number");
            List<Object> phones = list(s, r, "phones");
            if (!filter(phones, Map.of("number", String.valueOf(number))).isEmpty()) {
                throw new StubServer.StubException(409, "This number is already registered.");
            }
            Map<String, Object> phone = new LinkedHashMap<>();
            phone.put("phoneId", "p" + System.nanoTime());
            phone.put("number", number);
            phone.put("status", "PENDING");
            phones.add(phone);
            return phone;
        });
        s.route("DELETE", "/api/notifications/phones/{id}", r -> {
            List<Object> phones = list(s, r, "phones");
            if (!phones.removeIf(p -> r.pathParams.get("id").equals(((Map<?, ?>) p).get("phoneId")))) {
                throw new StubServer.StubException(404, "No such phone.");
            }
            return phones;
        });
        s.route("GET", "/api/notifications/methods", r -> list(s, r, "methods"));
        s.route("GET", "/api/communications", r -> {
            Map<String, String> query = new LinkedHashMap<>(r.query);
            boolean unreadOnly = "true".equals(query.remove("unreadOnly"));
            boolean oldestFirst = "true".equals(query.remove("oldestFirst"));
            Comparator<Object> byDate = Comparator.comparing(m -> String.valueOf(((Map<?, ?>) m).get("date")));
            List<Object> messages = filter(list(s, r, "communications"), query);
            messages.removeIf(m -> unreadOnly && Boolean.TRUE.equals(((Map<?, ?>) m).get("read")));
            messages.sort(oldestFirst ? byDate : byDate.reversed());
            return messages;
        });
        s.route("PUT", "/api/communications/{id}/read", r -> {
            List<Object> found = filter(list(s, r, "communications"), Map.of("communicationId", r.pathParams.get("id")));
            if (found.isEmpty()) {
                throw new StubServer.StubException(404, "No such message.");
            }
            ((Map<String, Object>) found.get(0)).put("read", true);
            return found.get(0);
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(StubServer s, StubServer.Request r, String key) throws StubServer.StubException {
        Object username = LoginRoutes.sessionUser(s, r).get("username");
        Map<String, Object> user = (Map<String, Object>) ((Map<String, Object>) s.data().get("messages")).get(username);
        return user == null ? new ArrayList<>() : (List<Object>) user.get(key);
    }

    private static List<Object> filter(List<Object> rows, Map<String, String> query) {
        List<Object> matches = new ArrayList<>();
        for (Object row : rows) {
            if (query.entrySet().stream().allMatch(e -> e.getValue().equals(String.valueOf(((Map<?, ?>) row).get(e.getKey()))))) {
                matches.add(row);
            }
        }
        return matches;
    }
}
