package stubserver;

import java.util.Map;

/**
 * Each account's preferences, kept on the account: auto payment is the claims-crossover bit of "mccFlags", auto
 * reimbursement the auto-pay-provider bit of "internalFlexAcctOptions".
 */
final class PreferenceRoutes {
    static final int CLAIMS_CROSSOVER = 4;
    static final int AUTO_PAY_PROVIDER = 2;

    private PreferenceRoutes() {
    }

    static void install(StubServer s) {
        s.route("GET", "/api/accounts/{id}/preferences", r -> AccountRoutes.account(s, r));
        s.route("PUT", "/api/accounts/{id}/preferences/auto-payment",
                r -> set(AccountRoutes.account(s, r), "mccFlags", CLAIMS_CROSSOVER, "OPT_IN".equals(r.body)));
        s.route("PUT", "/api/accounts/{id}/preferences/auto-reimbursement",
                r -> set(AccountRoutes.account(s, r), "internalFlexAcctOptions", AUTO_PAY_PROVIDER, Boolean.TRUE.equals(r.body)));
    }

    private static Map<String, Object> set(Map<String, Object> account, String key, int bit, boolean on) {
        int flags = ((Number) account.getOrDefault(key, 0)).intValue();
        account.put(key, on ? flags | bit : flags & ~bit);
        return account;
    }
}
