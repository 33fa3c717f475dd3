package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Under "contributions": per participant (by username) the date bounds of a contribution and the contributions of
 * each account; adding one (through the gateway) stores it. The member "me" is the signed-in participant.
 */
final class ContributionRoutes {
    private ContributionRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void install(StubServer s) {
        s.route("GET", "/api/members/{memberId}/contributions/date-bounds", r -> member(s, r).get("bounds"));
        s.route("GET", "/api/members/{memberId}/accounts/{accountRefId}/contributions", r -> account(s, r));
        s.route("POST", "/gateway/members/{memberId}/accounts/{accountRefId}/contributions", r -> {
            account(s, r).add(r.body);
            return r.body;
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> member(StubServer s, StubServer.Request r) throws StubServer.StubException {
        if (!"me".equals(r.pathParams.get("memberId"))) {
            throw new StubServer.StubException(404, "Unknown member");
        }
        Object username = LoginRoutes.sessionUser(s, r).get("username");
        return (Map<String, Object>) ((Map<String, Object>) s.data().get("contributions")).get(username);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> account(StubServer s, StubServer.Request r) throws StubServer.StubException {
        Map<String, Object> accounts = (Map<String, Object>) member(s, r).get("accounts");
        return (List<Object>) accounts.computeIfAbsent(r.pathParams.get("accountRefId"), k -> new ArrayList<>());
    }
}
