package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Under "cabinet": "drugs" (id, name, type, ndc), and per username the medicine-cabinet "participants" (pharmacy,
 * insurance and prescriptions, each prescription with its rx number as id, drug, days and price) and the
 * "summaries" whose score, opportunity count and ids the summary calls send as headers. "nextRx" numbers new
 * prescriptions.
 */
final class CabinetRoutes {
    private CabinetRoutes() {
    }

    static void install(StubServer s) {
        s.route("GET", "/sma/participant/summary", r -> summary(s, r));
        s.route("GET", "/sma/participant/summary/session", r -> summary(s, r));
        s.route("GET", "/sma/participant", r -> participant(s, r));
        s.route("PUT", "/sma/participant", r -> {
            Map<String, Object> participant = participant(s, r);
            participant.clear();
            participant.putAll(body(r));
            return participant;
        });
        s.route("PUT", "/sma/participant/pharmacy", r -> set(participant(s, r), "pharmacy", r.body));
        s.route("PUT", "/sma/participant/insurance", r -> set(participant(s, r), "insurance", r.body));
        s.route("POST", "/sma/participant/prescriptions", r -> {
            Map<String, Object> prescription = body(r);
            int number = ((Number) cabinet(s).get("nextRx")).intValue();
            cabinet(s).put("nextRx", number + 1);
            prescription.put("id", "RX" + number);
            prescriptions(s, r).add(prescription);
            return prescription;
        });
        s.route("PUT", "/sma/participant/prescriptions/{rx}", r -> {
            List<Map<String, Object>> prescriptions = prescriptions(s, r);
            for (int i = 0; i < prescriptions.size(); i++) {
                if (r.pathParams.get("rx").equals(prescriptions.get(i).get("id"))) {
                    Map<String, Object> prescription = body(r);
                    prescription.put("id", r.pathParams.get("rx"));
                    prescriptions.set(i, prescription);
                    return prescription;
                }
            }
            throw new StubServer.StubException(404, "No such prescription.");
        });
        s.route("GET", "/sma/drugs", r -> {
            String query = r.query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
            return list(cabinet(s).get("drugs")).stream()
                    .filter(d -> String.valueOf(d.get("name")).toLowerCase(Locale.ROOT).contains(query)).collect(Collectors.toList());
        });
    }

    private static StubServer.Answer summary(StubServer s, StubServer.Request r) throws StubServer.StubException {
        Map<String, Object> summary = user(s, r, "summaries");
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("X-Score", String.valueOf(((Number) summary.get("score")).intValue()));
        headers.put("X-OpportunityCount", String.valueOf(((Number) summary.get("opportunityCount")).intValue()));
        headers.put("X-TpaAaid", String.valueOf(summary.get("tpaAaid")));
        headers.put("X-TpaUtmSource", String.valueOf(summary.get("tpaUtmSource")));
        headers.put("X-ParticipantId", String.valueOf(summary.get("participantId")));
        return new StubServer.Answer(participant(s, r), headers);
    }

    private static Object set(Map<String, Object> participant, String key, Object value) {
        participant.put(key, value);
        return participant;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(StubServer.Request r) {
        return new LinkedHashMap<>((Map<String, Object>) r.body);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cabinet(StubServer s) {
        return (Map<String, Object>) s.data().get("cabinet");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object value) {
        return (List<Map<String, Object>>) value;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> user(StubServer s, StubServer.Request r, String key) throws StubServer.StubException {
        Object username = LoginRoutes.sessionUser(s, r).get("username");
        Map<String, Object> found = ((Map<String, Map<String, Object>>) cabinet(s).get(key)).get(username);
        if (found == null) {
            throw new StubServer.StubException(404, "No medicine cabinet for this participant.");
        }
        return found;
    }

    private static Map<String, Object> participant(StubServer s, StubServer.Request r) throws StubServer.StubException {
        return user(s, r, "participants");
    }

    private static List<Map<String, Object>> prescriptions(StubServer s, StubServer.Request r) throws StubServer.StubException {
        Map<String, Object> participant = participant(s, r);
        if (participant.get("prescriptions") == null) {
            participant.put("prescriptions", new ArrayList<>());
        }
        return list(participant.get("prescriptions"));
    }
}
