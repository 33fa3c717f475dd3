package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Under "findcare": "providers" (careType, name, specialty, distance in miles, "locations" with address, latitude,
 * longitude, "phoneNumbers"), searched by care type, text and radius; nearby: all locations, nearest first.
 */
final class FindCareRoutes {
    private FindCareRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void install(StubServer s) {
        s.route("GET", "/sma/providers", r -> {
            String query = r.query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
            double radius = Double.parseDouble(r.query.getOrDefault("radius", "5"));
            return providers(s).stream()
                    .filter(p -> p.get("careType").equals(r.query.get("careType")))
                    .filter(p -> (p.get("name") + " " + p.get("specialty")).toLowerCase(Locale.ROOT).contains(query))
                    .filter(p -> ((Number) p.get("distance")).doubleValue() <= radius)
                    .sorted(Comparator.comparingDouble(p -> ((Number) p.get("distance")).doubleValue()))
                    .collect(Collectors.toList());
        });
        s.route("GET", "/sma/locations/nearby", r -> {
            double lat = Double.parseDouble(r.query.getOrDefault("latitude", "0"));
            double lon = Double.parseDouble(r.query.getOrDefault("longitude", "0"));
            List<Map<String, Object>> locations = new ArrayList<>();
            providers(s).forEach(p -> locations.addAll((List<Map<String, Object>>) p.get("locations")));
            return locations.stream().sorted(Comparator.comparingDouble(l -> Math.hypot(
                    ((Number) l.get("latitude")).doubleValue() - lat, ((Number) l.get("longitude")).doubleValue() - lon)))
                    .map(LinkedHashMap::new).collect(Collectors.toList());
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> providers(StubServer s) {
        return (List<Map<String, Object>>) ((Map<String, Object>) s.data().get("findcare")).get("providers");
    }
}
