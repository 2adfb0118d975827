// Stand-in API server (stubs/api-server): the app's own servers (content API, identity and account
// service, continue-watching service, legal texts, player SDK documents, experiments service, stats
// collector) can't be had here, so this small server answers them on this machine, with real rules
// over catalogue.json. This file: HTTP plumbing, routing, tokens, generated images, main.
package standin.apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/** Start with {@link #start()} (returns the base URL, e.g. http://127.0.0.1:41234/), stop with {@link #stop()}. */
public final class ApiServer {
    static final Gson GSON = new Gson();
    /** Paths whose errors use the OAuth shape {error, error_description}; the rest use ServiceError {code, message}. */
    private static final Pattern OAUTH_PATHS = Pattern.compile("/(identity|account/v1|profile/v1|devices/v1|resume-points|watchlist|webhooks|tfp)/.*");

    interface Handler { Object handle(Req r) throws Exception; }
    private record Route(String method, Pattern pattern, Handler handler) { }

    private final List<Route> routes = new ArrayList<>();
    private final byte[] secret = new byte[32];
    private final Map<String, Tok> tokens = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    final Catalogue catalogue = new Catalogue(this);
    final Accounts accounts = new Accounts(this);
    final List<JsonObject> analyticsEvents = new ArrayList<>();
    final List<JsonObject> experimentEvents = new ArrayList<>();
    private HttpServer http;
    private ExecutorService pool;
    private long clockOffsetMs;
    private boolean log;
    String base;

    public ApiServer() {
        random.nextBytes(secret);
        accounts.routes();
        catalogue.routes();
        on("GET", "/images/{id}/{file}", r -> new Reply(200, "image/png", image(r.p(1) + "/" + r.p(2)), null));
    }

    public String start() throws IOException { return start(0); }

    /** Binds 127.0.0.1 on the given port (0: a free one) and returns the base URL. */
    public synchronized String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        catalogue.load();
        pool = Executors.newCachedThreadPool(task -> { Thread t = new Thread(task, "api-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
        return base;
    }

    public synchronized void stop() {
        if (http != null) { http.stop(0); pool.shutdownNow(); http = null; }
    }

    /** Moves the server's clock on, so tokens and codes expire without waiting. */
    public synchronized void advanceClock(long seconds) { clockOffsetMs += seconds * 1000; }

    /** E-mail addresses of the password-reset requests received, oldest first. */
    public synchronized List<String> passwordResetRequests() { return new ArrayList<>(accounts.resetRequests); }

    /** Analytics events posted to the stats collector (capture-request), each with its partitionKey. */
    public synchronized List<JsonObject> analyticsEvents() { return new ArrayList<>(analyticsEvents); }

    public static void main(String[] args) throws Exception {
        ApiServer server = new ApiServer();
        server.log = true;
        System.out.println(server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---- routing

    void on(String method, String path, Handler handler) {
        StringBuilder rx = new StringBuilder();
        Matcher m = Pattern.compile("\\{\\w+\\}").matcher(path);
        int last = 0;
        while (m.find()) {
            rx.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            last = m.end();
        }
        routes.add(new Route(method, Pattern.compile(rx.append(Pattern.quote(path.substring(last))).toString()), handler));
    }

    private void exchange(HttpExchange ex) throws IOException {
        Object out;
        Req r = null;
        try {
            r = new Req(ex);
            out = dispatch(r);
        } catch (ApiError e) {
            out = e;
        } catch (RuntimeException e) {
            out = new ApiError(400, 0, "Bad request: " + e);
        } catch (Exception e) {
            out = new ApiError(500, 0, e.toString());
        }
        Reply reply;
        if (out instanceof Reply rep) reply = rep;
        else if (out instanceof ApiError e) reply = json(e.status, errorBody(e, r == null ? "" : r.path));
        else reply = out == null ? new Reply(204, null, null, null) : json(200, out);
        if (log) System.err.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status);
        if (reply.type != null) ex.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.location != null) ex.getResponseHeaders().set("Location", reply.location);
        byte[] body = reply.body == null ? new byte[0] : reply.body;
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }

    private Object dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            r.groups = m;
            synchronized (this) { return route.handler.handle(r); }
        }
        throw new ApiError(pathKnown ? 405 : 404, 0, (pathKnown ? "Method not allowed: " : "Not found: ") + r.path);
    }

