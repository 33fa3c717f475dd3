package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Under "signup": the employers, the employees' registration data (employer, employee id, last name, email) and
 * the registrations. A registration's verification code is issued on request (again on resend) and checked; a
 * wrong code ends the registration.
 */
final class SignUpRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private SignUpRoutes() {
    }

    static void install(StubServer s) {
        s.route("GET", "/api/registration/employers", r -> {
            String query = r.query.getOrDefault("query", "").toLowerCase();
            List<Object> matches = new ArrayList<>();
            for (Map<String, Object> employer : list(s, "employers")) {
                if (((String) employer.get("name")).toLowerCase().contains(query)) {
                    matches.add(employer);
                }
            }
            return matches;
        });
        s.route("POST", "/api/registration", r -> {
            Map<?, ?> body = (Map<?, ?>) r.body;
            for (Map<String, Object> employee : list(s, "employees")) {
                if (employee.get("employerId").equals(body.get("employerId")) && employee.get("employeeId").equals(body.get("employeeId"))
                        && ((String) employee.get("lastName")).equalsIgnoreCase(String.valueOf(body.get("lastName")))) {
                    Map<String, Object> registration = new LinkedHashMap<>(Map.of("id", UUID.randomUUID().toString(),
                            "employeeId", employee.get("employeeId"), "email", employee.get("email"), "verified", false));
                    list(s, "registrations").add(registration);
                    return view(registration);
                }
            }
            throw new StubServer.StubException(404, "We could not find your employment record.");
        });
        s.route("POST", "/api/registration/{id}/code", r -> {
            Map<String, Object> registration = registration(s, r);
            registration.put("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
            return view(registration);
        });
        s.route("POST", "/api/registration/{id}/verify", r -> {
            Map<String, Object> registration = registration(s, r);
            if (registration.get("code") == null || !registration.get("code").equals(((Map<?, ?>) r.body).get("code"))) {
                list(s, "registrations").remove(registration);
                throw new StubServer.StubException(400, "The code is not valid. Ask for a new code.");
            }
            registration.put("verified", true);
            return view(registration);
        });
    }

    /** The registration as the app sees it: the email masked, no code. */
    private static Map<String, Object> view(Map<String, Object> registration) {
        String email = (String) registration.get("email");
        return Map.of("id", registration.get("id"), "email", email.charAt(0) + "***" + email.substring(email.indexOf('@')),
                "verified", registration.get("verified"));
    }

    private static Map<String, Object> registration(StubServer s, StubServer.Request r) throws StubServer.StubException {
        for (Map<String, Object> registration : list(s, "registrations")) {
            if (registration.get("id").equals(r.pathParams.get("id"))) {
                return registration;
            }
        }
        throw new StubServer.StubException(404, "The registration has ended. Start again.");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(StubServer s, String name) {
        return (List<Map<String, Object>>) ((Map<String, Object>) s.data().get("signup")).get(name);
    }
}
