package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Under "funding": the funding calculator's year and accounts with their single and family limits, the high-yield
 * opt-in per account ("highYield" by account id) and the mails the SendGrid stand-in received ("mails").
 */
final class FundingRoutes {
    private FundingRoutes() {
    }

    static void install(StubServer s) {
        s.route("GET", "/sma/funding-calculator", r -> funding(s).get("calculator"));
        s.route("POST", "/sma/funding-calculator", r -> calculate(s, (List<?>) r.body));
        s.route("GET", "/api/accounts/{id}/high-yield", r -> highYield(s, r, null));
        s.route("PUT", "/api/accounts/{id}/high-yield", r -> highYield(s, r, (Map<?, ?>) r.body));
        s.route("POST", "/sendgrid/v3/mail/send", r -> {
            ((List<Object>) funding(s).get("mails")).add(r.body);
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> funding(StubServer s) {
        return (Map<String, Object>) s.data().get("funding");
    }

    /** The selected accounts' limits summed, for single and family coverage. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> calculate(StubServer s, List<?> selected) {
        Map<String, Object> calculator = (Map<String, Object>) funding(s).get("calculator");
        double single = 0;
        double family = 0;
        for (Map<String, Object> account : (List<Map<String, Object>>) calculator.get("accounts")) {
            if (selected.contains(account.get("flexAccountId"))) {
                single += ((Number) account.get("single")).doubleValue();
                family += ((Number) account.get("family")).doubleValue();
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("year", calculator.get("year"));
        result.put("single", single);
        result.put("family", family);
        return result;
    }

    /** The account's opt-in; an update keeps the new status and who set it. */
    @SuppressWarnings("unchecked")
    private static Object highYield(StubServer s, StubServer.Request r, Map<?, ?> update) throws StubServer.StubException {
        String id = (String) AccountRoutes.account(s, r).get("flexAccountId");
        Map<String, Object> all = (Map<String, Object>) funding(s).get("highYield");
        if (update != null) {
            all.put(id, new LinkedHashMap<>(update));
        }
        return all.getOrDefault(id, Map.of("optIn", false));
    }
}
