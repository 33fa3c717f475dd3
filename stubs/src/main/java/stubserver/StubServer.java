/*
 * Stand-in for the app's back end (the REST services that ApiModule's Retrofit clients call), which can't be
 * had: a small HTTP server on 127.0.0.1 that keeps its data in memory, seeded from stub-data.json, and answers
 * each endpoint from that data. Tests and the start run it in-process.
 */
package stubserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {
    /** Answers one endpoint: returns the value to send as JSON (null for an empty body). */
    public interface Handler {
        Object handle(Request request) throws StubException;
    }

    /** A request as the handlers see it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> pathParams;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final Object body;

        Request(String method, String path, Map<String, String> pathParams, Map<String, String> query,
                Map<String, List<String>> headers, Object body) {
            this.method = method;
            this.path = path;
            this.pathParams = pathParams;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }
    }

    /** An error answer with an HTTP status and a message. */
    public static final class StubException extends Exception {
        public final int status;

        public StubException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** An answer sent with response headers; a byte[] body is sent as it is. */
    public static final class Answer {
        final Object body;
        final Map<String, String> headers;

        public Answer(Object body, Map<String, String> headers) {
            this.body = body;
            this.headers = headers;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.replaceAll("^/+|/+$", "").split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) {
                return null;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    public static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private final Map<String, Object> data;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    @SuppressWarnings("unchecked")
    public StubServer() {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-data.json")) {
            data = (Map<String, Object>) JSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("stub-data.json", e);
        }
        LoginRoutes.install(this);
        AccountRoutes.install(this);
        PreferenceRoutes.install(this);
        BeneficiaryRoutes.install(this);
        DependentRoutes.install(this);
        ProfileRoutes.install(this);
        SignUpRoutes.install(this);
        MessageRoutes.install(this);
        StatementRoutes.install(this);
        CardRoutes.install(this);
        CabinetRoutes.install(this);
        PharmacyRoutes.install(this);
        FindCareRoutes.install(this);
        InsuranceRoutes.install(this);
        OpportunityRoutes.install(this);
        RepaymentRoutes.install(this);
        FundingRoutes.install(this);
        ContributionRoutes.install(this);
        FaqRoutes.install(this);
    }

    /** The server's data, as seeded and as changed by later calls. */
    public Map<String, Object> data() {
        return data;
    }

    /** Registers a handler for a method and a path such as "/users/{id}". */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** Starts listening on 127.0.0.1 at this port (0 picks a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            answer = dispatch(exchange);
        } catch (StubException e) {
            status = e.status;
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("message", e.getMessage());
            answer = error;
        } catch (RuntimeException e) {
            status = 500;
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("message", String.valueOf(e));
            answer = error;
        }
        if (answer instanceof Answer) {
            ((Answer) answer).headers.forEach(exchange.getResponseHeaders()::set);
            answer = ((Answer) answer).body;
        }
        byte[] bytes = answer == null ? new byte[0]
                : answer instanceof byte[] ? (byte[]) answer : JSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().putIfAbsent("Content-Type", List.of("application/json"));
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(HttpExchange exchange) throws IOException, StubException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        for (Route route : routes) {
            Map<String, String> params = route.match(exchange.getRequestMethod(), parts);
            if (params != null) {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Object body = text.isEmpty() ? null : JSON.fromJson(text);
                return route.handler.handle(new Request(exchange.getRequestMethod(), path, params,
                        query(exchange.getRequestURI().getRawQuery()), exchange.getRequestHeaders(), body));
            }
        }
        throw new StubException(404, "No endpoint " + exchange.getRequestMethod() + " " + path);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
