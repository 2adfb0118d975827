// Stand-in API server (stubs/api-server): the app's own servers (content API, identity and account service,
// continue-watching service, legal texts, player SDK documents, experiments service, stats collector) can't be
// had here, so this small server answers them on this machine, with real rules over catalogue.json.
// This file: HTTP plumbing, routing, JWT-shaped tokens, generated images, main.
package standin.apiserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.time.*;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.*;
import javax.imageio.ImageIO;

/** {@link #start()} binds 127.0.0.1 and returns the base URL (e.g. http://127.0.0.1:41234/); {@link #stop()} ends it. */
public final class ApiServer {
  static final Gson GSON = new Gson();
  /** Paths whose errors take the OAuth shape {error, error_description}; the others take ServiceError {code, message}. */
  private static final Pattern OAUTH = Pattern.compile("/(identity|account/v1|profile/v1|devices/v1|resume-points|watchlist|webhooks|tfp)/.*");

  interface Handler { Object handle(Req r) throws Exception; }
  private record Route(String method, Pattern pattern, Handler handler) { }
  record Reply(int status, String type, byte[] body, String location) {
    static Reply html(String page) { return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8), null); }
    static Reply xml(String doc) { return new Reply(200, "application/xml", doc.getBytes(StandardCharsets.UTF_8), null); }
  }

  private final List<Route> routes = new ArrayList<>();
  private final byte[] key = new byte[32];
  private final Map<String, Tok> tokens = new HashMap<>();
  final SecureRandom random = new SecureRandom();
  final Catalogue catalogue = new Catalogue(this);
  final Accounts accounts = new Accounts(this);
  final Experiments experiments = new Experiments(this);
  final List<JsonObject> analyticsEvents = new ArrayList<>(), experimentEvents = new ArrayList<>();
  private HttpServer http;
  private Front front;
  private ExecutorService pool;
  private long clockOffsetMs;
  private boolean log;
  String base;

  public ApiServer() {
    random.nextBytes(key);
    accounts.routes();
    catalogue.routes();
    experiments.routes();
    on("GET", "/images/{id}/{file}", r -> new Reply(200, "image/png", image(r.p(1) + "/" + r.p(2)), null));
  }

  public String start() throws IOException { return start(0); }

  /** Binds 127.0.0.1 on the port (0: a free one) and returns the base URL. HTTP and the experiments stream share it (Front). */
  public synchronized String start(int port) throws IOException {
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    front = new Front(port, http.getAddress().getPort(), experiments);
    base = "http://127.0.0.1:" + front.port() + "/";
    catalogue.load();
    pool = Executors.newCachedThreadPool(task -> { Thread t = new Thread(task, "api-server"); t.setDaemon(true); return t; });
    http.setExecutor(pool);
    http.createContext("/", this::exchange);
    http.start();
    return base;
  }

  public synchronized void stop() {
    if (http != null) { front.close(); http.stop(0); experiments.stopStreams(); pool.shutdownNow(); http = null; }
  }

  /** Moves the server's clock on, so tokens and codes expire without waiting. */
  public synchronized void advanceClock(long seconds) { clockOffsetMs += seconds * 1000; }

  /** E-mail addresses of the password-reset requests received, oldest first. */
  public synchronized List<String> passwordResetRequests() { return new ArrayList<>(accounts.resetRequests); }

  /** Events posted to the stats collector (capture-request), each with its partitionKey. */
  public synchronized List<JsonObject> analyticsEvents() { return new ArrayList<>(analyticsEvents); }

  /** Prints the base URL, then serves (and logs each request to stderr) until killed. Argument: a port, else a free one. */
  public static void main(String[] args) throws Exception {
    ApiServer server = new ApiServer();
    server.log = true;
    System.out.println(server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    System.out.flush();
    Thread.currentThread().join();
  }

  // ---- routing: "/a/{x}/b" matches one path segment per {x}, read back with Req.p(n); first match wins

  void on(String method, String path, Handler handler) {
    StringBuilder rx = new StringBuilder();
    Matcher m = Pattern.compile("\\{\\w+\\}").matcher(path);
    int last = 0;
    for (; m.find(); last = m.end()) rx.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
    routes.add(new Route(method, Pattern.compile(rx.append(Pattern.quote(path.substring(last))).toString()), handler));
  }

  private void exchange(HttpExchange ex) throws IOException {
    Object out;
    String path = ex.getRequestURI().getRawPath();
    try {
      out = dispatch(new Req(ex));
    } catch (ApiError e) {
      out = e;
    } catch (RuntimeException e) {
      out = err(400, "Bad request: " + e);
    } catch (Exception e) {
      out = new ApiError(500, 0, e.toString());
    }
    Reply reply = out instanceof Reply rep ? rep : out == null ? new Reply(204, null, null, null)
        : out instanceof ApiError e ? json(e.status, OAUTH.matcher(path).matches()
            ? obj("error", e.oauth, "error_description", e.getMessage(), "error_code", e.code) : obj("code", e.code == 0 ? null : e.code, "message", e.getMessage()))
        : json(200, out);
    if (log) System.err.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status);
    if (reply.type != null) ex.getResponseHeaders().set("Content-Type", reply.type);
    if (reply.location != null) ex.getResponseHeaders().set("Location", reply.location);
    byte[] body = reply.body == null ? new byte[0] : reply.body;
    if (ex.getRequestMethod().equals("HEAD") && body.length > 0) { ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length)); body = new byte[0]; }
    ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
    if (body.length > 0) ex.getResponseBody().write(body);
    ex.close();
  }

  private Object dispatch(Req r) throws Exception {
    boolean known = false;
    for (Route route : routes) {
      Matcher m = route.pattern.matcher(r.path);
      if (!m.matches()) continue;
      known = true;
      if (!route.method.equals(r.method)) continue;
      r.groups = m;
      synchronized (this) { return route.handler.handle(r); }
    }
    throw new ApiError(known ? 405 : 404, 0, (known ? "Method not allowed: " : "Not found: ") + r.path);
  }

  static Reply json(int status, Object body) {
    String text = body instanceof JsonElement el ? el.toString() : GSON.toJson(body);
    return new Reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8), null);
  }

  /** A JSON object from key, value pairs; null values are left out. */
  static JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(kv[i + 1]));
    return o;
  }

  static String str(JsonObject o, String key) {
    JsonElement e = o == null ? null : o.get(key);
    return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  static ApiError err(int status, String message) { return new ApiError(status, 0, message); }
  static ApiError err(int status, String oauth, String message) { return new ApiError(status, 0, oauth, message); }

  /** An error answer: HTTP status, the service's error code, and the OAuth error name used on the identity paths. */
  static final class ApiError extends RuntimeException {
    final int status, code;
    final String oauth;
    ApiError(int status, int code, String message) { this(status, code, status == 401 ? "invalid_token" : "invalid_request", message); }
    ApiError(int status, int code, String oauth, String message) { super(message); this.status = status; this.code = code; this.oauth = oauth; }
  }

  /** One request: path groups, query, and a JSON or form body. */
  static final class Req {
    final String method, path, body, contentType, authorization;
    final Map<String, List<String>> query, form;
    Matcher groups;
    private JsonObject json;

    Req(HttpExchange ex) throws IOException {
      method = ex.getRequestMethod();
      path = ex.getRequestURI().getRawPath();
      authorization = ex.getRequestHeaders().getFirst("Authorization");
      body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      query = params(ex.getRequestURI().getRawQuery());
      contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
      form = contentType.startsWith("application/x-www-form-urlencoded") ? params(body) : Map.of();
    }

    static Map<String, List<String>> params(String raw) {
      Map<String, List<String>> out = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
      if (raw != null && !raw.isEmpty()) for (String pair : raw.split("&")) {
        int eq = pair.indexOf('=');
        out.computeIfAbsent(dec(eq < 0 ? pair : pair.substring(0, eq)), x -> new ArrayList<>()).add(eq < 0 ? "" : dec(pair.substring(eq + 1)));
      }
      return out;
    }

    String p(int i) { return dec(groups.group(i)); }
    String q(String name) { List<String> v = query.get(name); return v == null || v.get(0).isEmpty() ? null : v.get(0); }
    int qi(String name, int def) { String v = q(name); return v == null ? def : Integer.parseInt(v); }

    /** The values of a comma-separated or repeated query parameter. */
    List<String> qs(String name) {
      List<String> out = new ArrayList<>();
      for (String v : query.getOrDefault(name, List.of())) for (String s : v.split(",")) if (!s.isBlank()) out.add(s.trim());
      return out;
    }

    JsonObject json() {
      if (json == null) json = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
      return json;
    }

    /** A field of the body, form or JSON. */
    String f(String name) {
      if (!form.isEmpty()) return form.containsKey(name) ? form.get(name).get(0) : null;
      return body.startsWith("{") ? str(json(), name) : null;
    }

    String bearer() { return authorization == null ? null : authorization.replaceFirst("(?i)^Bearer\\s+", "").trim(); }
  }

  static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
  static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

  // ---- time

  long now() { return System.currentTimeMillis() + clockOffsetMs; }
  static String iso(long ms) { return Instant.ofEpochMilli(ms).truncatedTo(ChronoUnit.SECONDS).toString(); }
  static String isoMillis(long ms) { return iso(ms).replace("Z", String.format(".%03dZ", ms % 1000)); }
  String id(String prefix) { return prefix + Long.toString(random.nextLong() & Long.MAX_VALUE, 36); }

  // ---- tokens: header.payload.signature (base64url), signed with the server's key and kept in a table, so a
  // token is good only while it is in the table; revoking removes it. Expiry ("exp", seconds) is the caller's rule.

  /** What a token stands for. kind: content (content API), access/refresh (identity), b2c/b2cRefresh (sign-in page), reset. */
  static final class Tok {
    String jti, kind, type, scope, accountId, profileId, clientId;
    long exp, sessionStart;
    boolean refreshable;
    Tok(String kind, String type, String scope, String accountId, String profileId, boolean refreshable, long sessionStart) {
      this.kind = kind; this.type = type; this.scope = scope; this.accountId = accountId; this.profileId = profileId;
      this.refreshable = refreshable; this.sessionStart = sessionStart;
    }
    Tok copy() { Tok t = new Tok(kind, type, scope, accountId, profileId, refreshable, sessionStart); t.clientId = clientId; return t; }
  }

  String issue(Tok t, long ttlSeconds, JsonObject claims) {
    t.jti = id("t");
    t.exp = now() / 1000 + ttlSeconds;
    if (t.sessionStart == 0) t.sessionStart = now();
    tokens.put(t.jti, t);
    JsonObject c = claims == null ? new JsonObject() : claims.deepCopy();
    obj("jti", t.jti, "sub", t.accountId, "pid", t.profileId, "scope", t.scope, "typ", t.kind, "iat", now() / 1000, "exp", t.exp)
        .entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
    String signed = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.US_ASCII)) + "." + b64(payload(c));
    return signed + "." + b64(hmac(signed));
  }

  /**
  * The claims in plain ASCII, with characters past '}' and '?' '>' written as \\u escapes, padded with spaces to a
  * multiple of 3 bytes: the base64url text then has no '-', '_' or '=' and reads the same through a standard base64
  * decoder (the client decodes it both ways).
  */
  private static byte[] payload(JsonObject claims) {
    StringBuilder sb = new StringBuilder();
    for (char c : claims.toString().toCharArray()) sb.append(c > '}' || c == '?' || c == '>' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
    while (sb.length() % 3 != 0) sb.insert(sb.length() - 1, ' ');
    return sb.toString().getBytes(StandardCharsets.US_ASCII);
  }

  /** The token's record if this server signed the value and has not revoked it. */
  Tok verify(String value) {
    String[] parts = value == null ? new String[0] : value.split("\\.");
    if (parts.length != 3 || !MessageDigest.isEqual(b64(hmac(parts[0] + "." + parts[1])).getBytes(), parts[2].getBytes())) return null;
    return tokens.get(str(JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.US_ASCII)).getAsJsonObject(), "jti"));
  }

  boolean expired(Tok t) { return t.exp * 1000 <= now(); }
  void revoke(Predicate<Tok> which) { tokens.values().removeIf(which); }

  private byte[] hmac(String data) {
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(key, "HmacSHA256"));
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
    String type = name.replaceAll("^.*/|\\.png$", "");
    int w = Map.of("poster", 200, "tall", 150, "square", 200, "logo", 200, "hero3x1", 600, "hero4x3", 400, "wallpaper", 480).getOrDefault(type, 320);
    int h = Map.of("poster", 300, "tall", 300, "square", 200, "logo", 200, "hero3x1", 200, "hero4x3", 300, "wallpaper", 270).getOrDefault(type, 180);
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.5f, 0.7f);
    g.setColor(c);
    g.fillRect(0, 0, w, h);
    g.setColor(c.darker());
    g.fillRect(0, h * 2 / 3, w, h / 3);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(img, "png", out);
    return out.toByteArray();
  }
}
