package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Under "dependents": each participant's dependents (by username) with their details and the ids of the accounts
 * covering them. A query parameter keeps the dependents whose field equals it; an update replaces the details.
 */
final class DependentRoutes {
    private DependentRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void install(StubServer s) {
        s.route("GET", "/api/dependents", r -> {
            List<Object> matches = new ArrayList<>();
            for (Object row : list(s, r)) {
                if (r.query.entrySet().stream().allMatch(e -> e.getValue().equals(String.valueOf(((Map<?, ?>) row).get(e.getKey()))))) {
                    matches.add(row);
                }
            }
            return matches;
        });
        s.route("GET", "/api/dependents/{id}", r -> find(s, r));
        s.route("PUT", "/api/dependents/{id}", r -> {
            Map<String, Object> dependent = find(s, r);
            dependent.clear();
            dependent.putAll((Map<String, Object>) r.body);
            dependent.put("dependentId", r.pathParams.get("id"));
            return dependent;
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(StubServer s, StubServer.Request r) throws StubServer.StubException {
        Object username = LoginRoutes.sessionUser(s, r).get("username");
        return (List<Object>) ((Map<String, Object>) s.data().get("dependents")).getOrDefault(username, List.of());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(StubServer s, StubServer.Request r) throws StubServer.StubException {
        for (Object row : list(s, r)) {
            if (r.pathParams.get("id").equals(((Map<?, ?>) row).get("dependentId"))) {
                return (Map<String, Object>) row;
            }
        }
        throw new StubServer.StubException(404, "No such dependent.");
    }
}
