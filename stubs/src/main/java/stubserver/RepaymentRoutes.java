package stubserver;

import java.util.List;
import java.util.Map;

/**
 * Under "repayment", per account (flexAccountId): the amount "due", the "bankAccounts" to repay from, the "recurring"
 * future payments, the "claimLines" per claim id and the "payments" made. A payment of the transactions (the whole due
 * or a chosen bill) or of a part takes its amount off the due; it is "full" when it clears the due.
 */
final class RepaymentRoutes {
    private RepaymentRoutes() {
    }

    static void install(StubServer s) {
        s.route("GET", "/api/repayment/{id}", r -> due(entry(s, r)));
        s.route("GET", "/api/repayment/{id}/bank-accounts", r -> entry(s, r).get("bankAccounts"));
        s.route("POST", "/api/repayment/{id}/transactions", r -> pay(entry(s, r), r));
        s.route("POST", "/gateway/payments/{id}", r -> pay(entry(s, r), r));
        s.route("GET", "/gateway/transactions/{id}/future-recurring", r -> entry(s, r).get("recurring"));
        s.route("GET", "/api/transactions/{id}/claims/{claim}/lines", r -> {
            Object lines = ((Map<?, ?>) entry(s, r).get("claimLines")).get(r.pathParams.get("claim"));
            if (lines == null) {
                throw new StubServer.StubException(404, "No such claim.");
            }
            return lines;
        });
    }

    @SuppressWarnings("unchecked")
    private static Object pay(Map<String, Object> entry, StubServer.Request r) throws StubServer.StubException {
        Map<String, Object> payment = (Map<String, Object>) r.body;
        double due = ((Number) entry.get("due")).doubleValue();
        double amount = ((Number) payment.get("amount")).doubleValue();
        if (amount <= 0 || amount > due) {
            throw new StubServer.StubException(400, "The amount is not part of the due.");
        }
        if (((List<Map<String, Object>>) entry.get("bankAccounts")).stream().noneMatch(b -> b.get("id").equals(payment.get("bankAccountId")))) {
            throw new StubServer.StubException(404, "No such bank account.");
        }
        ((List<Object>) entry.get("payments")).add(Map.of("amount", amount, "full", amount == due));
        entry.put("due", due - amount);
        return due(entry);
    }

    private static Object due(Map<String, Object> entry) {
        return Map.of("totalDue", entry.get("due"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> entry(StubServer s, StubServer.Request r) throws StubServer.StubException {
        LoginRoutes.sessionUser(s, r);
        Map<String, Object> entry = (Map<String, Object>) ((Map<String, Object>) s.data().get("repayment")).get(r.pathParams.get("id"));
        if (entry == null) {
            throw new StubServer.StubException(404, "No advance on this account.");
        }
        return entry;
    }
}
