package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The signed-in participant's accounts, with each account's investments, activity and rewards trackers, under
 * "accounts" by username; the investment portal's page of an account.
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void install(StubServer s) {
        s.route("GET", "/api/accounts", r -> accounts(s, r));
        s.route("GET", "/api/accounts/{id}/investments", r -> account(s, r).getOrDefault("investments", List.of()));
        s.route("GET", "/api/accounts/{id}/activity", r -> account(s, r).getOrDefault("activity", List.of()));
        s.route("GET", "/api/accounts/{id}/trackers", r -> account(s, r).getOrDefault("trackers", List.of()));
        s.route("GET", "/portal/investments/{id}", r -> portal(s, r.pathParams.get("id")));
    }

    /** The portal page of the account {@code id} (any user's: the web view sends no token): its name and investments. */
    @SuppressWarnings("unchecked")
    private static StubServer.Answer portal(StubServer s, String id) throws StubServer.StubException {
        for (Object user : ((Map<String, Object>) s.data().get("accounts")).values()) {
            for (Map<String, Object> account : (List<Map<String, Object>>) user) {
                if (id.equals(account.get("flexAccountId"))) {
                    StringBuilder page = new StringBuilder("<html><body><h1>" + account.get("displayHeader") + "</h1><ul>");
                    for (Map<?, ?> i : (List<Map<?, ?>>) account.getOrDefault("investments", List.of())) {
                        page.append("<li>").append(i.get("name")).append(": ").append(i.get("marketValue")).append("</li>");
                    }
                    byte[] html = page.append("</ul><input type=\"file\"></body></html>").toString().getBytes(StandardCharsets.UTF_8);
                    return new StubServer.Answer(html, Map.of("Content-Type", "text/html"));
                }
            }
        }
        throw new StubServer.StubException(404, "No such account.");
    }

    @SuppressWarnings("unchecked")
    private static List<Object> accounts(StubServer s, StubServer.Request r) throws StubServer.StubException {
        Object username = LoginRoutes.sessionUser(s, r).get("username");
        return (List<Object>) ((Map<String, Object>) s.data().get("accounts")).getOrDefault(username, List.of());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> account(StubServer s, StubServer.Request r) throws StubServer.StubException {
        for (Object account : accounts(s, r)) {
            if (r.pathParams.get("id").equals(((Map<?, ?>) account).get("flexAccountId"))) {
                return (Map<String, Object>) account;
            }
        }
        throw new StubServer.StubException(404, "No such account.");
    }
}
