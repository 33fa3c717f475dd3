package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Under "profile": each user's profile by username (contact, addresses, reimbursement method, bank account,
 * permissions, feature flags) and the test deposits a new bank account gets.
 */
final class ProfileRoutes {
    private ProfileRoutes() {
    }

    static void install(StubServer s) {
        s.route("GET", "/api/employee/profile", r -> profile(s, r));
        s.route("PUT", "/api/employee/profile", r -> {
            Map<String, Object> profile = profile(s, r);
            Map<String, Object> changes = map(r.body);
            if (changes.get("bankAccount") != null) {
                Map<String, Object> account = new LinkedHashMap<>(map(changes.get("bankAccount")));
                account.put("id", "BA-" + System.nanoTime());
                account.put("participantId", profile.get("participantId"));
                account.put("validated", false);
                changes.put("bankAccount", account);
            }
            profile.putAll(changes);
            return profile;
        });
        s.route("GET", "/api/participant/bank-accounts", r -> {
            List<Object> accounts = new ArrayList<>();
            Object account = profile(s, r).get("bankAccount");
            String status = r.query.get("status");
            if (account != null && (status == null || status.equals(Boolean.TRUE.equals(map(account).get("validated")) ? "VALIDATED" : "PENDING"))) {
                accounts.add(account);
            }
            return accounts;
        });
        s.route("POST", "/api/participant/bank-accounts/{id}/validation", r -> {
            Map<String, Object> account = map(profile(s, r).get("bankAccount"));
            if (account == null || !r.pathParams.get("id").equals(account.get("id"))) {
                throw new StubServer.StubException(404, "No such bank account.");
            }
            if (!List.of(map(r.body).get("amount1"), map(r.body).get("amount2")).equals(data(s).get("deposits"))) {
                throw new StubServer.StubException(400, "The amounts do not match the deposits.");
            }
            account.put("validated", true);
            return account;
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    private static Map<String, Object> data(StubServer s) {
        return map(s.data().get("profile"));
    }

    static Map<String, Object> profile(StubServer s, StubServer.Request r) throws StubServer.StubException {
        Object username = LoginRoutes.sessionUser(s, r).get("username");
        Map<String, Object> profile = map(map(data(s).get("users")).get(username));
        if (profile == null) {
            throw new StubServer.StubException(404, "No profile.");
        }
        return profile;
    }
}
