package stubserver;

import java.util.List;
import java.util.Map;

/**
 * Each account's statements, tax forms (with their documents) and delivery types, under "statements" by account
 * id; an account is reached only by the participant it belongs to.
 */
final class StatementRoutes {
    private StatementRoutes() {
    }

    static void install(StubServer s) {
        s.route("GET", "/api/accounts/{id}/statements", r -> entry(s, r).get("statements"));
        s.route("GET", "/api/accounts/{id}/statements/{key}", r -> document(entry(s, r).get("statements"), "statementHistKey", r,
                "statementOptions", "statementDate"));
        s.route("GET", "/api/accounts/{id}/tax-forms", r -> entry(s, r).get("taxForms"));
        s.route("GET", "/api/accounts/{id}/tax-forms/{key}", r -> document(entry(s, r).get("taxForms"), "accountHolderFormKey", r,
                null, "formName"));
        s.route("GET", "/gateway/accounts/{id}/statement-delivery", r -> entry(s, r).get("statementDelivery"));
        s.route("PUT", "/gateway/accounts/{id}/statement-delivery", r -> put(s, r, "statementDelivery", List.of(r.body)));
        s.route("GET", "/gateway/accounts/{id}/tax-form-delivery", r -> entry(s, r).get("taxFormDelivery"));
        s.route("PUT", "/gateway/accounts/{id}/tax-form-delivery", r -> put(s, r, "taxFormDelivery", r.body));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> entry(StubServer s, StubServer.Request r) throws StubServer.StubException {
        AccountRoutes.account(s, r);
        Object entry = ((Map<String, Object>) s.data().get("statements")).get(r.pathParams.get("id"));
        if (entry == null) {
            throw new StubServer.StubException(404, "No statements for this account.");
        }
        return (Map<String, Object>) entry;
    }

    private static Object put(StubServer s, StubServer.Request r, String key, Object value) throws StubServer.StubException {
        entry(s, r).put(key, value);
        return value;
    }

    /** The document of the item whose [keyName] is the path's key (and whose options match the query's, if it has any). */
    private static Map<String, Object> document(Object items, String keyName, StubServer.Request r, String options, String title)
            throws StubServer.StubException {
        for (Object item : (List<?>) items) {
            Map<?, ?> map = (Map<?, ?>) item;
            if (String.valueOf(((Number) map.get(keyName)).intValue()).equals(r.pathParams.get("key"))
                    && (options == null || String.valueOf(((Number) map.get(options)).intValue()).equals(r.query.get("options")))) {
                return Map.of("title", map.get(title), "text", map.get("document"));
            }
        }
        throw new StubServer.StubException(404, "No such document.");
    }
}
