package stubserver;

import java.util.List;
import java.util.Map;

/**
 * Under "insurance": "carriers", the plans of the insurance carriers (uuid, carrierName, carrierBrand,
 * displayName), answered up to the asked limit. The chosen plan is saved as the participant's insurance by
 * CabinetRoutes.
 */
final class InsuranceRoutes {
    private InsuranceRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void install(StubServer s) {
        s.route("GET", "/sma/insurances", r -> {
            List<Object> carriers = (List<Object>) ((Map<String, Object>) s.data().get("insurance")).get("carriers");
            int limit = Integer.parseInt(r.query.getOrDefault("limit", "100"));
            return Map.of("data", carriers.subList(0, Math.min(limit, carriers.size())));
        });
    }
}
