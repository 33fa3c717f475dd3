package stubserver;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The sign-in, two-factor, activation, profile confirmation and onboarding endpoints: a plain stand-in that checks the
 * seeded users' credentials and the codes it issues. Users, challenges and sessions live under "login".
 */
final class LoginRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginRoutes() {
    }

    static void install(StubServer s) {
        s.route("POST", "/api/auth/question", r -> {
            Map<String, Object> user = user(s, "username", field(r, "username"));
            return map("activationRequired", !Boolean.TRUE.equals(user.get("activated")), "activationFlag", user.get("email") != null);
        });
        s.route("POST", "/api/auth/signin", r -> signIn(s, r));
        s.route("POST", "/api/auth/challenge", r -> {
            Map<String, Object> user = field(r, "username") != null ? user(s, "username", field(r, "username")) : sessionUser(s, r);
            String type = field(r, "type") != null ? field(r, "type") : (String) user.getOrDefault("lastChallengeType", "SMS");
            if (!type.equals("SMS") && !type.equals("EMAIL")) {
                throw new StubServer.StubException(400, "Unknown delivery " + type);
            }
            user.put("lastChallengeType", type);
            String token = UUID.randomUUID().toString();
            list(s, "challenges").add(map("token", token, "username", user.get("username"), "type", type,
                    "purpose", field(r, "purpose"), "code", String.format("%06d", RANDOM.nextInt(1_000_000)), "verified", false));
            return map("token", token, "type", type);
        });
        s.route("POST", "/api/twofa/sms", r -> verify(s, r, "SMS"));
        s.route("POST", "/api/twofa/otp", r -> verify(s, r, "EMAIL"));
        s.route("POST", "/api/activation", r -> {
            Map<String, Object> user = user(s, "username", field(r, "username"));
            if (Boolean.TRUE.equals(user.get("activated"))) {
                throw new StubServer.StubException(409, "The account is already active.");
            }
            user.put("activationSent", Boolean.TRUE.equals(((Map<?, ?>) r.body).get("email")) ? "EMAIL" : "SMS");
            return null;
        });
        s.route("POST", "/api/activation/{username}", r -> {
            Map<String, Object> user = user(s, "username", r.pathParams.get("username"));
            if (user.remove("activationSent") == null) {
                throw new StubServer.StubException(409, "Ask for the activation first.");
            }
            user.put("activated", true);
            return null;
        });
        s.route("POST", "/api/profile/confirm", r -> {
            sessionUser(s, r).put("profileConfirmed", true);
            return null;
        });
        s.route("POST", "/api/onboarding/complete", r -> {
            sessionUser(s, r).put("onboarded", true);
            return null;
        });
        s.route("POST", "/api/auth/password-recovery", r -> {
            user(s, "username", field(r, "username")).put("passwordRecoverySent", true);
            return null;
        });
        s.route("POST", "/api/auth/username-reminder", r -> {
            user(s, "email", field(r, "email")).put("usernameReminderSent", true);
            return null;
        });
    }

    private static Object signIn(StubServer s, StubServer.Request r) throws StubServer.StubException {
        Map<String, Object> user = find(list(s, "users"), "username", field(r, "username"));
        Map<String, Object> challenge = find(list(s, "challenges"), "token", field(r, "twoFaToken"));
        boolean verified = user != null && challenge != null && Boolean.TRUE.equals(challenge.get("verified"))
                && user.get("username").equals(challenge.get("username"));
        if (user != null && verified && "UNLOCK".equals(challenge.get("purpose"))) {
            user.put("failures", 0.0);
        }
        if (user != null && ((Number) user.getOrDefault("failures", 0.0)).intValue() >= 3) {
            throw new StubServer.StubException(423, "The account is locked.");
        }
        if (user == null || !user.get("password").equals(field(r, "password"))) {
            if (user != null) {
                user.put("failures", ((Number) user.getOrDefault("failures", 0.0)).intValue() + 1.0);
            }
            throw new StubServer.StubException(401, "The username or password is incorrect.");
        }
        user.put("failures", 0.0);
        if (user.get("mfaFlow") != null && !verified) {
            return map("mfaRequired", true, "mfaFlow", user.get("mfaFlow"));
        }
        String token = UUID.randomUUID().toString();
        list(s, "sessions").add(map("token", token, "username", user.get("username")));
        return map("token", token, "profileConfirmed", Boolean.TRUE.equals(user.get("profileConfirmed")),
                "onboarded", Boolean.TRUE.equals(user.get("onboarded")));
    }

    private static Object verify(StubServer s, StubServer.Request r, String type) throws StubServer.StubException {
        Map<String, Object> challenge = find(list(s, "challenges"), "token", field(r, "token"));
        if (challenge == null || !type.equals(challenge.get("type"))) {
            throw new StubServer.StubException(404, "The verification has expired. Ask for a new code.");
        }
        if (!challenge.get("code").equals(field(r, "code"))) {
            throw new StubServer.StubException(400, "The code is not valid.");
        }
        challenge.put("verified", true);
        return null;
    }

    static Map<String, Object> sessionUser(StubServer s, StubServer.Request r) throws StubServer.StubException {
        List<String> auth = r.headers.get("Authorization");
        Map<String, Object> session = auth == null ? null : find(list(s, "sessions"), "token", auth.get(0).replace("Bearer ", ""));
        if (session == null) {
            throw new StubServer.StubException(401, "Sign in first.");
        }
        return user(s, "username", (String) session.get("username"));
    }

    private static Map<String, Object> user(StubServer s, String key, String value) throws StubServer.StubException {
        Map<String, Object> user = find(list(s, "users"), key, value);
        if (user == null) {
            throw new StubServer.StubException(404, "No account has this " + key + ".");
        }
        return user;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(List<Object> items, String key, String value) {
        for (Object item : items) {
            if (value != null && value.equals(((Map<String, Object>) item).get(key))) {
                return (Map<String, Object>) item;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(StubServer s, String name) {
        return (List<Object>) ((Map<String, Object>) s.data().get("login")).get(name);
    }

    private static String field(StubServer.Request r, String name) {
        Object value = r.body instanceof Map ? ((Map<?, ?>) r.body).get(name) : null;
        return value == null ? null : value.toString();
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
