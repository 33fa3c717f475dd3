package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Under "cards", per username: the participant's cards, each with its proxy number, account (flexKey and name),
 * holder, last four digits, status, "pin" and "details". The list leaves out the PIN and the details. A report makes
 * the card LOST or STOLEN; an ordered card is NEW until it is activated.
 */
final class CardRoutes {
    private CardRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void install(StubServer s) {
        s.route("GET", "/api/cards", r -> {
            List<Object> shown = new ArrayList<>();
            for (Map<String, Object> card : cards(s, r)) {
                Map<String, Object> row = new LinkedHashMap<>(card);
                row.keySet().removeAll(List.of("pin", "details"));
                if (r.query.entrySet().stream().allMatch(e -> e.getValue().equals(String.valueOf(row.get(e.getKey()))))) {
                    shown.add(row);
                }
            }
            return shown;
        });
        s.route("GET", "/api/cards/{proxy}/details", r -> {
            Map<String, Object> details = new LinkedHashMap<>((Map<String, Object>) card(s, r).get("details"));
            details.put("proxyNumber", r.pathParams.get("proxy"));
            return details;
        });
        s.route("GET", "/api/cards/{proxy}/pin", r -> Collections.singletonMap("pin", card(s, r).get("pin")));
        s.route("PUT", "/api/cards/{proxy}/status", r -> set(card(s, r), "status", ((Map<?, ?>) r.body).get("status")));
        s.route("POST", "/api/cards/{proxy}/report", r ->
                set(card(s, r), "status", Boolean.TRUE.equals(((Map<?, ?>) r.body).get("lost")) ? "LOST" : "STOLEN"));
        s.route("POST", "/api/cards", r -> {
            Object flexKey = ((Map<?, ?>) r.body).get("flexKey");
            List<Map<String, Object>> cards = cards(s, r);
            Map<String, Object> account = cards.stream().filter(c -> flexKey.equals(c.get("flexKey"))).findFirst()
                    .orElseThrow(() -> new StubServer.StubException(404, "No such account."));
            Map<String, Object> card = new LinkedHashMap<>(account);
            String number = String.valueOf(7000 + cards.size());
            card.put("proxyNumber", "PX" + number);
            card.put("lastFour", number);
            card.put("status", "NEW");
            card.put("pin", "0" + number.substring(1));
            card.put("details", Map.of("expirationDate", "2030-12-31", "issueDate", "2026-12-01"));
            cards.add(card);
            return card;
        });
    }

    private static Object set(Map<String, Object> card, String key, Object value) {
        card.put(key, value);
        return card;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> cards(StubServer s, StubServer.Request r) throws StubServer.StubException {
        Object username = LoginRoutes.sessionUser(s, r).get("username");
        return (List<Map<String, Object>>) ((Map<String, Object>) s.data().get("cards")).getOrDefault(username, new ArrayList<>());
    }

    private static Map<String, Object> card(StubServer s, StubServer.Request r) throws StubServer.StubException {
        for (Map<String, Object> card : cards(s, r)) {
            if (r.pathParams.get("proxy").equals(card.get("proxyNumber"))) {
                return card;
            }
        }
        throw new StubServer.StubException(404, "No such card.");
    }
}
