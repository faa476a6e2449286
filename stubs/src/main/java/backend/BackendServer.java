package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the GymLink REST backend, which can't be had here: a small HTTP server on 127.0.0.1
 * that answers the endpoints of GymLinkAPI from an in-memory store seeded from backend/seed.json.
 * State is kept between calls. Verify codes are made per phone and written to the server's log, in
 * place of the SMS gateway. Endpoints that need a login check the "token" header; a token that is
 * unknown, or that a newer login of the same user replaced, gets statusCode 10021.
 */
public class BackendServer {
    /** One request as the routes see it. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final byte[] body;
        public final String contentType;
        public final Store.User user;

        Call(String method, String path, Map<String, String> query, byte[] body, String contentType, Store.User user) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.contentType = contentType;
            this.user = user;
        }

        public String q(String name) {
            return query.get(name);
        }
    }

    /** An answer sent as it is, with its own HTTP status. */
    static class Raw {
        final int status;
        final byte[] body;

        Raw(int status, String body) {
            this.status = status;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }
    }

    static Raw raw(String json) {
        return new Raw(200, json);
    }

    static Raw status(int status, String json) {
        return new Raw(status, json);
    }

    interface Route {
        Object answer(Call call) throws Exception;
    }

    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> openRoutes = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer server;
    final Store store;

    private BackendServer(Store store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        Routes.register(this);
    }

    /** Starts a server on a free port of 127.0.0.1, seeded from backend/seed.json. */
    public static BackendServer start() throws IOException {
        InputStream seed = BackendServer.class.getResourceAsStream("/backend/seed.json");
        BackendServer backend = new BackendServer(new Gson().fromJson(new InputStreamReader(seed, StandardCharsets.UTF_8), Store.class));
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** What the server logged, oldest first (verify codes among them). */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    /** A route that needs a logged-in user. */
    void on(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** A route open to anyone. */
    void open(String method, String path, Route route) {
        openRoutes.put(method + " " + path, route);
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("statusCode", 0);
        answer.put("errorMessage", "成功");
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    static Map<String, Object> fail(int code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("statusCode", code);
        answer.put("errorMessage", message);
        return answer;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Object answer;
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String key = exchange.getRequestMethod() + " " + path;
            Route open = openRoutes.get(key);
            Route route = routes.get(key);
            Store.User user = store.userByToken(exchange.getRequestHeaders().getFirst("token"));
            if (open != null) {
                answer = open.answer(new Call(exchange.getRequestMethod(), path, query, body, type, user));
            } else if (route != null) {
                answer = user == null ? fail(10021, "您的账户在别地登录")
                        : route.answer(new Call(exchange.getRequestMethod(), path, query, body, type, user));
            } else {
                status = 404;
                answer = fail(404, "no such endpoint: " + key);
            }
        } catch (Exception e) {
            status = 500;
            answer = fail(500, String.valueOf(e));
            log("error " + e);
        }
        byte[] bytes;
        if (answer instanceof Raw) {
            status = ((Raw) answer).status;
            bytes = ((Raw) answer).body;
        } else {
            bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("X-Reqid", "gymlink" + System.nanoTime());
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
