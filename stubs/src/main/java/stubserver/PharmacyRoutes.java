package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Under "pharmacies": "list", the pharmacies (id, name, address, latitude, longitude, distance in miles from the
 * participant, and "prices" by drug id), and per username the GoodBuy saving "cards". Savings for a prescription
 * (read from the "cabinet" participant) are the pharmacies within the radius that price its drug, cheapest first.
 */
final class PharmacyRoutes {
    private PharmacyRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void install(StubServer s) {
        s.route("GET", "/sma/pharmacies", r -> {
            String name = r.query.getOrDefault("name", "").toLowerCase(Locale.ROOT);
            String zip = r.query.get("zip");
            return within(s, r).stream()
                    .filter(p -> String.valueOf(p.get("name")).toLowerCase(Locale.ROOT).contains(name))
                    .filter(p -> zip == null || zip.equals(p.get("zip")))
                    .limit(Integer.parseInt(r.query.getOrDefault("limit", "20")))
                    .map(PharmacyRoutes::shown).collect(Collectors.toList());
        });
        s.route("GET", "/sma/pharmacies/savings/{rx}", r -> {
            Object username = LoginRoutes.sessionUser(s, r).get("username");
            Map<String, Object> participant = ((Map<String, Map<String, Object>>) ((Map<String, Object>) s.data().get("cabinet"))
                    .get("participants")).get(username);
            Map<String, Object> rx = ((List<Map<String, Object>>) participant.get("prescriptions")).stream()
                    .filter(p -> r.pathParams.get("rx").equals(p.get("id"))).findFirst()
                    .orElseThrow(() -> new StubServer.StubException(404, "No such prescription."));
            Map<String, Object> drug = (Map<String, Object>) rx.get("drug");
            List<Map<String, Object>> offers = new ArrayList<>();
            for (Map<String, Object> pharmacy : within(s, r)) {
                Number price = ((Map<String, Number>) pharmacy.get("prices")).get(drug.get("id"));
                if (price != null) {
                    Map<String, Object> offer = new LinkedHashMap<>();
                    offer.put("pharmacy", shown(pharmacy));
                    offer.put("drug", drug);
                    offer.put("price", price);
                    offer.put("savings", rx.get("price") == null ? null : ((Number) rx.get("price")).doubleValue() - price.doubleValue());
                    offer.put("miles", pharmacy.get("distance"));
                    offers.add(offer);
                }
            }
            offers.sort(Comparator.comparingDouble(o -> ((Number) o.get("price")).doubleValue()));
            return offers;
        });
        s.route("GET", "/sma/pharmacies/savings-card", r -> {
            Object card = ((Map<String, Object>) pharmacies(s).get("cards")).get(LoginRoutes.sessionUser(s, r).get("username"));
            if (card == null) {
                throw new StubServer.StubException(404, "No saving card for this participant.");
            }
            return card;
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> pharmacies(StubServer s) {
        return (Map<String, Object>) s.data().get("pharmacies");
    }

    /** The pharmacies within the "radius" miles of the query, nearest first. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> within(StubServer s, StubServer.Request r) {
        double radius = Double.parseDouble(r.query.getOrDefault("radius", "5"));
        return ((List<Map<String, Object>>) pharmacies(s).get("list")).stream()
                .filter(p -> ((Number) p.get("distance")).doubleValue() <= radius)
                .sorted(Comparator.comparingDouble(p -> ((Number) p.get("distance")).doubleValue()))
                .collect(Collectors.toList());
    }

    private static Map<String, Object> shown(Map<String, Object> pharmacy) {
        Map<String, Object> shown = new LinkedHashMap<>(pharmacy);
        shown.remove("prices");
        return shown;
    }
}
