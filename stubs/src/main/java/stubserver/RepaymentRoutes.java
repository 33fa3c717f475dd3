package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Under "repayment", per account (flexAccountId): the amount "due", the "bankAccounts" to repay from (the user's
 * profile bank account too, once it is validated), the "recurring" future payments, the "claimLines" per claim id and
 * the "payments" made. A payment of the transactions (the whole due or a chosen bill) or of a part takes its amount off
 * the due; it is "full" when it clears the due.
 */
final class RepaymentRoutes {
    private RepaymentRoutes() {
    }

    static void install(StubServer s) {
        s.route("GET", "/api/repayment/{id}", r -> due(entry(s, r)));
        s.route("GET", "/api/repayment/{id}/bank-accounts", r -> bankAccounts(s, r));
        s.route("POST", "/api/repayment/{id}/transactions", r -> pay(s, r));
        s.route("POST", "/gateway/payments/{id}", r -> pay(s, r));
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
    private static List<Object> bankAccounts(StubServer s, StubServer.Request r) throws StubServer.StubException {
        List<Object> accounts = new ArrayList<>((List<Object>) entry(s, r).get("bankAccounts"));
        Map<String, Object> profileAccount = (Map<String, Object>) ProfileRoutes.profile(s, r).get("bankAccount");
        if (profileAccount != null && Boolean.TRUE.equals(profileAccount.get("validated"))) {
            accounts.add(profileAccount);
        }
        return accounts;
    }

    @SuppressWarnings("unchecked")
    private static Object pay(StubServer s, StubServer.Request r) throws StubServer.StubException {
        Map<String, Object> entry = entry(s, r);
        Map<String, Object> payment = (Map<String, Object>) r.body;
        double due = ((Number) entry.get("due")).doubleValue();
        double amount = ((Number) payment.get("amount")).doubleValue();
        if (amount <= 0 || amount > due) {
            throw new StubServer.StubException(400, "The amount is not part of the due.");
        }
        if (bankAccounts(s, r).stream().noneMatch(b -> ((Map<?, ?>) b).get("id").equals(payment.get("bankAccountId")))) {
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