    private static Object errorBody(ApiError e, String path) {
        JsonObject o = new JsonObject();
        if (OAUTH_PATHS.matcher(path).matches()) {
            o.addProperty("error", e.oauth);
            o.addProperty("error_description", e.getMessage());
            o.addProperty("error_code", e.code);
        } else {
            o.addProperty("code", e.code);
            o.addProperty("message", e.getMessage());
        }
        return o;
    }

    static Reply json(int status, Object body) {
        String text = body instanceof JsonElement el ? el.toString() : GSON.toJson(body);
        return new Reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8), null);
    }

    record Reply(int status, String type, byte[] body, String location) {
        static Reply html(String page) { return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8), null); }
        static Reply redirect(String to) { return new Reply(302, null, null, to); }
    }

    /** An error answer: HTTP status, the service's error code, and the OAuth error name for the identity paths. */
    static final class ApiError extends RuntimeException {
        final int status, code;
        final String oauth;
        ApiError(int status, int code, String message) { this(status, code, status == 401 ? "invalid_token" : "invalid_request", message); }
        ApiError(int status, int code, String oauth, String message) { super(message); this.status = status; this.code = code; this.oauth = oauth; }
    }

    /** One request: path groups, query, body (JSON or form), headers. */
    static final class Req {
        final String method, path, body, contentType;
        final Headers headers;
        final Map<String, List<String>> query, form;
        Matcher groups;
        private JsonObject json;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            headers = ex.getRequestHeaders();
            try (InputStream in = ex.getRequestBody()) { body = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
            query = params(ex.getRequestURI().getRawQuery());
            contentType = String.valueOf(headers.getFirst("Content-Type"));
            form = contentType.startsWith("application/x-www-form-urlencoded") ? params(body) : Map.of();
        }

        static Map<String, List<String>> params(String raw) {
            Map<String, List<String>> out = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            if (raw == null || raw.isEmpty()) return out;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = dec(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : dec(pair.substring(eq + 1));
                out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
            return out;
        }

        String p(int i) { return dec(groups.group(i)); }
        String q(String name) { List<String> v = query.get(name); return v == null || v.isEmpty() || v.get(0).isEmpty() ? null : v.get(0); }
        int qi(String name, int def) { String v = q(name); return v == null ? def : Integer.parseInt(v); }

        /** All values of a CSV or repeated query parameter. */
        List<String> qs(String name) {
            List<String> out = new ArrayList<>();
            for (String v : query.getOrDefault(name, List.of())) for (String s : v.split(",")) if (!s.isBlank()) out.add(s.trim());
            return out;
        }

        JsonObject json() {
            if (json == null) json = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            return json;
        }

        /** A field of a form body, or of a JSON body. */
        String f(String name) {
            if (!form.isEmpty()) { List<String> v = form.get(name); return v == null || v.isEmpty() ? null : v.get(0); }
            return contentType.contains("json") || body.startsWith("{") ? str(json(), name) : null;
        }

        String bearer() {
            String h = headers.getFirst("Authorization");
            return h == null ? null : h.replaceFirst("(?i)^Bearer\\s+", "").trim();
        }
    }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    // ---- time

    long now() { return System.currentTimeMillis() + clockOffsetMs; }
    static String iso(long ms) { return Instant.ofEpochMilli(ms).truncatedTo(ChronoUnit.SECONDS).toString(); }
    static String isoMillis(long ms) { return Instant.ofEpochMilli(ms).truncatedTo(ChronoUnit.MILLIS).toString().replaceFirst("(:\\d\\d)Z$", "$1.000Z"); }
    String id(String prefix) { return prefix + Long.toString(random.nextLong() & Long.MAX_VALUE, 36); }

    // ---- tokens: JWT-shaped (header.payload.signature, base64url), signed with the server's key and kept
    // in a table, so a token is valid only while it is in the table (revoked tokens are removed).

    /** What a token stands for. kind: content (content API), access/refresh (identity), b2c/b2cRefresh (sign-in page), reset. */
    static final class Tok {
        String jti, kind, type, scope, accountId, profileId, clientId;
        long exp, sessionStart;
        boolean refreshable;
        Tok copy() { Tok t = new Tok(); t.kind = kind; t.type = type; t.scope = scope; t.accountId = accountId; t.profileId = profileId; t.clientId = clientId; t.refreshable = refreshable; t.sessionStart = sessionStart; return t; }
    }

    String issue(Tok t, long ttlSeconds, JsonObject extraClaims) {
        t.jti = id("t");
        t.exp = now() / 1000 + ttlSeconds;
        if (t.sessionStart == 0) t.sessionStart = now();
        tokens.put(t.jti, t);
        JsonObject claims = extraClaims == null ? new JsonObject() : extraClaims.deepCopy();
        claims.addProperty("jti", t.jti);
        claims.addProperty("sub", t.accountId);
        if (t.profileId != null) claims.addProperty("pid", t.profileId);
        claims.addProperty("scope", t.scope);
        claims.addProperty("typ", t.kind);
        claims.addProperty("iat", now() / 1000);
        claims.addProperty("exp", t.exp);
        String signed = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.US_ASCII)) + "." + b64(payload(claims));
        return signed + "." + b64(hmac(signed));
    }

    /**
     * The payload in plain ASCII with every character outside it, and '?' '>' '~', written as \\u escapes,
     * padded with spaces to a multiple of 3 bytes: its base64url text then has no '-', '_' or '=' and
     * reads the same through a standard base64 decoder (the client decodes it both ways).
     */
    private static byte[] payload(JsonObject claims) {
        StringBuilder sb = new StringBuilder();
        for (char c : claims.toString().toCharArray()) {
            if (c > 0x7d || c == '?' || c == '>') sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        while (sb.length() % 3 != 0) sb.insert(sb.length() - 1, ' ');
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** The token's record if the value is one this server signed and has not revoked; expiry is the caller's rule. */
    Tok verify(String value) {
        if (value == null) return null;
        String[] parts = value.split("\\.");
        if (parts.length != 3 || !MessageDigest.isEqual(b64(hmac(parts[0] + "." + parts[1])).getBytes(), parts[2].getBytes())) return null;
        try {
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.US_ASCII)).getAsJsonObject();
            return tokens.get(str(claims, "jti"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    boolean expired(Tok t) { return t.exp * 1000 <= now(); }
    void revoke(Predicate<Tok> which) { tokens.values().removeIf(which); }

    private byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.US_ASCII));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String b64(byte[] data) { return Base64.getUrlEncoder().withoutPadding().encodeToString(data); }

    static String sha256(String text) {
        try {
            return b64(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- images: a plain coloured picture per item and image type, in the type's shape

    private byte[] image(String name) throws IOException {
        byte[] cached = images.get(name);
        if (cached != null) return cached;
        String type = name.replaceAll("^.*/|\\.png$", "");
        int[] size = switch (type) {
            case "poster" -> new int[] {200, 300};
            case "tall" -> new int[] {150, 300};
            case "square", "logo" -> new int[] {200, 200};
            case "hero3x1" -> new int[] {600, 200};
            case "wallpaper" -> new int[] {480, 270};
            default -> new int[] {320, 180};
        };
        BufferedImage img = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.5f, 0.7f);
        g.setColor(c);
        g.fillRect(0, 0, size[0], size[1]);
        g.setColor(c.brighter());
        g.fillRect(0, size[1] * 2 / 3, size[0], size[1] / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        images.put(name, out.toByteArray());
        return out.toByteArray();
    }
}
