package stubserver;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Under "faq": the help sections (question, answer, category, language); the query's filters pick some. */
final class FaqRoutes {
    private FaqRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void install(StubServer s) {
        s.route("GET", "/api/faq", r -> ((List<Map<String, Object>>) s.data().get("faq")).stream()
                .filter(f -> r.query.entrySet().stream().allMatch(e -> e.getValue().equals(f.get(e.getKey()))))
                .collect(Collectors.toList()));
    }
}
