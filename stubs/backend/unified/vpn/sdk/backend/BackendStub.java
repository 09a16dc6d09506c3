// Stand-in for the partner backend HTTP API at ClientInfo.getBaseUrl(): a JDK HttpServer on
// 127.0.0.1 with a free port, started in-process by tests. It serves the calls the SDK makes
// (config token, check and section fetch; remote config; VpnClient's calls) and answers each from
// the request and its in-memory state: users it created, config tokens it issued, the config
// sections and versions it holds, remote config per carrier and the requests it has heard.
package unified.vpn.sdk.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendStub {
    /** Lifetime of an issued config token and the ttl that /config/check answers, in seconds. */
    public static final long TTL = 3600;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, Map<String, Object>> users = new HashMap<>();
    private final Map<String, Map<String, Object>> settings = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> versions = new HashMap<>();
    private final Map<String, List<String>> ids = new HashMap<>();
    private final Map<String, String> contents = new HashMap<>();
    private final Map<String, Map<String, Object>> remote = new HashMap<>();
    private final List<Map<String, String>> heard = new ArrayList<>();
    private int lastVersion;

    public BackendStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Creates a user and returns its access token, which /config/token accepts as user token. */
    public synchronized String addUser(String name) {
        String token = UUID.randomUUID().toString();
        Map<String, Object> subscriber = new HashMap<>();
        subscriber.put("id", users.size() + 1);
        subscriber.put("name", name);
        Map<String, Object> user = new HashMap<>();
        user.put("access_token", token);
        user.put("subscriber", subscriber);
        users.put(token, user);
        settings.put(token, new HashMap<>());
        return token;
    }

    /** Puts or replaces a section's content under a new version. */
    public synchronized String putSection(String name, String content, String... sectionIds) {
        String version = String.valueOf(++lastVersion);
        versions.put(name, version);
        ids.put(name, Arrays.asList(sectionIds));
        contents.put(version, content);
        return version;
    }

    public synchronized void putRemote(String carrierId, String name, Object value) {
        remote.computeIfAbsent(carrierId, c -> new HashMap<>()).put(name, value);
    }

    /** Every config token issued so far expires now. */
    public synchronized void expireTokens() {
        tokens.replaceAll((token, expire) -> 0L);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, Object> params = "POST".equals(method) ? gson.fromJson(body, Map.class) : query(exchange.getRequestURI().getRawQuery());
        Map<String, String> request = new HashMap<>();
        request.put("message", method + " " + path);
        heard.add(request);
        String client = exchange.getRequestHeaders().getFirst("X-Client");
        int code = 200;
        Object answer;
        try {
            answer = answer(method, path, params, client, exchange.getRequestHeaders().getFirst("Authorization"));
        } catch (Failure failure) {
            code = failure.code;
            answer = Map.of("error", failure.getMessage());
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object answer(String method, String path, Map<String, Object> params, String client, String authorization) throws Failure {
        long now = System.currentTimeMillis() / 1000;
        String userToken = sessions.get(client);
        if (path.equals("/config/token")) {
            if (!"user".equals(params.get("auth_method")) || !users.containsKey(params.get("auth_token"))) {
                throw new Failure(401, "unknown user token");
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, now + TTL);
            return Map.of("token", token, "create_time", now, "expire_time", now + TTL);
        }
        if (path.equals("/config/check")) {
            Long expire = authorization == null ? null : tokens.get(authorization.replaceFirst("^Bearer ", ""));
            if (expire == null || expire <= now) {
                throw new Failure(401, "unknown or expired config token");
            }
            // Answers for the sections that the request names, or for all when it names none.
            Map<?, ?> asked = (Map<?, ?>) params.get("configs");
            Map<String, Object> configs = new HashMap<>();
            versions.forEach((name, version) -> {
                if (asked == null || asked.containsKey(name)) configs.put(name, Map.of("version", version, "ids", ids.get(name)));
            });
            return Map.of("configs", configs, "ttl", TTL);
        }
        if (path.startsWith("/config/get/")) {
            return Map.of("content", found(contents.get(path.substring("/config/get/".length()))));
        }
        if (path.equals("/config/remote")) {
            return remote.getOrDefault(params.get("carrier_id"), Map.of());
        }
        if (path.equals("/auth")) {
            userToken = addUser(String.valueOf(params.get("auth_token")));
            sessions.put(client, userToken);
            return users.get(userToken);
        }
        if (path.equals("/permission")) {
            return userToken != null;
        }
        if (path.equals("/servers")) {
            return Map.of("content", found(contents.get(versions.get("servers"))));
        }
        if (path.equals("/status")) {
            return Map.of("entries", heard);
        }
        if (path.equals("/user") || path.equals("/settings")) {
            if (userToken == null) {
                throw new Failure(401, "no user signed in");
            }
            if (path.equals("/user")) {
                return users.get(userToken);
            }
            if ("POST".equals(method)) {
                settings.get(userToken).putAll(params);
            }
            return Map.of("settings", settings.get(userToken));
        }
        return Map.of("method", method, "path", path, "params", params);
    }

    private static <T> T found(T value) throws Failure {
        if (value == null) {
            throw new Failure(404, "not found");
        }
        return value;
    }

    private static Map<String, Object> query(String rawQuery) {
        Map<String, Object> params = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
