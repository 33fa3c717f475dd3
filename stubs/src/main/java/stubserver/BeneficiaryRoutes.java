package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Under "beneficiaries": each account's number and beneficiaries ("accounts" by account id) and the participant's
 * dependents that can be made beneficiaries. A query parameter keeps the rows whose field equals it.
 */
final class BeneficiaryRoutes {
    private BeneficiaryRoutes() {
    }

    static void install(StubServer s) {
        s.route("GET", "/api/accounts/{id}/beneficiaries", r -> matching(list(s, r), r.query));
        s.route("GET", "/api/accounts/{id}/beneficiaries/info", r -> Map.of("externalAcctId", account(s, r).get("externalAcctId")));
        s.route("POST", "/api/accounts/{id}/beneficiaries", r -> {
            List<Object> list = list(s, r);
            Map<String, Object> beneficiary = body(r.body);
            long number = 1;
            for (Object row : list) {
                number = Math.max(number, ((Number) body(row).get("beneficiaryNumber")).longValue() + 1);
            }
            beneficiary.put("beneficiaryNumber", number);
            list.add(beneficiary);
            return beneficiary;
        });
        s.route("PUT", "/api/accounts/{id}/beneficiaries/{number}", r -> {
            Map<String, Object> beneficiary = find(list(s, r), r.pathParams.get("number"));
            beneficiary.putAll(body(r.body));
            return beneficiary;
        });
        s.route("PUT", "/api/accounts/{id}/beneficiaries", r -> {
            List<Object> list = list(s, r);
            for (Object request : (List<?>) r.body) {
                find(list, key(body(request).get("beneficiaryNumber"))).put("percentage", body(request).get("percentage"));
            }
            return list;
        });
        s.route("DELETE", "/api/accounts/{id}/beneficiaries/{number}", r -> {
            List<Object> list = list(s, r);
            Map<String, Object> beneficiary = find(list, r.pathParams.get("number"));
            list.remove(beneficiary);
            return beneficiary;
        });
        s.route("GET", "/api/beneficiaries/dependents", r -> matching((List<?>) data(s).get("dependents"), r.query));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(Object body) {
        return (Map<String, Object>) body;
    }

    private static Map<String, Object> data(StubServer s) {
        return body(s.data().get("beneficiaries"));
    }

    /** The account's entry; the account must be one of the signed-in participant's. */
    private static Map<String, Object> account(StubServer s, StubServer.Request r) throws StubServer.StubException {
        String id = (String) AccountRoutes.account(s, r).get("flexAccountId");
        return body(body(data(s).get("accounts")).computeIfAbsent(id, k -> new LinkedHashMap<>(Map.of("list", new ArrayList<>()))));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(StubServer s, StubServer.Request r) throws StubServer.StubException {
        return (List<Object>) account(s, r).get("list");
    }

    /** A value as text, whole numbers without a fraction, as a query or path gives them. */
    private static String key(Object value) {
        return value instanceof Number ? String.valueOf(((Number) value).longValue()) : String.valueOf(value);
    }

    private static List<Object> matching(List<?> rows, Map<String, String> query) {
        List<Object> matches = new ArrayList<>();
        for (Object row : rows) {
            if (query.entrySet().stream().allMatch(e -> e.getValue().equals(key(body(row).get(e.getKey()))))) {
                matches.add(row);
            }
        }
        return matches;
    }

    private static Map<String, Object> find(List<Object> list, String number) throws StubServer.StubException {
        for (Object row : list) {
            if (number.equals(key(body(row).get("beneficiaryNumber")))) {
                return body(row);
            }
        }
        throw new StubServer.StubException(404, "No such beneficiary.");
    }
}
