package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Under "opportunities": the vendor's chronic "conditions" (id, name), and per username the participant's chosen
 * "participantConditions" and the "emailAddresses" and "mobilePhones" added. The opportunity summary itself is
 * the one CabinetRoutes sends with the participant summary.
 */
final class OpportunityRoutes {
    private OpportunityRoutes() {
    }

    static void install(StubServer s) {
        s.route("GET", "/sma/conditions", r -> opportunities(s).get("conditions"));
        s.route("GET", "/sma/participant/conditions", r -> user(s, r, "participantConditions"));
        s.route("PUT", "/sma/participant/conditions", r -> {
            List<Object> chosen = user(s, r, "participantConditions");
            chosen.clear();
            chosen.addAll((List<?>) r.body);
            return chosen;
        });
        s.route("POST", "/sma/opportunities/email-addresses", r -> add(s, r, "emailAddresses", "emailAddress"));
        s.route("POST", "/sma/opportunities/mobile-phones", r -> add(s, r, "mobilePhones", "phoneNumber"));
    }

    private static Object add(StubServer s, StubServer.Request r, String key, String field) throws StubServer.StubException {
        user(s, r, key).add(((Map<?, ?>) r.body).get(field));
        return r.body;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> opportunities(StubServer s) {
        return (Map<String, Object>) s.data().get("opportunities");
    }

    @SuppressWarnings("unchecked")
    private static List<Object> user(StubServer s, StubServer.Request r, String key) throws StubServer.StubException {
        String username = String.valueOf(LoginRoutes.sessionUser(s, r).get("username"));
        return ((Map<String, List<Object>>) opportunities(s).get(key)).computeIfAbsent(username, u -> new ArrayList<>());
    }
}
