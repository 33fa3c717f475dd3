package stubserver;

import java.util.List;
import java.util.Map;

/**
 * The signed-in participant's accounts, with each account's investments, activity and rewards trackers, under
 * "accounts" by username.
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void install(StubServer s) {
        s.route("GET", "/api/accounts", r -> accounts(s, r));
        s.route("GET", "/api/accounts/{id}/investments", r -> account(s, r).getOrDefault("investments", List.of()));
        s.route("GET", "/api/accounts/{id}/activity", r -> account(s, r).getOrDefault("activity", List.of()));
        s.route("GET", "/api/accounts/{id}/trackers", r -> account(s, r).getOrDefault("trackers", List.of()));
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
